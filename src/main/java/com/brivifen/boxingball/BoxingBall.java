/*
 * Difficulty picker whose three buttons each start MainActivity and then close this screen. The
 * choice travels as intent extras: easy puts "easy" true and no "hard" extra, while hard and
 * normal put "easy" false and "hard" as 1 or 0.
 */
package com.brivifen.boxingball;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

public class BoxingBall extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_boxing_ball);
		Button easy = (Button) findViewById(R.id.easy);
		Button hard = (Button) findViewById(R.id.hard);
		Button normal = (Button) findViewById(R.id.normal);
		easy.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(),MainActivity.class);
				i.putExtra("easy", true);
				startActivity(i);
				// Finishing takes the picker off the back stack, so going back from MainActivity
				// does not return here.
				finish();
			}
		});
		hard.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(),MainActivity.class);
				// Normal differs from hard only in this int, sending 0 instead of 1.
				i.putExtra("easy", false);
				i.putExtra("hard",1);
				startActivity(i);
				finish();
			}
		});
		normal.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(),MainActivity.class);
				i.putExtra("easy", false);
				i.putExtra("hard",0);
				startActivity(i);
				finish();
			}
		});
	}

}

/*
 * Lets the player rename both sides and toggle sound, storing everything in the private
 * "boxingball" preferences that StartActivity also reads. The sound icon writes its flag on every
 * tap. The two names are written only when the done button is pressed, after which the screen
 * closes. The info icon opens TutorialActivity.
 */
package com.brivifen.boxingball;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.gms.analytics.GoogleAnalytics;

@SuppressLint("NewApi")
public class SettingsActivity extends Activity {

	EditText playername, cpuname;
	Button done;
	SharedPreferences prefs;
	ImageView soundButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		setContentView(R.layout.settings);

		// Same preferences file and "sound" key as StartActivity, so a sound change made here is
		// applied there when that screen resumes.
		prefs = getSharedPreferences("boxingball", Context.MODE_PRIVATE);

		playername = (EditText) findViewById(R.id.playername);
		cpuname = (EditText) findViewById(R.id.cpuname);

		done = (Button) findViewById(R.id.donebutton);
		
		 ImageView infobtn = (ImageView) findViewById(R.id.infobtn);
		 infobtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(),TutorialActivity.class));
				
			}
		});

		soundButton = (ImageView) findViewById(R.id.soundButton);
		// A missing "sound" key counts as on; the icon's alpha mirrors the flag, full for on and
		// half for muted.
		if (prefs.getBoolean("sound", true))
			soundButton.setAlpha(1.0f);
		else
			soundButton.setAlpha(0.5f);

		soundButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The stored flag, not the icon's alpha, decides the new state, and commit writes
				// it synchronously before the icon is updated.
				if (prefs.getBoolean("sound", true)) {
					// sound going off
					SharedPreferences.Editor edit = prefs.edit();
					edit.putBoolean("sound", false);
					edit.commit();
					soundButton.setAlpha(0.5f);
				} else {
					// sound going on
					SharedPreferences.Editor edit = prefs.edit();
					edit.putBoolean("sound", true);
					edit.commit();
					soundButton.setAlpha(1.0f);
				}
			}
		});

		// These defaults appear until a name has been saved with the done button.
		playername.setText(prefs.getString("playername", "PLAYER"));
		cpuname.setText(prefs.getString("cpuname", "ANDROID"));
		done.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SharedPreferences.Editor edit = prefs.edit();
				// Whatever is typed is stored as is, including an empty string; leaving by the
				// back key instead of done keeps the old names.
				edit.putString("playername", playername.getText().toString());
				edit.putString("cpuname", cpuname.getText().toString());
				edit.commit();
				SettingsActivity.this.finish();
			}
		});
	}
	
	@Override
	protected void onStart() {
		// Analytics start and stop are reported from the matching lifecycle callbacks.
		GoogleAnalytics.getInstance(getApplicationContext()).reportActivityStart(SettingsActivity.this);
		super.onStart();
	}
	@Override
	protected void onStop() {
		GoogleAnalytics.getInstance(getApplicationContext()).reportActivityStop(SettingsActivity.this);
		super.onStop();
	}

}

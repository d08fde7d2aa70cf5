/*
 * Serves as the home screen: it plays a looping background track, reads difficulty and sound
 * settings from the private "boxingball" preferences and opens the game. The saved-game entry is
 * enabled only when MySQLiteHelper returns at least one score. Tapping new or saved game turns the
 * stored level into MainActivity extras, stops the music and finishes this screen. The level and
 * settings entries open other screens on top instead, so onResume and onPostResume re-read the
 * level text and sound volume when the player returns.
 */
package com.brivifen.boxingball;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;

import java.io.IOException;
import java.util.List;

public class StartActivity extends Activity {

	TextView newGame, savedGame, level, settings;
	/**
	 * 1 is easy, 2 medium, 3 hard; it is re-read from preferences before each use because other
	 * screens can change it.
	 */
	private int storedLevel;
	MySQLiteHelper database;
	MediaPlayer backgroundMusic;
    SharedPreferences prefs;
	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		setContentView(R.layout.home);
		
		prefs = getSharedPreferences("boxingball", Context.MODE_PRIVATE);

		newGame = (TextView) findViewById(R.id.newGame);
		savedGame = (TextView) findViewById(R.id.savedGame);
		level = (TextView) findViewById(R.id.level);
		settings = (TextView) findViewById(R.id.settings);
		
		// setup background music
		AssetFileDescriptor descriptor;
		// The track is read from the packaged asset by file descriptor, start offset and length,
		// and the descriptor is closed once the player has been given them.
		try {
			descriptor = getAssets().openFd("audio/boxing_ball_background.mp3");
			backgroundMusic = new MediaPlayer();

			backgroundMusic.setDataSource(descriptor.getFileDescriptor(),
					descriptor.getStartOffset(), descriptor.getLength());
			descriptor.close();
            backgroundMusic.setLooping(true);
            
            backgroundMusic.setOnPreparedListener(new OnPreparedListener() {

				@Override
				public void onPrepared(MediaPlayer mp) {
					// Playback begins only after asynchronous preparation completes, so onCreate
					// does not wait on loading the track.
					backgroundMusic.start();
					
				}
			});
           
            // Muting sets the volume to zero rather than skipping playback, so a later sound
            // toggle only needs setVolume on the running player.
            if(prefs.getBoolean("sound", true))
            	backgroundMusic.setVolume(1.0f, 1.0f);
            else
            	backgroundMusic.setVolume(0.0f, 0.0f);
            backgroundMusic.prepareAsync();

		} catch (IOException e) {
			
			e.printStackTrace();
		}

		database = new MySQLiteHelper(getApplicationContext());
		// An empty score list means there is nothing to resume, so the saved-game button is
		// disabled.
		List<ScoreModel> list = database.getAllScore();
		if (list.isEmpty())
			savedGame.setEnabled(false);
		else
			savedGame.setEnabled(true);

		storedLevel = prefs.getInt("level", 1);

		// Values outside 1 to 3 leave the layout's own text in place.
		switch (storedLevel) {
		case 1:
			level.setText("Level : Easy");
			break;
		case 2:
			level.setText("Level : Medium");
			break;
		case 3:
			level.setText("Level : Hard");
			break;
		default:
			break;
		}

		super.onCreate(savedInstanceState);

		newGame.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Level 1 sends easy=true; levels 2 and 3 send easy=false with hard 0 or 1. For
				// example, level 3 gives easy=false, hard=1. Any other stored value makes the tap
				// do nothing.
				storedLevel = prefs.getInt("level", 1);

				// start activity based on level.
				switch (storedLevel) {
				case 1:
					Intent i1 = new Intent(getApplicationContext(), MainActivity.class);
					i1.putExtra("easy", true);
					startActivity(i1);
				// Stopping is wrapped because the player may be null if the asset failed to open;
				// any exception is ignored.
				try{
					backgroundMusic.stop();
				} catch (Exception e) {
				}
					Log.i("difficulty", storedLevel + "");
					// Finishing leads to onDestroy, which releases the player.
					StartActivity.this.finish();
					break;
					

				case 2:
					Intent i2 = new Intent(getApplicationContext(), MainActivity.class);
					  i2.putExtra("easy", false);
					i2.putExtra("hard", 0);
					 try{
							backgroundMusic.stop();
						} catch (Exception e) {
						}
					startActivity(i2);
					StartActivity.this.finish();
					break;

				case 3:
					Intent i3 = new Intent(getApplicationContext(), MainActivity.class);
					
					i3.putExtra("easy", false);
					i3.putExtra("hard", 1);

					 try{
							backgroundMusic.stop();
						} catch (Exception e) {
							
						}
					startActivity(i3);
					StartActivity.this.finish();
					break;

				default:
					break;
				}

			}

		});

		savedGame.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				storedLevel = prefs.getInt("level", 1);

				switch (storedLevel) {
				case 1:
					Intent i1 = new Intent(getApplicationContext(),
							MainActivity.class);
					i1.putExtra("easy", true);
					// Same level mapping as new game, plus saved=true.
					i1.putExtra("saved", true);
					 try{
							backgroundMusic.stop();
						} catch (Exception e) {
						}
					startActivity(i1);
					Log.i("difficulty", storedLevel + "");
					StartActivity.this.finish();
					

					break;

				case 2:
					Intent i2 = new Intent(getApplicationContext(),
							MainActivity.class);
					i2.putExtra("easy", false);
					i2.putExtra("saved", true);
					i2.putExtra("hard", 0);
					 try{
							backgroundMusic.stop();
						} catch (Exception e) {
						}
					startActivity(i2);
					StartActivity.this.finish();
					break;

				case 3:
					Intent i3 = new Intent(getApplicationContext(),
							MainActivity.class);
					i3.putExtra("easy", false);
					i3.putExtra("saved", true);
					i3.putExtra("hard", 1);
					 try{
							backgroundMusic.stop();
						} catch (Exception e) {
						}
					startActivity(i3);
					StartActivity.this.finish();
					break;

				default:
					break;
				}

			}

		});

		level.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opened on top of this screen, which stays alive so onResume can refresh the
				// level label on return.
				startActivity(new Intent(getApplicationContext(),
						SelectLevelActivity.class));

			}
		});

		settings.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(),
						SettingsActivity.class));

			}
		});
	}

	@Override
	protected void onResume() {
		// Refreshes the label in case the level was changed while another screen was shown.
		storedLevel = prefs.getInt("level", 1);

		switch (storedLevel) {
		case 1:
			level.setText("Level : Easy");
			break;
		case 2:
			level.setText("Level : Medium");
			break;
		case 3:
			level.setText("Level : Hard");
			break;
		default:
			break;
		}
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		// Any exception from stop or release is ignored, so a player that was never created or
		// prepared does not break teardown.
		try{
		backgroundMusic.stop();
		backgroundMusic.release();
		} catch (Exception e) {
		}
		super.onDestroy();
	}
	
	@Override
	protected void onPostResume() {
        // Re-applies the sound flag, which SettingsActivity may have toggled while this screen was
        // paused.
        if(prefs.getBoolean("sound", true))
        	backgroundMusic.setVolume(1.0f, 1.0f);
        else
        	backgroundMusic.setVolume(0.0f, 0.0f);
        
		super.onPostResume();
	}
  
	@Override
	protected void onStart() {
		GoogleAnalytics.getInstance(getApplicationContext()).reportActivityStart(StartActivity.this);
		super.onStart();
	}
	@Override
	protected void onStop() {
		GoogleAnalytics.getInstance(getApplicationContext()).reportActivityStop(StartActivity.this);
		super.onStop();
	}
}

/*
 * Shows the end-of-match scoreboard from the score table rows read through MySQLiteHelper, one row
 * per round. onCreate fills the per-round views according to how many rows exist. With four rows
 * it picks a win or lose background from the first three rounds and sends an analytics event
 * labelled with point totals and the saved difficulty. The share buttons total all rows into a
 * Facebook post or a Twitter web intent. Done and back recreate the table once more than three
 * rows exist, then open StartActivity.
 */
package com.brivifen.boxingball;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.Facebook.DialogListener;
import com.facebook.android.FacebookError;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.brivifen.boxingball.MyApplication.TrackerName;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class ScoreBoardActivity extends Activity {
	MySQLiteHelper database;
	/**
	 * p1 to p3 and c1 to c3 hold the player's and CPU's score for rounds one to three; pName and
	 * cName show the names from preferences.
	 */
	TextView p1, c1, p2, c2, p3, c3, pName, cName;
	Button twitterShare, rateUs;
	RelativeLayout scoreboard;
	Button fbShare;
	/**
	 * Loaded at the end of onCreate and again in onBackPressed. The click listeners read this
	 * field only when clicked, so they see the list even though they are set up before it is
	 * loaded.
	 */
	private List<ScoreModel> scores;
	private Facebook facebook = new Facebook("YOUR_FACEBOOK_APP_ID");
	/**
	 * The "boxingball" preferences hold the names, the chosen level, and the Facebook token and
	 * expiry that loginToFacebook saves.
	 */
	private SharedPreferences prefs;

	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// this activity is always presented in horizontal orientation
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		setContentView(R.layout.activity_score_board);
		database = new MySQLiteHelper(this);
		// all the textviews representing the score of individual rounds in the
		// match
		// initialize them with the views defined in xml layout of this activity
		p1 = (TextView) findViewById(R.id.p1);
		p2 = (TextView) findViewById(R.id.p2);
		p3 = (TextView) findViewById(R.id.p3);
		c1 = (TextView) findViewById(R.id.c1);
		c2 = (TextView) findViewById(R.id.c2);
		c3 = (TextView) findViewById(R.id.c3);
		pName = (TextView) findViewById(R.id.textView1);
		cName = (TextView) findViewById(R.id.textView2);
		// for social sharing on facebook and twitter
		fbShare = (Button) findViewById(R.id.fb_btn);
		// get shared preference to load the player's name and cpu's name
		prefs = getSharedPreferences("boxingball", MODE_PRIVATE);
		pName.setText(prefs.getString("playername", "PLAYER"));
		cName.setText(prefs.getString("cpuname", "ANDROID"));
		// for sharing on twitter
		twitterShare = (Button) findViewById(R.id.twitter_btn);
		// for rating the app on google play
		rateUs = (Button) findViewById(R.id.rate_us);
		rateUs.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Uri uri = Uri.parse("market://details?id=" + getPackageName());
				Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
				// The market: URI needs an installed store app; if starting it throws, the same
				// details page opens on the web instead.
				try {
					startActivity(goToMarket);
				} catch (Exception e) {
					startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/apps/details?id="
									+ getPackageName())));
				}
				
			}
		});
		// to share the score of this game on facebook
		fbShare.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// total the scores of the match and post them via facebook
				int playerScore = 0, cpuScore = 0;
				// The totals cover every stored row, including a fourth one if present, not only
				// the rounds on screen.
				for (ScoreModel s : scores) {
					playerScore += s.player1Score;
					cpuScore += s.player2Score;
				}
				String txt = "Check out funny Android game #BoxingBall :)\n I made "
						+ playerScore + "/" + cpuScore + ".";
				loginToFacebook(txt);

			}
		});
		// to share the score of this game on twitter
		twitterShare.setOnClickListener(new OnClickListener() {

			@SuppressLint("DefaultLocale")
			@Override
			public void onClick(View v) {
				//configure the score of the match 
				int playerScore = 0, cpuScore = 0;
				for (ScoreModel s : scores) {
					playerScore += s.player1Score;
					cpuScore += s.player2Score;
				}
				//status of the tweet to be posted
				String txt = "Check out funny Android game #BoxingBall :) I made "
						+ playerScore + ":" + cpuScore + ".";
				// urlEncode turns spaces into '+' and ':' into %3A, so the whole message stays a
				// single query parameter.
				String tweetUrl = String.format(
						"https://twitter.com/intent/tweet?text=%s&url=%s",
						urlEncode(txt), urlEncode("@example-studio"));
				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(tweetUrl));

				// Narrow down to official Twitter app, if available:
				List<ResolveInfo> matches = getPackageManager()
						.queryIntentActivities(intent, 0);
				// Each package starting with com.twitter overrides the one before, so the last
				// match wins. With no match the intent stays open and the system picks any
				// handler, such as a browser.
				for (ResolveInfo info : matches) {
					if (info.activityInfo.packageName.toLowerCase().startsWith(
							"com.twitter")) {
						intent.setPackage(info.activityInfo.packageName);
					}
				}
				startActivity(intent);
			}
		});
		// the layout whose background shows the result of the match
		scoreboard = (RelativeLayout) findViewById(R.id.scoreboard);
		// get all the scores from the database on the device
		scores = database.getAllScore();
		Button done = (Button) findViewById(R.id.button1);
		int playerScore = 0, cpuScore = 0;
		// With n rows the first n-1 rounds are shown: 2 rows fill round one, 3 rows rounds one and
		// two, 4 rows all three. Any other count leaves the views as the layout defines them and
		// sends no event.
		switch (scores.size()) {
		case 2:
			p1.setText("" + scores.get(0).player1Score);
			c1.setText("" + scores.get(0).player2Score);
			break;

		case 3:
			p1.setText("" + scores.get(0).player1Score);
			c1.setText("" + scores.get(0).player2Score);
			p2.setText("" + scores.get(1).player1Score);
			c2.setText("" + scores.get(1).player2Score);
			break;
		case 4:
			// load p1,c1,p2,c2,p3,c3 with corresponding scores of the match
			p1.setText("" + scores.get(0).player1Score);
			c1.setText("" + scores.get(0).player2Score);
			p2.setText("" + scores.get(1).player1Score);
			c2.setText("" + scores.get(1).player2Score);
			p3.setText("" + scores.get(2).player1Score);
			c3.setText("" + scores.get(2).player2Score);
			// Each of the first three rounds gives one point to whoever scored more in it, and a
			// tie goes to the CPU. Example: rounds 5-3, 2-4 and 4-4 give player 1 and CPU 2, so
			// the lose background is shown.
			playerScore = 0;
			cpuScore = 0;
			// set winning or losing background according to the number of
			// rounds won in the match
			if (scores.get(0).player1Score > scores.get(0).player2Score)
				playerScore++;
			else
				cpuScore++;
			if (scores.get(1).player1Score > scores.get(1).player2Score)
				playerScore++;
			else
				cpuScore++;
			if (scores.get(2).player1Score > scores.get(2).player2Score)
				playerScore++;
			else
				cpuScore++;
			// Three rounds always hand out three points, so the counts never tie, and this test
			// means the CPU won at least two rounds.
			if (playerScore < cpuScore) {
				scoreboard.setBackgroundResource(R.drawable.scoreboard_loose);
				Tracker t = ((MyApplication) getApplication())
						.getTracker(TrackerName.APP_TRACKER);
				// The label uses point totals over all rows, not round wins. Example: rounds 5-3,
				// 2-4 and 4-4 plus a 0-0 fourth row at level 1 give "11/11 in Easy".
				int playerScore1 = 0, cpuScore1 = 0;
				for (ScoreModel s : scores) {
					playerScore1 += s.player1Score;
					cpuScore1 += s.player2Score;
				}
				String difficulty="";
				// Levels 1 to 3 map to Easy, Medium and Hard. A missing level counts as 1, and any
				// other stored value leaves the difficulty part of the label empty.
				switch (prefs.getInt("level", 1)) {
				case 1:
					difficulty="Easy";
					break;
				case 2:
					difficulty="Medium";
					break;
				case 3:
					difficulty="Hard";
					break;
				}
				// Send the event
				t.send(new HitBuilders.EventBuilder().setCategory("score")
						.setAction("loose")
						.setLabel(playerScore1+"/"+cpuScore1+" in "+difficulty).build());

			} else {
				scoreboard.setBackgroundResource(R.drawable.scoreboard_win);
				Tracker t = ((MyApplication) getApplication())
						.getTracker(TrackerName.APP_TRACKER);
				int playerScore1 = 0, cpuScore1 = 0;
				for (ScoreModel s : scores) {
					playerScore1 += s.player1Score;
					cpuScore1 += s.player2Score;
				}
				String difficulty="";
				switch (prefs.getInt("level", 1)) {
				case 1:
					difficulty="Easy";
					break;
				case 2:
					difficulty="Medium";
					break;
				case 3:
					difficulty="Hard";
					break;
				}
				t.send(new HitBuilders.EventBuilder().setCategory("score")
						.setAction("win")
						.setLabel(playerScore1+"/"+cpuScore1+" in "+difficulty).build());

			}

			break;
		}
		//to finish this activity and go to the start activity
		done.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// More than three rows means a full match, so the table is dropped and recreated
				// for the next match and StartActivity opens. With fewer rows the screen only
				// closes. An exception while recycling is ignored so that closing still happens.
				if (scores.size() > 3) {
					try {
						database.recycleDatabase();
					} catch (Exception e) {

					}

					startActivity(new Intent(getApplicationContext(),
							StartActivity.class));
				}
				finish();
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Unlike the done button, back reloads the rows first and always opens StartActivity. It
		// recreates the table only when more than three rows exist.
		scores = database.getAllScore();
		if (scores.size() > 3) {
			try {
				database.recycleDatabase();
			} catch (Exception e) {

			}
		}
		startActivity(new Intent(getApplicationContext(), StartActivity.class));
		super.onBackPressed();
	}

	/**
	 * A stored token that has not expired posts right away. Otherwise authorization is requested,
	 * and its success posts.
	 */
	private void loginToFacebook(final String txt) {
		String access_token = prefs.getString("access_token", null);
		long expires = prefs.getLong("access_expires", 0);

		// A zero expiry means none was saved, so the Facebook object's own expiry is left as it
		// is.
		if (expires != 0) {
			facebook.setAccessExpires(expires);
		}

		if (access_token != null) {
			facebook.setAccessToken(access_token);
			// If the saved token is still valid the post happens here. The authorize branch below
			// is then skipped, because it checks the same session state.
			if (facebook.isSessionValid())
				wallPost(txt);
			Log.d("FB Sessions", "" + facebook.isSessionValid());
		}

		if (!facebook.isSessionValid()) {
			// Request code 1 tags the login result. On success the new token and expiry are
			// committed so later shares skip login, and then the post opens. Cancel does nothing,
			// and errors are only logged.
			facebook.authorize(this, new String[] { "public_profile","email" },
					1, new DialogListener() {
						@Override
						public void onCancel() {
						}

						@Override
						public void onComplete(Bundle values) {
							SharedPreferences.Editor editor = prefs.edit();
							editor.putString("access_token",
									facebook.getAccessToken());
							editor.putLong("access_expires",
									facebook.getAccessExpires());
							editor.commit();

							wallPost(txt);
						}

						@Override
						public void onError(DialogError error) {
							Log.i("error", error.getMessage());
						}

						@Override
						public void onFacebookError(FacebookError fberror) {
							Log.i("error", fberror.getMessage());
						}
					});
		}
	}

	private void wallPost(String txt) {
		Bundle b = new Bundle();
		b.putString("name", "BoxingBall");
		b.putString("caption", txt);
		b.putString("description",
				"BoxingBall is funny game for Android and iOS.");
		b.putString("link",
				"http://studio.example/news/boxing-ball-an-interesting-ball-game");

		b.putString(
				"picture",
				"http://studio.example/wp-content/uploads/2014/11/fb-boxing1.png");
		// Opens the feed dialog prefilled with the app name, the score text as caption, a
		// description, a link and a picture. All four callbacks are empty, so the outcome is not
		// acted on.
		facebook.dialog(this, "feed", b, new DialogListener() {
			@Override
			public void onFacebookError(FacebookError e) {

			}

			@Override
			public void onError(DialogError e) {

			}

			@Override
			public void onComplete(Bundle values) {

			}

			@Override
			public void onCancel() {

			}
		});
	}

	/**
	 * Every Java platform must support UTF-8, so the catch should not run; if it did, the failure
	 * would become an unchecked exception.
	 */
	public String urlEncode(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			Log.wtf("Exception", "UTF-8 should always be supported", e);
			throw new RuntimeException("URLEncoder.encode() failed for " + s);
		}
	}

	@Override
	protected void onStart() {

		// Report the activity start to Analytics
		GoogleAnalytics.getInstance(getApplicationContext()).reportActivityStart(
				this);
		// Analytics records the start before the superclass runs, and onStop reports the stop in
		// the same order.
		super.onStart();
	}

	@Override
	protected void onStop() {

		// Stop the analytics tracking
		GoogleAnalytics.getInstance(getApplicationContext()).reportActivityStop(
				this);
		super.onStop();
	}

}

/*
 * Checks the score table helper and the scoreboard screen. board() stores player/CPU pairs as
 * rounds 1, 2, 3 and so on before opening the screen, so each test sets the match state by how
 * many rows it stores. A trailing 0:0 pair stands for the round in play. Results are read from
 * started intents, shared preferences and log lines under the "GAv4" and "Facebook" tags.
 */
package com.brivifen.boxingball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.SQLException;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The scoreboard on rows that the test stores, its buttons, sharing and analytics. */
@RunWith(RobolectricTestRunner.class)
public class ScoreBoardTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = context.getSharedPreferences("boxingball", Context.MODE_PRIVATE);
	private final MySQLiteHelper database = new MySQLiteHelper(context);

	/**
	 * The pairs (10, 4, 0, 0) become 10:4 for round 1 and 0:0 for round 2. An odd count runs past
	 * the end of the array, and no arguments stores nothing and just opens the screen.
	 */
	private ScoreBoardActivity board(int... playerCpu) {
		for (int i = 0; i < playerCpu.length; i += 2)
			database.insertScore(playerCpu[i], playerCpu[i + 1], i / 2 + 1);
		return Robolectric.buildActivity(ScoreBoardActivity.class, new Intent()).setup().get();
	}

	private static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			messages.add(item.msg);
		return messages;
	}

	private static String text(ScoreBoardActivity board, int id) {
		return ((android.widget.TextView) board.findViewById(id)).getText().toString();
	}

	@Test
	public void scoreTableReadsByRoundUpdatesInPlaceAndClears() {
		// Rows are inserted out of round order but read back sorted by round. updateScore changes
		// round 2's row instead of adding another one.
		database.insertScore(3, 1, 2);
		database.insertScore(5, 0, 1);
		database.updateScore(7, 2, 2);
		List<ScoreModel> rows = database.getAllScore();
		assertEquals(2, rows.size());
		assertEquals(1, rows.get(0).roundNumber);
		assertEquals(5, rows.get(0).player1Score);
		assertEquals(7, rows.get(1).player1Score);
		assertEquals(2, rows.get(1).player2Score);
		// A second row for a round that is already stored is refused with SQLException.
		assertThrows(SQLException.class, () -> database.insertScore(0, 0, 1));
		database.recycleDatabase();
		assertTrue(database.getAllScore().isEmpty());
	}

	@Test
	public void namesAndRoundsFollowTheRowCount() {
		prefs.edit().putString("playername", "ANNA").commit();
		ScoreBoardActivity board = board(10, 4, 0, 0);
		assertEquals("ANNA", board.pName.getText().toString());
		assertEquals("ANDROID", board.cName.getText().toString());
		assertEquals("10", text(board, R.id.p1));
		assertEquals("4", text(board, R.id.c1));
		// The last stored row, the round in play, is not shown, so round 2 shows "-". With three
		// rows, round 2 is filled and round 3 shows "-".
		assertEquals("-", text(board, R.id.p2));
		database.recycleDatabase();
		board = board(10, 4, 6, 10, 0, 0);
		assertEquals("6", text(board, R.id.p2));
		assertEquals("10", text(board, R.id.c2));
		assertEquals("-", text(board, R.id.p3));
	}

	@Test
	public void aFinishedMatchShowsWinOrLoseAndSendsOneEvent() {
		prefs.edit().putInt("level", 2).commit();
		// Rounds 10-4, 3-10 and 10-8 mean the player won two of the three, so the board shows the
		// win image.
		ScoreBoardActivity board = board(10, 4, 3, 10, 10, 8, 0, 0);
		assertEquals("8", text(board, R.id.c3));
		assertEquals(R.drawable.scoreboard_win, shadowOf(board.scoreboard.getBackground()).getCreatedFromResId());
		database.recycleDatabase();
		ShadowLog.clear();
		prefs.edit().putInt("level", 3).commit();
		board = board(4, 10, 10, 3, 8, 10, 0, 0);
		assertEquals(R.drawable.scoreboard_loose, shadowOf(board.scoreboard.getBackground()).getCreatedFromResId());
		List<String> hits = new ArrayList<String>();
		for (String message : logs("GAv4"))
			if (message.startsWith("hit"))
				hits.add(message);
		assertEquals(1, hits.size());
		// Rounds 4-10, 10-3 and 8-10 give a loss. The one analytics hit carries the totals
		// 4+10+8=22 and 10+3+10=23, with level 3 named Hard.
		assertTrue(hits.get(0), hits.get(0).contains("&ea=loose, &ec=score, &el=22/23 in Hard"));
	}

	@Test
	public void doneClearsAFinishedMatchAndGoesHomeBackAlwaysGoesHome() {
		ScoreBoardActivity board = board(10, 4, 0, 0);
		// In the middle of a match, done only closes the board and keeps both rows.
		board.findViewById(R.id.button1).performClick();
		assertNull(shadowOf(board).getNextStartedActivity());
		assertTrue(board.isFinishing());
		assertEquals(2, database.getAllScore().size());

		database.recycleDatabase();
		board = board(10, 4, 3, 10, 10, 8, 0, 0);
		// After three rounds plus the round in play, done goes home and clears the table.
		board.findViewById(R.id.button1).performClick();
		assertEquals(StartActivity.class.getName(), shadowOf(board).getNextStartedActivity().getComponent().getClassName());
		assertEquals(0, database.getAllScore().size());

		board = board(10, 4, 0, 0);
		// Back always goes home, but with two rows it keeps them. Rounds 3 and 4 are added next so
		// that a fresh board sees four rows and back clears them.
		board.onBackPressed();
		assertEquals(StartActivity.class.getName(), shadowOf(board).getNextStartedActivity().getComponent().getClassName());
		assertEquals(2, database.getAllScore().size());
		database.insertScore(10, 4, 3);
		database.insertScore(10, 4, 4);
		board = board();
		board.onBackPressed();
		assertEquals(0, database.getAllScore().size());
	}

	@Test
	public void facebookSignsInWithoutAValidSessionAndPostsTheTotals() {
		// Three rows with no 0:0 pair give totals of 5+2+6=13 for the player and 3+4+1=8 for the
		// CPU. These appear as 13/8 in the post and 13:8 in the tweet.
		ScoreBoardActivity board = board(5, 3, 2, 4, 6, 1);
		board.fbShare.performClick();
		String token = prefs.getString("access_token", null);
		assertTrue(prefs.getLong("access_expires", 0) > System.currentTimeMillis());
		assertEquals(1, logs("Facebook").stream().filter(m -> m.startsWith("signed in")).count());
		// Entry 0 is the sign-in line, so the feed post with the caption is entry 1.
		assertTrue(logs("Facebook").get(1).contains("caption=Check out funny Android game #BoxingBall :)\n I made 13/8."));

		// A stored valid session posts without signing in again.
		ShadowLog.clear();
		board.fbShare.performClick();
		assertEquals(1, logs("Facebook").size());
		assertTrue(logs("Facebook").get(0).startsWith("feed: "));
		assertEquals(token, prefs.getString("access_token", null));

		// An expired one signs in again.
		prefs.edit().putLong("access_expires", System.currentTimeMillis() - 1000).commit();
		ShadowLog.clear();
		Robolectric.buildActivity(ScoreBoardActivity.class, new Intent()).setup().get().fbShare.performClick();
		assertEquals(1, logs("Facebook").stream().filter(m -> m.startsWith("signed in")).count());
		assertEquals(1, logs("Facebook").stream().filter(m -> m.startsWith("feed: ")).count());
		assertNotEquals(token, prefs.getString("access_token", null));
	}

	@Test
	public void twitterTweetsTheEncodedTotalsAndRateUsOpensTheMarket() {
		ScoreBoardActivity board = board(5, 3, 2, 4, 6, 1);
		String tweet = "https://twitter.com/intent/tweet?text=Check+out+funny+Android+game+%23BoxingBall+%3A%29+I+made+13%3A8.&url=%40example-studio";
		board.twitterShare.performClick();
		Intent intent = shadowOf(board).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(tweet, intent.getDataString());
		// With no app installed that can handle it, the tweet intent names no package and goes to
		// any viewer.
		assertNull(intent.getPackage());

		ComponentName twitter = new ComponentName("com.twitter.android", "com.twitter.android.Composer");
		PackageManager packages = context.getPackageManager();
		shadowOf(packages).addActivityIfNotPresent(twitter);
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("https");
		// Once an activity that handles https VIEW is registered, the next tweet intent is aimed
		// at that app's package.
		shadowOf(packages).addIntentFilterForActivity(twitter, filter);
		board.twitterShare.performClick();
		assertEquals("com.twitter.android", shadowOf(board).getNextStartedActivity().getPackage());

		board.rateUs.performClick();
		assertEquals("market://details?id=com.brivifen.boxingball", shadowOf(board).getNextStartedActivity().getDataString());
	}

	@Test
	public void everyScreenReportsItsStartAndStop() {
		// The home screen is among those opened and starts its music, so MediaPlayer needs media
		// info.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		Class<?>[] screens = { StartActivity.class, SelectLevelActivity.class, SettingsActivity.class,
				ScoreBoardActivity.class, MainActivity.class };
		for (Class<?> screen : screens) {
			// Each screen opens with an empty intent, so MainActivity starts with no level extras.
			ActivityController<?> controller = Robolectric
					.buildActivity(screen.asSubclass(android.app.Activity.class), new Intent()).setup();
			controller.pause().stop();
			assertTrue(screen.getName(), logs("GAv4").contains("activity start: " + screen.getName()));
			assertTrue(screen.getName(), logs("GAv4").contains("activity stop: " + screen.getName()));
		}
	}
}

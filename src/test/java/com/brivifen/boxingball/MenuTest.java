/*
 * Drives the menu screens under Robolectric by clicking their views and following the intent each
 * click starts. next() checks the target class and opens it with that same intent, so chains such
 * as home to settings to tutorial run as on a device. Choices live in the "boxingball" shared
 * preferences, which the tests write before opening a screen and read after a click. The @Before
 * hook gives Robolectric's MediaPlayer media info so the home screen's music can start.
 */
package com.brivifen.boxingball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Home, the level picker, settings, the tutorial and the quick difficulty screen, through their views. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = context.getSharedPreferences("boxingball", Context.MODE_PRIVATE);

	@Before
	public void media() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
	}

	/**
	 * setup() brings the screen all the way to resumed.
	 */
	static <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup();
	}

	/**
	 * getNextStartedActivity removes the intent it returns, so each call uses up one start. If
	 * nothing was started, the intent is null and getComponent throws.
	 */
	static <T extends Activity> T next(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return open(screen, intent).get();
	}

	private StartActivity home() {
		return open(StartActivity.class, new Intent(Intent.ACTION_MAIN)).get();
	}

	@Test
	public void homeShowsTheMenuTheLevelAndSavedGameOnlyWithStoredRows() {
		// Level 2 is shown as Medium on the home screen.
		prefs.edit().putInt("level", 2).commit();
		StartActivity home = home();
		assertEquals("NEW GAME", home.newGame.getText().toString());
		assertEquals("SETTINGS", home.settings.getText().toString());
		assertEquals("Level : Medium", home.level.getText().toString());
		// Saved game stays disabled while the score table is empty. Whether it is enabled is
		// checked when home is created, so a freshly opened home enables it once a row exists.
		assertFalse(home.savedGame.isEnabled());
		ShadowMediaPlayer music = shadowOf(home.backgroundMusic);
		assertEquals(ShadowMediaPlayer.State.STARTED, music.getState());
		assertTrue(home.backgroundMusic.isLooping());
		assertEquals(1f, music.getLeftVolume(), 0);
		new MySQLiteHelper(context).insertScore(4, 2, 1);
		assertTrue(home().savedGame.isEnabled());
	}

	@Test
	public void musicIsMutedWithSoundOffAndFollowsSettingsOnReturn() {
		prefs.edit().putBoolean("sound", false).commit();
		ActivityController<StartActivity> controller = open(StartActivity.class, new Intent(Intent.ACTION_MAIN));
		StartActivity home = controller.get();
		assertEquals(0f, shadowOf(home.backgroundMusic).getLeftVolume(), 0);
		home.settings.performClick();
		// Pausing home means the later resume rereads the sound setting that settings changes.
		controller.pause();
		SettingsActivity settings = next(home, SettingsActivity.class);
		// One click turns sound back on, so home plays at volume 1 after it resumes.
		settings.soundButton.performClick();
		settings.done.performClick();
		controller.resume();
		assertEquals(1f, shadowOf(home.backgroundMusic).getLeftVolume(), 0);
	}

	@Test
	public void newGameAndSavedGameStartTheStoredLevelAndCloseHome() {
		// Indexed by level minus one: only level 1 sends easy=true.
		boolean[] easy = { true, false, false };
		for (int level = 1; level <= 3; level++) {
			prefs.edit().putInt("level", level).commit();
			for (boolean saved : new boolean[] { false, true }) {
				StartActivity home = home();
				(saved ? home.savedGame : home.newGame).performClick();
				Intent game = shadowOf(home).getNextStartedActivity();
				assertEquals(MainActivity.class.getName(), game.getComponent().getClassName());
				assertEquals(easy[level - 1], game.getBooleanExtra("easy", !easy[level - 1]));
				// Level 1 expects -1, the default, so it may either send -1 or leave the extra
				// out. Levels 2 and 3 send 0 and 1.
				assertEquals(level == 1 ? -1 : level - 2, game.getIntExtra("hard", -1));
				assertEquals(saved, game.getBooleanExtra("saved", false));
				// Starting the game closes home and stops its music, for new and saved games
				// alike.
				assertTrue(home.isFinishing());
				assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(home.backgroundMusic).getState());
			}
		}
	}

	/**
	 * Only the pages the pager currently holds as children are searched, and null comes back when
	 * none matches. That is why the test moves to page 0 before looking up EASY.
	 */
	private static View page(ViewPager pager, String level) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			TextView label = (TextView) pager.getChildAt(i).findViewById(R.id.level);
			if (level.equals(label.getText().toString()))
				return (View) label.getParent();
		}
		return null;
	}

	@Test
	public void levelPickerShowsTheStoredLevelAndStoresTheTappedOne() {
		// Stored level 3 opens the pager on item 2, so the item is the level minus one.
		prefs.edit().putInt("level", 3).commit();
		ActivityController<StartActivity> controller = open(StartActivity.class, new Intent(Intent.ACTION_MAIN));
		StartActivity home = controller.get();
		home.level.performClick();
		controller.pause();
		SelectLevelActivity picker = next(home, SelectLevelActivity.class);
		ViewPager pager = (ViewPager) picker.findViewById(R.id.pager);
		assertEquals(2, pager.getCurrentItem());
		assertTrue(((CheckBox) page(pager, "HARD").findViewById(R.id.checkbox)).isChecked());
		assertFalse(((CheckBox) page(pager, "MEDIUM").findViewById(R.id.checkbox)).isChecked());
		pager.setCurrentItem(0);
		// Idling runs the page-change work that fills in the info text for the easy page.
		shadowOf(picker.getMainLooper()).idle();
		assertTrue(picker.info.getText().toString().startsWith("THE PLAYER WILL MOVE AUTOMATICALLY"));
		// Tapping a page stores its level and closes the picker. Home shows the new level after it
		// resumes.
		page(pager, "EASY").performClick();
		assertEquals(1, prefs.getInt("level", 0));
		assertTrue(picker.isFinishing());
		controller.resume();
		assertEquals("Level : Easy", home.level.getText().toString());

		// Recreated, as after a rotation, the picker restores its pages.
		picker = open(SelectLevelActivity.class, new Intent()).recreate().get();
		pager = (ViewPager) picker.findViewById(R.id.pager);
		page(pager, "MEDIUM").findViewById(R.id.checkbox).performClick();
		assertEquals(2, prefs.getInt("level", 0));
		assertTrue(picker.isFinishing());
	}

	@Test
	public void settingsShowAndSaveNamesFlipSoundAndOpenTheTutorial() {
		SettingsActivity settings = open(SettingsActivity.class, new Intent()).get();
		// With empty preferences, settings shows the default names, and sound is on at alpha 1
		// (0.5 when off).
		assertEquals("PLAYER", settings.playername.getText().toString());
		assertEquals("ANDROID", settings.cpuname.getText().toString());
		assertEquals(1f, settings.soundButton.getAlpha(), 0);
		settings.soundButton.performClick();
		assertFalse(prefs.getBoolean("sound", true));
		assertEquals(0.5f, settings.soundButton.getAlpha(), 0);
		settings.soundButton.performClick();
		assertTrue(prefs.getBoolean("sound", false));
		assertEquals(1f, settings.soundButton.getAlpha(), 0);

		settings.findViewById(R.id.infobtn).performClick();
		TutorialActivity tutorial = next(settings, TutorialActivity.class);
		// The tutorial text is the first child of the layout's root view.
		ViewGroup howTo = (ViewGroup) ((ViewGroup) tutorial.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(((TextView) howTo.getChildAt(0)).getText().toString().contains("Tap the field to jump"));

		// An empty name is stored as it is and is not replaced by the default.
		settings.playername.setText("");
		settings.cpuname.setText("ROBO");
		settings.done.performClick();
		assertEquals("", prefs.getString("playername", null));
		assertEquals("ROBO", prefs.getString("cpuname", null));
		assertTrue(settings.isFinishing());
	}

	@Test
	public void quickDifficultyButtonsStartTheGameAndClose() {
		int[] buttons = { R.id.easy, R.id.normal, R.id.hard };
		for (int i = 0; i < 3; i++) {
			BoxingBall quick = open(BoxingBall.class, new Intent(Intent.ACTION_MAIN)).get();
			quick.findViewById(buttons[i]).performClick();
			Intent game = shadowOf(quick).getNextStartedActivity();
			assertEquals(MainActivity.class.getName(), game.getComponent().getClassName());
			assertEquals(i == 0, game.getBooleanExtra("easy", false));
			// i - 1 gives -1, 0 and 1 for easy, normal and hard, matching the extras the level
			// picker's home screen sends.
			assertEquals(i - 1, game.getIntExtra("hard", -1));
			assertTrue(quick.isFinishing());
		}
	}
}

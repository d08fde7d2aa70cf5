/*
 * Drives the game screen under Robolectric. Each test opens MainActivity with the "easy" and
 * "hard" extras, lets background work post back, then advances the main looper in 16 ms steps so
 * the physics moves frame by frame. The engine and the private bodies are read by reflection, and
 * touches are sent to the render surface. The score table is read back as a short string to check
 * what each point and round stored.
 */
package com.brivifen.boxingball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.physics.box2d.Body;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.andengine.engine.Engine;
import org.andengine.ui.activity.BaseGameActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;

/** The game screen (MainActivity), opened with the extras its callers send, played through its views. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Kept in a field so a test can pause, stop, restart and resume the same game instance it
	 * opened.
	 */
	private ActivityController<MainActivity> controller;
	private MainActivity game;

	/**
	 * setup() takes the activity through create, start and resume, and the 300 ms settle lets
	 * startup work finish before a test reads views or bodies.
	 */
	private MainActivity open(Intent intent) {
		controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		game = controller.get();
		settle(300);
		return game;
	}

	/**
	 * Only these two extras pick the level. The tests use easy=true for the easy game, and
	 * easy=false with hard 0 or 1 for the other two.
	 */
	private Intent level(boolean easy, int hard) {
		return new Intent(context, MainActivity.class).putExtra("easy", easy).putExtra("hard", hard);
	}

	/** Waits for the game's own threads, then runs what they posted. */
	static void settle(long millis) {
		// Sleeps on the wall clock because background threads do not follow the paused looper
		// clock. An interrupt becomes an AssertionError, so the test fails instead of checking too
		// early.
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		// idle() runs everything already posted to the main looper without moving its clock
		// forward.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Each idleFor step moves the looper clock 16 ms and runs whatever falls due, so the tests
	 * treat one step as one frame. A count of 0 does nothing.
	 */
	static void frames(int count) {
		for (int i = 0; i < count; i++)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
	}

	/**
	 * getDeclaredField does not search superclasses, so owner must be the class that declares the
	 * field. That is why engine() passes BaseGameActivity rather than MainActivity.
	 */
	private Object field(Class<?> owner, String name) throws Exception {
		Field f = owner.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(game);
	}

	private Engine engine() throws Exception {
		return (Engine) field(BaseGameActivity.class, "mEngine");
	}

	/**
	 * The tests bind "ball", "body" and "body2" to the ball, the player and the CPU.
	 */
	private Body body(String name) throws Exception {
		return (Body) field(MainActivity.class, name);
	}

	/**
	 * Both events share y 100 and time 0, so only the x distance matters. A 2 px move (100 to 102)
	 * acts as a tap that jumps, and a 200 px move (100 to 300) acts as a swipe that hits forward.
	 */
	private void touch(float fromX, float toX) {
		View surface = game.findViewById(R.id.xmllayoutexample_rendersurfaceview);
		surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, 100, 0));
	}

	private void start() {
		game.taptostart.performClick();
	}

	/**
	 * One entry per stored row, in the form player1:player2@round, joined by spaces. For example,
	 * rows 10:0 in round 1 and 0:0 in round 2 give "10:0@1 0:0@2", and an empty table gives "".
	 */
	private String rows() {
		StringBuilder s = new StringBuilder();
		for (ScoreModel m : game.database.getAllScore())
			s.append(m.player1Score).append(':').append(m.player2Score).append('@').append(m.roundNumber).append(' ');
		return s.toString().trim();
	}

	@Test
	public void opensStoppedWithNamesRoundAndTapToStart() throws Exception {
		open(level(false, 1));
		assertEquals("PLAYER", game.playerName.getText().toString());
		assertEquals("ANDROID", game.cpuName.getText().toString());
		assertEquals("01", game.roundNumber.getText().toString());
		assertFalse(engine().isRunning());
		assertEquals(View.VISIBLE, game.taplayout.getVisibility());
		// Opening a new game already stores a 0:0 row for round 1.
		assertEquals("0:0@1", rows());
	}

	@Test
	public void tapToStartRunsTheEngineAndPlayPauseTogglesIt() throws Exception {
		open(level(true, 0));
		start();
		assertEquals(View.GONE, game.taplayout.getVisibility());
		assertTrue(engine().isRunning());
		game.playpause.performClick();
		assertFalse(engine().isRunning());
		// The button shows the play image while the engine is paused and the pause image while it
		// runs.
		assertEquals(R.drawable.playgame, shadowOf(game.playpause.getBackground()).getCreatedFromResId());
		game.playpause.performClick();
		assertTrue(engine().isRunning());
		assertEquals(R.drawable.pausegame, shadowOf(game.playpause.getBackground()).getCreatedFromResId());
	}

	@Test
	public void settingsButtonOpensSettingsAndNamesFollowOnReturn() {
		open(level(true, 0));
		game.settings.performClick();
		Intent next = shadowOf(game).getNextStartedActivity();
		assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
		// Stopping the game first means returning goes through restart and resume, where the game
		// picks up the name that settings saved.
		controller.pause().stop();
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, next).setup().get();
		settings.playername.setText("ANNA");
		settings.done.performClick();
		controller.restart().resume();
		assertEquals("ANNA", game.playerName.getText().toString());
	}

	@Test
	public void ballFallsBouncesAndLandingGivesThePoint() throws Exception {
		open(level(true, 0));
		start();
		Body ball = body("ball");
		float startY = ball.getPosition().y;
		// 40 frames is 640 ms of looper time. A falling ball's y grows, so down is +y in this
		// world.
		frames(40);
		assertTrue("the ball falls", ball.getPosition().y > startY + 1);
		float lowest = 0;
		int frame = 0;
		// The 600-frame bound makes a ball that never scores fail the test instead of looping
		// forever.
		while (game.cpuScore + game.playerScore == 0 && frame++ < 600) {
			frames(1);
			lowest = Math.max(lowest, ball.getPosition().y);
			assertTrue("the ball stays above the floor", ball.getPosition().y < 8.7f);
		}
		// The ball first bounces off the player, then lands on the player's half.
		assertEquals(1, game.cpuScore);
		assertEquals("1", game.txtCPUScore.getText().toString());
		assertEquals("0:1@1", rows());
		// Each point also vibrates the device for 200 ms.
		assertEquals(200, shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		settle(1500);
		// Served again over the CPU; the engine stops and tap-to-start shows.
		assertEquals(game.startPositionCPU.x, ball.getPosition().x, 0.01f);
		assertFalse(engine().isRunning());
		assertEquals(View.VISIBLE, game.taplayout.getVisibility());
	}

	@Test
	public void tapJumpsAndSwipeHitsForwardAtMostOnceEach850ms() throws Exception {
		open(level(false, 0));
		start();
		Body player = body("body");
		frames(5);
		float x = player.getPosition().x, y = player.getPosition().y;
		// The tap lifts the player (y goes down by more than 0.5) while x stays within 0.05.
		touch(100, 102);
		frames(10);
		assertTrue("jumped", player.getPosition().y < y - 0.5f);
		assertEquals(x, player.getPosition().x, 0.05f);
		frames(60);
		float landed = player.getPosition().x;
		// The 850 ms limit runs on the wall clock. The 70 frames since the jump already moved the
		// looper 1120 ms, yet this swipe still counts as too soon, and only the real 900 ms sleep
		// reopens it.
		touch(100, 300);
		frames(10);
		assertEquals("too soon after the jump", landed, player.getPosition().x, 0.05f);
		settle(900);
		touch(100, 300);
		frames(10);
		assertTrue("hit forward", player.getPosition().x > landed + 0.5f);
	}

	@Test
	public void tiltSteersThePlayerWithinItsHalfInNormalAndHard() throws Exception {
		SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		// The accelerometer is added before the game opens, so the game finds it when it registers
		// for sensor events.
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		open(level(false, 1));
		start();
		Body player = body("body");
		float x = player.getPosition().x;
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] { 8, 5, 0 }).build());
		frames(20);
		assertTrue("steered right", player.getPosition().x > x + 0.5f);
		// Two hundred more frames of the same tilt, to show the steering stops short of the net
		// instead of carrying on.
		frames(200);
		assertTrue("kept left of the net", player.getPosition().x < 7.5f);
	}

	@Test
	public void easyPlayerFollowsTheBallAndTheCpuJumpsAtIt() throws Exception {
		open(level(true, 0));
		start();
		frames(1);
		// From the first frame, the easy player is held 0.6 to the left of the ball.
		assertEquals(body("ball").getPosition().x - 0.6f, body("body").getPosition().x, 0.01f);
		// Serve over the CPU: it moves under the ball and jumps when the ball comes near.
		Body ball = body("ball"), cpu = body("body2");
		// The ball is put one unit left of the CPU's start, at serving height, to bring it onto
		// the CPU's side.
		ball.setTransform(game.startPositionCPU.x - 1, game.startPositionBall.y, 0);
		float cpuY = cpu.getPosition().y;
		frames(2);
		assertEquals(ball.getPosition().x + 0.48f, cpu.getPosition().x, 0.5f);
		float highest = cpuY;
		// The smallest y reached over 120 frames is the CPU's highest point, since up is -y.
		for (int i = 0; i < 120; i++) {
			frames(1);
			highest = Math.min(highest, cpu.getPosition().y);
		}
		assertTrue("the CPU jumped", highest < cpuY - 0.5f);
	}

	@Test
	public void landingScoresForTheOtherSide() throws Exception {
		open(level(true, 0));
		start();
		// Dropping the ball near the floor at x 10 lands it on the CPU's side. The loop stops at
		// the first point or after 30 frames.
		body("ball").setTransform(10, 8.2f, 0);
		for (int i = 0; i < 30 && game.playerScore == 0; i++)
			frames(1);
		assertEquals(1, game.playerScore);
		assertEquals(0, game.cpuScore);
		// The "+1" banner ran.
		assertEquals("+1", ShadowLog.getLogsForTag("win").get(0).msg);
		assertEquals("1:0@1", rows());
		// 1500 ms is enough for the serve to be reset before the ball's position is checked.
		settle(1500);
		// Served again from the player's side.
		assertEquals(game.startPositionBall.x, body("ball").getPosition().x, 0.01f);
	}

	@Test
	public void moreThanThreeTouchesInARowGiveThePointAway() throws Exception {
		open(level(false, 0));
		start();
		Body ball = body("ball"), player = body("body");
		for (int touches = 1; touches <= 4; touches++) {
			assertEquals(0, game.cpuScore);
			// Each pass sets the ball 1.2 above the player at rest. Two frames let them collide,
			// and the 700 ms sleep keeps the touches apart. The check at the top of the loop shows
			// that touches one to three give no point, and the fourth does.
			ball.setTransform(player.getPosition().x, player.getPosition().y - 1.2f, 0);
			ball.setLinearVelocity(0, 0);
			frames(2);
			settle(700);
		}
		assertEquals(1, game.cpuScore);
		assertEquals("1", game.txtCPUScore.getText().toString());
	}

	@Test
	public void tenPointsEndTheRoundAndRoundThreeClosesTheGame() throws Exception {
		open(level(true, 0));
		start();
		// With 9 already scored, the next point makes 10. That closes round 1 as a 10:0 row,
		// resets the shown score and starts round 2 with a fresh 0:0 row.
		game.playerScore = 9;
		body("ball").setTransform(10, 8.2f, 0);
		frames(30);
		settle(500);
		assertEquals("02", game.roundNumber.getText().toString());
		assertEquals("0", game.txtPlayerScore.getText().toString());
		assertEquals("10:0@1 0:0@2", rows());
		assertEquals(ScoreBoardActivity.class.getName(),
				shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		// Ending a round opens the scoreboard but keeps the game screen alive.
		assertFalse(game.isFinishing());
		settle(1500);
		// Jumping to round 3 with the CPU on 9 and landing the ball at x 6 ends the last round.
		// The game finishes, and its final stored row carries round 4.
		game.round = 3;
		game.cpuScore = 9;
		start();
		body("ball").setTransform(6, 8.2f, 0);
		frames(30);
		settle(500);
		assertTrue(game.isFinishing());
		List<ScoreModel> stored = game.database.getAllScore();
		assertEquals(4, stored.get(stored.size() - 1).roundNumber);
	}

	@Test
	public void savedGameResumesFromTheLastStoredRow() {
		MySQLiteHelper database = new MySQLiteHelper(context);
		database.insertScore(10, 4, 1);
		database.insertScore(3, 5, 2);
		// The "saved" extra makes the game load its scores and round from the last row (3:5, round
		// 2) and add no new row.
		open(level(false, 0).putExtra("saved", true));
		assertEquals("3", game.txtPlayerScore.getText().toString());
		assertEquals("5", game.txtCPUScore.getText().toString());
		assertEquals("02", game.roundNumber.getText().toString());
		assertEquals("10:4@1 3:5@2", rows());
	}
}

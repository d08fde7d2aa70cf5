/*
 * Runs a two-sided ball game on AndEngine with a Box2D world. The player's body stays left of a
 * central net and a CPU body stays right of it; a point goes against the side the ball lands on.
 * onCreateResources loads sounds, textures, views and saved scores. onCreateScene builds the
 * walls, net, ball and the two jointed bodies, then registers a per-frame handler that steers the
 * CPU by a shuffled hit pattern, keeps each body on its side and awards points. Each point runs
 * restartGame, which stores scores through MySQLiteHelper, advances the round at 10 points, puts
 * the bodies back and stops the engine until the tap overlay is pressed. Scores, round, hitIndex
 * and gamePaused are shared by the engine thread, short worker threads and the UI thread.
 */
package com.brivifen.boxingball;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;
import com.google.android.gms.analytics.GoogleAnalytics;

import java.util.List;
import java.util.Random;
import java.util.Timer;

import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.FPSLogger;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.SimpleLayoutGameActivity;
import org.andengine.util.Constants;

/**
 * Acts as its own scene touch, area touch and acceleration listener; onCreateScene registers the
 * touch listeners and onResumeGame the accelerometer.
 */
public class MainActivity extends SimpleLayoutGameActivity implements
		IAccelerationListener, IOnSceneTouchListener, IOnAreaTouchListener {

	Timer timer;
	/**
	 * Points in the current round. Both are zeroed once either reaches 10, and they are restored
	 * from the last stored score row when the launching intent has "saved" set.
	 */
	int playerScore;
	int cpuScore;
	/**
	 * Starts at 1 and rises by one each time a side reaches 10. The activity finishes once it
	 * passes 3, and the label shows "0" plus the number, e.g. "02".
	 */
	int round = 1;
	/**
	 * Index into whichever pattern array the difficulty selects; it advances after each CPU jump
	 * and wraps to 0 when it reaches that array's length.
	 */
	int hitIndex;
	/**
	 * Taken from the "easy" intent extra, true by default. It picks the easy pattern and
	 * background, turns on automatic tracking of the ball for the player, and turns off tilt
	 * control.
	 */
	boolean easy;
	/**
	 * Read only when easy is false: 0 selects the normal pattern and background, and any other
	 * value the hard ones.
	 */
	int hardIndex;
	/**
	 * Scene coordinates of the last touch-down, the start point of the swipe measured on touch-up.
	 */
	float x, y;
	/**
	 * Cleared at every frame and set while a landing point is being taken; a helper thread clears
	 * it again 200 ms later.
	 */
	boolean touch = false;
	/**
	 * Set when a point is awarded and cleared only after restartGame has put the bodies back and
	 * stopped the engine, so the landing check cannot award the same rally twice in between.
	 */
	boolean gamePaused = false;
	/**
	 * Preferences file "boxingball": "playername", "cpuname" and the "sound" switch, which
	 * defaults to on wherever it is read.
	 */
	SharedPreferences prefs;

	// ===========================================================
	// Constants
	// ===========================================================

	private static final int CAMERA_WIDTH = 480;
	/**
	 * Scene size in pixels; the walls, net and start positions are laid out in this 480 by 320
	 * space.
	 */
	private static final int CAMERA_HEIGHT = 320;

	// ===========================================================
	// Fields
	// ===========================================================
	RelativeLayout taplayout;
	TextView playerName;
	TextView cpuName;
	MediaPlayer punchPlayer;
	MediaPlayer whistlePlayer;
	Button playpause;
	Sound whistle;
	Sound audience;
	Sound punchSound0;
	Sound punchSound1;
	Sound punchSound2;
	Sound punchSound3;
	/**
	 * Hit patterns for the CPU. An entry of 1 places it closer to the ball and gives the larger
	 * jump impulse; an entry of 0 places it farther off with the smaller impulse. Easy holds 10
	 * entries, normal 12 and hard 15, each with two zeros; shuffling reorders them but keeps those
	 * counts.
	 */
	int[] easyArray = new int[] { 1, 0, 1, 1, 1, 1, 1, 1, 1, 0 };
	int[] normalArray = new int[] { 1, 1, 1, 1, 0, 1, 1, 1, 1, 0, 1, 1 };
	int[] hardArray = new int[] { 1, 1, 1, 1, 1, 1, 0, 1, 1, 1, 1, 1, 1, 0, 1 };
	private Rectangle ground;
	/**
	 * body and body2 are the player and CPU circles that the game steers; body1 and body3 are the
	 * head circles welded to them; ball is the only body scoring depends on.
	 */
	private Body ball, body, body1, body2, body3;
	private Sprite faceball, faceBox, faceBox1;
	private AnimatedSprite faceCircle, faceCircle1;
	private BitmapTextureAtlas mBitmapTextureAtlas;
	private TiledTextureRegion mCircleFaceTextureRegion;
	TextureRegion mPlayerTextureRegion;
	TextureRegion mCPUTextureRegion;
	TextureRegion mBallTextureRegion;
	TextureRegion mEasyBackgroundTextureRegion;
	TextureRegion mNormalBackgroundTextureRegion;
	TextureRegion mHardBackgroundTextureRegion;
	TextureRegion mNetTextureRegion;
	TextureRegion mShadowTextureRegion;
	private Scene mScene;
	MySQLiteHelper database;
	TextView scoreone;
	TextView txtPlayerScore;
	TextView txtCPUScore;
	TextView roundNumber;
	FrameLayout frame;
	TextView taptostart;
	Button settings;
	private PhysicsWorld mPhysicsWorld;
	/**
	 * PhysicsFactory.createFixtureDef takes density, elasticity and friction; this one, for the
	 * two main circles, has no bounce and low friction.
	 */
	private static final FixtureDef FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(41.666664f, 0f, 0.1f);
	/**
	 * Used for both head circles, with full elasticity; its filter is changed in onCreateScene
	 * before those heads are built.
	 */
	private static final FixtureDef FIXTURE_DEF1 = PhysicsFactory
			.createFixtureDef(41.666664f, 1f, 0.13f);
	/**
	 * For the ball: density 40, elasticity 0.5 and friction 0.9.
	 */
	private static final FixtureDef FIXTURE_DEF2 = PhysicsFactory
			.createFixtureDef(1000f / 25, 0.5f, 0.9f);
	/**
	 * World-unit positions copied after the bodies are created. The copy matters because libgdx's
	 * Body.getPosition returns a vector that changes as the body moves. restartGame moves bodies
	 * back to these positions, and the landing check compares against their y.
	 */
	Vector2 startPositionBall, startPositionPlayer, startPositionCPU;
	Sprite playerShadow, CPUShadow, ballShadow;
	/**
	 * Latest accelerometer sample, replaced on each sensor event. It is set up in
	 * onCreateResources so the update handler has a value before the first event arrives.
	 */
	AccelerationData mAccelerationData;

	@Override
	public EngineOptions onCreateEngineOptions() {
		// The ratio policy keeps the 480 by 320 camera's aspect while scaling to the display size
		// read here; AndEngine's sound manager is only available when these audio flags are set.
		WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		final Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		final EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_SENSOR, new RatioResolutionPolicy(
						windowManager.getDefaultDisplay().getWidth(),
						windowManager.getDefaultDisplay().getHeight()), camera);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		engineOptions.getAudioOptions().setNeedsSound(true);

		return engineOptions;
	}

	@Override
	public void onCreateResources() {
		// Only the easy pattern is shuffled here; all three are reshuffled at the start of every
		// restartGame.
		shuffleArray(easyArray);
		SoundFactory.setAssetBasePath("audio/");
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		MusicFactory.setAssetBasePath("audio/");

		// Each sound loads in its own try, so a failing asset leaves only that field null; the
		// play helpers catch the exception this later causes.
		try {
			this.whistle = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "whistle.wav");
			this.whistle.setLooping(false);
		} catch (final Exception e) {
			e.printStackTrace();
		}
		try {
			this.audience = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "audience1.wav");
			this.audience.setLooping(false);
		} catch (final Exception e) {
			e.printStackTrace();
		}
		try {
			this.punchSound0 = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "PunchSound0.mp3");
			this.punchSound0.setLooping(false);
		} catch (final Exception e) {
			e.printStackTrace();
		}
		try {
			this.punchSound1 = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "PunchSound1.mp3");
			this.punchSound1.setLooping(false);
		} catch (final Exception e) {
			e.printStackTrace();
		}
		try {
			this.punchSound2 = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "PunchSound2.mp3");
			this.punchSound2.setLooping(false);
		} catch (final Exception e) {
			e.printStackTrace();
		}
		try {
			this.punchSound3 = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "PunchSound3.mp3");
			this.punchSound3.setLooping(false);
		} catch (final Exception e) {
			e.printStackTrace();
		}

		// One 600 by 600 atlas holds four two-tile strips at y 0, 32, 64 and 96; only the circle
		// strip's region is kept, for the two heads.
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(
				this.getTextureManager(), 600, 600, TextureOptions.BILINEAR);
		BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				this.mBitmapTextureAtlas, this, "face_box_tiled.png", 0, 0, 2,
				1);
		this.mCircleFaceTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mBitmapTextureAtlas, this,
						"face_circle_tiled.png", 0, 32, 2, 1);
		BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				this.mBitmapTextureAtlas, this, "face_triangle_tiled.png", 0,
				64, 2, 1);
		BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				this.mBitmapTextureAtlas, this, "face_hexagon_tiled.png", 0,
				96, 2, 1);

		// Separate atlases for the player, CPU and ball images; the three backgrounds below get
		// full-scene-sized atlases.
		final BitmapTextureAtlas mBitmapTextureAtlas1 = new BitmapTextureAtlas(
				this.getTextureManager(), 50, 71, TextureOptions.BILINEAR);
		final BitmapTextureAtlas mBitmapTextureAtlas2 = new BitmapTextureAtlas(
				this.getTextureManager(), 50, 71, TextureOptions.BILINEAR);
		final BitmapTextureAtlas mBitmapTextureAtlas3 = new BitmapTextureAtlas(
				this.getTextureManager(), 26, 26, TextureOptions.BILINEAR);
		mPlayerTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBitmapTextureAtlas1, this, "redbox.png", 0, 0);
		mCPUTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBitmapTextureAtlas2, this, "bluebox.png", 0,
						0);
		mBallTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBitmapTextureAtlas3, this, "ball.png", 0, 0);

		// BACKGROUNDS
		final BitmapTextureAtlas mBitmapTextureAtlas4 = new BitmapTextureAtlas(
				this.getTextureManager(), CAMERA_WIDTH, CAMERA_HEIGHT, TextureOptions.BILINEAR);
		final BitmapTextureAtlas mBitmapTextureAtlas5 = new BitmapTextureAtlas(
				this.getTextureManager(), CAMERA_WIDTH, CAMERA_HEIGHT, TextureOptions.BILINEAR);
		final BitmapTextureAtlas mBitmapTextureAtlas6 = new BitmapTextureAtlas(
				this.getTextureManager(), CAMERA_WIDTH, CAMERA_HEIGHT, TextureOptions.BILINEAR);
		mEasyBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBitmapTextureAtlas4, this,
						"BackGround1-hd.png", 0, 0);
		mNormalBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBitmapTextureAtlas5, this,
						"BackGround2-hd.png", 0, 0);
		mHardBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBitmapTextureAtlas6, this,
						"BackGround3-hd.png", 0, 0);
		// MISC TEXTURES
		final BitmapTextureAtlas mBitmapTextureAtlas7 = new BitmapTextureAtlas(
				this.getTextureManager(), 4, 120, TextureOptions.BILINEAR);
		mNetTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBitmapTextureAtlas7, this, "net.png", 0, 0);
		final BitmapTextureAtlas mBitmapTextureAtlas8 = new BitmapTextureAtlas(
				this.getTextureManager(), 26, 7, TextureOptions.BILINEAR);
		mShadowTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBitmapTextureAtlas8, this, "shadow-hd.png", 0,
						0);

		// Nothing from these atlases can be drawn until load hands them to the texture manager.
		this.mBitmapTextureAtlas.load();
		mBitmapTextureAtlas1.load();
		mBitmapTextureAtlas2.load();
		mBitmapTextureAtlas3.load();
		mBitmapTextureAtlas4.load();
		mBitmapTextureAtlas5.load();
		mBitmapTextureAtlas6.load();
		mBitmapTextureAtlas7.load();
		mBitmapTextureAtlas8.load();

		// The difficulty comes from the launching intent; hardIndex keeps its default 0 in easy
		// mode.
		easy = getIntent().getBooleanExtra("easy", true);
		if (!easy)
			hardIndex = getIntent().getIntExtra("hard", 0);
		prefs = getSharedPreferences("boxingball", MODE_PRIVATE);

		playerName = (TextView) findViewById(R.id.playerName);
		cpuName = (TextView) findViewById(R.id.cpuName);
		// The names are set inside try blocks, so a failing lookup leaves the current text.
		try {
			playerName.setText(prefs.getString("playername", "PLAYER"));
		} catch (Exception e) {
		}
		try {
			cpuName.setText(prefs.getString("cpuname", "ANDROID"));
		} catch (Exception e) {
		}
		roundNumber = (TextView) findViewById(R.id.roundnumber);
		frame = (FrameLayout) findViewById(R.id.framelayout);
		txtCPUScore = (TextView) findViewById(R.id.cpuScore);
		txtPlayerScore = (TextView) findViewById(R.id.playerScore);
		scoreone = (TextView) findViewById(R.id.scoreone);
		// The frame stays hidden until a player point shows the "+1" animation.
		frame.setVisibility(View.GONE);

		// ONE TAP TO START STUFFS
		taptostart = (TextView) findViewById(R.id.taptostart);
		taplayout = (RelativeLayout) findViewById(R.id.tapLayot);
		settings = (Button) findViewById(R.id.settings);
		settings.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(getApplicationContext(),
						SettingsActivity.class));
			}
		});

		// The label and its surrounding overlay start play the same way: hide the overlay, start
		// the engine, show the pause icon, and whistle when sound is on. The handlers read
		// playpause only when clicked, which is after it has been assigned below.
		taptostart.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				taplayout.setVisibility(View.GONE);
				mEngine.start();
				playpause.setBackgroundResource(R.drawable.pausegame);
				if (prefs.getBoolean("sound", true))
					playWhistle();
			}
		});
		taplayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				taplayout.setVisibility(View.GONE);
				mEngine.start();
				playpause.setBackgroundResource(R.drawable.pausegame);
				if (prefs.getBoolean("sound", true))
					playWhistle();
			}
		});
		playpause = (Button) findViewById(R.id.playpause);
		// Toggles the engine. Resuming also hides the tap overlay in case it is still showing.
		playpause.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mEngine.isRunning()) {
					mEngine.stop();
					playpause.setBackgroundResource(R.drawable.playgame);
				} else {
					mEngine.start();
					playpause.setBackgroundResource(R.drawable.pausegame);
					taplayout.setVisibility(View.GONE);
				}
			}
		});

		// Score rows for each round are read and written through this helper.
		database = new MySQLiteHelper(getApplicationContext());

		// A new game runs recycleDatabase. A saved game reads the last row of getAllScore for the
		// scores and round, so that list must hold at least one row here.
		if (!getIntent().getBooleanExtra("saved", false))
			try {
				database.recycleDatabase();
			} catch (Exception e) {
				e.printStackTrace();
			}
		else {
			List<ScoreModel> scores = database.getAllScore();
			playerScore = scores.get(scores.size() - 1).player1Score;
			cpuScore = scores.get(scores.size() - 1).player2Score;
			round = scores.get(scores.size() - 1).roundNumber;
			Log.i("playerScore", playerScore + "");
			// Labels are set through runOnUiThread; "0" plus round gives "01" to "03".
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					txtPlayerScore.setText("" + playerScore);
					txtCPUScore.setText("" + cpuScore);
					roundNumber.setText("0" + round);
				}
			});
		}
		
		/**Initiate*/
		mAccelerationData = new AccelerationData(1);
	}

	@Override
	public Scene onCreateScene() {
		this.mScene = new Scene();

		// This black background stays only until the difficulty's sprite background replaces it
		// below.
		this.mScene.setBackground(new Background(0, 0, 0));

		this.mScene.setOnSceneTouchListener(this);
		this.mScene.setOnAreaTouchListener(this);
		/**Backgrounds*/
		if (easy) {
			// Easy uses the first background, not easy with hardIndex 0 the second, and any other
			// hardIndex the third, matching the pattern choice in the update handler.
			final SpriteBackground mEasyBackground = new SpriteBackground(
					new Sprite(0, 0, mEasyBackgroundTextureRegion,
							getVertexBufferObjectManager()));
			this.mScene.setBackground(mEasyBackground);
		} else if (!easy && hardIndex == 0) {
			final SpriteBackground mNormalBackground = new SpriteBackground(
					new Sprite(0, 0, mNormalBackgroundTextureRegion,
							getVertexBufferObjectManager()));
			this.mScene.setBackground(mNormalBackground);
		} else {
			final SpriteBackground mHardBackground = new SpriteBackground(
					new Sprite(0, 0, mHardBackgroundTextureRegion,
							getVertexBufferObjectManager()));
			this.mScene.setBackground(mHardBackground);
		}
		// The gravity given here is replaced by (0, 10) before the dynamic bodies are created.
		this.mPhysicsWorld = new PhysicsWorld(new Vector2(0, 100), false);
		VertexBufferObjectManager vertexBufferObjectManager = this
				.getVertexBufferObjectManager();
		/**Ground*/
		ground = new Rectangle(0, 288, CAMERA_WIDTH, 32,
				vertexBufferObjectManager);
		/**Roof*/
		final Rectangle roof = new Rectangle(0, 0, CAMERA_WIDTH, 2,
				vertexBufferObjectManager);
		/**Left*/
		final Rectangle left = new Rectangle(0, 0, 2, CAMERA_HEIGHT,
				vertexBufferObjectManager);
		/**Right*/
		final Rectangle right = new Rectangle(478, 0, 2, CAMERA_HEIGHT,
				vertexBufferObjectManager);
		// The four boundary rectangles are invisible; only their static bodies matter. The ground
		// has friction 0.9, the side walls elasticity 0.56 so the ball bounces off them, and the
		// roof neither.
		ground.setAlpha(0);
		roof.setAlpha(0);
		left.setAlpha(0);
		right.setAlpha(0);
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0,
				0);
		final FixtureDef wallFixtureDef3 = PhysicsFactory.createFixtureDef(0,
				0.56f, 0);
		final FixtureDef wallFixtureDef2 = PhysicsFactory.createFixtureDef(0,
				0f, 0.9f);
		final Body groundBody = PhysicsFactory.createBoxBody(mPhysicsWorld,
				ground, BodyType.StaticBody, wallFixtureDef2);
		PhysicsFactory.createBoxBody(mPhysicsWorld, roof, BodyType.StaticBody,
				wallFixtureDef);
		final Body leftBody = PhysicsFactory.createBoxBody(mPhysicsWorld, left,
				BodyType.StaticBody, wallFixtureDef3);
		final Body rightBody = PhysicsFactory.createBoxBody(mPhysicsWorld,
				right, BodyType.StaticBody, wallFixtureDef3);
		this.mScene.attachChild(ground);
		this.mScene.attachChild(roof);
		this.mScene.attachChild(left);
		this.mScene.attachChild(right);

		// mid is the ground's horizontal center in world units, the dividing line used to decide
		// which side a landed ball belongs to.
		final float mid = groundBody.getWorldCenter().x;
		final FixtureDef wallFixtureDef1 = PhysicsFactory.createFixtureDef(0, 0,
				0);
		/**Net*/
		final Sprite net = new Sprite(240, 200,
				mNetTextureRegion, vertexBufferObjectManager);
		// The net's static box blocks the ball, and its x is the boundary each side is held to in
		// the update handler.
		final Body netBody = PhysicsFactory.createBoxBody(mPhysicsWorld, net,
				BodyType.StaticBody, wallFixtureDef1);
		this.mScene.attachChild(net);

		// Registering the world on the scene makes it step on each scene update; without this
		// nothing moves.
		this.mScene.registerUpdateHandler(this.mPhysicsWorld);

		// bx and tx are the player's left x, later reused as 380 for the CPU. ty, the scene height
		// less the box and head texture heights, is the top y shared by both heads.
		float bx = 60, tx = 60;
		float ty = CAMERA_HEIGHT - mPlayerTextureRegion.getHeight()
				- mCircleFaceTextureRegion.getHeight();
		mPhysicsWorld.setGravity(new Vector2(0, 10));
		/**Ball*/
		faceball = new Sprite(80, 50, mBallTextureRegion,
				getVertexBufferObjectManager());
		// The ball body is a circle fitted to its sprite; the connector copies the body's position
		// and rotation to the sprite each step.
		ball = PhysicsFactory.createCircleBody(mPhysicsWorld, faceball,
				BodyType.DynamicBody, FIXTURE_DEF2);
		this.mScene.attachChild(faceball);
		ball.setUserData("ball");
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(faceball,
				ball, true, true));
		/**Player*/
		faceBox = new Sprite(bx, CAMERA_HEIGHT - mPlayerTextureRegion.getHeight() - 25,
				mPlayerTextureRegion, getVertexBufferObjectManager());
		final float[] sceneCenterCoordinates = faceBox.getSceneCenterCoordinates();
		final float centerX = sceneCenterCoordinates[Constants.VERTEX_INDEX_X];
		final float centerY = sceneCenterCoordinates[Constants.VERTEX_INDEX_Y];
		// The player's collision shape is a circle centered on the sprite with radius 0.6 times
		// the sprite width, not the sprite's box; fixed rotation keeps it upright.
		body = PhysicsFactory.createCircleBody(mPhysicsWorld, centerX, centerY, (faceBox.getWidthScaled()*0.6f),
				BodyType.DynamicBody, FIXTURE_DEF);
		body.setFixedRotation(true);
		body.setUserData("player");
		
		this.mScene.attachChild(faceBox);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(faceBox,
				body, true, true));
		// Box2D collides two fixtures only when each one's category bits match the other's mask.
		// Category 0 here therefore makes both heads, built from this shared definition, collide
		// with nothing.
		FIXTURE_DEF1.filter.categoryBits = 0;

		faceCircle = new AnimatedSprite(tx, ty, this.mCircleFaceTextureRegion,
				getVertexBufferObjectManager());
		body1 = PhysicsFactory.createCircleBody(mPhysicsWorld, faceCircle,
				BodyType.DynamicBody, FIXTURE_DEF1);
		// animate(200) swaps the head's two tiles every 200 ms; setHeight(0) draws it with no
		// height.
		faceCircle.animate(200);
		/**Player Head*/
		faceCircle.setHeight(0);
		this.mScene.attachChild(faceCircle);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(faceCircle,
				body1, true, true));
		// The weld's anchors come from the two bodies' current positions; the joint itself is
		// created at the end of the method, together with the CPU's.
		final WeldJointDef wjd = new WeldJointDef();
		wjd.bodyA = body;
		wjd.bodyB = body1;
		wjd.localAnchorA.set(body1.getPosition());
		wjd.localAnchorB.set(body.getPosition());

		bx = 380;
		tx = 380;
		/**CPU*/
		faceBox1 = new Sprite(bx, CAMERA_HEIGHT - mCPUTextureRegion.getHeight() - 25,
				mCPUTextureRegion, getVertexBufferObjectManager());
		final float[] sceneCenterCoordinates1 = faceBox1 .getSceneCenterCoordinates();
		final float centerX1 = sceneCenterCoordinates1[Constants.VERTEX_INDEX_X];
		final float centerY1 = sceneCenterCoordinates1[Constants.VERTEX_INDEX_Y];
		// Same circle shape and fixed rotation as the player's, tagged "cpu".
		body2 = PhysicsFactory.createCircleBody(mPhysicsWorld, centerX1, centerY1, (faceBox1.getWidthScaled()*0.6f),
						BodyType.DynamicBody, FIXTURE_DEF);
		body2.setFixedRotation(true);
		body2.setUserData("cpu");
		
		this.mScene.attachChild(faceBox1);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(faceBox1,
				body2, true, true));
		FIXTURE_DEF1.filter.categoryBits = 0;

		faceCircle1 = new AnimatedSprite(tx, ty, this.mCircleFaceTextureRegion,
				getVertexBufferObjectManager());
		body3 = PhysicsFactory.createCircleBody(mPhysicsWorld, faceCircle1,
				BodyType.DynamicBody, FIXTURE_DEF1);
		faceCircle1.setHeight(0);
		faceCircle1.animate(200);
		this.mScene.attachChild(faceCircle1);
		/**CPU Head*/
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				faceCircle1, body3, true, true));
		// Start positions are taken here, after all bodies exist and before the first step moves
		// them.
		startPositionBall = ball.getPosition().cpy();
		startPositionPlayer = body.getPosition().cpy();
		startPositionCPU = body2.getPosition().cpy();
		// addshadows needs faceBox, faceBox1, faceball and mScene to exist already.
		addshadows();
		// Only beginContact does anything: it logs both fixtures' user data, and a fixture without
		// user data throws inside the try and is skipped.
		mPhysicsWorld.setContactListener(new ContactListener() {

			@Override
			public void preSolve(Contact arg0, Manifold arg1) {
			}

			@Override
			public void postSolve(Contact arg0, ContactImpulse arg1) {
			}

			@Override
			public void endContact(Contact arg0) {
			}

			@Override
			public void beginContact(Contact contact) {
				final Fixture fixtureA = contact.getFixtureA();
				final Fixture fixtureB = contact.getFixtureB();
				try {
					Log.i("CONTACT", fixtureA.getUserData().toString());
					Log.i("CONTACT", fixtureB.getUserData().toString());
				} catch (Exception e) {
				}
			}
		});
		
		// Registered on the engine, this handler runs once per frame on the update thread;
		// extending FPSLogger also logs the frame rate through super.onUpdate.
		mEngine.registerUpdateHandler(new FPSLogger() {

			// hitFlag blocks a second CPU jump until the pending one has finished. looseFlag,
			// re-rolled after each jump, chooses between the two offsets used for 0 entries.
			// mTouch blocks punch handling for 500 ms after a box touches the ball. The two counts
			// hold consecutive touches per side.
			boolean hitFlag = false;
			boolean looseFlag = true;
			boolean mTouch = false;
			private int mPlayerTouchCount = 0;
			private int mCpuTouchCount = 0;

			@Override
			public void onUpdate(float pSecondsElapsed) {
				// Straight-line distance in world units from the ball to the CPU's head circle,
				// used below to trigger the CPU jump.
				final float distance = (float) Math.sqrt(Math.pow((ball.getPosition().x - body3.getPosition().x), 2) + Math.pow((ball.getPosition().y - body3.getPosition().y), 2));
				try {
					// Easy mode only: while the ball is on the player's side and more than 1.3
					// units above the player, the player is moved to 0.6 left of the ball, but not
					// past the left wall bound (wall position plus twice its position-to-center
					// offset plus 0.996). For example, a ball at x 3.0 puts the player at 2.4 if
					// that is still right of the bound.
					if ((ball.getPosition().x <= netBody.getPosition().x) && (ball.getPosition().y < (body.getPosition().y - 1.3f)) && easy) {
						// Box2D forbids setTransform while the world is stepping, so each move is
						// skipped and logged when the world is locked.
						if (!mPhysicsWorld.isLocked()) {
							body.setTransform(ball.getPosition().x - 0.6f < ((leftBody.getPosition().x + (2 * (leftBody.getPosition().x - leftBody.getWorldCenter().x))) + 0.996f) ? ((leftBody.getPosition().x + (2 * (leftBody.getPosition().x - leftBody.getWorldCenter().x))) + 0.996f) : (ball.getPosition().x - 0.6f), body.getPosition().y, body.getAngle());
						} else
							Log.i("lock", "World is locked");
					}
					// While the ball is on the CPU's side and more than 1 unit above the CPU, the
					// CPU is placed at the ball x plus twice the ball's center offset plus a
					// margin, clamped between the net and the right wall bound. An entry of 1 uses
					// 0.48, an entry of 0 with looseFlag 0.936, otherwise 1.2. With a zero center
					// offset, a ball at x 10.0 gives 10.48, 10.936 or 11.2.
					if ((ball.getPosition().x >= netBody.getPosition().x) && (ball.getPosition().y < (body2.getPosition().y - 1f))) {
						if (easy) {
							if (easyArray[hitIndex] == 1) {
								if (!mPhysicsWorld.isLocked()) {
									body2.setTransform(clamp(ball.getPosition().x + ((ball.getWorldCenter().x-ball.getPosition().x)*2) + 0.48000002f, netBody.getPosition().x,rightBody.getPosition().x- 4 * ((body2.getPosition().x - body2.getWorldCenter().x)) - 0.69166666f), body2.getPosition().y, body2.getAngle());
								} else
									Log.i("lock", "World is locked");
							} else if (looseFlag) {
								if (!mPhysicsWorld.isLocked()) {
									body2.setTransform(clamp(ball.getPosition().x + ((ball.getWorldCenter().x-ball.getPosition().x)*2) + 0.936f,netBody.getPosition().x,rightBody.getPosition().x- 4 * ((body2.getPosition().x - body2.getWorldCenter().x)) - 0.69166666f), body2.getPosition().y, body2.getAngle());
								} else
									Log.i("lock", "World is locked");
							} else {
								if (!mPhysicsWorld.isLocked()) {
									body2.setTransform(clamp(ball.getPosition().x+ ((ball.getWorldCenter().x-ball.getPosition().x)*2) + 1.2f,netBody.getPosition().x,rightBody.getPosition().x- 4 * ((body2.getPosition().x - body2.getWorldCenter().x)) - 0.69166666f), body2.getPosition().y, body2.getAngle());
								} else
									Log.i("lock", "World is locked");
							}
						} else if (!easy && hardIndex == 0) {
							// Normal mode applies the same three offsets using normalArray; hard
							// mode below uses hardArray.
							if (normalArray[hitIndex] == 1) {
							if (!mPhysicsWorld.isLocked()) {
									body2.setTransform(clamp(ball.getPosition().x + ((ball.getWorldCenter().x-ball.getPosition().x)*2) + 0.48000002f, netBody.getPosition().x,rightBody.getPosition().x- 4 * ((body2.getPosition().x - body2.getWorldCenter().x)) - 0.69166666f), body2.getPosition().y, body2.getAngle());
							} else
								Log.i("lock", "World is locked");
							} else if (looseFlag) {
								if (!mPhysicsWorld.isLocked()) {
									body2.setTransform(clamp(ball.getPosition().x + ((ball.getWorldCenter().x-ball.getPosition().x)*2) + 0.936f,netBody.getPosition().x,rightBody.getPosition().x- 4 * ((body2.getPosition().x - body2.getWorldCenter().x)) - 0.69166666f), body2.getPosition().y, body2.getAngle());
								} else
									Log.i("lock", "World is locked");
							} else {
								if (!mPhysicsWorld.isLocked()) {
									body2.setTransform(clamp(ball.getPosition().x+ ((ball.getWorldCenter().x-ball.getPosition().x)*2) + 1.2f,netBody.getPosition().x,rightBody.getPosition().x- 4 * ((body2.getPosition().x - body2.getWorldCenter().x)) - 0.69166666f), body2.getPosition().y, body2.getAngle());
								} else
									Log.i("lock", "World is locked");
							}
							} else {
								if (hardArray[hitIndex] == 1) {
									if (!mPhysicsWorld.isLocked()) {
										body2.setTransform(clamp(ball.getPosition().x + ((ball.getWorldCenter().x-ball.getPosition().x)*2) + 0.48000002f, netBody.getPosition().x,rightBody.getPosition().x- 4 * ((body2.getPosition().x - body2.getWorldCenter().x)) - 0.69166666f), body2.getPosition().y, body2.getAngle());
									} else
										Log.i("lock", "World is locked");
								} else if (looseFlag) {
									if (!mPhysicsWorld.isLocked()) {
										body2.setTransform(clamp(ball.getPosition().x + ((ball.getWorldCenter().x-ball.getPosition().x)*2) + 0.936f,netBody.getPosition().x,rightBody.getPosition().x- 4 * ((body2.getPosition().x - body2.getWorldCenter().x)) - 0.69166666f), body2.getPosition().y, body2.getAngle());
									} else
										Log.i("lock", "World is locked");
								} else {
									if (!mPhysicsWorld.isLocked()) {
										body2.setTransform(clamp(ball.getPosition().x+ ((ball.getWorldCenter().x-ball.getPosition().x)*2) + 1.2f,netBody.getPosition().x,rightBody.getPosition().x- 4 * ((body2.getPosition().x - body2.getWorldCenter().x)) - 0.69166666f), body2.getPosition().y, body2.getAngle());
									} else
										Log.i("lock", "World is locked");
								}
							}
					}
					// The player is held left of the net: on reaching or passing it, the body is
					// placed 0.3 to the left and its velocity cleared so it does not carry on
					// across.
					if (body.getPosition().x >= netBody.getPosition().x) {
						/**PLAYER CONTROL*/
						if (!mPhysicsWorld.isLocked()) {
							body.setTransform(new Vector2(netBody.getPosition().x - 0.3f,body.getPosition().y), 0);
						} else
							Log.i("lock", "World is locked");
						body.setLinearVelocity(0, 0);
						body.setAngularVelocity(0);
					}
					// The CPU is held 0.4 right of the net the same way.
					if (body2.getPosition().x <= netBody.getPosition().x) {
						/**CPU CONTROL*/
						if (!mPhysicsWorld.isLocked()) {
							body2.setTransform(new Vector2(netBody.getPosition().x + 0.4f,body2.getPosition().y), 0);
						} else
							Log.i("lock", "World is locked");
						body2.setLinearVelocity(0, 0);
						body2.setAngularVelocity(0);

					}
				} catch (Exception e) {
					// Any exception in the steering above is logged and the rest of the frame
					// still runs.
					e.printStackTrace();
				}
				touch = false;
				
				// A landing counts when the ball is below y 8.58 or its sprite overlaps the
				// invisible ground, and its y differs from both stored start heights so a ball
				// just put back does not count, and no point is already being handled.
				if (((ball.getPosition().y > 8.58f) | ((faceball
						.collidesWith(ground))))
						&& ball.getPosition().y != startPositionBall.y
						&& ball.getPosition().y != startPositionCPU.y
						&& !gamePaused) {
					// gamePaused stays set until restartGame's reset thread clears it.
					gamePaused = true;
					if (!touch) {
						touch = true;
						new Thread(new Runnable() {

							@Override
							public void run() {
								try {
									Thread.sleep(200);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								touch = false;
							}
						}).start();
						Log.d("position", ball.getPosition().x + "");
						// Left of mid means the ball came down on the player's side, so the CPU
						// scores and restartGame(true) runs; otherwise the player scores with
						// restartGame(false). Both paths reset the consecutive-touch counts.
						if (ball.getPosition().x < mid) {
							cpuScore++;
							restartGame(true);
							mCpuTouchCount = 0;
							mPlayerTouchCount = 0;
						} else {
							playerScore++;
							restartGame(false);
							mCpuTouchCount = 0;
							mPlayerTouchCount = 0;
						}
						// Score labels belong to the UI thread, so the update thread posts the
						// change.
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								txtPlayerScore.setText(playerScore + "");
								txtCPUScore.setText(cpuScore + "");
							}
						});
					}
				}
				
				
				// Within 1 unit of the CPU head the CPU jumps, on a worker thread so the 500 ms
				// pause does not stall frames. The upward impulse is 1280 for an entry of 1 and
				// 800 for an entry of 0. After the pause hitIndex advances and wraps (in easy
				// mode, index 9 becomes 10, equal to the length, so 0), and looseFlag is
				// re-rolled.
				if (distance <= 1 && !hitFlag) {
					hitFlag = true;
					new Thread(new Runnable() {

						@Override
						public void run() {
							try {
								// The jump and the pattern step below hold the engine lock, so no physics step or
								// frame sees them half done.
								mEngine.getEngineLock().lock();
								try {
									if (easy) {
										if (easyArray[hitIndex] == 1) {
											body2.applyLinearImpulse(new Vector2(0, -640 * 2), body2.getWorldCenter());
										} else if (looseFlag)
											body2.applyLinearImpulse(new Vector2(0, -400 * 2),body2.getWorldCenter());
										else
											body2.applyLinearImpulse(new Vector2(0, -400 * 2),body2.getWorldCenter());
									} else if (!easy && hardIndex == 0) {
										if (normalArray[hitIndex] == 1) {
											body2.applyLinearImpulse(new Vector2(0, -640 * 2), body2.getWorldCenter());
										} else if (looseFlag)
											body2.applyLinearImpulse(new Vector2(0, -400 * 2),body2.getWorldCenter());
										else
											body2.applyLinearImpulse(new Vector2(0, -400 * 2),body2.getWorldCenter());
									} else {
										if (hardArray[hitIndex] == 1) {
											body2.applyLinearImpulse(new Vector2(0, -640 * 2), body2.getWorldCenter());
										} else if (looseFlag)
											body2.applyLinearImpulse(new Vector2(0, -400 * 2),body2.getWorldCenter());
										else
											body2.applyLinearImpulse(new Vector2(0, -400 * 2),body2.getWorldCenter());
									}
								} finally {
									mEngine.getEngineLock().unlock();
								}
								Thread.sleep(500);
							} catch (Exception e) {
								e.printStackTrace();
							}
							mEngine.getEngineLock().lock();
							try {
								if (easy) {
									Log.i("hit1", easyArray[hitIndex] + "");
									hitIndex++;
									looseFlag = getRandomBoolean();
									if (hitIndex == easyArray.length)
										hitIndex = 0;
									Log.i("hit2", easyArray[hitIndex] + "");
								} else if (!easy && hardIndex == 0) {
									Log.i("hit1", normalArray[hitIndex] + "");
									hitIndex++;
									looseFlag = getRandomBoolean();
									if (hitIndex == normalArray.length)
										hitIndex = 0;
									Log.i("hit2", normalArray[hitIndex] + "");
								} else {
									Log.i("hit1", hardArray[hitIndex] + "");
									hitIndex++;
									looseFlag = getRandomBoolean();
									if (hitIndex == hardArray.length)
										hitIndex = 0;
									Log.i("hit2", hardArray[hitIndex] + "");
								}
							} finally {
								mEngine.getEngineLock().unlock();
							}
							// Clearing hitFlag only after the pattern step makes at most one jump
							// run at a time.
							hitFlag = false;
						}
					}).start();
				}

				// More than 2 units above its start height, a body gets a downward force of 10000
				// each frame, pulling it back sooner than gravity alone.
				if (body.getPosition().y < startPositionPlayer.y - 2.0) {
					body.applyForce(new Vector2(0, 10000), body.getWorldCenter());
				}
				
				if (body2.getPosition().y < startPositionCPU.y - 2.0) {
					body2.applyForce(new Vector2(0, 10000),body2.getWorldCenter());
				}
				
				// Outside easy mode the tilt moves the player by the sideways reading times the
				// frame time times 5, with the sign flipped when the Y reading is not positive.
				// For example, X 2.0 over a 0.016 s frame shifts 0.16 units. The result is clamped
				// between the left wall bound plus 1.056 and the net less twice the player's
				// center offset less 1.05.
				if (!easy) {
					try {
						if(mAccelerationData.getY()>0){
						float x = body.getPosition().x + (mAccelerationData.getX()) * pSecondsElapsed * 5;
						x = clamp(x, ((leftBody.getPosition().x + (2 * (leftBody.getPosition().x - leftBody.getWorldCenter().x))) + 1.056f), (netBody.getPosition().x-(2 * (body.getPosition().x - body.getWorldCenter().x))) - 1.05f);
						if (!mPhysicsWorld.isLocked()) {
							body.setTransform(new Vector2(x, body.getPosition().y) , body.getAngle());
						} else
							Log.i("lock", "World is locked");
					}else{
						float x = body.getPosition().x - (mAccelerationData.getX()) * pSecondsElapsed * 5;
						x = clamp(x, ((leftBody.getPosition().x + (2 * (leftBody.getPosition().x - leftBody.getWorldCenter().x))) + 1.056f), (netBody.getPosition().x-(2 * (body.getPosition().x - body.getWorldCenter().x))) - 1.05f);
						if (!mPhysicsWorld.isLocked()) {
							body.setTransform(new Vector2(x, body.getPosition().y) , body.getAngle());
						} else
							Log.i("lock", "World is locked");
					}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// A box sprite overlapping the ball plays a random punch when sound is on. mTouch,
				// shared by both sides, ignores further overlaps for 500 ms so one contact counts
				// once.
				if (faceBox.collidesWith(faceball)
						|| faceBox1.collidesWith(faceball)) {
					if (faceBox.collidesWith(faceball) && !mTouch) {
						mTouch = true;
						if (prefs.getBoolean("sound", true))
							playBoxSound();
						new Thread(new Runnable() {

							@Override
							public void run() {
								try {
									Thread.sleep(500);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								mTouch = false;
							}
						}).start();
						// A side touching the ball a fourth time in a row, with no touch by the
						// other side between, loses the point: player counts 1, 2, 3, 4 give the
						// CPU a point and restartGame(true).
						mPlayerTouchCount++;
						mCpuTouchCount = 0;
						if (mPlayerTouchCount > 3) {
							gamePaused = true;
							cpuScore++;
							restartGame(true);
							mCpuTouchCount = 0;
							mPlayerTouchCount = 0;
						}
					}
					if (faceBox1.collidesWith(faceball) && !mTouch) {
						mTouch = true;
						if (prefs.getBoolean("sound", true))
							playBoxSound();
						new Thread(new Runnable() {

							@Override
							public void run() {
								try {
									Thread.sleep(500);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								mTouch = false;
							}
						}).start();
						// The same rule for the CPU gives the player the point.
						mCpuTouchCount++;
						mPlayerTouchCount = 0;
						if (mCpuTouchCount > 3) {
							gamePaused = true;
							playerScore++;
							restartGame(false);
							mCpuTouchCount = 0;
							mPlayerTouchCount = 0;
						}
					}
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							txtPlayerScore.setText(playerScore + "");
							txtCPUScore.setText(cpuScore + "");
						}
					});
				}
				// Shadows are repositioned every frame from the sprites' current places.
				updateShadows();
				super.onUpdate(pSecondsElapsed);
			}
		});
		final WeldJointDef wjd1 = new WeldJointDef();
		wjd1.bodyA = body2;
		wjd1.bodyB = body3;
		wjd1.localAnchorA.set(body3.getPosition());
		wjd1.localAnchorB.set(body2.getPosition());
		mPhysicsWorld.createJoint(wjd);
		mPhysicsWorld.createJoint(wjd1);
		return this.mScene;
	}

	/**
	 * Handles one awarded point, where flag true means the CPU scored. It stores the score and
	 * shows feedback, then on a thread waits, resets positions and stops the engine, so play
	 * resumes only through the tap overlay. synchronized keeps two calls from interleaving their
	 * synchronous part.
	 */
	private synchronized void restartGame(final boolean flag) {
		/* Scramble arrays once */
		shuffleArray(easyArray);
		shuffleArray(normalArray);
		shuffleArray(hardArray);
		// A player point plays the crowd sound when sound is on; a CPU point vibrates the device
		// for 200 ms instead.
		if (!flag) {
			if (prefs.getBoolean("sound", true)) {
				playAudience();
			}
		} else {
			((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200);
		}
		try {
			// Both scores at zero means the round has no row yet, so one is inserted; otherwise
			// the round's row is updated.
			if (playerScore == 0 && cpuScore == 0) {
				database.insertScore(playerScore, cpuScore, round);
				final List<ScoreModel> allScore = database.getAllScore();
				for (final ScoreModel model : allScore) {
					Log.d("score", model.player1Score + " " + model.player2Score);
				}
			} else {
				database.updateScore(playerScore, cpuScore, round);
				final List<ScoreModel> allScore = database.getAllScore();
				for (final ScoreModel model : allScore) {
					Log.d("score", model.player1Score + " " + model.player2Score);
				}
			}
			Log.i("hit", easyArray[hitIndex] + "");
		} catch (Exception e) {
			e.printStackTrace();
			hitIndex = 0;
		}

		// On a player point, the "+1" label moves from half to a quarter of the parent height at
		// 45% across while fading out over 800 ms; the frame and label are hidden again when it
		// ends.
		if (!flag)
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					AnimationSet s = new AnimationSet(true);
					TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, .45f,
							Animation.RELATIVE_TO_PARENT, .45f,
							Animation.RELATIVE_TO_PARENT, .5f,
							Animation.RELATIVE_TO_PARENT, .25f);
					anim.setDuration(800);
					s.addAnimation(anim);
					AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
					alphaAnimation.setDuration(800);
					s.addAnimation(alphaAnimation);
					s.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							scoreone.setVisibility(View.GONE);
							frame.setVisibility(View.GONE);
						}
					});
					frame.setVisibility(View.VISIBLE);
					scoreone.setVisibility(View.VISIBLE);
					scoreone.setAnimation(s);
					scoreone.startAnimation(s);
					Log.i("win", "+1");
				}
			});
		
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					// Reaching 10 points on either side ends the round: round rises, the scores go
					// to zero, a row for the new round is stored, and after 120 ms the UI shows
					// the scoreboard. Once round passes 3 (3 becomes 4), the label stays at "03"
					// and the activity finishes after starting the scoreboard.
					if (playerScore >= 10 || cpuScore >= 10) {
						round++;
						playerScore = 0;
						cpuScore = 0;
						try {
							database.insertScore(playerScore, cpuScore, round);
							final List<ScoreModel> allScore = database.getAllScore();
							for (final ScoreModel model : allScore) {
								Log.d("score", model.player1Score + " "+ model.player2Score);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						Thread.sleep(120);
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								if (round <= 3)
									roundNumber.setText("0" + round);
								txtPlayerScore.setText(playerScore + "");
								txtCPUScore.setText(cpuScore + "");
								startActivity(new Intent(getApplicationContext(), ScoreBoardActivity.class));
								if (round > 3) {
									finish();
								}
							}
						});
					}

					// The 1 s wait leaves the landed ball on screen before everything moves.
					Thread.sleep(1000);
					Log.i("ball position", "x: " + startPositionBall.x + "\ty: " + startPositionBall.y);
					// The engine lock keeps the world from stepping while the bodies are moved back.
					mEngine.getEngineLock().lock();
					try {
						// Velocities are cleared before the transforms so the bodies, put back at
						// their starts, do not keep moving.
						ball.setAngularVelocity(0);
						ball.setLinearVelocity(0, 0);
						body.setAngularVelocity(0);
						body.setLinearVelocity(0, 0);
						body2.setAngularVelocity(0);
						body2.setLinearVelocity(0, 0);
						if (!mPhysicsWorld.isLocked())
							body.setTransform(startPositionPlayer, body.getAngle());
						else
							Log.i("lock", "World is locked");
						if (!mPhysicsWorld.isLocked())
							body2.setTransform(startPositionCPU, body2.getAngle());
						else
							Log.i("lock", "World is locked");
						// After a player point the ball returns to its own start; after a CPU
						// point it goes above the CPU's start x at the ball's start height.
						if (!flag) {
							if (!mPhysicsWorld.isLocked())
								ball.setTransform(startPositionBall.x,startPositionBall.y, 0);
							else
								Log.i("lock", "World is locked");
						} else {
							if (!mPhysicsWorld.isLocked())
								ball.setTransform(startPositionCPU.x, startPositionBall.y, 0);
							else
								Log.i("lock", "World is locked");
						}
					} finally {
						mEngine.getEngineLock().unlock();
					}
					// This last stage stops the engine, clears gamePaused and shows the tap
					// overlay, whose handlers start the engine again.
					new Thread(new Runnable() {

						@Override
						public void run() {
							try {
								updateShadows();
								try {
									mEngine.stop();
									gamePaused = false;
								} catch (Exception e1) {
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									taplayout.setVisibility(View.VISIBLE);
									taptostart.setVisibility(View.VISIBLE);
								}
							});
						}
					}).start();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Accuracy changes are ignored; only the values in onAccelerationChanged are used.
	 */
	@Override
	public void onAccelerationAccuracyChanged(
			final AccelerationData pAccelerationData) {

	}

	/**
	 * The names are read again each time the activity returns to the foreground, so values stored
	 * under these keys in the meantime appear.
	 */
	@Override
	protected synchronized void onResume() {
		try {
			playerName.setText(prefs.getString("playername", "PLAYER"));
			cpuName.setText(prefs.getString("cpuname", "ANDROID"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onResume();
	}

	/**
	 * Called when the game resumes. A round with no points gets its row; then, after 20 ms, the
	 * engine is stopped and the tap overlay shown, so play waits for a tap. The accelerometer is
	 * enabled with this activity as listener.
	 */
	@Override
	public void onResumeGame() {

		try {
			if (playerScore == 0 && cpuScore == 0) {
				database.insertScore(playerScore, cpuScore, round);
				final List<ScoreModel> allScore = database.getAllScore();
				for (final ScoreModel model : allScore) {
					Log.d("score", model.player1Score + " " + model.player2Score);
				}
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(20);
					updateShadows();
					mEngine.stop();
				} catch (Exception e) {
					e.printStackTrace();
				}
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						taplayout.setVisibility(View.VISIBLE);
						taptostart.setVisibility(View.VISIBLE);
					}
				});
			}
		}).start();
		try {
			this.enableAccelerationSensor(MainActivity.this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPauseGame() {
		// Turning the sensor off here pairs with enabling it in onResumeGame.
		super.onPauseGame();
		this.disableAccelerationSensor();
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {

		// The touch-down point starts a swipe; on touch-up, the swipe's length in scene pixels
		// picks the kind of jump.
		if (pSceneTouchEvent.isActionDown()) {
			x = pSceneTouchEvent.getX();
			y = pSceneTouchEvent.getY();
		}
		if (pSceneTouchEvent.isActionUp()) {
			final float swipeLength = (float) Math.sqrt(Math.pow((x - pSceneTouchEvent.getX()), 2) + Math.pow((y - pSceneTouchEvent.getY()),2));
			// At most one jump per 850 ms. A swipe longer than 30 pixels gives an impulse of
			// (1260, -880), forward and up; a shorter one gives (0, -1210), straight up. A touch
			// down at (100, 200) and up at (130, 180) is about 36 pixels, so it is a forward jump.
			if ((System.currentTimeMillis() - jumpTime) >= 850) {
				jumpTime = System.currentTimeMillis();
				if (swipeLength > 30)
					body.applyLinearImpulse(new Vector2(1260, -880), new Vector2(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()));
				else
					body.applyLinearImpulse(new Vector2(0, -1210), new Vector2(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()));

			}
		}
		// Returning false leaves the event unconsumed.
		return false;
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			final ITouchArea pTouchArea, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {

		// Area touches are not handled.
		return false;
	}

	@Override
	public void onAccelerationChanged(AccelerationData pAccelerationData) {
		// Keeps the latest sample for the tilt control in the update handler.
		mAccelerationData = pAccelerationData;
	}

	@Override
	protected int getLayoutID() {
		// SimpleLayoutGameActivity inflates this layout and renders into the surface view named in
		// getRenderSurfaceViewID.
		return R.layout.activity_main;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.xmllayoutexample_rendersurfaceview;
	}

	/**
	 * Time of the last jump in milliseconds; starting at 0 lets the first touch-up jump at once.
	 */
	long jumpTime = 0;

	/**
	 * Fisher–Yates shuffle in place: each step swaps position i with a random index from 0 to i.
	 * Every order gets the same chance and each value keeps its count; arrays of length 0 or 1
	 * stay as they are.
	 */
	void shuffleArray(int[] array) {
		Random rnd = new Random();
		for (int i = array.length - 1; i > 0; i--) {
			int index = rnd.nextInt(i + 1);
			int a = array[index];
			array[index] = array[i];
			array[i] = a;
		}
	}

	/**
	 * Bounds val to the range from min to max: clamp(12, 0, 10) is 10 and clamp(-3, 0, 10) is 0.
	 * When min exceeds max, values below min return min and all others return max.
	 */
	public float clamp(float val, float min, float max) {
		if (val < min) {
			return min;
		} else if (val > max) {
			return max;
		} else {
			return val;
		}
	}

	public boolean getRandomBoolean() {
		// True with probability about one half.
		return Math.random() < 0.5;
	}

	/**
	 * Keeps the shadows of the player, CPU and ball on the ground, shrinking
	 * them as their owners rise.
	 * */
	private void updateShadows() {
		// Each shadow's x follows its owner (player plus 5, CPU plus 19, ball unchanged), and all
		// three keep the player shadow's y. The scale is clamp(293.34 minus the owner's bottom, 0,
		// 50) / 50, using 292.34 for the ball. A bottom at 293.34 or lower gives 0, one 25 pixels
		// above that gives 0.5, and 50 or more above gives 1.
		final float px = faceBox.getX();
		final float py = faceBox.getY() + faceBox.getHeightScaled();
		final float cx = faceBox1.getX();
		final float cy = faceBox1.getY() + faceBox1.getHeightScaled();
		final float bx = faceball.getX();
		final float by = faceball.getY() + faceball.getHeightScaled();
		playerShadow.setPosition(5 + px, playerShadow.getY());
		CPUShadow.setPosition(19 + cx, playerShadow.getY());
		ballShadow.setPosition(bx, playerShadow.getY());
		final float scalePlayerShadow = clamp(293.34f - py, 0, 50);
		final float scaleCPUShadow = clamp(293.34f - cy, 0, 50);
		final float scaleBallShadow = clamp(292.34f - by, 0, 50);
		playerShadow.setScale(scalePlayerShadow / 50f);
		CPUShadow.setScale(scaleCPUShadow / 50);
		ballShadow.setScale(scaleBallShadow / 50f);
	}

	private void addshadows() {
		// Three shadow sprites start under their owners at the shadow height plus 285.
		// updateShadows only moves and scales them, so this must run before the first frame.
		playerShadow = new Sprite(faceBox.getX(), mShadowTextureRegion.getHeight() + 285, mShadowTextureRegion,
				getVertexBufferObjectManager());
		this.mScene.attachChild(playerShadow);
		CPUShadow = new Sprite(faceBox1.getX(), mShadowTextureRegion.getHeight() + 285, mShadowTextureRegion,
				getVertexBufferObjectManager());
		this.mScene.attachChild(CPUShadow);
		ballShadow = new Sprite(faceball.getX(), mShadowTextureRegion.getHeight() + 285, mShadowTextureRegion,
				getVertexBufferObjectManager());
		this.mScene.attachChild(ballShadow);
	}

	private void playWhistle() {
		// Stopping before playing restarts the sound from the beginning if it is still playing; a
		// sound that failed to load throws here and is only logged.
		try {
			this.whistle.stop();
			this.whistle.play();
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	private void playAudience() {
		try {
			this.audience.stop();
			this.audience.play();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void playBoxSound() {
		try {
			// nextInt(4) picks one of the four punch sounds with equal chance.
			switch (new Random().nextInt(4)) {
			case 0:
				punchSound0.stop();
				punchSound0.play();
				break;
			case 1:
				punchSound1.stop();
				punchSound1.play();
				break;
			case 2:
				punchSound2.stop();
				punchSound2.play();
				break;
			case 3:
				punchSound3.stop();
				punchSound3.play();
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onStart() {
		// Reports activity start and stop to Google Analytics alongside the normal lifecycle
		// calls.
		GoogleAnalytics.getInstance(getApplicationContext()).reportActivityStart(this);
		super.onStart();
	}

	@Override
	protected void onStop() {
		GoogleAnalytics.getInstance(getApplicationContext()).reportActivityStop(this);
		super.onStop();
	}
}

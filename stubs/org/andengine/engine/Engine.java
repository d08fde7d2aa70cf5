/*
 * Stand-in (stubs/) for the game engine, with no renderer. While running it ticks about 60 times a
 * second on the main thread: its own update handlers, then the scene's, holding the engine lock, so
 * other threads that take the lock change the world between steps. Touches on the render surface
 * reach the scene in camera coordinates, and the accelerometer reaches its listener.
 */
package org.andengine.engine;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.input.touch.TouchEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class Engine implements View.OnTouchListener, SensorEventListener {
	private static final long FRAME_MILLIS = 16;

	private final Camera mCamera;
	private final SoundManager mSoundManager;
	private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final ReentrantLock mEngineLock = new ReentrantLock();
	private volatile boolean mRunning;
	private long mLastTick;
	private Scene mScene;
	private IAccelerationListener mAccelerationListener;
	private AccelerationData mAccelerationData;

	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			if (!mRunning)
				return;
			long now = SystemClock.uptimeMillis();
			float secondsElapsed = (now - mLastTick) / 1000f;
			mLastTick = now;
			mEngineLock.lock();
			try {
				for (IUpdateHandler handler : mUpdateHandlers)
					handler.onUpdate(secondsElapsed);
				if (mScene != null)
					mScene.onUpdate(secondsElapsed);
			} finally {
				mEngineLock.unlock();
			}
			if (mRunning)
				mHandler.postDelayed(this, FRAME_MILLIS);
		}
	};

	public Engine(EngineOptions pEngineOptions) {
		mCamera = pEngineOptions.getCamera();
		mSoundManager = pEngineOptions.getAudioOptions().needsSound() ? new SoundManager() : null;
	}

	public synchronized void start() {
		if (!mRunning) {
			mRunning = true;
			mLastTick = SystemClock.uptimeMillis();
			mHandler.postDelayed(mTick, FRAME_MILLIS);
		}
	}

	public synchronized void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mTick);
	}

	public ReentrantLock getEngineLock() {
		return mEngineLock;
	}

	public boolean isRunning() {
		return mRunning;
	}

	public void setScene(Scene pScene) {
		mScene = pScene;
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public SoundManager getSoundManager() {
		if (mSoundManager == null)
			throw new IllegalStateException("Sound is not enabled in the EngineOptions.");
		return mSoundManager;
	}

	@Override
	public boolean onTouch(View pView, MotionEvent pEvent) {
		if (!mRunning || mScene == null)
			return false;
		float x = mCamera.getXMin() + pEvent.getX() * mCamera.getWidth() / Math.max(1, pView.getWidth());
		float y = mCamera.getYMin() + pEvent.getY() * mCamera.getHeight() / Math.max(1, pView.getHeight());
		// Unlike AndEngine, which queues touch events and hands them to the scene from its update
		// thread under the engine lock, this stub calls the scene at once on the thread that
		// delivers the touch, without taking mEngineLock.
		mScene.onSceneTouchEvent(new TouchEvent(pEvent.getActionMasked(), x, y));
		return true;
	}

	public boolean enableAccelerationSensor(Context pContext, IAccelerationListener pListener) {
		SensorManager sensorManager = (SensorManager) pContext.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (accelerometer == null)
			return false;
		int rotation = ((WindowManager) pContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
				.getRotation();
		mAccelerationData = new AccelerationData(rotation);
		mAccelerationListener = pListener;
		return sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
	}

	public boolean disableAccelerationSensor(Context pContext) {
		((SensorManager) pContext.getSystemService(Context.SENSOR_SERVICE)).unregisterListener(this);
		mAccelerationListener = null;
		return true;
	}

	@Override
	public void onSensorChanged(SensorEvent pEvent) {
		if (mAccelerationListener != null) {
			mAccelerationData.setValues(pEvent.values);
			mAccelerationListener.onAccelerationChanged(mAccelerationData);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor pSensor, int pAccuracy) {
		// pAccuracy is ignored here; AndEngine records it in the AccelerationData before calling
		// the listener.
		if (mAccelerationListener != null)
			mAccelerationListener.onAccelerationAccuracyChanged(mAccelerationData);
	}
}

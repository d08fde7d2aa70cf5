/*
 * Stand-in (stubs/) for the game engine's accelerometer reading: the device's x and y turned into
 * the screen's frame for the display rotation.
 */
package org.andengine.input.sensor.acceleration;

import android.view.Surface;

public class AccelerationData {
	private final int mDisplayRotation;
	private float mX;
	private float mY;

	public AccelerationData(int pDisplayRotation) {
		mDisplayRotation = pDisplayRotation;
	}

	public void setValues(float[] pValues) {
		switch (mDisplayRotation) {
		case Surface.ROTATION_90:
			mX = -pValues[1];
			mY = pValues[0];
			break;
		case Surface.ROTATION_180:
			mX = -pValues[0];
			mY = -pValues[1];
			break;
		case Surface.ROTATION_270:
			mX = pValues[1];
			mY = -pValues[0];
			break;
		default:
			mX = pValues[0];
			mY = pValues[1];
			break;
		}
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}
}

/*
 * Stand-in (stubs/) for the game engine's rectangular shape: size and scale around its centre, and
 * collision as the overlap of the two scaled rectangles.
 */
package org.andengine.entity.shape;

import org.andengine.entity.Entity;

public class RectangularShape extends Entity {
	protected float mWidth;
	protected float mHeight;
	protected float mScale = 1;

	public RectangularShape(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setHeight(float pHeight) {
		mHeight = pHeight;
	}

	public void setScale(float pScale) {
		mScale = pScale;
	}

	public float getWidthScaled() {
		return mWidth * mScale;
	}

	public float getHeightScaled() {
		return mHeight * mScale;
	}

	public float[] getSceneCenterCoordinates() {
		return new float[] { mX + mWidth / 2, mY + mHeight / 2 };
	}

	public boolean collidesWith(RectangularShape pOther) {
		float[] a = getSceneCenterCoordinates();
		float[] b = pOther.getSceneCenterCoordinates();
		return Math.abs(a[0] - b[0]) * 2 <= getWidthScaled() + pOther.getWidthScaled()
				&& Math.abs(a[1] - b[1]) * 2 <= getHeightScaled() + pOther.getHeightScaled();
	}
}

/*
 * Stand-in (stubs/) for the game engine's plain colour background.
 */
package org.andengine.entity.scene.background;

public class Background {
	protected final float mRed, mGreen, mBlue;

	public Background(float pRed, float pGreen, float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}
}

/*
 * Stand-in (stubs/) for the game engine's resolution policy: it keeps the screen's width to height
 * ratio. There is no renderer to size.
 */
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	private final float mRatio;

	public RatioResolutionPolicy(float pWidthRatio, float pHeightRatio) {
		mRatio = pWidthRatio / pHeightRatio;
	}
}

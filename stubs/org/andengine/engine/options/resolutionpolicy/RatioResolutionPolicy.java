/*
 * Stand-in (stubs/) for the game engine's resolution policy. There is no renderer to size.
 */
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	public RatioResolutionPolicy(float pWidthRatio, float pHeightRatio) {
	}
}

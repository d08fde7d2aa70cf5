/*
 * Stand-in (stubs/) for the game engine's plain colour background. There is no renderer to draw it.
 */
package org.andengine.entity.scene.background;

public class Background {
	public Background(float pRed, float pGreen, float pBlue) {
	}
}

/*
 * Stand-in (stubs/) for the game engine's background that shows a sprite. There is no renderer to
 * draw it.
 */
package org.andengine.entity.scene.background;

import org.andengine.entity.sprite.Sprite;

public class SpriteBackground extends Background {
	public SpriteBackground(Sprite pSprite) {
		super(0, 0, 0);
	}
}

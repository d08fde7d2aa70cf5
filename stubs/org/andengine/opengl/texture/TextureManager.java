/*
 * Stand-in (stubs/) for the game engine's texture manager: it keeps the textures that are loaded.
 */
package org.andengine.opengl.texture;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

import java.util.ArrayList;
import java.util.List;

public class TextureManager {
	private final List<BitmapTextureAtlas> mTexturesLoaded = new ArrayList<BitmapTextureAtlas>();

	public void loadTexture(BitmapTextureAtlas pTexture) {
		if (!mTexturesLoaded.contains(pTexture))
			mTexturesLoaded.add(pTexture);
	}
}

/*
 * Stand-in (stubs/) for the game engine's texture options: the filters a texture is drawn with.
 */
package org.andengine.opengl.texture;

import android.opengl.GLES20;

public class TextureOptions {
	public static final TextureOptions BILINEAR = new TextureOptions(GLES20.GL_LINEAR, GLES20.GL_LINEAR);

	private final int mMinFilter;
	private final int mMagFilter;

	private TextureOptions(int pMinFilter, int pMagFilter) {
		mMinFilter = pMinFilter;
		mMagFilter = pMagFilter;
	}
}

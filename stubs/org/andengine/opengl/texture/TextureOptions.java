/*
 * Stand-in (stubs/) for the game engine's texture options. With no renderer there are no filters.
 */
package org.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions BILINEAR = new TextureOptions();
}

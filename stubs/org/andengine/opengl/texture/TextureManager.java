/*
 * Stand-in (stubs/) for the game engine's texture manager. With no renderer there is nothing to load.
 */
package org.andengine.opengl.texture;

public class TextureManager {
}

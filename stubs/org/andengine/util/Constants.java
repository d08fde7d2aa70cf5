/*
 * Stand-in (stubs/) for the game engine's constants: indexes into a coordinate pair.
 */
package org.andengine.util;

public class Constants {
	public static final int VERTEX_INDEX_X = 0;
	public static final int VERTEX_INDEX_Y = 1;
}

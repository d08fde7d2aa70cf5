/*
 * Stand-in (stubs/) for the game engine's music loader: it keeps the asset folder that music is
 * read from.
 */
package org.andengine.audio.music;

public class MusicFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}
}

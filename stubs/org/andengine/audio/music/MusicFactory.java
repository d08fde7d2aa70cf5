/*
 * Stand-in (stubs/) for the game engine's music loader. The game loads no music, so the asset folder
 * it names is not kept.
 */
package org.andengine.audio.music;

public class MusicFactory {
	public static void setAssetBasePath(String pAssetBasePath) {
	}
}

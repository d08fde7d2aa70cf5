/*
 * Stand-in (stubs/) for the game engine's sound manager: it holds the Android SoundPool that every
 * Sound plays through.
 */
package org.andengine.audio.sound;

import android.media.SoundPool;

public class SoundManager {
	private final SoundPool mSoundPool = new SoundPool.Builder().setMaxStreams(5).build();

	public SoundPool getSoundPool() {
		return mSoundPool;
	}
}

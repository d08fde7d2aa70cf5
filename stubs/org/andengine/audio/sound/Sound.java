/*
 * Stand-in (stubs/) for the game engine's sound: one sample loaded into the SoundManager's pool.
 */
package org.andengine.audio.sound;

public class Sound {
	private final SoundManager mSoundManager;
	private final int mSoundID;
	private int mStreamID;
	private boolean mLooping;

	Sound(SoundManager pSoundManager, int pSoundID) {
		mSoundManager = pSoundManager;
		mSoundID = pSoundID;
	}

	public void setLooping(boolean pLooping) {
		mLooping = pLooping;
	}

	public void play() {
		mStreamID = mSoundManager.getSoundPool().play(mSoundID, 1, 1, 1, mLooping ? -1 : 0, 1);
	}

	public void stop() {
		if (mStreamID != 0)
			mSoundManager.getSoundPool().stop(mStreamID);
	}
}

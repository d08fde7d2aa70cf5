/*
 * Stand-in (stubs/) for the game engine's per-frame callback.
 */
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);
}

/*
 * Stand-in (stubs/) for the game engine's layout game activity: it shows getLayoutID() and hands
 * touches on the render surface view getRenderSurfaceViewID() to the Engine.
 */
package org.andengine.ui.activity;

public abstract class SimpleLayoutGameActivity extends BaseGameActivity {
	protected abstract int getLayoutID();

	protected abstract int getRenderSurfaceViewID();

	@Override
	protected void onSetContentView() {
		setContentView(getLayoutID());
		findViewById(getRenderSurfaceViewID()).setOnTouchListener(mEngine);
	}
}

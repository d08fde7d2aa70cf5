/*
 * Stand-in (stubs/) for the game engine's render surface. There is no renderer: it is a plain view
 * whose touches the Engine takes.
 */
package org.andengine.opengl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RenderSurfaceView extends View {
	public RenderSurfaceView(Context pContext, AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}
}

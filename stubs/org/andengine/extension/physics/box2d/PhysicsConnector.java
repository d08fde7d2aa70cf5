/*
 * Stand-in (stubs/) for the game engine's link from a body to the shape that shows it: after each
 * step the shape's top-left corner follows the body's centre. With no renderer, rotation isn't kept.
 */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.shape.RectangularShape;

public class PhysicsConnector {
	private final RectangularShape mShape;
	private final Body mBody;
	private final boolean mUpdatePosition;
	private final float mShapeHalfWidth;
	private final float mShapeHalfHeight;

	public PhysicsConnector(RectangularShape pShape, Body pBody, boolean pUpdatePosition,
			boolean pUpdateRotation) {
		mShape = pShape;
		mBody = pBody;
		mUpdatePosition = pUpdatePosition;
		mShapeHalfWidth = pShape.getWidth() / 2;
		mShapeHalfHeight = pShape.getHeight() / 2;
	}

	void onUpdate() {
		if (mUpdatePosition) {
			Vector2 position = mBody.getPosition();
			mShape.setPosition(position.x * PhysicsWorld.PIXEL_TO_METER_RATIO - mShapeHalfWidth,
					position.y * PhysicsWorld.PIXEL_TO_METER_RATIO - mShapeHalfHeight);
		}
	}
}

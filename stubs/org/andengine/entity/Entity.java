/*
 * Stand-in (stubs/) for the game engine's scene entity: a position, an alpha and child entities.
 * There is no renderer, so nothing is drawn.
 */
package org.andengine.entity;

import java.util.ArrayList;
import java.util.List;

public class Entity {
	protected float mX;
	protected float mY;
	protected float mAlpha = 1;
	private final List<Entity> mChildren = new ArrayList<Entity>();

	public Entity(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public void setAlpha(float pAlpha) {
		mAlpha = pAlpha;
	}

	public void attachChild(Entity pEntity) {
		mChildren.add(pEntity);
	}
}

/*
 * Stand-in (stubs/) for the game engine's scene entity: a position. There is no renderer, so the
 * alpha and child entities that would be drawn are not kept.
 */
package org.andengine.entity;

public class Entity {
	protected float mX;
	protected float mY;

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
	}

	public void attachChild(Entity pEntity) {
	}
}

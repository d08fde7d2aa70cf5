/*
 * Stand-in (stubs/): the Box2D body as the game engine's physics extension names it, handing on to
 * jbox2d's body. Positions are in metres.
 */
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

import org.jbox2d.collision.shapes.Shape;
import org.jbox2d.common.Vec2;

public class Body {
	private final org.jbox2d.dynamics.Body mBody;
	/** Returned by getPosition and getWorldCenter and overwritten on each call, as Box2D does. */
	private final Vector2 mPosition = new Vector2();
	private final Vector2 mWorldCenter = new Vector2();

	public Body(org.jbox2d.dynamics.Body pBody) {
		mBody = pBody;
	}

	public org.jbox2d.dynamics.Body getJBox2DBody() {
		return mBody;
	}

	public void createFixture(FixtureDef pFixtureDef, Shape pShape) {
		org.jbox2d.dynamics.FixtureDef def = new org.jbox2d.dynamics.FixtureDef();
		def.shape = pShape;
		def.density = pFixtureDef.density;
		def.friction = pFixtureDef.friction;
		def.restitution = pFixtureDef.restitution;
		def.filter.categoryBits = pFixtureDef.filter.categoryBits;
		def.filter.maskBits = pFixtureDef.filter.maskBits;
		def.filter.groupIndex = pFixtureDef.filter.groupIndex;
		mBody.createFixture(def);
	}

	public Vector2 getPosition() {
		Vec2 p = mBody.getPosition();
		return mPosition.set(p.x, p.y);
	}

	public Vector2 getWorldCenter() {
		Vec2 c = mBody.getWorldCenter();
		return mWorldCenter.set(c.x, c.y);
	}

	public float getAngle() {
		return mBody.getAngle();
	}

	public void setTransform(Vector2 pPosition, float pAngle) {
		setTransform(pPosition.x, pPosition.y, pAngle);
	}

	public void setTransform(float pX, float pY, float pAngle) {
		mBody.setTransform(new Vec2(pX, pY), pAngle);
	}

	public void setFixedRotation(boolean pFixedRotation) {
		mBody.setFixedRotation(pFixedRotation);
	}

	public void setUserData(Object pUserData) {
		mBody.setUserData(pUserData);
	}

	public void setLinearVelocity(float pX, float pY) {
		mBody.setLinearVelocity(new Vec2(pX, pY));
	}

	public void setAngularVelocity(float pOmega) {
		mBody.setAngularVelocity(pOmega);
	}

	/** Wakes the body, as jbox2d does for a dynamic body. */
	public void applyLinearImpulse(Vector2 pImpulse, Vector2 pPoint) {
		mBody.applyLinearImpulse(new Vec2(pImpulse.x, pImpulse.y), new Vec2(pPoint.x, pPoint.y));
	}

	/** Wakes the body, as jbox2d does for a dynamic body. */
	public void applyForce(Vector2 pForce, Vector2 pPoint) {
		mBody.applyForce(new Vec2(pForce.x, pForce.y), new Vec2(pPoint.x, pPoint.y));
	}
}

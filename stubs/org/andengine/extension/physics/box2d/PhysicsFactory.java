/*
 * Stand-in (stubs/) for the game engine's body factory, on jbox2d: fixtures from density,
 * elasticity and friction, and box or circle bodies from a shape or from a centre and radius in
 * pixels.
 */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.entity.shape.RectangularShape;
import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.collision.shapes.Shape;
import org.jbox2d.dynamics.BodyDef;

/**
 * Builds jbox2d bodies. Pixel centres and sizes are divided by PIXEL_TO_METER_RATIO to give
 * metres, the body type maps across by ordinal, and each body gets one fixture. Unlike the
 * engine's box factory, no shape rotation becomes the body's angle.
 */
public class PhysicsFactory {
	private static final float RATIO = PhysicsWorld.PIXEL_TO_METER_RATIO;

	public static FixtureDef createFixtureDef(float pDensity, float pElasticity, float pFriction) {
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = pDensity;
		fixtureDef.restitution = pElasticity;
		fixtureDef.friction = pFriction;
		return fixtureDef;
	}

	public static Body createBoxBody(PhysicsWorld pPhysicsWorld, RectangularShape pShape, BodyType pBodyType,
			FixtureDef pFixtureDef) {
		float[] center = pShape.getSceneCenterCoordinates();
		PolygonShape box = new PolygonShape();
		box.setAsBox(pShape.getWidthScaled() / 2 / RATIO, pShape.getHeightScaled() / 2 / RATIO);
		return createBody(pPhysicsWorld, center[0], center[1], box, pBodyType, pFixtureDef);
	}

	public static Body createCircleBody(PhysicsWorld pPhysicsWorld, RectangularShape pShape,
			BodyType pBodyType, FixtureDef pFixtureDef) {
		float[] center = pShape.getSceneCenterCoordinates();
		return createCircleBody(pPhysicsWorld, center[0], center[1], pShape.getWidthScaled() / 2, pBodyType,
				pFixtureDef);
	}

	public static Body createCircleBody(PhysicsWorld pPhysicsWorld, float pCenterX, float pCenterY,
			float pRadius, BodyType pBodyType, FixtureDef pFixtureDef) {
		CircleShape circle = new CircleShape();
		circle.m_radius = pRadius / RATIO;
		return createBody(pPhysicsWorld, pCenterX, pCenterY, circle, pBodyType, pFixtureDef);
	}

	private static Body createBody(PhysicsWorld pPhysicsWorld, float pCenterX, float pCenterY, Shape pShape,
			BodyType pBodyType, FixtureDef pFixtureDef) {
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = org.jbox2d.dynamics.BodyType.values()[pBodyType.ordinal()];
		bodyDef.position.set(pCenterX / RATIO, pCenterY / RATIO);
		Body body = pPhysicsWorld.createBody(bodyDef);
		body.createFixture(pFixtureDef, pShape);
		return body;
	}
}

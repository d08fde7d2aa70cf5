/*
 * Stand-in (stubs/) for the game engine's physics world, on jbox2d: an update handler that steps
 * the world and then moves each connected shape to its body.
 */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;

import org.andengine.engine.handler.IUpdateHandler;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.World;

import java.util.ArrayList;
import java.util.List;

public class PhysicsWorld implements IUpdateHandler {
	/** Pixels a metre. */
	public static final float PIXEL_TO_METER_RATIO = 32;
	private static final int VELOCITY_ITERATIONS = 8;
	private static final int POSITION_ITERATIONS = 3;

	private final World mWorld;
	private final List<PhysicsConnector> mPhysicsConnectors = new ArrayList<PhysicsConnector>();

	public PhysicsWorld(Vector2 pGravity, boolean pAllowSleep) {
		mWorld = new World(new Vec2(pGravity.x, pGravity.y));
		mWorld.setAllowSleep(pAllowSleep);
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		mWorld.step(pSecondsElapsed, VELOCITY_ITERATIONS, POSITION_ITERATIONS);
		for (PhysicsConnector connector : mPhysicsConnectors)
			connector.onUpdate();
	}

	Body createBody(BodyDef pBodyDef) {
		return new Body(mWorld.createBody(pBodyDef));
	}

	public void registerPhysicsConnector(PhysicsConnector pPhysicsConnector) {
		mPhysicsConnectors.add(pPhysicsConnector);
	}

	public void setGravity(Vector2 pGravity) {
		mWorld.setGravity(new Vec2(pGravity.x, pGravity.y));
	}

	public boolean isLocked() {
		return mWorld.isLocked();
	}

	public void createJoint(WeldJointDef pWeldJointDef) {
		org.jbox2d.dynamics.joints.WeldJointDef def = new org.jbox2d.dynamics.joints.WeldJointDef();
		def.bodyA = pWeldJointDef.bodyA.getJBox2DBody();
		def.bodyB = pWeldJointDef.bodyB.getJBox2DBody();
		def.localAnchorA.set(pWeldJointDef.localAnchorA.x, pWeldJointDef.localAnchorA.y);
		def.localAnchorB.set(pWeldJointDef.localAnchorB.x, pWeldJointDef.localAnchorB.y);
		def.referenceAngle = pWeldJointDef.referenceAngle;
		mWorld.createJoint(def);
	}

	public void setContactListener(final ContactListener pContactListener) {
		// Each callback wraps a fresh Contact, where libGDX reuses one Contact instance for its
		// callbacks.
		mWorld.setContactListener(new org.jbox2d.callbacks.ContactListener() {
			@Override
			public void beginContact(org.jbox2d.dynamics.contacts.Contact contact) {
				pContactListener.beginContact(new Contact(contact));
			}

			@Override
			public void endContact(org.jbox2d.dynamics.contacts.Contact contact) {
				pContactListener.endContact(new Contact(contact));
			}

			@Override
			public void preSolve(org.jbox2d.dynamics.contacts.Contact contact,
					org.jbox2d.collision.Manifold oldManifold) {
				// oldManifold and impulse are not passed on: the listener gets empty objects,
				// where libGDX's carry the contact points and the solved impulses.
				pContactListener.preSolve(new Contact(contact), new Manifold());
			}

			@Override
			public void postSolve(org.jbox2d.dynamics.contacts.Contact contact,
					org.jbox2d.callbacks.ContactImpulse impulse) {
				pContactListener.postSolve(new Contact(contact), new ContactImpulse());
			}
		});
	}
}

/*
 * Stand-in (stubs/): Box2D's contact callbacks; PhysicsWorld hands jbox2d's on to it.
 */
package com.badlogic.gdx.physics.box2d;

public interface ContactListener {
	void beginContact(Contact contact);

	void endContact(Contact contact);

	void preSolve(Contact contact, Manifold oldManifold);

	void postSolve(Contact contact, ContactImpulse impulse);
}

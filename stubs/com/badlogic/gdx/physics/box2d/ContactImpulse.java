/*
 * Stand-in (stubs/): the impulses of a solved Box2D contact, over jbox2d's.
 */
package com.badlogic.gdx.physics.box2d;

public class ContactImpulse {
	final org.jbox2d.callbacks.ContactImpulse mImpulse;

	public ContactImpulse(org.jbox2d.callbacks.ContactImpulse pImpulse) {
		mImpulse = pImpulse;
	}
}

/*
 * Stand-in (stubs/): a Box2D contact, over jbox2d's.
 */
package com.badlogic.gdx.physics.box2d;

public class Contact {
	private final org.jbox2d.dynamics.contacts.Contact mContact;

	public Contact(org.jbox2d.dynamics.contacts.Contact pContact) {
		mContact = pContact;
	}

	public Fixture getFixtureA() {
		// A new wrapper each call; libGDX returns the same Fixture object.
		return new Fixture(mContact.getFixtureA());
	}

	public Fixture getFixtureB() {
		return new Fixture(mContact.getFixtureB());
	}
}

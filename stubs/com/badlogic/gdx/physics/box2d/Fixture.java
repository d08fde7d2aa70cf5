/*
 * Stand-in (stubs/): a Box2D fixture, over jbox2d's.
 */
package com.badlogic.gdx.physics.box2d;

public class Fixture {
	private final org.jbox2d.dynamics.Fixture mFixture;

	public Fixture(org.jbox2d.dynamics.Fixture pFixture) {
		mFixture = pFixture;
	}

	public Object getUserData() {
		return mFixture.getUserData();
	}
}

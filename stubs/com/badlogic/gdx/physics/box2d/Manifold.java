/*
 * Stand-in (stubs/): the contact points of a Box2D contact, over jbox2d's.
 */
package com.badlogic.gdx.physics.box2d;

public class Manifold {
	final org.jbox2d.collision.Manifold mManifold;

	public Manifold(org.jbox2d.collision.Manifold pManifold) {
		mManifold = pManifold;
	}
}

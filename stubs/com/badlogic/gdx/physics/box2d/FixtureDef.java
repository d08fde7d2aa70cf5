/*
 * Stand-in (stubs/): Box2D's fixture definition; Body.createFixture hands it on to jbox2d.
 */
package com.badlogic.gdx.physics.box2d;

public class FixtureDef {
	public float friction = 0.2f;
	public float restitution = 0;
	public float density = 0;
	public final Filter filter = new Filter();
}

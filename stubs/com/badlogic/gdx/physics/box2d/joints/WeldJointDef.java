/*
 * Stand-in (stubs/): Box2D's weld joint definition; PhysicsWorld.createJoint hands it on to jbox2d.
 */
package com.badlogic.gdx.physics.box2d.joints;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

public class WeldJointDef {
	public Body bodyA;
	public Body bodyB;
	public final Vector2 localAnchorA = new Vector2();
	public final Vector2 localAnchorB = new Vector2();
	public float referenceAngle = 0;
}

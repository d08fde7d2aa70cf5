/*
 * Stand-in (stubs/): Box2D's body types as the game engine's physics extension names them; the
 * order matches jbox2d's BodyType.
 */
package com.badlogic.gdx.physics.box2d;

public class BodyDef {
	public enum BodyType {
		StaticBody, KinematicBody, DynamicBody
	}
}

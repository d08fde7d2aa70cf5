/*
 * Stand-in (stubs/): the impulses of a solved Box2D contact; the game reads none of them.
 */
package com.badlogic.gdx.physics.box2d;

public class ContactImpulse {
}

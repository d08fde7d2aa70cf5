/*
 * Stand-in (stubs/): the contact points of a Box2D contact; the game reads none of them.
 */
package com.badlogic.gdx.physics.box2d;

public class Manifold {
}

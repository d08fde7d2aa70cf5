/*
 * Stand-in (stubs/): Box2D's collision filter. Two fixtures touch only when each one's category
 * bits meet the other's mask bits.
 */
package com.badlogic.gdx.physics.box2d;

public class Filter {
	public short categoryBits = 0x0001;
	public short maskBits = -1;
	public short groupIndex = 0;
}

/*
 * Stand-in (stubs/) for the game engine's touchable area type.
 */
package org.andengine.entity.scene;

public interface ITouchArea {
}

/*
 * Stand-in (stubs/) for the game engine's vertex buffer manager. There is no renderer, so there
 * are no buffers to manage: shapes are only handed it.
 */
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}

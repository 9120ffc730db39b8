/*
 * Stand-in for AndEngine's VertexBufferObjectManager. There are no buffers to manage.
 */
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}

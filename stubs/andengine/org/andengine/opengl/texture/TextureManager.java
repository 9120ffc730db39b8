/*
 * Stand-in for AndEngine's TextureManager: keeps the set of textures loaded; none reach a GPU.
 */
package org.andengine.opengl.texture;

import java.util.HashSet;

public class TextureManager {
	private final HashSet<Object> mTexturesLoaded = new HashSet<Object>();

	public boolean loadTexture(final Object pTexture) {
		return this.mTexturesLoaded.add(pTexture);
	}

	public boolean unloadTexture(final Object pTexture) {
		return this.mTexturesLoaded.remove(pTexture);
	}
}

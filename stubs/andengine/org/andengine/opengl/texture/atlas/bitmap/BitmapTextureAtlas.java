/*
 * Stand-in for AndEngine's BitmapTextureAtlas: a texture of a given size, loaded into and unloaded
 * from its TextureManager. Nothing is uploaded.
 */
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas {
	private final TextureManager mTextureManager;

	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		if(pWidth <= 0 || pHeight <= 0) {
			throw new IllegalArgumentException("A texture needs a size, got " + pWidth + "x" + pHeight);
		}
		this.mTextureManager = pTextureManager;
	}

	public void load() {
		this.mTextureManager.loadTexture(this);
	}

	public void unload() {
		this.mTextureManager.unloadTexture(this);
	}
}

/*
 * Stand-in for AndEngine's BitmapFont: opens its file in assets, so a missing font fails as it
 * would on a device, and loads as a texture. No glyph is read or drawn.
 */
package org.andengine.opengl.font;

import android.content.res.AssetManager;

import java.io.IOException;

import org.andengine.opengl.texture.TextureManager;

public class BitmapFont implements IFont {
	private final TextureManager mTextureManager;

	public BitmapFont(final TextureManager pTextureManager, final AssetManager pAssetManager, final String pAssetPath) {
		this.mTextureManager = pTextureManager;
		try {
			pAssetManager.open(pAssetPath).close();
		} catch (final IOException e) {
			throw new IllegalArgumentException("Failed loading BitmapFont. AssetPath: " + pAssetPath, e);
		}
	}

	@Override
	public void load() {
		this.mTextureManager.loadTexture(this);
	}
}

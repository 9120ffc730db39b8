/*
 * Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: regions the size of their
 * source, whole or cut into tiles.
 */
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * The atlas and position are ignored: unlike AndEngine, the source is never added to the atlas.
 */
public class BitmapTextureAtlasTextureRegionFactory {
	public static TextureRegion createFromSource(final BitmapTextureAtlas pBitmapTextureAtlas, final AssetBitmapTextureAtlasSource pSource, final int pTextureX, final int pTextureY) {
		return new TextureRegion(pSource.getTextureWidth(), pSource.getTextureHeight());
	}

	public static TiledTextureRegion createTiledFromSource(final BitmapTextureAtlas pBitmapTextureAtlas, final AssetBitmapTextureAtlasSource pSource, final int pTextureX, final int pTextureY, final int pTileColumns, final int pTileRows) {
		return new TiledTextureRegion(pSource.getTextureWidth() / pTileColumns, pSource.getTextureHeight() / pTileRows);
	}
}

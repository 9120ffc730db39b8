/*
 * Loads images from assets/gfx into textures and hands out new sprites over them. Each texture
 * region is cached by file name and tiling, so repeat requests reuse one loaded texture. The
 * cache, the list of loaded atlases and the activity are static and shared by every caller.
 * getInstance empties them when a different activity asks. resetAllTexture unloads every atlas and
 * empties both pools, so later requests load the images again.
 */
package net.daldelor.ikementrump;

import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Makes sprites from the images under assets/gfx/. Each image is loaded once, as a texture of its
 * own size, until resetAllTexture.
 */
public class ResourceUtil {
	private static ResourceUtil self;
	private static MultiSceneActivity activity;
	private static HashMap<String, ITextureRegion> textureRegionPool = new HashMap<String, ITextureRegion>();
	private static ArrayList<BitmapTextureAtlas> texturePool = new ArrayList<BitmapTextureAtlas>();

	private ResourceUtil() {
	}

	public static ResourceUtil getInstance(MultiSceneActivity activity) {
		// A new activity has its own engine, so textures of the old one are forgotten.
		if (self == null || ResourceUtil.activity != activity) {
			self = new ResourceUtil();
			ResourceUtil.activity = activity;
			textureRegionPool.clear();
			texturePool.clear();
		}
		return self;
	}

	public Sprite getSprite(String fileName) {
		return new Sprite(0, 0, getTextureRegion(fileName, 0, 0), activity.getVertexBufferObjectManager());
	}

	public ButtonSprite getButtonSprite(String normal, String pressed) {
		return new ButtonSprite(0, 0, getTextureRegion(normal, 0, 0), getTextureRegion(pressed, 0, 0), activity.getVertexBufferObjectManager());
	}

	public AnimatedSprite getAnimatedSprite(String fileName, int column, int row) {
		// The cast holds only when column is non-zero, because column 0 makes a plain, untiled
		// region.
		return new AnimatedSprite(0, 0, (TiledTextureRegion) getTextureRegion(fileName, column, row), activity.getVertexBufferObjectManager());
	}

	// column 0 makes a plain region, any other a tiled one of column x row tiles.
	private ITextureRegion getTextureRegion(String fileName, int column, int row) {
		// The key includes the tiling, so one file asked for plain and as a 4x2 sheet gets two
		// textures under two keys, "a.png:0x0" and "a.png:4x2".
		String key = fileName + ":" + column + "x" + row;
		if (!textureRegionPool.containsKey(key)) {
			AssetBitmapTextureAtlasSource source = AssetBitmapTextureAtlasSource.create(activity.getAssets(), "gfx/" + fileName);
			// The atlas is exactly the image's size because every image gets an atlas of its own
			// and is placed at 0,0.
			BitmapTextureAtlas bta = new BitmapTextureAtlas(activity.getTextureManager(), source.getTextureWidth(), source.getTextureHeight(), TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			if (column == 0) {
				textureRegionPool.put(key, BitmapTextureAtlasTextureRegionFactory.createFromSource(bta, source, 0, 0));
			} else {
				textureRegionPool.put(key, BitmapTextureAtlasTextureRegionFactory.createTiledFromSource(bta, source, 0, 0, column, row));
			}
			bta.load();
			texturePool.add(bta);
		}
		return textureRegionPool.get(key);
	}

	public void resetAllTexture() {
		for (BitmapTextureAtlas bta : texturePool) {
			bta.unload();
		}
		textureRegionPool.clear();
		texturePool.clear();
	}
}

package net.daldelor.ikementrump;

import android.view.View;

import java.util.ArrayList;

import org.andengine.ui.activity.SimpleLayoutGameActivity;

/**
 * Base activity of the game: holds the scenes that have been shown and shows or hides the
 * Android views laid over the engine's view (the ad area).
 */
public abstract class MultiSceneActivity extends SimpleLayoutGameActivity {
	private ArrayList<KeyListenScene> sceneArray = new ArrayList<KeyListenScene>();

	public ResourceUtil getResourceUtil() {
		return ResourceUtil.getInstance(this);
	}

	public ArrayList<KeyListenScene> getSceneArray() {
		return sceneArray;
	}

	public void appendScene(KeyListenScene scene) {
		sceneArray.add(scene);
	}

	public void goneNativeViewFromId(int id) {
		setNativeViewVisibility(id, View.GONE);
	}

	public void visibleNativeViewFromId(int id) {
		setNativeViewVisibility(id, View.VISIBLE);
	}

	public void invisibleNativeViewFromId(int id) {
		setNativeViewVisibility(id, View.INVISIBLE);
	}

	// Views may only be changed on the UI thread, and the scenes call this from the engine.
	private void setNativeViewVisibility(final int id, final int visibility) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				findViewById(id).setVisibility(visibility);
			}
		});
	}
}

package net.daldelor.ikementrump;

import android.view.KeyEvent;

import org.andengine.entity.scene.Scene;

/**
 * A scene that is handed the key events of MainActivity.
 */
public abstract class KeyListenScene extends Scene {
	private MainActivity baseActivity;

	public KeyListenScene(MainActivity baseActivity) {
		super();
		this.baseActivity = baseActivity;
	}

	public MainActivity getBaseActivity() {
		return baseActivity;
	}

	public abstract void init();

	public abstract void prepareSoundAndMusic();

	// Returns true when the scene consumed the event.
	public abstract boolean dispatchKeyEvent(KeyEvent event);
}

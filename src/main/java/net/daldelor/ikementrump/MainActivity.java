/*
 * Starts the game with a fixed-landscape 800x480 camera and opens on MainScene, which it also
 * records in the scene list. Key events go first to the engine's current scene when that scene is
 * a KeyListenScene. Only what the scene declines reaches the default Android handling. The two ID
 * methods tell the layout-based base activity which layout to inflate and which view the engine
 * draws into.
 */
package net.daldelor.ikementrump;

import android.view.KeyEvent;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;

public class MainActivity extends MultiSceneActivity {
	private static final int CAMERA_WIDTH = 800;
	private static final int CAMERA_HEIGHT = 480;

	@Override
	public EngineOptions onCreateEngineOptions() {
		final Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// RatioResolutionPolicy keeps the 800:480 aspect ratio on every screen, so the scenes can
		// place sprites in these fixed coordinates.
		return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);
	}

	@Override
	protected void onCreateResources() {
	}

	@Override
	protected Scene onCreateScene() {
		MainScene mainScene = new MainScene(this);
		appendScene(mainScene);
		return mainScene;
	}

	@Override
	protected int getLayoutID() {
		return R.layout.activity_main;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.renderview;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// The scene shown gets the key first; what it leaves goes to Android (BACK closes the app).
		if (getEngine().getScene() instanceof KeyListenScene
				&& ((KeyListenScene) getEngine().getScene()).dispatchKeyEvent(event)) {
			return true;
		}
		return super.dispatchKeyEvent(event);
	}
}

package net.daldelor.ikementrump;

import android.view.KeyEvent;

public class OptionScene extends KeyListenScene {
	public OptionScene(MainActivity baseActivity) {
		super(baseActivity);
	}

	@Override
	public void init() {
	}

	@Override
	public void prepareSoundAndMusic() {
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return false;
	}
}

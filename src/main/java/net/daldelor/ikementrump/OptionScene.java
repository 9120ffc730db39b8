package net.daldelor.ikementrump;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import org.andengine.entity.sprite.ButtonSprite;

/**
 * Chooses the character of each seat. A tap on a seat moves it to the next character, and the
 * choice is saved at once where the games read it.
 */
public class OptionScene extends KeyListenScene implements ButtonSprite.OnClickListener {
	// 席ごとの保存キーと初期値
	private String[] seatKey = {"Player1", "Opponent1", "Opponent2", "Opponent3"};
	private int[] seatDefault = {0, 1, 2, 3};
	private ButtonSprite[] seat = new ButtonSprite[4];

	private Character chara = new Character();
	private SharedPreferences pref;

	public OptionScene(MainActivity baseActivity) {
		super(baseActivity);
		init();
	}

	@Override
	public void init() {
		pref = getBaseActivity().getSharedPreferences("IkemenTrump", Context.MODE_PRIVATE);
		attachChild(getBaseActivity().getResourceUtil().getSprite("main_bg.png"));
		for (int i = 0; i < seat.length; i++) {
			setSeat(i);
		}
	}

	// Shows seat i as a button with its character's portrait, four side by side.
	public void setSeat(int i) {
		if (seat[i] != null) {
			unregisterTouchArea(seat[i]);
			seat[i].detachSelf();
		}
		Characters c = chara.getChara(pref.getInt(seatKey[i], seatDefault[i]));
		seat[i] = getBaseActivity().getResourceUtil().getButtonSprite(c.getImg(0), c.getImg(0));
		seat[i].setPosition(i * seat[i].getWidth(), 120);
		seat[i].setTag(i);
		seat[i].setOnClickListener(this);
		attachChild(seat[i]);
		registerTouchArea(seat[i]);
	}

	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		int i = pButtonSprite.getTag();
		int index = chara.getChara().indexOf(chara.getChara(pref.getInt(seatKey[i], seatDefault[i])));
		// 最後のキャラクターの次は最初に戻る
		int next = chara.getChara().get((index + 1) % chara.getChara().size()).getId();
		pref.edit().putInt(seatKey[i], next).commit();
		setSeat(i);
	}

	@Override
	public void prepareSoundAndMusic() {
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// BACK returns to a fresh title scene.
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			ResourceUtil.getInstance(getBaseActivity()).resetAllTexture();
			KeyListenScene scene = new MainScene(getBaseActivity());
			getBaseActivity().getEngine().setScene(scene);
			getBaseActivity().appendScene(scene);
			getBaseActivity().getSceneArray().remove(this);
			return true;
		}
		return false;
	}
}

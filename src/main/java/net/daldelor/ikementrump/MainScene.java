/*
 * Shows the title screen: it seeds default character choices in preferences, picks a
 * language-specific image folder, draws the background and five buttons, and switches scenes when
 * a button is clicked. Each button's tag, one of the INITIAL_ constants, is what onClick switches
 * on. The game and option buttons each reset textures, build the new scene, set it on the engine
 * and append it to the activity's scene list, while the INITIAL_TWITTER button starts
 * OAuthActivity instead.
 */
package net.daldelor.ikementrump;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.KeyEvent;

import java.util.Locale;

import org.andengine.audio.sound.Sound;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.input.touch.TouchEvent;

public class MainScene extends KeyListenScene implements IOnSceneTouchListener,ButtonSprite.OnClickListener {
	private static final int INITIAL_OPTION = 99;
	private static final int INITIAL_TWITTER = 98;
	//初期値
	private static final int INITIAL_SEVENS = 1;
	private static final int INITIAL_MEMORY = 2;
	private static final int INITIAL_SPEED = 3;
	private static final int INITIAL_MULTI = 4;
	
	private ButtonSprite btnSevens;
	private ButtonSprite btnMemory;
	private ButtonSprite btnMulti;
	private ButtonSprite btnOption;
	private ButtonSprite btnTwitter;
	private ButtonSprite btnSelect;
	private Sound aisatsu;
	private AnimatedSprite reimu;
	private boolean isTouchEnabled = false;
	private boolean isAisatsu = false;
	private boolean isDragging;
	private String[] lang = {"ja_JP"};
	private String[] lang_dir = {"ja"};
	private String dir = "";

	private Activity activity;
	private SharedPreferences pref;	// 設定を保存
	private SharedPreferences.Editor edit;	// 保存先にアクセスする

	public MainScene(MainActivity activity) {
		super(activity);
		this.activity = activity;
		// init runs in the constructor body, after the field initializers, so lang, lang_dir and
		// updateHandler are already set when it uses them.
		init();
	}

	@Override
	public void prepareSoundAndMusic() {
	}

	@Override
	public void init() {
		pref = activity.getSharedPreferences("IkemenTrump", Context.MODE_PRIVATE);
		edit = pref.edit();
		// -1 marks a missing key; only absent keys are seeded (Player1 with 0, Opponent1–3 with
		// 1–3), so saved choices are kept, and commit writes them synchronously.
		if (pref.getInt("Player1", -1) == -1) {
			edit.putInt("Player1", 0);
		}

		if (pref.getInt("Opponent1", -1) == -1) {
			edit.putInt("Opponent1", 1);
		}

		if (pref.getInt("Opponent2", -1) == -1) {
			edit.putInt("Opponent2", 2);
		}

		if (pref.getInt("Opponent3", -1) == -1) {
			edit.putInt("Opponent3", 3);
		}
		edit.commit();
		
		// 言語に合わせた画像ディレクトリを選ぶ
		for(int i = 0; i < lang.length; i++){
			// A locale string of "ja_JP" or "ja" selects the "ja/" folder; any other locale leaves
			// dir empty, so image names are used with no folder prefix.
			if (Locale.getDefault().toString().equals(lang[i])||Locale.getDefault().toString().equals(lang_dir[i]))
		    {
				dir = lang_dir[i] + "/";
				break;
		    }
		}
		Log.v("game log",Locale.getDefault().toString());
		
		getBaseActivity().goneNativeViewFromId(R.id.adArea);
		
		// The background is attached before the buttons so they are drawn over it.
		attachChild(getBaseActivity().getResourceUtil().getSprite("main_bg.png"));

		setButton();

		// ここでSceneのタッチリスナーの追加(全てのタッチを検出)
		setOnSceneTouchListener(this);
		// 更新ハンドラの登録
		registerUpdateHandler(updateHandler);
	}
	
	public void setReimu(){		
		if(reimu != null)detachChild(reimu);
		reimu = getBaseActivity().getResourceUtil().getAnimatedSprite("reimu.png", 1, 1);
		// An x of minus the sprite's own width places it just past the left edge, at y 90; the
		// earlier sprite is detached first so only one stays attached.
		reimu.setPosition(0-reimu.getWidth(), 90);
    	attachChild(reimu);
	}

	public void setButton() {
		btnSevens = getBaseActivity().
						getResourceUtil().
						getButtonSprite(dir+"btn_sevens.png", dir+"btn_sevens.png");
		btnSevens.setPosition(70, 70);
		btnSevens.setTag(INITIAL_SEVENS);
		btnSevens.setOnClickListener(this);
		attachChild(btnSevens);
		// Registering the touch area is what lets the scene pass touches to the button so its
		// click listener can fire.
		registerTouchArea(btnSevens);
		
		btnMemory = getBaseActivity().getResourceUtil().getButtonSprite(dir+"btn_memory.png", dir+"btn_memory.png");
		// Buttons sit in a row 70 pixels apart: Memory starts 70 after Sevens' right edge and
		// Multi 70 after Memory's, so widths of 200 put Memory at 340 and Multi at 610.
		btnMemory.setPosition(btnSevens.getWidth()+70+70, 70);
		btnMemory.setTag(INITIAL_MEMORY);
		btnMemory.setOnClickListener(this);
		attachChild(btnMemory);
		registerTouchArea(btnMemory);

		btnMulti = getBaseActivity().getResourceUtil().getButtonSprite(dir+"btn_multi.png", dir+"btn_multi.png");
		btnMulti.setPosition(btnMemory.getX()+btnMemory.getWidth()+70, 70);
		btnMulti.setTag(INITIAL_MULTI);
		btnMulti.setOnClickListener(this);
		attachChild(btnMulti);
		registerTouchArea(btnMulti);
		
		btnTwitter = getBaseActivity().getResourceUtil().getButtonSprite(dir+"btn_twitter.png",dir+"btn_twitter.png");
		btnTwitter.setPosition(330, 350);
		btnTwitter.setTag(INITIAL_TWITTER);
		btnTwitter.setOnClickListener(this);
		attachChild(btnTwitter);
		registerTouchArea(btnTwitter);

		btnOption = getBaseActivity().getResourceUtil().getButtonSprite(dir+"button_option.png",dir+"button_option.png");
		btnOption.setPosition(50, 380);
		btnOption.setTag(INITIAL_OPTION);
		btnOption.setOnClickListener(this);
		attachChild(btnOption);
		registerTouchArea(btnOption);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Returning false leaves every key event unhandled by this scene.
		return false;
	}


	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Every scene touch is reported as handled without any action.
		return true;
	}

	/**
	 * Repeats every 1/60 second with an empty callback.
	 */
	public TimerHandler updateHandler = new TimerHandler(1/60.0f, true,
			new ITimerCallback() {
				@Override
				public void onTimePassed(final TimerHandler pTimerHandler) {
				}
			});

	@Override
	public void onClick(ButtonSprite pButtonSprite,float pTouchAreaLocalX, float pTouchAreaLocalY) {
    	Intent it;
    	// A tag matching no case does nothing.
    	switch(pButtonSprite.getTag()){
    	case INITIAL_SEVENS:
    		// Textures are reset before the next scene is constructed; the same four steps repeat
    		// for each scene button.
    		ResourceUtil.getInstance(getBaseActivity()).resetAllTexture();
    		KeyListenScene sevenScene = new SevensScene(getBaseActivity());
    		getBaseActivity().getEngine().setScene(sevenScene);
    		getBaseActivity().appendScene(sevenScene);
    		break;
    	case INITIAL_MEMORY:
    		ResourceUtil.getInstance(getBaseActivity()).resetAllTexture();
    		KeyListenScene memoryScene = new MemoryScene(getBaseActivity());
    		getBaseActivity().getEngine().setScene(memoryScene);
    		getBaseActivity().appendScene(memoryScene);
    		break;
    	case INITIAL_MULTI:
    		ResourceUtil.getInstance(getBaseActivity()).resetAllTexture();
    		KeyListenScene scene = new MultiScene(getBaseActivity());
    		getBaseActivity().getEngine().setScene(scene);
    		getBaseActivity().appendScene(scene);
    		break;
    	case INITIAL_OPTION:
    		ResourceUtil.getInstance(getBaseActivity()).resetAllTexture();
    		KeyListenScene optionScene = new OptionScene(getBaseActivity());
    		getBaseActivity().getEngine().setScene(optionScene);
    		getBaseActivity().appendScene(optionScene);
    		break;
    	case INITIAL_TWITTER:
    		it = new Intent(getBaseActivity(), OAuthActivity.class);
			getBaseActivity().startActivity(it);
    		break;
    	}
	}
}

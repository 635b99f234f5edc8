/*
 * A single shared title screen on the background layer. It shows an intro logo animation, a
 * loading animation with five idle character clips swapped into it, and start, more-games and rate
 * buttons. The logo clip reports back through onEventCallBack, which starts the music, plays the
 * logo sound, may open the login-gift window, and then adds either the loading animation or the
 * buttons. A button tap plays a press animation, then switches game state or calls GdxGame. Static
 * helpers start and stop the background music for other UIs.
 */
package com.Velnenor.phonegame.UI.sceneUI;

import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.GdxGame;
import com.Velnenor.phonegame.UI.wndUI.BuyLoginWnd;
import com.Velnenor.phonegame.constants.AudioUrl;
import com.Velnenor.phonegame.gameState.GameingState;
import com.Velnenor.phonegame.gameState.SceneChangeState;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.display.ImageMovieClip;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.pool.ObjPool;
import com.Velnenor.plugins.resource.ResourceManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class LogoUI extends UISprite implements IEventCallBack {
	public static LogoUI getInstance() {
		if (_mInstance == null) {
			_mInstance = new LogoUI();
		}
		return _mInstance;
	}
	private MovieClip _mLogo;
	private ImageMovieClip _mMC1;
	private ImageMovieClip _mMC2;
	private ImageMovieClip _mMC3;
	private ImageMovieClip _mMC4;
	private ImageMovieClip _mMC5;
	private MovieClip _mLoadingFlash;
	private Sprite_m _mButton;
	private Sprite_m _mButtonMore;
	private Sprite_m _mButtonRate;
	private static LogoUI _mInstance;
	private LogoUI() {
		super(UIManager.getInstance().getBgLay());
		// Passing this makes onEventCallBack the clip's callback. The callback casts its argument
		// back to MovieClip.
		_mLogo = MovieClipManager.getInstance().getMovieClip("WndShowFlash",false, this);
		_mLogo.setIsAutoClean(false);
		_mLogo.setPosition(320, 70);
		this.addActor(_mLogo);
		_mMC1 = ImageMovieClip.getImageMovieClip();
		_mMC1.init(10001, "idle");
		_mMC2 = ImageMovieClip.getImageMovieClip();
		_mMC2.init(10002, "idle");
		_mMC3 = ImageMovieClip.getImageMovieClip();
		_mMC3.init(10003, "idle");
		_mMC4 = ImageMovieClip.getImageMovieClip();
		_mMC4.init(10004, "idle");
		_mMC5 = ImageMovieClip.getImageMovieClip();
		_mMC5.init(10005, "idle");
		_mLoadingFlash =MovieClipManager.getInstance().getMovieClip("loadingFlash");
		
		// Replaces the child clips named mc1 to mc5 inside the loading animation with the five
		// idle clips, so they play inside it.
		_mLoadingFlash.swapMcByName("mc1", _mMC1);
		_mLoadingFlash.swapMcByName("mc2", _mMC2);
		_mLoadingFlash.swapMcByName("mc3", _mMC3);
		_mLoadingFlash.swapMcByName("mc4", _mMC4);
		_mLoadingFlash.swapMcByName("mc5", _mMC5);
		_mLoadingFlash.setPosition(285, -90);
		
		// The buttons are created here but not added. showBtn or onEventCallBack adds them later.
		_mButton=new Sprite_m("images/go.png");
		_mButton.setPosition(100, -215);
		
		_mButtonMore=new Sprite_m("images/go3.png");
		_mButtonMore.setPosition(225, -215);
		
		_mButtonRate=new Sprite_m("images/go2.png");
		_mButtonRate.setPosition(350, -215);
		
		// When the more-games button is switched off, the other two buttons are hidden and the
		// start button takes the middle slot at x 225.
		if(!GdxGame.getInstance().showMoreGameBtn()){
			_mButtonMore.setVisible(false);
			_mButtonRate.setVisible(false);
			_mButton.setPosition(225, -215);
		}
		
		this.setPosition(210, 270);
		this.addListener();
	}
	protected void onShow(){
		super.onShow();
		// Plays frames 1 to 7 once. onEventCallBack adds the loading animation when the clip's
		// custom end frame is 7, and the buttons for any other end frame.
		_mLogo.goToAndPlay(1, 7, false);
		
		_mButton.addAction(Actions.repeat(9999, Actions.sequence(Actions
				.scaleBy(0.1f, 0.1f, 1.5f,Interpolation.elastic), Actions.scaleTo(1.0f, 1.0f, 0.2f))));
		// The extra 2 s and 3 s delays give cycles of 1.7 s, 3.7 s and 4.7 s for the three
		// buttons, so their pulses drift apart rather than beating together.
		_mButtonMore.addAction(Actions.repeat(9999, Actions.sequence(Actions
				.scaleBy(0.1f, 0.1f, 1.5f,Interpolation.elastic), Actions.scaleTo(1.0f, 1.0f, 0.2f),Actions
						.delay(2.0f))));
		_mButtonRate.addAction(Actions.repeat(9999, Actions.sequence(Actions
				.scaleBy(0.1f, 0.1f, 1.5f,Interpolation.elastic), Actions.scaleTo(1.0f, 1.0f, 0.2f),Actions
						.delay(3.0f))));
	}
	/**
	 * Called by LoadingUI once all assets are loaded. scene2d addActor first detaches an actor
	 * from its current parent, so adding a button already added by onEventCallBack only moves it
	 * to the top.
	 */
	public void showBtn() {
		this.addActor(_mButton);
		this.addActor(_mButtonMore);	
		this.addActor(_mButtonRate);	
	}
	protected void onHide() {

		// The clips and idle clips go back to their pools and their fields are cleared. The three
		// buttons are kept, and only their pulse loops are stopped.
		MovieClipManager.getInstance().delMovie2Pool(_mLoadingFlash);
		MovieClipManager.getInstance().delMovie2Pool(_mLogo);
		ObjPool.getInstance().addPool(_mMC1);
		ObjPool.getInstance().addPool(_mMC2);
		ObjPool.getInstance().addPool(_mMC3);
		ObjPool.getInstance().addPool(_mMC4);
		ObjPool.getInstance().addPool(_mMC5);

		_mLoadingFlash = null;
		_mLogo = null;
		_mMC1 = null;
		_mMC2 = null;
		_mMC3 = null;
		_mMC4 = null;
		_mMC5 = null;
		_mButton.clearActions();
		_mButtonMore.clearActions();
		_mButtonRate.clearActions();
		
	}

	@Override
	public void onEventCallBack(Object obj) {
		resetBgMusic();
		// The logo sound plays at volume 0.6, the same level resetBgMusic sets for the music.
		ResourceManager.getAudioM().getSoundFromAssets(AudioUrl.LOGO_BAO).play(0.6f);
		
		// The login-gift window opens only while GameValue.getLoginGift is false, and each time it
		// does, the login time is saved.
		if(!GameValue.getLoginGift){
			BuyLoginWnd.getInstance().show();
			GameValue.getInstance().saveLoginTime();
		}
		
		MovieClip mc=(MovieClip)obj;

		// An end frame of 7 matches the range onShow plays; any other end frame adds the three
		// buttons instead.
		if (mc.getCustomEndFrames() == 7) {
			// 显示加载动画
			this.addActor(_mLoadingFlash);
			
		} else {
			
			// 显示按钮
			this.addActor(_mButton);
			this.addActor(_mButtonMore);	
			this.addActor(_mButtonRate);	
		}

	}
	
	/**
	 * Each call fetches the music from ResourceManager and sets looping and volume 0.6 before
	 * playing. The same path therefore serves the first start and a restart after stopBgMusic.
	 */
	public static void resetBgMusic() {
		Music m=ResourceManager.getAudioM().getMusicFromAssets(AudioUrl.GAME_BG_MUSIC);
		m.setLooping(true);
		m.setVolume(0.6f);
		m.play();
	}
	
	public static void stopBgMusic() {
		ResourceManager.getAudioM().getMusicFromAssets(AudioUrl.GAME_BG_MUSIC).stop();
	}
	
	public boolean onTouchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		if(event.getTarget()==_mButton){
			_mButton.addAction(Actions.sequence(
					Actions.scaleTo(0.8f, 0.8f, 0.1f),
					Actions.scaleTo(1.0f, 1.0f, 0.1f),
					Actions.run(new Runnable() {
						public void run() {
							ResourceManager.getAudioM().getSoundFromAssets(AudioUrl.GAME_ENTER).play();
							// When guideNew is false the game goes straight to GameingState;
							// otherwise it passes through SceneChangeState.
							if(!GameValue.guideNew){
								GdxGame.getInstance().setGameState(GameingState.getInstance());
							}else{
								GdxGame.getInstance().setGameState(SceneChangeState.getInstance());
							}
						}
					})));
		}else if(event.getTarget()==_mButtonMore){
			_mButtonMore.addAction(Actions.sequence(
					Actions.scaleTo(0.8f, 0.8f, 0.1f),
					Actions.scaleTo(1.0f, 1.0f, 0.1f),
					Actions.run(new Runnable() {
						public void run() {
							GdxGame.getInstance().moreGameClick();
						}
					})));
		}else if(event.getTarget()==_mButtonRate){
			_mButtonRate.addAction(Actions.sequence(
					Actions.scaleTo(0.8f, 0.8f, 0.1f),
					Actions.scaleTo(1.0f, 1.0f, 0.1f),
					Actions.run(new Runnable() {
						public void run() {
							GdxGame.getInstance().rateBtnClick();
						}
					})));
		}

		// Returns true without calling the base handler, so unlike the other UIs here every touch
		// counts as handled and the base onTouchDown never runs.
		return true;
    }
}

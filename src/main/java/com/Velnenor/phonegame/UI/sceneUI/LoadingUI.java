/*
 * A single shared loading screen on the background layer that spreads asset loading across frames,
 * loading at most one item per update call. It first parses the eight login-background animation
 * definitions. It then schedules a fade-out of the mask image, which brings up the login
 * background, the audio toggle, the more-games button, a welcome ad and, 0.3 s later, the logo.
 * After that it loads sounds, then bitmaps, then atlases, and finally marks itself done and tells
 * LogoUI to add its buttons. onHide releases the lists and returns the mask to the object pool.
 */
package com.Velnenor.phonegame.UI.sceneUI;

import com.Velnenor.phonegame.GdxGame;
import com.Velnenor.phonegame.UI.wndUI.ad.ADConstant;
import com.Velnenor.phonegame.constants.AudioUrl;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.pool.ObjPool;
import com.Velnenor.plugins.resource.ResourceManager;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.ArrayList;

public class LoadingUI extends UISprite{
	public static LoadingUI getInstance() {
		if (_mInstance == null) {
			_mInstance = new LoadingUI();
		}
		return _mInstance;
	}
	@Override
	protected void onHide(){
		super.onHide();
		
		// update reads these lists, so after hide it may run again only once loading has finished,
		// when _mIsInit true skips every list.
		_mLoadBmdArr.clear();
		_mLoadBmdArr=null;
		_mLoadAudioArr.clear();
		_mLoadAudioArr=null;
		_mLoadPackerArr.clear();
		_mLoadPackerArr=null;
		ObjPool.getInstance().addPool(_mBG);
		
		// The audio toggle that update's fade callback showed is hidden together with the loading
		// screen.
		AutioOptionUI.getInstance().hide();
		_mBG=null;
		
	}
	private LoadingUI() {
		super(UIManager.getInstance().getBgLay(), UILayFixType.CenterMiddle);
		// Eleven bitmap paths, loaded last to first because update removes from the end of the
		// list.
		_mLoadBmdArr.add("character/images/30001/30001_1.png");
		_mLoadBmdArr.add("character/images/30001/30001_2.png");
		_mLoadBmdArr.add("character/images/30001/30001_3.png");
		_mLoadBmdArr.add("character/images/30001/30001_4.png");
		_mLoadBmdArr.add("character/images/30001/30001_5.png");
		_mLoadBmdArr.add("character/images/30001/30001_6.png");
		_mLoadBmdArr.add("character/images/30001/30001_7.png");
		_mLoadBmdArr.add("character/images/30001/30001_8.png");
		_mLoadBmdArr.add("character/images/30001/30001_9.png");
		_mLoadBmdArr.add("character/images/30001/30001_10.png");
		_mLoadBmdArr.add("character/images/30001/30001_11.png");
		
		_mLoadPackerArr = new ArrayList<String>();
		_mLoadPackerArr.add("numpacker.json");
		_mLoadPackerArr.add("character.json");
		// ---------------------加载音效-------------------
		_mLoadAudioArr = new ArrayList<String>();
		_mLoadAudioArr.add(AudioUrl.LOGO_BAO);
		_mLoadAudioArr.add(AudioUrl.GAME_START);
		_mLoadAudioArr.add(AudioUrl.GAME_ENTER);
		_mLoadAudioArr.add(AudioUrl.WIN_SHOW);
		_mLoadAudioArr.add(AudioUrl.ANIMAL_TYPE1);
		_mLoadAudioArr.add(AudioUrl.ANIMAL_TYPE2);
		_mLoadAudioArr.add(AudioUrl.ANIMAL_TYPE3);
		_mLoadAudioArr.add(AudioUrl.ANIMAL_TYPE4);
		_mLoadAudioArr.add(AudioUrl.ANIMAL_TYPE6);
		_mLoadAudioArr.add(AudioUrl.MOVE);		
		_mLoadAudioArr.add(AudioUrl.UPGRADE);
		_mLoadAudioArr.add(AudioUrl.JIE_SUAN_WIN);
		_mLoadAudioArr.add(AudioUrl.JIE_SUAN_LOST);
		_mLoadAudioArr.add(AudioUrl.PAIZI);
		_mLoadAudioArr.add(AudioUrl.REVIVE);	
		_mLoadAudioArr.add(AudioUrl.ITEM_TIMER);
		_mLoadAudioArr.add(AudioUrl.ERASE);
		
		_mLoadFlashArr = new ArrayList<String>();
		
		// These are the same eight names LoginBgUI requests from MovieClipManager. Each is passed
		// to getMCXmlData, one per update, before the fade callback first shows LoginBgUI.
		_mLoadFlashArr.add("loginBGFlashyun1");
		_mLoadFlashArr.add("loginBGFlashyun3");
		_mLoadFlashArr.add("loginBGFlashShan3");
		_mLoadFlashArr.add("loginBGFlashShan2");
		_mLoadFlashArr.add("loginBGFlashyun2");
		_mLoadFlashArr.add("loginBGFlashshan1");
		_mLoadFlashArr.add("loginBGFlashguangmu");
		_mLoadFlashArr.add("loginBGFlashcao");

		
		// _mIsShowFlash keeps its default of false, so the first update after the animation list
		// empties schedules the fade.
		_mIsInit = false;
		_mBG = new Sprite_m("images/mengban.png");
		this.addActor(_mBG);
	}

	private boolean _mIsInit;
	private boolean _mIsShowFlash;
	private Sprite_m _mBG;
	private static LoadingUI _mInstance;
	private ArrayList<String> _mLoadBmdArr=new ArrayList<String>();
	private ArrayList<String> _mLoadPackerArr;
	private ArrayList<String> _mLoadAudioArr;
	/**
	 * delta is unused, so progress is counted in calls, not time. With 8 animations, 17 sounds, 11
	 * bitmaps and 2 atlases, calls 1-8 parse the animations. Call 9 schedules the fade and loads
	 * the first sound. Calls 26-36 load bitmaps, 37-38 load atlases, and call 39 sets _mIsInit.
	 */
	public void update(int delta) {
		if (!_mIsInit) {
			if (!_mLoadFlashArr.isEmpty()) {
				// Removing the last element avoids shifting the ArrayList and makes the load order
				// the reverse of the add order.
				MovieClipManager.getInstance().getMCXmlData(_mLoadFlashArr.remove(_mLoadFlashArr.size() - 1));
			} 
			else{
				if(!_mIsShowFlash){
						// The fade is 0.1 s long. The login screen pieces and the ad appear in the
						// first Runnable, and the logo appears only after a further 0.3 s delay.
						_mBG.addAction(Actions.sequence(Actions.fadeOut(0.1f),Actions.run(new Runnable(){
							@Override
							public void run(){
								LoginBgUI.getInstance().show();
								AutioOptionUI.getInstance().show();
								MoreGameBtnUI.getInstance().show();
								GdxGame.getInstance().showAd(ADConstant.AD_Full_Welcome);
							}
						}),Actions.delay(0.3f),Actions.run(new Runnable(){
							@Override
							public void run(){
								LogoUI.getInstance().show();

							}
						})));
						
						// Set right after scheduling, so the fade sequence is added only once
						// while the remaining lists drain on later calls.
						_mIsShowFlash = true;
				}
				if (!_mLoadAudioArr.isEmpty()) {
					ResourceManager.getAudioM().getSoundFromAssets(_mLoadAudioArr.remove(_mLoadAudioArr.size() - 1));
				} 
				else if (!_mLoadBmdArr.isEmpty()) {
					// 加载位图
					ResourceManager.getTextureM().getTextureFromAssets(_mLoadBmdArr
							.remove(_mLoadBmdArr.size() - 1));
				} 
				else if (!_mLoadPackerArr.isEmpty()) {
					// 加载图集
					ResourceManager.getPackTextureM().loadJson(_mLoadPackerArr
							.remove(_mLoadPackerArr.size() - 1));
				} 
				else {
					_mIsInit = true;
					// The logo buttons are added only here, once every list is empty.
					LogoUI.getInstance().showBtn();
				}
				
			}
		}
	}
	
	private ArrayList<String> _mLoadFlashArr;
	
	public boolean onTouchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		
		
		// Every touch is passed straight to the base handler; the loading screen reacts to none
		// itself.
		return super.onTouchDown(event, x, y, pointer, button);
	}
}

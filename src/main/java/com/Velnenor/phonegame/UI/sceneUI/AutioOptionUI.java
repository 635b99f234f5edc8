/*
 * A single shared toggle button in the bottom-right corner of the top UI layer that turns the
 * background music on or off. A tap plays a short press animation. It then flips the stored state,
 * swaps the icon image and calls LogoUI to restart or stop the music.
 */
package com.Velnenor.phonegame.UI.sceneUI;

import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class AutioOptionUI extends UISprite{
	/**
	 * Starts true because the icon starts as the "on" image, and the two must stay in step.
	 */
	private boolean _mBgMusicState = true;
	public static AutioOptionUI getInstance() {
		if (_mInstance == null) {
			_mInstance = new AutioOptionUI();
		}
		return _mInstance;
	}
	private static AutioOptionUI _mInstance;
	private Sprite_m _mAudio;
	private AutioOptionUI() {
		super(UIManager.getInstance().getTopLay(), UILayFixType.RightBottom);
		
		mPaddingRight = 10;
		mPaddingBottom= 10;
		_mAudio = new Sprite_m("images/audio_on.png");
		addActor(_mAudio);
	
		addListener();
	}
	public boolean onTouchDown(InputEvent event, float x, float y, int pointer,int button) {
		if (event.getTarget() == _mAudio) {
			// The toggle runs in the final Runnable, so it happens only after the 0.2 s press
			// animation ends. A second tap during the animation adds another sequence, which
			// toggles again when it ends.
			event.getTarget().addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.1f),Actions.scaleTo(1.0f, 1.0f, 0.1f),Actions.run(new Runnable(){
				public void run(){
					_mBgMusicState  = !_mBgMusicState;
					if(_mBgMusicState){
						_mAudio.setTexture("images/audio_on.png");
						LogoUI.resetBgMusic();
					}else{
						
						_mAudio.setTexture("images/audio_off.png");
						LogoUI.stopBgMusic();
					}
				}
			})));
		}
		return super.onTouchDown(event, x, y, pointer, button);
	}
}

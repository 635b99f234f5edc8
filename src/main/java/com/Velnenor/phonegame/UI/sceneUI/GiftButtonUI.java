/*
 * A single shared pair of reward buttons in the top-right corner of the top UI layer: a
 * first-purchase button, and a special-offer button placed to its right. updateBtn hides the
 * first-purchase button once the recorded first-buy count reaches the limit that PayInfoMgr gives
 * for gift 4. onShow starts looping pulse animations and onHide clears them. A tap plays a press
 * animation and then opens the matching window.
 */
package com.Velnenor.phonegame.UI.sceneUI;

import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.UI.wndUI.GameWinGiftWnd;
import com.Velnenor.phonegame.UI.wndUI.firstRechangeWnd;
import com.Velnenor.phonegame.UI.wndUI.pay.PayInfoMgr;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * 奖励按钮
 *
 */
public class GiftButtonUI extends UISprite {

	private static GiftButtonUI _mInstance;
	private Sprite_m _mTihuiBtn;
	private Sprite_m _mFristBtn;

	public static GiftButtonUI getInstance() {
		if (_mInstance == null) {
			_mInstance = new GiftButtonUI();
		}
		return _mInstance;
	}

	private GiftButtonUI() {
		super(UIManager.getInstance().getTopLay(), UILayFixType.RightTop);

		this.mPaddingRight = 10;

		_mFristBtn = new Sprite_m("images/shouchongb.png");
		
		_mTihuiBtn = new Sprite_m("images/tehuib.png");
		
		// Offsets the second button by the first one's width, so the two sit side by side inside
		// this sprite.
		this._mTihuiBtn.setX(_mFristBtn.getWidth());
		
		this.addActor(_mFristBtn);

		this.addActor(_mTihuiBtn);

		addListener();
		
		// updateBtn only ever hides the button and nothing here shows it again. Once the limit is
		// met, the first-purchase button stays hidden for the life of this instance.
		updateBtn();
	}
	
	public void updateBtn(){
		if(GameValue.mBuyFirstTimes >= PayInfoMgr.getInstance().getGiftBuyTimes(4)){
			_mFristBtn.setVisible(false);
		}
	}
	
	protected void onShow(){
		super.onShow();
		
		// Each cycle is a 2 s elastic grow by 0.1, then a 0.2 s return to scale 1.0, repeated 9999
		// times. onHide clears these loops so that a later show does not stack a second copy.
		_mFristBtn.addAction(Actions.repeat(9999, Actions.sequence(Actions
				.scaleBy(0.1f, 0.1f, 2f,Interpolation.elastic), Actions.scaleTo(1.0f, 1.0f, 0.2f))));

		_mTihuiBtn.addAction(Actions.repeat(9999, Actions.sequence(Actions
				.scaleBy(0.1f, 0.1f, 2f,Interpolation.bounce), Actions.scaleTo(1.0f, 1.0f, 2))));
	}
	
	protected void onHide(){
		_mFristBtn.clearActions();
		
		_mTihuiBtn.clearActions();
		
		super.onHide();
	}
	

	public boolean onTouchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		if (event.getTarget() == _mFristBtn) {
		
			// The window opens only inside the Runnable, after the 0.2 s shrink-and-restore
			// animation finishes.
			event.getTarget().addAction(
					Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.1f),
							Actions.scaleTo(1.0f, 1.0f, 0.1f),
							Actions.run((new Runnable() {
								public void run() {
								  firstRechangeWnd.getInstance().show(false);
								}
							}))));
		} 
		else if (event.getTarget() == _mTihuiBtn) {

			event.getTarget().addAction(
					Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.1f),
							Actions.scaleTo(1.0f, 1.0f, 0.1f),
							Actions.run((new Runnable() {
								public void run() {
									GameWinGiftWnd.getInstance().show();
								}
							}))));
		}
		return super.onTouchDown(event, x, y, pointer, button);
	}
}

/*
 * Exit offer on the tip layer, with price and description images from PayInfoMgr. btnContinue
 * exits the game and btnSure buys item 10; both then close the window. Each show requests an ad
 * before the base onShow.
 */
package com.Velnenor.phonegame.UI.wndUI;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.Velnenor.phonegame.GdxGame;
import com.Velnenor.phonegame.UI.wndUI.pay.PayInfoMgr;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.Sprite_m;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

public class ExitGiftWnd extends UIWnd {

	private static ExitGiftWnd _mInstance;

	public static ExitGiftWnd getInstance() {
		if (_mInstance == null) {
			_mInstance = new ExitGiftWnd();
		}
		return _mInstance;
	}

	private ExitGiftWnd() {
		super(UIManager.getInstance().getTipLay(), "exitgiftWnd");
		
		 Sprite_m actor = (Sprite_m)findActor("Bitmap5");
		 String str = PayInfoMgr.getInstance().getPriceById(10);
		 // An empty price string hides the price sprite.
		 if (!str.equals("")) {
			 actor.setTexture(str);
		}else {
			actor.setVisible(false);
		}
		 
		 Sprite_m txtDsc = (Sprite_m)findActor("Bitmap1");
		 
		 txtDsc.setTexture(PayInfoMgr.getInstance().getExitTxtDsc());
		
		
	}

	@Override
	protected void onShow() {
		// The ad request precedes the base onShow.
		GdxGame.getInstance().showAd(3);
		super.onShow();
	}
	
	@Override
	public boolean onTouchDown(InputEvent event, float x, float y, int pointer, int button) {

		if (equalsTouchName(event, "btnContinue")) {
			
			// Here btnContinue leads to exitGame rather than only closing, and hide runs right
			// after exitGame returns.
			event.getTarget().addAction(sequence(scaleTo(0.8f, 0.8f, 0.1f), scaleTo(1f, 1f, 0.1f),run(new Runnable() {
				@Override
				public void run() {
					
					GdxGame.getInstance().exitGame();
					
					hide();;
				}
			})));
		}else if (equalsTouchName(event, "btnSure")) {
			event.getTarget().addAction(sequence(scaleTo(0.8f, 0.8f, 0.1f), scaleTo(1f, 1f, 0.1f),run(new Runnable() {
				@Override
				public void run() {
					// Runs about 0.2 s after the press, once the scale animation ends.
					GdxGame.getInstance().BuyItem(10);
					hide();;
				}
			})));
		
		}

		// Every touch also reaches the base handler.
		return super.onTouchDown(event, x, y, pointer, button);
	}

	

}

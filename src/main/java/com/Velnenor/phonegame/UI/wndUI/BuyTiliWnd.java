/*
 * Purchase dialog for item 11 on the tip layer, with price and description images from PayInfoMgr.
 * Its one handled button buys and then closes.
 */
package com.Velnenor.phonegame.UI.wndUI;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.Velnenor.phonegame.GdxGame;
import com.Velnenor.phonegame.UI.wndUI.pay.PayInfoMgr;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.Sprite_m;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

public class BuyTiliWnd extends UIWnd {

	private static BuyTiliWnd _mInstance;

	public static BuyTiliWnd getInstance() {
		if (_mInstance == null) {
			_mInstance = new BuyTiliWnd();
		}
		return _mInstance;
	}

	/**
	 * The scene id is ignored, so this does the same as show().
	 */
	public void show(int sceneId)
	{
		show();
	}
	
	private BuyTiliWnd() {
		super(UIManager.getInstance().getTipLay(), "buyTiliWnd");
		
		
		 Sprite_m actor = (Sprite_m)findActor("Bitmap5");
		 String str = PayInfoMgr.getInstance().getPriceById(11);
		 // With an empty price string the price sprite is hidden.
		 if (!str.equals("")) {
			 actor.setTexture(str);
		}else {
			actor.setVisible(false);
		}
		 
		 Sprite_m txtDsc = (Sprite_m)findActor("Bitmap1");
		 
		 txtDsc.setTexture(PayInfoMgr.getInstance().getTiliTxtDsc());
		 
		 
		

		 
	}

	@Override
	public boolean onTouchDown(InputEvent event, float x, float y, int pointer, int button) {
		if (equalsTouchName(event, "btnBuy")) {
			// Only btnBuy is handled here. The purchase runs after the 0.2 s press animation, and
			// then the window closes.
			event.getTarget().addAction(sequence(scaleTo(0.8f, 0.8f, 0.1f), scaleTo(1f, 1f, 0.1f),run(new Runnable() {
				@Override
				public void run() {
					
					GdxGame.getInstance().BuyItem(11);
					
					hide();;
				}
			})));
		}
		
		// Every touch, matched or not, reaches the base handler.
		return super.onTouchDown(event, x, y, pointer, button);
	}

	

	

}

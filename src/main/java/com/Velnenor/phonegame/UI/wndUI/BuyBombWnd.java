/*
 * Purchase dialog for item 1 on the tip layer. The price image comes from PayInfoMgr. Confirm
 * calls BuyItem(1) and then closes, while cancel only closes.
 */
package com.Velnenor.phonegame.UI.wndUI;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.Velnenor.phonegame.GdxGame;
import com.Velnenor.phonegame.UI.wndUI.pay.PayInfoMgr;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.Sprite_m;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

public class BuyBombWnd extends UIWnd{
	
	private static BuyBombWnd _mInstance;
	
	public static BuyBombWnd getInstance(){
		
		if (_mInstance == null) {
			_mInstance = new BuyBombWnd();
		}
		
		return _mInstance;
	}
	
	private BuyBombWnd(){
		super(UIManager.getInstance().getTipLay(), "buyItem1Wnd");

		Sprite_m actor = (Sprite_m)findActor("Bitmap6");
		String str = PayInfoMgr.getInstance().getPriceById(1);
		// An empty price string hides the price sprite instead of loading a texture.
		if (!str.equals("")) {
			actor.setTexture(str);
		}else {
			actor.setVisible(false);
		}
		
		Actor actor2 = findActor("Bitmap3");
		// Hidden on every instance, whatever the price.
		actor2.setVisible(false);
		
		
		
	}
	
	@Override
	public boolean onTouchDown(InputEvent event, float x, float y, int pointer, int button) {
		

		
		if (equalsTouchName(event, "btnSure")) {
			// Press feedback scales the button to 0.8 and back, 0.1 s each. The purchase and close
			// run only when the sequence ends, about 0.2 s later.
			event.getTarget().addAction(sequence(scaleTo(0.8f, 0.8f, 0.1f), scaleTo(1f, 1f, 0.1f),
					run(new Runnable() {
				@Override
				public void run() {
					
					GdxGame.getInstance().BuyItem(1);
					hide();
				}
			})));
		}else if (equalsTouchName(event, "btnCanel")) {
			event.getTarget().addAction(sequence(scaleTo(0.8f, 0.8f, 0.1f), scaleTo(1f, 1f, 0.1f),run(new Runnable() {
				@Override
				public void run() {
					hide();
				}
			})));
		}
		
		// The base handler gets every touch, including ones on neither button.
		return super.onTouchDown(event, x, y, pointer, button);
	}
	
	
}

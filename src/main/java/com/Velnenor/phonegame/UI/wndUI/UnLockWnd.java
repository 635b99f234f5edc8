/*
 * Unlock prompt on the top layer that sells item 7, with its price sprite hidden when there is no
 * price name. btnUnLock requests item 7 and hides, and btnCanel only hides, each after a
 * 0.2-second shrink-and-grow on the pressed button. Every touch is then handed on to the base
 * handler.
 */
package com.Velnenor.phonegame.UI.wndUI;

import com.Velnenor.phonegame.GdxGame;
import com.Velnenor.phonegame.UI.wndUI.pay.PayInfoMgr;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.Sprite_m;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class UnLockWnd extends UIWnd {

	private static UnLockWnd _mInstance = null;

	public static UnLockWnd getInstance() {
		if (_mInstance == null) {
			_mInstance = new UnLockWnd();
		}
		return _mInstance;
	}

	private UnLockWnd() {
		super(UIManager.getInstance().getTopLay(), "unLockWnd");
		
		Sprite_m bm6 = (Sprite_m)this.findActor("Bitmap6");
		// The price looked up is for id 7, the same id bought by btnUnLock, though the sprite is
		// Bitmap6.
		String price6 = PayInfoMgr.getInstance().getPriceById(7);
		if(!price6.equals("")){
			bm6.setTexture(price6);
		}else{
			bm6.setVisible(false);
		}
	}

	@Override
	public boolean onTouchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		if (this.equalsTouchName(event, "btnUnLock")) {			
			event.getTarget().addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.1f), Actions.scaleTo(1f, 1f, 0.1f),Actions.run(new Runnable(){
				@Override
				public void run() {
					// The purchase is requested only after the press animation has played.
					GdxGame.getInstance().BuyItem(7);
					UnLockWnd.this.hide();
				}
			})));
			
		} else if (this.equalsTouchName(event, "btnCanel")) {
			event.getTarget().addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.1f), Actions.scaleTo(1f, 1f, 0.1f),Actions.run(new Runnable(){
				@Override
				public void run() {
					UnLockWnd.this.hide();
				}
			})));
		}
		return super.onTouchDown(event, x, y, pointer, button);
	}

	/**
	 * The scene id is ignored, so this behaves the same as show().
	 */
	public void show(int sceneid) {
		show();
	}
}

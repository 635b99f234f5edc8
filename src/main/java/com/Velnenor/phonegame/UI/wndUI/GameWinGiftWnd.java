/*
 * Builds a single popup on the tip layer, created on first use, that offers item 9. Its price
 * image is shown when the pay manager returns a non-empty price name and hidden otherwise.
 * Pressing btnSure or btnCanel first plays a shrink-and-restore animation on the pressed actor, so
 * the purchase request or the hide happens about 0.2 seconds after the press.
 */
package com.Velnenor.phonegame.UI.wndUI;

import com.Velnenor.phonegame.GdxGame;
import com.Velnenor.phonegame.UI.wndUI.pay.PayInfoMgr;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.Sprite_m;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class GameWinGiftWnd extends UIWnd{

	private static GameWinGiftWnd _mInstance=null;
	
	/**
	 * The first call builds the window and looks up the price once; later calls reuse that
	 * instance without a new lookup.
	 */
	public static GameWinGiftWnd getInstance(){
		if(_mInstance==null){
			_mInstance = new GameWinGiftWnd();
		}
		return _mInstance;
	}
	private GameWinGiftWnd(){
		super(UIManager.getInstance().getTipLay(), "gameWinGiftWnd");
		
		Sprite_m bm9 = (Sprite_m)this.findActor("Bitmap9");
		String price9 = PayInfoMgr.getInstance().getPriceById(9);
		// An empty price string hides the price sprite instead of giving it a texture.
		if(!price9.equals("")){
			bm9.setTexture(price9);
		}else{
			bm9.setVisible(false);
		}
		
		
		Actor moneyAct = this.findActor("Bitmap7");
		moneyAct.setVisible(false);
	}
	@Override
	public boolean onTouchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		if (this.equalsTouchName(event, "btnSure")) {
			// The purchase request is made before hiding, and both wait until the 0.1s shrink and
			// the 0.1s grow have finished.
			event.getTarget().addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.1f), Actions.scaleTo(1f, 1f, 0.1f),Actions.run(new Runnable(){
				@Override
				public void run() {
					GdxGame.getInstance().BuyItem(9);
					GameWinGiftWnd.this.hide(); 
				}
			})));
		} else if (this.equalsTouchName(event, "btnCanel")) {
			event.getTarget().addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.1f), Actions.scaleTo(1f, 1f, 0.1f),Actions.run(new Runnable(){
				
				@Override
				public void run() {
					GameWinGiftWnd.this.hide();
				}
			})));
		}
		
		// Every touch, the two buttons included, still reaches the base handler, and its result is
		// returned.
		return super.onTouchDown(event, x, y, pointer, button);
	}
	
}

/*
 * First-purchase gift popup on the tip layer that sells item 4 and can open MubiaoWnd when it
 * closes. show(boolean) records whether that should happen, and the plain show() always passes
 * true. onHide opens MubiaoWnd whenever the flag is set, whichever button caused the hide. btnSure
 * requests item 4 and hides, and btnCanel only hides, both after a 0.2-second press animation.
 */
package com.Velnenor.phonegame.UI.wndUI;

import com.Velnenor.phonegame.GdxGame;
import com.Velnenor.phonegame.UI.wndUI.mubiao.MubiaoWnd;
import com.Velnenor.phonegame.UI.wndUI.pay.PayInfoMgr;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.Sprite_m;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class firstRechangeWnd extends UIWnd {

	private static firstRechangeWnd _mInstance=null;
	
	public static firstRechangeWnd getInstance(){
		if(_mInstance==null){
			_mInstance=new firstRechangeWnd();
		}
		return _mInstance;
	}
	/**
	 * Holds the value from the latest show call until the next one, and only onHide reads it.
	 */
	private boolean _mIsShowMubiao = false;
	private firstRechangeWnd(){
		super(UIManager.getInstance().getTipLay(),"firstRechangeWnd");
		
		Sprite_m bm9 = (Sprite_m)findActor("Bitmap9");
		// Price id 4 matches the item that btnSure buys, though the sprite and the variable are
		// named 9.
		String price9 = PayInfoMgr.getInstance().getPriceById(4);
		if(!price9.equals("")){
			bm9.setTexture(price9);
		}else{
			bm9.setVisible(false);
		}
		
		
		Actor moneyAct = findActor("Bitmap7");
		moneyAct.setVisible(false);
	}
	@Override
	public boolean onTouchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		if(equalsTouchName(event, "btnSure")){
			event.getTarget().addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.1f), Actions.scaleTo(1f, 1f, 0.1f),Actions.run(new Runnable(){
				@Override
				public void run() {
					GdxGame.getInstance().BuyItem(4);
					firstRechangeWnd.this.hide();
				}
			})));
		}else if(equalsTouchName(event, "btnCanel")){
			event.getTarget().addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.1f), Actions.scaleTo(1f, 1f, 0.1f),Actions.run(new Runnable(){
				@Override
				public void run() {
					firstRechangeWnd.this.hide();
				}
			})));
		}
		return super.onTouchDown(event, x, y, pointer, button);
	}
	@Override
	protected void onHide() {
		// This runs on every hide, so both buttons lead to MubiaoWnd while the flag is true.
		if (_mIsShowMubiao) {
			MubiaoWnd.getInstance().show();
		}
	}
	public void show(boolean isShowMubiao){
		_mIsShowMubiao = isShowMubiao;
		super.show();
	}
	@Override
	public void show() {
		// Makes opening MubiaoWnd the default; calling super.show() here instead would keep the
		// flag from the previous call.
		show(true);
	}
	
	
}

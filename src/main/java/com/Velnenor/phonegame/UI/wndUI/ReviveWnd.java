/*
 * Revive offer on the top layer tied to item 6. Showing it also requests the revive-area ad, and
 * its price sprite is hidden when there is no price name. Each of its three buttons plays a
 * 0.2-second press animation before it acts. btnSure requests item 6 and hides. btnClose and
 * btnCanel hide and then open a loss window: GameLost7Wnd when the last played scene is the
 * highest scene id, GameLostWnd otherwise.
 */
package com.Velnenor.phonegame.UI.wndUI;

import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.GdxGame;
import com.Velnenor.phonegame.UI.wndUI.ad.ADConstant;
import com.Velnenor.phonegame.UI.wndUI.gameResult.GameLost7Wnd;
import com.Velnenor.phonegame.UI.wndUI.gameResult.GameLostWnd;
import com.Velnenor.phonegame.UI.wndUI.pay.PayInfoMgr;
import com.Velnenor.phonegame.data.SceneDataMgr;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.Sprite_m;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class ReviveWnd extends UIWnd {

	private static ReviveWnd _mInstance = null;

	public static ReviveWnd getInstance() {
		if (_mInstance == null) {
			_mInstance = new ReviveWnd();
		}
		return _mInstance;
	}

	private ReviveWnd() {
		super(UIManager.getInstance().getTopLay(), "fuhuoWnd");
		
		Sprite_m bm6 = (Sprite_m)this.findActor("Bitmap6");
		String price6 = PayInfoMgr.getInstance().getPriceById(6);
		if(!price6.equals("")){
			bm6.setTexture(price6);
		}else{
			bm6.setVisible(false);
		}
	}
	
	@Override
	public void show() {
		// The ad is requested on every show call, before the base show runs.
		GdxGame.getInstance().showAd(ADConstant.AD_Area_Revive);
		super.show();
	}

	@Override
	public boolean onTouchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		if (this.equalsTouchName(event, "btnClose")) {
			event.getTarget().addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.1f), Actions.scaleTo(1f, 1f, 0.1f),Actions.run(new Runnable(){
				@Override
				public void run() {
					ReviveWnd.this.hide();
					// For example, with a maximum scene id of 7, a LastScene of 7 opens
					// GameLost7Wnd, while a LastScene of 3 opens GameLostWnd.
					if(GameValue.LastScene == SceneDataMgr.getInstance().getMaxSceneId()){
						GameLost7Wnd.getInstance().show();
					}else{
						GameLostWnd.getInstance().show();
					}
				}
			})));
		} else if (this.equalsTouchName(event, "btnSure")) {
			event.getTarget().addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.1f), Actions.scaleTo(1f, 1f, 0.1f),Actions.run(new Runnable(){
				
				@Override
				public void run() {
					// Unlike the other two buttons, this one opens no loss window.
					GdxGame.getInstance().BuyItem(6);
					ReviveWnd.this.hide();
				}
			})));
		}else if (this.equalsTouchName(event, "btnCanel")) {
			event.getTarget().addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.1f), Actions.scaleTo(1f, 1f, 0.1f),Actions.run(new Runnable(){
				@Override
				public void run() {
					ReviveWnd.this.hide();
					if(GameValue.LastScene == SceneDataMgr.getInstance().getMaxSceneId()){
						GameLost7Wnd.getInstance().show();
					}else{
						GameLostWnd.getInstance().show();
					}
					
					
				}
			})));

		}
		// Touches are always consumed here and never passed to the base handler.
		return true;
	}
}

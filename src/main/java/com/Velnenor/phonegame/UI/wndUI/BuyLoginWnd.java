/*
 * Gift dialog on the tip layer. Confirm adds one to each of three item counters in GameValue,
 * marks the gift as taken and saves. Cancel only closes.
 */
package com.Velnenor.phonegame.UI.wndUI;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.GdxGame;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.Sprite_m;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

public class BuyLoginWnd extends UIWnd{
	
private static BuyLoginWnd _mInstance;
	
	public static BuyLoginWnd getInstance(){
		
		if (_mInstance == null) {
			_mInstance = new BuyLoginWnd();
		}
		
		return _mInstance;
	}
	
	private BuyLoginWnd(){
		super(UIManager.getInstance().getTipLay(), "loginGiftWnd");
		
		Sprite_m actor = (Sprite_m)findActor("Bitmap5");
		// Hidden here and never shown again within this class.
		actor.setVisible(false);
		
		
			
	}
	
	@Override
	public void show() {
		// The ad request comes before the base show.
		GdxGame.getInstance().showAd(9);
		super.show();
	}
	
	@Override
	public boolean onTouchDown(InputEvent event, float x, float y, int pointer, int button) {
		
		
		
		if (equalsTouchName(event, "btnSure")) {
			event.getTarget().addAction(sequence(scaleTo(0.8f, 0.8f, 0.1f), scaleTo(1f, 1f, 0.1f),run(new Runnable() {
				@Override
				public void run() {
					
					// Each counter rises by exactly one per confirm; for example, Item_Time_num 2
					// becomes 3.
					GameValue.Item_Time_num++;
					GameValue.Item_Bow_Col ++;
					GameValue.Item_Bow_1 ++;
					GameValue.getLoginGift = true;
					
					// Saved after all four changes, so the stored state includes the gift flag.
					GameValue.getInstance().savePreferencesData();
					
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
		
		// Every touch reaches the base handler.
		return super.onTouchDown(event, x, y, pointer, button);
	}
	

}

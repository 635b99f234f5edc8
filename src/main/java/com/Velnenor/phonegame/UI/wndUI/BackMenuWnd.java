/*
 * Confirm dialog on the top layer. Continue closes it, and confirm switches the game to
 * SceneChangeState and then closes it. Each show also requests an ad.
 */
package com.Velnenor.phonegame.UI.wndUI;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.Velnenor.phonegame.GdxGame;
import com.Velnenor.phonegame.UI.wndUI.ad.ADConstant;
import com.Velnenor.phonegame.gameState.SceneChangeState;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.Sprite_m;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

public class BackMenuWnd extends UIWnd{

	private static BackMenuWnd _mInstance;
	public static BackMenuWnd getInstance(){
		if(_mInstance == null) _mInstance = new BackMenuWnd();
		
		return _mInstance;
	}
	
	private BackMenuWnd(){
		super(UIManager.getInstance().getTopLay(), "backMenuWnd");
		
		Sprite_m wenzi = findActor("Bitmap2");
		// Placed relative to the window's own x, not to the sprite's current x.
		wenzi.setX(getX() + 105);
	}
	
	@Override
	public boolean onTouchDown(InputEvent event, float x, float y, int pointer, int button) {
		

		
		if (equalsTouchName(event, "btnContinue")) {
			// The button shrinks to 0.8 and back over 0.1 s each, so the action runs about 0.2 s
			// after the press.
			event.getTarget().addAction(sequence(scaleTo(0.8f, 0.8f, 0.1f), scaleTo(1f, 1f, 0.1f),run(new Runnable() {
				@Override
				public void run() {
					hide();
				}
			})));
		}else if (equalsTouchName(event, "btnSure")) {
			event.getTarget().addAction(sequence(scaleTo(0.8f, 0.8f, 0.1f), scaleTo(1f, 1f, 0.1f),run(new Runnable() {
				@Override
				public void run() {
					GdxGame.getInstance().setGameState(SceneChangeState.getInstance());
					hide();
				}
			})));
		}
		
		// Runs for every touch, whether it matched a button or not.
		return super.onTouchDown(event, x, y, pointer, button);
	}
	
	@Override
	protected void onShow() {
		super.onShow();

		// Requested after the base onShow has done its own work.
		GdxGame.getInstance().showAd(ADConstant.AD_Area_Back);
	}
	
	
}

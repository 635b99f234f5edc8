/*
 * Exit confirmation on the tip layer. btnContinue only closes, while btnSure calls exitGame and
 * then closes. Each show requests the AD_Full_Exit ad first.
 */
package com.Velnenor.phonegame.UI.wndUI;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.Velnenor.phonegame.GdxGame;
import com.Velnenor.phonegame.UI.wndUI.ad.ADConstant;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.Sprite_m;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

public class ExitWnd extends UIWnd {

	private static ExitWnd _mInstance;

	public static ExitWnd getInstance() {
		if (_mInstance == null) {
			_mInstance = new ExitWnd();
		}
		return _mInstance;
	}

	private ExitWnd() {
		super(UIManager.getInstance().getTipLay(), "exitWnd");
		
		Sprite_m actor = findActor("Bitmap3");
		// Shifted 50 px left of its layout position.
		actor.setX(actor.getX() - 50);
		
		
	}

	
	
	@Override
	public boolean onTouchDown(InputEvent event, float x, float y, int pointer, int button) {

		if (equalsTouchName(event, "btnContinue")) {
			// The close happens after the 0.1 s shrink and the 0.1 s restore.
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
					// exitGame is called before hide, inside the animation's final step.
					GdxGame.getInstance().exitGame();
					hide();
				}
			})));
		
		}

		// The base handler sees every touch.
		return super.onTouchDown(event, x, y, pointer, button);
	}
	
	@Override
	protected void onShow() {
		// The ad is requested before the base onShow runs.
		GdxGame.getInstance().showAd(ADConstant.AD_Full_Exit);
		super.onShow();
	}

}

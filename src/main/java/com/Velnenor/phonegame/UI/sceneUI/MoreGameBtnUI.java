/*
 * Singleton button strip pinned to the right-bottom corner of the top UI layer, 60 px from the
 * right and 10 px from the bottom. Only the about sprite is attached in the constructor. A touch
 * on either tracked sprite plays a quick shrink-and-restore tween, and that sprite's action runs
 * when the tween ends.
 */
package com.Velnenor.phonegame.UI.sceneUI;

import com.Velnenor.phonegame.GdxGame;
import com.Velnenor.phonegame.UI.wndUI.AboutWnd;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class MoreGameBtnUI extends UISprite {
	
	private static MoreGameBtnUI _mInstance;
	
	/**
	 * Built lazily on the first call; every later call returns the same instance.
	 */
	public static MoreGameBtnUI getInstance(){
		if(_mInstance==null)
			_mInstance = new MoreGameBtnUI();
		return _mInstance;
	}
	
	private Sprite_m _mMoreBtn;
	private Sprite_m _mAboutBtn;
	private MoreGameBtnUI() {
		super(UIManager.getInstance().getTopLay(), UILayFixType.RightBottom);
		mPaddingRight = 60;
		mPaddingBottom = 10;
		_mMoreBtn = new Sprite_m("images/gengduo.png");
		_mAboutBtn = new Sprite_m("images/guanyu.png");
		addActor(_mAboutBtn);
		addListener();
	}
	
	@Override
	public void show() {
		// Detaches the more sprite if it is attached and puts the about sprite at x 0. It then has
		// GdxGame show its own more-game button before the base show runs.
		_mMoreBtn.remove();
		_mAboutBtn.setX(0);
		GdxGame.getInstance().showMoreGameBtn();
		super.show();
	}
	
	@Override
	public boolean onTouchDown(InputEvent e, float x, float y,
			int pointer, int button) {
		if(e.getTarget() == _mMoreBtn){
			// The tween is 0.1 s down to 0.8 and 0.1 s back, so the click action runs about 0.2 s
			// after the touch.
			e.getTarget().addAction(Actions.sequence(
					Actions.scaleTo(0.8f, 0.8f, 0.1f),
					Actions.scaleTo(1f, 1f, 0.1f),
					Actions.run(new Runnable() {
						@Override
						public void run() {
							GdxGame.getInstance().moreGameClick();
						}
					})
			));
		}else if(e.getTarget() == _mAboutBtn){
			e.getTarget().addAction(Actions.sequence(
					Actions.scaleTo(0.8f, 0.8f, 0.1f),
					Actions.scaleTo(1f, 1f, 0.1f),
					Actions.run(new Runnable() {
						@Override
						public void run() {
							AboutWnd.getInstance().show();
						}
					})
			));
		}
		return super.onTouchDown(e, x, y, pointer, button);
	}
}

/*
 * Stamina panel pinned to the top-left of the top UI layer, 20 px from the left. updateTiliShow
 * scales the bar by stamina over maxStamina and redraws the current number. updateTimeShow shows
 * an mm:ss countdown only while stamina is below the maximum. playEffect opens BuyTiliWnd when
 * stamina cannot cover the current scene's staminaConsume; otherwise it plays a clip whose
 * callback, onEventCallBack, shows the reduced value and moves the game to GameingState.
 */
package com.Velnenor.phonegame.UI.sceneUI;

import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.GdxGame;
import com.Velnenor.phonegame.UI.wndUI.BuyTiliWnd;
import com.Velnenor.phonegame.data.SceneDataMgr;
import com.Velnenor.phonegame.gameState.GameingState;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.display.NumberSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class TilitiaoUI extends UISprite implements IEventCallBack {
	
	private static TilitiaoUI _mInstance;
	public static TilitiaoUI getInstance(){
		if(_mInstance==null)
			_mInstance = new TilitiaoUI();
		return _mInstance;
	}
	
	private Sprite_m _mbg = new Sprite_m("images/tilitub.png");
	private Sprite_m _mbarbg = new Sprite_m("images/toumkuang.png");
	private Sprite_m _mbar;
	private Sprite_m _mMaxNum;//30
	private NumberSprite _mNum;//现在体力
	private Sprite_m _mMaohao;//:
	private NumberSprite _mNumLeft;
	private NumberSprite _mNumRight;
	
	
	
	private TilitiaoUI() {
		super(UIManager.getInstance().getTopLay(), UILayFixType.LeftTop);
		_mbarbg.setPosition(10, 0);
		_mbar = new Sprite_m("images/tili.png");
		_mbar.setPosition(15, 8);
		// The origin is at the left edge, so the scaleX set in updateTiliShow shrinks the bar
		// toward its left end rather than its middle.
		_mbar.setOrigin(0, 0);
		_mbar.setTouchable(Touchable.disabled);
		_mMaxNum = new Sprite_m("images/m30.png");
		_mMaxNum.setPosition(42, 8);
		_mMaxNum.setTouchable(Touchable.disabled);
		_mNum = new NumberSprite(9, -6f);
		_mNum.setY(8);
		_mNum.setTouchable(Touchable.disabled);
		_mMaohao = new Sprite_m("images/maohao.png");
		// The colon and the two countdown numbers are not attached here; updateTimeShow attaches
		// them only while stamina is below the maximum.
		_mMaohao.setY(-8);
		_mNumLeft = new NumberSprite(9, -6f);
		_mNumLeft.setY(-9);
		_mNumLeft.setTouchable(Touchable.disabled);
		_mNumRight = new NumberSprite(9, -6f);
		_mNumRight.setY(-9);
		_mNumRight.setTouchable(Touchable.disabled);
		
		addActor(_mbg);
		addActor(_mbarbg);
		addActor(_mbar);
		addActor(_mMaxNum);
		addActor(_mNum);
		mPaddingLeft = 20;
		addListener();
	}
	
	
	@Override
	protected void onShow() {
		// clearActions drops actions queued on this group, including the delayed state switch from
		// onEventCallBack, before the display is refreshed.
		clearActions();
		updateTiliShow();
	}
	
	public boolean onTouchDown(InputEvent e, float x, float y, int pointer, int button) {
		if(e.getTarget() == _mbg){
			e.getTarget().addAction(Actions.sequence(
					Actions.scaleTo(0.8f, 0.8f, 0.1f),
					Actions.scaleTo(1f, 1f, 0.1f),
					Actions.run(new Runnable() {
						@Override
						public void run() {
							// The buy window opens only below 30; at 30 or more the tap just plays
							// the pulse.
							if(GameValue.stamina < 30){
								BuyTiliWnd.getInstance().show();
							}
						}
					})
			));
		}
		return super.onTouchDown(e, x, y, pointer, button);
	}
	
	/**
	 * 设置体力显示
	 */
	public void updateTiliShow(){
		updateTiliShow(GameValue.stamina);
	}

	public void updateTiliShow(int stamina){
		_mNum.setNum(stamina);
		// Right-aligns the number so its right edge sits 6 px past the max sprite's x. With width
		// 18, x = 42 - 18 + 6 = 30 and the right edge is 48.
		_mNum.setX(_mMaxNum.getX() - _mNum.getWidth() + 6);
		// Fill fraction: for example, 15 of 30 gives scaleX 0.5, and 0 empties the bar.
		_mbar.setScaleX(stamina*1f/GameValue.maxStamina);
	}
	
	/**
	 * 消耗体力
	 */
	public void playEffect(){
		// Only computes the remainder; GameValue.stamina is not changed here.
		int remain = GameValue.stamina-SceneDataMgr.getInstance().getCurrSceneData().staminaConsume;
		
		if(remain < 0){
			BuyTiliWnd.getInstance().show();
		}else{
			// Maps LastScene onto clips 1 to 4: scene 5 gives tili1, and scene 8 gives 0, which
			// becomes tili4.
			int index = GameValue.LastScene%4;
			if(index == 0)
				index = 4;
			// This group is passed as the clip's callback target, which is how onEventCallBack
			// gets invoked.
			MovieClip eff = MovieClipManager.getInstance().getMovieClip("tili"+index, false, this);
			eff.setPosition(_mbg.getX()+51, _mbg.getY()+44);
			addActor(eff);
		}
	}
	
	
	/**
	 * 消耗体力影片播放完回调
	 * @param obj
	 */
	public void onEventCallBack(Object obj){
		int remain = GameValue.stamina-SceneDataMgr.getInstance().getCurrSceneData().staminaConsume;
		// Shows the reduced value without writing it to GameValue.stamina, then switches to
		// GameingState after 0.2 s. A show in between clears that pending switch.
		updateTiliShow(remain);
		addAction(Actions.sequence(
				Actions.delay(0.2f),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						GdxGame.getInstance().setGameState(GameingState.getInstance());
					}
				})
		));
	}
	
	
	/**
	 * 更新时间显示
	 * @param regainTime 还剩多少时间恢复体力玩
	 */
	public void updateTimeShow(int regainTime){
		if(GameValue.stamina<GameValue.maxStamina){
			long remainingTime;
			int mm;
			int ss;
			// remainingTime is the milliseconds left, which is regainTime minus the time since
			// regainStamina. For example, 300000 with 65000 elapsed gives 235000, shown as 3:55.
			remainingTime = regainTime - (System.currentTimeMillis()- GameValue.regainStamina);
			mm = (int)(remainingTime/60000);
			ss = (int)(remainingTime%60000/1000);
			_mNumLeft.setNum(mm);
			_mNumRight.setNum(ss);
			// Centers the mm:ss group on the bar background; the +4 offsets the two 2 px overlaps
			// below. With a background of width 100 at x 10 and piece widths 18, 6 and 18: (100 -
			// 18 - 6 - 18 + 4) * 0.5 + 10 = 41.
			float startx = (_mbarbg.getWidth() -_mNumLeft.getWidth() - _mMaohao.getWidth()- _mNumRight.getWidth()+4)*0.5f+_mbarbg.getX();
			_mNumLeft.setX(startx);
			_mMaohao.setX(_mNumLeft.getX()+_mNumLeft.getWidth()-2);
			_mNumRight.setX(_mMaohao.getX()+_mMaohao.getWidth()-2);
			// Each piece is attached only if it is not already, so repeated calls do not add it
			// again.
			if(_mMaohao.getParent() == null)
				addActor(_mMaohao);
			if(_mNumLeft.getParent() == null)
				addActor(_mNumLeft);
			if(_mNumRight.getParent() == null)
				addActor(_mNumRight);
			
		}else{
			_mMaohao.remove();
			_mNumLeft.remove();
			_mNumRight.remove();
		}
	}
	
	
	
	
}

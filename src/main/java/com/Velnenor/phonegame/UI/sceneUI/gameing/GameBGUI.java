/*
 * Background-layer singleton for the game scene. updateSceneBg pools the previous sign, background
 * and season clip and builds new ones for the current scene. onEventCallBack, run by the id 1
 * background clip or directly for other ids, shows the grid, slides in three menus, attaches the
 * sign and opens a start window. updateByGameCol then drives the sign from the column count.
 */
package com.Velnenor.phonegame.UI.sceneUI.gameing;

import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.UI.animal.AnimalGrid;
import com.Velnenor.phonegame.UI.wndUI.firstRechangeWnd;
import com.Velnenor.phonegame.UI.wndUI.mubiao.MubiaoWnd;
import com.Velnenor.phonegame.constants.AudioUrl;
import com.Velnenor.phonegame.data.SceneDataMgr;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.pool.IPool;
import com.Velnenor.plugins.pool.ObjPool;
import com.Velnenor.plugins.resource.ResourceManager;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class GameBGUI extends UISprite implements IEventCallBack{
	
	private static GameBGUI _mInstance;
	public static GameBGUI getInstance(){
		if(_mInstance == null)
			_mInstance = new GameBGUI();
		return _mInstance;
	}
	
	private Actor _mBg;//背景
	private MovieClip _mSeason;//季节
	private MovieClip _mSign;//挂牌影片 1.摘下牌子 14.挂上牌子
	
	private GameBGUI() {
		super(UIManager.getInstance().getBgLay());
	}
	
	public void updateSceneBg(){
		
		
		// A new sign clip is fetched on every call and held on frame 1, with the sign taken down.
		// Auto clean is off so the clip survives between plays; a sign the last game never
		// released goes back to the pool first.
		MovieClipManager.getInstance().delMovie2Pool(_mSign);
		_mSign = MovieClipManager.getInstance().getMovieClip("paizi");
		_mSign.goToAndPlay(1, 1, false);
		_mSign.setIsAutoClean(false);
		_mSign.setPosition(200, 100);
		
		
		// The previous background goes back to the pool that matches its runtime type: MovieClip
		// to the movie pool, Sprite_m to ObjPool.
		if(_mBg != null){
			if(_mBg instanceof MovieClip)
				MovieClipManager.getInstance().delMovie2Pool((MovieClip)_mBg);
			else if(_mBg instanceof Sprite_m)
				ObjPool.getInstance().addPool((IPool)_mBg);
		}
		
		int bgid = SceneDataMgr.getInstance().getCurrSceneBgId();
		// Id 1 is animated, and the menus wait for this clip's callback. Auto clean is off here,
		// as with the sign.
		if(bgid==1){
			_mBg = MovieClipManager.getInstance().getMovieClip("sceneBGFlash"+bgid, false, this);
			((MovieClip)_mBg).setIsAutoClean(false);
			addActor(_mBg);
		}else{
			// Reuses a pooled Sprite_m when one exists; otherwise a new one is built.
			_mBg = ObjPool.getInstance().getObjFromPool(Sprite_m.class);
			if(_mBg == null)
				_mBg = new Sprite_m();
			((Sprite_m)_mBg).setTexture("images/scene/bg"+bgid+".jpg");
			addActor(_mBg);
			// A still background has nothing to wait for, so the menus come up at once. _mSign was
			// already set above, which onEventCallBack needs.
			onEventCallBack(null);
		}
		
		if(_mSeason!=null){
			_mSeason.remove();
			MovieClipManager.getInstance().delMovie2Pool(_mSeason);
			_mSeason = null;
		}
		
		_mSeason = MovieClipManager.getInstance().getMovieClip("scene"+SceneDataMgr.getInstance().getCurrSceneSeason()+"Flash", true);
		_mSeason.setPosition(0, 540);
		addActor(_mSeason);
	}
	
	/**
	 * 如果是剩余到第15列出现的时候，播放挂牌影片
	 * @param colNum
	 */
	public void updateByGameCol(int colNum){
		// Once _mSign is null after the past-15 branch, calls do nothing until the next
		// updateSceneBg. At exactly 15, frames 1 to 13 play with a sound; above 15, the remaining
		// frames play once.
		if(_mSign != null){
			if(colNum < 15)
				_mSign.goToAndPlay(1, 1, false);
			else if(colNum == 15){
				ResourceManager.getAudioM().getSoundFromAssets(AudioUrl.PAIZI).play();
				_mSign.goToAndPlay(1, 13, false);
			}else if(colNum > 15){
				ResourceManager.getAudioM().getSoundFromAssets(AudioUrl.PAIZI).play();
				_mSign.setIsAutoClean(true);
				_mSign.goToAndPlay(14, _mSign.getTotalFrame(), false);
				// Dropping the reference leaves the clip to its auto clean, so later column
				// updates do not touch it.
				_mSign = null;
			}
		}
	}
	
	public boolean onTouchDown(InputEvent e, float x, float y, int pointer, int button){
		return super.onTouchDown(e, x, y, pointer, button);
	}
	
	/**
	 * 背景影片回调
	 * @param obj
	 */
	public void onEventCallBack(Object obj) {
		AnimalGrid.getInstance().show();
		
		MubiaoMenuUI.getInstance().show();
		// Each menu is shown at its laid-out spot, offset by its own size, and slid back over 0.3
		// s. This one starts one height lower: at y 500 with height 80, it moves from 420 up to
		// 500.
		float mainy = MubiaoMenuUI.getInstance().getY();
		MubiaoMenuUI.getInstance().setY(mainy - MubiaoMenuUI.getInstance().getHeight());
		MubiaoMenuUI.getInstance().addAction(Actions.moveTo(MubiaoMenuUI.getInstance().getX(), mainy, 0.3f));
		
		ItemMenuUI.getInstance().show();
		float propx = ItemMenuUI.getInstance().getX();
		ItemMenuUI.getInstance().setX(propx - ItemMenuUI.getInstance().getWidth());
		ItemMenuUI.getInstance().addAction(Actions.moveTo(propx, ItemMenuUI.getInstance().getY(), 0.3f));
		
		ScoreMenuUI.getInstance().show();
		float scorey = ScoreMenuUI.getInstance().getY();
		ScoreMenuUI.getInstance().setY(ScoreMenuUI.getInstance().getHeight()+scorey);
		ScoreMenuUI.getInstance().addAction(Actions.moveTo(ScoreMenuUI.getInstance().getX(), scorey, 0.3f));
		
		// The sign is placed at y 80 here, not the 100 set in updateSceneBg, and is attached only
		// now, together with the menus.
		_mSign.setPosition(200, 80);
		addActor(_mSign);
		
		// fristGame is cleared only when firstRechangeWnd opens, which needs LastScene above 9;
		// until then every call opens MubiaoWnd.
		if(GameValue.fristGame && GameValue.LastScene>9){
			firstRechangeWnd.getInstance().show();
			GameValue.fristGame = false;
		}else{
			MubiaoWnd.getInstance().show();
		}
	}
	
}

/*
 * Builds one scene tile from a scene id, made of a background, score, stars, season badge, stamina
 * cost and lock icon. Each child is set non-touchable, so touches land on the tile itself. The
 * constructor lays the children out from SceneDataMgr, and updateScore and updateUnLock later sync
 * them with GameValue. The lock icon is not attached until updateUnLock runs.
 */
package com.Velnenor.phonegame.UI.sceneUI.sceneChange;

import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.data.SceneDataMgr;
import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.display.NumberSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.display.StarSprite;
import com.Velnenor.plugins.utils.UtilRes;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class SceneItem extends UISprite {
	
	
	/**
	 * Key for every SceneDataMgr and GameValue lookup, and part of the actor name "sceneitem"+id.
	 */
	private int _mSceneId;
	private Sprite_m _mbg;
	private Sprite_m _mIcon;
	private NumberSprite _mScore;
	private StarSprite _mStar;
	private Sprite_m _mSeason;

	private Sprite_m _mLockIcon;
	private Sprite_m _mXiaohao;//消耗体力字样
	private NumberSprite _mNumXiaohao;//消耗体力数量
	
	public SceneItem(int sceneId)
	{
		_mSceneId = sceneId;
		setName("sceneitem"+sceneId);
		_mbg = new Sprite_m("images/scene/g"+ sceneId+".png");
		_mbg.setTouchable(Touchable.disabled);
		_mIcon = new Sprite_m("images/xfen.png");
		_mIcon.setTouchable(Touchable.disabled);
		_mScore = new NumberSprite(7, -2);
		_mScore.setTouchable(Touchable.disabled);
		_mStar = new StarSprite();
		_mStar.setTouchable(Touchable.disabled);

		_mSeason = new Sprite_m("images/scene/season"+
		SceneDataMgr.getInstance().getSeasonBySceneId(sceneId)+".png");
		_mSeason.setTouchable(Touchable.disabled);
		
		_mSeason.setPosition(20.0f,280f);
		
		_mLockIcon = new Sprite_m("images/scene/huixing.png");
		_mLockIcon.setPosition(29, 120);
		_mLockIcon.setTouchable(Touchable.disabled);
		
		_mXiaohao = new Sprite_m("images/xiaohao.png");
		_mXiaohao.setTouchable(Touchable.disabled);
		_mXiaohao.setPosition(60, 160);
		
		_mNumXiaohao = new NumberSprite(4);
		_mNumXiaohao.setTouchable(Touchable.disabled);
		_mNumXiaohao.setPosition(90, 170);
		
		
		_mNumXiaohao.setNum(SceneDataMgr.getInstance().getSceneData(sceneId).staminaConsume);
		
		addActor(_mbg);
		addActor(_mIcon);
		addActor(_mScore);
		addActor(_mXiaohao);
		addActor(_mNumXiaohao);
		
		// The last scene id gets a centered icon and score, and never gets the star or season
		// children.
		if (sceneId == SceneDataMgr.getInstance().getMaxSceneId()) {
			_mIcon.setPosition(70, 110);
			_mScore.setPosition(30, 80);
		}else{
			_mIcon.setPosition(22, 72);
			_mScore.setPosition(62, 80);
			_mStar.setPosition(20, 120);

			addActor(_mStar);
			addActor(_mSeason);
		}
		// Set last so the pivot uses the size the tile has after all children are added.
		setOrigin(getWidth() * 0.5f, getHeight() * 0.5f);
	}
	
	public int getSceneId()
	{
		return _mSceneId;
	}
	
	public void updateScore()
	{
		 _mScore.setNum(GameValue.getSceneScore(_mSceneId));
		 _mStar.setStar(GameValue.getSceneStar(_mSceneId));
	}
	
	public void updateUnLock()
	{
		// True when MaxScene >= id; for example, MaxScene 3 unlocks scene 3 (3 > 2) but not scene
		// 4 (3 > 3 fails).
		boolean isUnLock = GameValue.MaxScene > _mSceneId-1;
		
		if (isUnLock) {
			_mbg.setShader(null);
			addActor(_mIcon);
			// Mirrors the constructor, so the last scene never shows stars.
			if (_mSceneId != SceneDataMgr.getInstance().getMaxSceneId())
				addActor(_mStar);
			addActor(_mScore);
			addActor(_mXiaohao);
			addActor(_mNumXiaohao);
			_mLockIcon.remove();
		}else{
			// A locked tile draws grey and keeps only the background, the season badge (if
			// attached) and the lock icon.
			_mbg.setShader(UtilRes.shaderGray);
			_mIcon.remove();
			_mStar.remove();
			_mScore.remove();
			_mXiaohao.remove();
			_mNumXiaohao.remove();
			addActor(_mLockIcon);
		}
		
	}


}

/*
 * Holds every SceneData keyed by scene id and resolves the current and next scene from
 * GameValue.LastScene. handlerData must run before any getter. It expects a JSON array of rows,
 * each a positional array where index 10 is the pass-condition JSON string passed to SceneData and
 * indices 11 to 13 are the star thresholds.
 */
package com.Velnenor.phonegame.data;

import com.Velnenor.phonegame.GameValue;
import com.badlogic.gdx.utils.JsonValue;

import java.util.HashMap;

public class SceneDataMgr {
	private static SceneDataMgr _mInstance;
	private int _mMaxSceneId;
	
	private HashMap<Integer, SceneData> _mDatas;
	public static SceneDataMgr getInstance() {
		if (_mInstance == null) {
			_mInstance = new SceneDataMgr();
		}
		
		return _mInstance;
	}
	
	private SceneDataMgr() {
		_mDatas = new HashMap<Integer, SceneData>();
	}
	
	/**
	 * A row with an existing scene id replaces the earlier one. Calling this again adds to the map
	 * without clearing it.
	 */
	public void handlerData(JsonValue sdata) {
		int len = sdata.size;
		for (int i=0; i<len; i++) {
			SceneData data = new SceneData();
			data.sceneId = sdata.get(i).getInt(0);
			data.bgId = sdata.get(i).getInt(1);
			data.season = sdata.get(i).getInt(2);
			data.equalRate = sdata.get(i).getFloat(3);
			data.bowShowCol = sdata.get(i).getInt(4);
			data.bowFloatCol = sdata.get(i).getInt(5);
			data.maxAddStep = sdata.get(i).getInt(6);
			data.staminaConsume = sdata.get(i).getInt(7);
			data.staminaAward = sdata.get(i).getInt(8);
			data.passType = sdata.get(i).getInt(9);
			data.parsePassCondition(data.passType, sdata.get(i).getString(10));
			data.oneStar = sdata.get(i).getInt(11);
			data.twoStar = sdata.get(i).getInt(12);
			data.threeStar = sdata.get(i).getInt(13);
			_mDatas.put(data.sceneId, data);
			
			// The maximum starts at 0 and never decreases, so it stays 0 if there are no rows or
			// only negative ids.
			_mMaxSceneId = Math.max(_mMaxSceneId, data.sceneId);
		}
	}
	
	public SceneData getSceneData(final int sceneId) {
		// Returns null for an unknown id. The getCurr helpers and getSeasonBySceneId dereference
		// the result directly, so they throw NullPointerException in that case.
		return _mDatas.get(sceneId);
	}
	
	public int getMaxSceneId() {
		return _mMaxSceneId;
	}
	
	public SceneData getCurrSceneData() {
		return getSceneData(GameValue.LastScene);
	}
	
	public SceneData getNextSceneData() {
		// Returns null when LastScene has no following entry.
		return getSceneData(GameValue.LastScene+1);
	}
	
	public int getCurrSceneBgId() {
		return getCurrSceneData().bgId;
	}
	
	public int getCurrSceneSeason() {
		return getCurrSceneData().season;
	}
	
	public int getCurrPassType() {
		return getCurrSceneData().passType;
	}
	
	public int getSeasonBySceneId(final int sceneId) {
		return getSceneData(sceneId).season;
	}
}

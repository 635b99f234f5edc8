/*
 * Holds one scene's settings as SceneDataMgr loads them, plus its win goal. parsePassCondition
 * reads a JSON string whose shape depends on the pass type and fills only that type's fields. The
 * other goal fields keep their defaults, and passCondition2 stays null unless the type is 2.
 */
package com.Velnenor.phonegame.data;

import com.Velnenor.plugins.utils.UtilRes;
import com.badlogic.gdx.utils.JsonValue;

import java.util.HashMap;

public class SceneData {
	/** 场景Id **/
	public int sceneId;
	/** 场景背景Id **/
	public int bgId;
	/** 场景地块季节 **/
	public int season;
	/** 场景地块相同率 **/
	public float equalRate;
	/** 场景地块显示碗在第几列 **/
	public int bowShowCol;
	/** 场景地块会掉下碗的在第几列 **/
	public int bowFloatCol;
	/** 场景地块最大延伸层数 **/
	public int maxAddStep;
	/** 场景消耗体力 **/
	public int staminaConsume;
	/** 场景通关体力奖励 **/
	public int staminaAward;
	/** 场景通关类型 **/
	public int passType;
	
	/** 通关目标一 积分 **/
	public int passScore = 0;
	/** 通关目标三 一次消除多少个**/
	public int oneEraseNum = 0;
	/** 通关目标二 消不同数量多少个**/
	public HashMap<Integer, Integer> passCondition2;
	/** 通关目标三 一次消除多少个并多少次**/
	public int oneEraseCount = 0;
	/** 通关目标四 落下多少个碗**/
	public int bowNum = 0;
	
	/**
	 * Star thresholds. PassData.getCurrScore subtracts the remaining goal count from threeStar.
	 */
	public int oneStar;
	public int twoStar;
	public int threeStar;
	
	void parsePassCondition(final int type, final String jsonStr) {
		JsonValue jsonValue = UtilRes.parseJson(jsonStr);
		switch (type) {
			case 1:
				passScore = jsonValue.getInt("score");
				break;
			case 2:
				passCondition2 = new HashMap<Integer, Integer>();
				// Type 2 expects a JSON array of objects with id and count. If an id repeats, the
				// later count wins.
				for (int len = jsonValue.size, i = 0; i < len; i++) {
					passCondition2.put(jsonValue.get(i).getInt("id"), jsonValue.get(i).getInt("count"));
				}
				break;
			case 3:
				oneEraseNum = jsonValue.getInt("onebow");
				oneEraseCount = jsonValue.getInt("count");
				break;
			case 4:
				bowNum = jsonValue.getInt("count");
				break;
		}
	}
}

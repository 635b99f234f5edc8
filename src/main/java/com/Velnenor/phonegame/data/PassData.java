/*
 * Tracks progress toward the current scene's win goal. init copies the targets from SceneDataMgr's
 * current SceneData, and it must run before each level because updateData counts those copies down
 * in place. updateData runs with each clear's dead animals and returns true once the goal for the
 * scene's pass type is met. getCurrScore turns what remains into a value measured against
 * threeStar.
 */
package com.Velnenor.phonegame.data;

import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.UI.animal.model.AnimalColData;
import com.Velnenor.phonegame.UI.animal.model.AnimalEntity;
import com.Velnenor.phonegame.UI.animal.model.AnimalGridData;

import java.util.HashMap;

public class PassData {
	/** 通关目标一 积分 **/
	public int passScore;
	/** 通关目标三 一次消除多少个**/
	private int oneEraseNum;
	/** 通关目标二 不同消除 组合**/
	public HashMap<Integer, Integer> passCondition2 = new HashMap<Integer, Integer>();
	/** 通关目标三 一次消除多少个并多少次**/
	public int oneEraseCount;
	/** 通关目标四 落下多少个碗**/
	public int bowNum;
	
	
	/**
	 * Sum of all remaining passCondition2 counts, so case 2 can test completion with one number
	 * instead of scanning the map.
	 */
	private int passCondition2Total;
	
	public void init() {
		SceneData sdata = SceneDataMgr.getInstance().getCurrSceneData();
		passScore = sdata.passScore;
		
		oneEraseNum = sdata.oneEraseNum;
		oneEraseCount = sdata.oneEraseCount;
		bowNum = sdata.bowNum;
		
		passCondition2Total = 0;
		// Entries are copied rather than sharing the map from sdata, so counting down leaves the
		// scene definition unchanged.
		passCondition2.clear();
		if (sdata.passCondition2 != null) {
			for (int id : sdata.passCondition2.keySet()) {
				passCondition2Total += sdata.passCondition2.get(id);
				passCondition2.put(id, sdata.passCondition2.get(id));
			}
		}
	}
	
	public boolean updateData(AnimalGridData dieData, int score, AnimalEntity obj) {
		boolean isPass = false;
		switch (SceneDataMgr.getInstance().getCurrPassType()) {
			case 1:
				if (GameValue.gameScore >= passScore)
					isPass = true;
				break;
			case 2:
				for (AnimalColData coldata : dieData.values()) {
					for (AnimalEntity aobj : coldata.values()) {
						if (passCondition2.containsKey(aobj.getId())) {
							int count = passCondition2.get(aobj.getId());
							// Ids already at zero are skipped, so extra matches of a finished id
							// don't lower the total. For example, targets {3:2, 5:1} give a total
							// of 3. Clearing three of id 3 lowers the total to 1 and leaves id 3
							// at 0.
							if (count > 0) {
								passCondition2Total--;
								count--;
								passCondition2.put(aobj.getId(), count);
							}
						}
					}
				}
				
				if (passCondition2Total <= 0) {
					passCondition2Total = 0;
					isPass = true;
				}
				break;
			case 3:
				if (dieData.getAllAnimalCount() >= oneEraseNum) {
					HashMap<Integer, Integer> countById = new HashMap<Integer, Integer>();
					for (AnimalColData coldata : dieData.values()) {
						for (AnimalEntity aobj : coldata.values()) {
							if (countById.containsKey(aobj.getId())) {
								int count = countById.get(aobj.getId()) + 1;
								countById.put(aobj.getId(), count);
							} else countById.put(aobj.getId(), 1);
						}
					}
					
					// At most one hit counts per call. The first id cleared oneEraseNum or more
					// times in this batch lowers oneEraseCount, and break ends the loop.
					for (int ecount : countById.values()) {
						
						if (ecount >= oneEraseNum) {
							oneEraseCount--;
							if (oneEraseCount <= 0)
								isPass = true;
							break;
						}
					}
				}
				break;
			case 4:
				if (bowNum > 0) {
					// Only a bow entity at row 0 counts, and obj is dereferenced here, so it must
					// be non-null for pass type 4.
					if (obj.getRow() == 0 && obj.getId() == AnimalEntity.BOW_ANIMAL_ID)
						bowNum--;
				}
				if (bowNum <= 0) isPass = true;
				break;
			default:
				break;
		}
		return isPass;
	}
	
	public int getCurrScore() {
		int gameScore = 0;
		switch (SceneDataMgr.getInstance().getCurrPassType()) {
			case 1:
				gameScore = GameValue.gameScore;
				break;
			case 2:
				// With threeStar 10 and 4 targets left, this gives 6.
				gameScore = SceneDataMgr.getInstance().getCurrSceneData().threeStar-passCondition2Total;
				break;
			case 3:
				gameScore = SceneDataMgr.getInstance().getCurrSceneData().threeStar-oneEraseCount;
				break;
			case 4:
				gameScore = SceneDataMgr.getInstance().getCurrSceneData().threeStar-bowNum;
				break;
		}
		
		return gameScore;
	}
}

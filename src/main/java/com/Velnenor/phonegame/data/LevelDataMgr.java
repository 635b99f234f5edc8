package com.Velnenor.phonegame.data;

import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.UI.animal.algorithm.AnimalAttach;

public class LevelDataMgr {
	private static LevelDataMgr _mInstance;
	private int _mCurrLevel = 0;
	private int _mNextScore = 0;
	public static LevelDataMgr getInstance() {
		if (_mInstance == null) {
			_mInstance = new LevelDataMgr();
		}
		return _mInstance;
	}
	
	private LevelDataMgr() {
		
	}
	
	
	/**
	 * Running target total. It resets when gameLv comes back to 1 and adds a level's score only when
	 * gameLv changes, so repeated calls at one level return the same value and don't draw a new
	 * random part.
	 */
	public int getNextLevelScore() {
		if (GameValue.gameLv == 1 && _mCurrLevel != 1) {
			_mCurrLevel = 0;
			_mNextScore = 0;
		}
		if (_mCurrLevel != GameValue.gameLv) {
			_mCurrLevel = GameValue.gameLv;
			_mNextScore += getLevelScore(GameValue.gameLv);
		}
		
		return _mNextScore;
	}
	
	/**
	 * For example, level 1 gives 4*4*4 + 17 = 81 plus randomNum(1, 10), and level 2 adds 142 plus
	 * randomNum(1, 10).
	 */
	private int getLevelScore(int level) {
		return (level + 3) * (level + 3) * (level + 3) + 17 + AnimalAttach.getInstance().randomNum(1, 10);
	}
}

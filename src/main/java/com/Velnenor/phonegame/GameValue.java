/*
 * Holds the game's shared state as static fields (screen size, item counts, stamina, level
 * progress, and per-level best scores and stars) and persists it through a libGDX Preferences
 * store. The singleton instance exists only to own that store. getPreferencesData fills the
 * statics at load time, and savePreferencesData writes them back and flushes. It also defines the
 * BUY_MODULE pay ids that AbsGdxGameInterface switches on when applying purchases.
 */
package com.Velnenor.phonegame;

import com.Velnenor.phonegame.data.SceneDataMgr;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.HashMap;

public class GameValue {

	/** 最大体力值 **/
	final public static int maxStamina = 30;

	// 游戏屏幕宽
	public static int GameWidth = 960;
	// 游戏屏幕高
	public static int GameHeight = 540;
	
	// 鼠标类型
	/** 普通鼠标 **/
	final public static int MouseType_Base = 0;
	/** 一槽蛋 **/
	final public static int MouseType_Bowone = 1;
	/** 一列蛋 **/
	final public static int MouseType_Bowcol = 2;
	// 当前鼠标使用类型(0为普通点击，1使用1号蛋，2使用一列蛋)
	public static int CurrentMouseType = MouseType_Base;

	// 最高关卡
	public static int MaxScene = 1;
	// 最近一次选的关卡
	public static int LastScene = 1;
	// 计时器
	public static int Item_Time_num = 5;
	// 一槽蛋
	public static int Item_Bow_1 = 5;
	// 一列蛋
	public static int Item_Bow_Col = 5;

	// 游戏难度(场景龄)
	public static int gameLv = 1;
	// 游戏积得分(一关)
	public static int gameScore = 0;
	// 通关需要步数
	public static int gameTotalStep = 0;

	// 显示的护圈数量
	public static int bowShowStep = 0;
	// 剩余步数
	public static int waitCount = 4;
	// 游戏是否结束
	public static boolean gameOver = false;



	/*****************数值记录**********************/
	// 这关问题的得分情况
	private static HashMap<String, Integer> _mSceneScore = new HashMap<String, Integer>();

	/**
	 * Keys are "sceneScore" plus the level id, so level 3 is "sceneScore3"; the same strings
	 * become the Preferences keys when the map is saved.
	 */
	public static int getSceneScore(int sID)
	{
		return _mSceneScore.get("sceneScore" + sID);
	}

	public static void setSceneScore(int sID, int vl)
	{
		// Keeps only the best value: with 120 stored, 100 is ignored and 150 replaces it.
		if (getSceneScore(sID) < vl)
			_mSceneScore.put("sceneScore" + sID, vl);
	}

	/** 关卡星级 **/
	private static HashMap<String, Integer> _mSceneStar = new HashMap<String, Integer>();
	/**
	 * Stars follow the same keying and keep-the-highest rule as scores, under "sceneStar" plus the
	 * id.
	 */
	public static int getSceneStar(int sID)
	{
		return _mSceneStar.get("sceneStar" + sID);
	}
	public static void setSceneStar(int sID, int vl)
	{
		if (getSceneStar(sID) < vl)
			_mSceneStar.put("sceneStar" + sID, vl);
	}

	/** 是否是第一次玩游戏 **/
	public static boolean fristGame = true;
	public static boolean guideNew = false;
	public static boolean guideItem1 = false;
	public static boolean guideItem2 = false;
	public static boolean guideItem3 = false;
	/** 上次登陆时间 **/
	public static int lastLoginDate = 0;
	/** 登陆礼物 **/
	public static boolean getLoginGift = false;
	/** 体力 **/
	public static int stamina = 0;
	/** 恢复体力计时 **/
	public static long regainStamina = 0;
	/** 关卡内通过次数 **/
	public static int mCount3Times = 0;

	/** 首冲购买次数 **/
	public static int mBuyFirstTimes = 0;

	/** 敏感信息显示等级 **/
	public static int mSensitiveInfoVer = 2;

	/*****************单例**********************/
	private static GameValue _mInstance;

	public static GameValue getInstance()
	{
		// The first call must come after libGDX has started, because constructing the instance
		// opens the Preferences store through Gdx.app.
		if (_mInstance == null)
			_mInstance = new GameValue();
		return _mInstance;
	}

	private GameValue()
	{
	}

	/*****************数据存盘**********************/
	private Preferences _mSaver = Gdx.app.getPreferences("MyGameSavaer100");

	public void saveLoginTime()
	{
		// Whole days since the epoch; the long division already truncates. On load, this same day
		// number decides whether the login gift flag carries over.
		lastLoginDate = (int) Math.floor(System.currentTimeMillis() / (1000 * 60 * 60 * 24));
		savePreferencesData();
	}

	public void getPreferencesData()
	{
		MaxScene = _mSaver.getInteger("MaxScene", 1);
		// Missing item keys default to 0 here, not to the 5 that the field initializers give.
		Item_Time_num = _mSaver.getInteger("Item_Time_num", 0);
		Item_Bow_1 = _mSaver.getInteger("Item_Bow_1", 0);
		Item_Bow_Col = _mSaver.getInteger("Item_Bow_Col", 0);

		guideItem1 = _mSaver.getBoolean("guideItem1", false);
		guideItem2 = _mSaver.getBoolean("guideItem2", false);
		guideItem3 = _mSaver.getBoolean("guideItem3", false);
		guideNew = _mSaver.getBoolean("guideNew", false);
		lastLoginDate = _mSaver.getInteger("lastLoginDate", 0);
		mBuyFirstTimes = _mSaver.getInteger("mBuyFirstTimes", 0);
		// A new save starts at full stamina and starts the regain timer now.
		stamina = _mSaver.getInteger("stamina", maxStamina);
		regainStamina = _mSaver.getLong("regainStamina", System.currentTimeMillis());

		// The stored gift flag is restored only on the same day as the last login; on a later day
		// getLoginGift keeps its current value.
		if (lastLoginDate == Math.floor(System.currentTimeMillis() / (1000 * 60 * 60 * 24)))
		{
			getLoginGift = _mSaver.getBoolean("getLoginGift", false);
		}
		// 读取所有关卡的得分
		for (int i = 1; i <= SceneDataMgr.getInstance().getMaxSceneId(); i++)
		{
			// Loads ids 1 to SceneDataMgr's max id, so scene data must be loaded first; levels
			// never saved read as 0.
			_mSceneScore.put("sceneScore" + i, _mSaver.getInteger("sceneScore" + i, 0));
		}
		// 读取所有关卡的得分星
		for (int i = 1; i <= SceneDataMgr.getInstance().getMaxSceneId(); i++)
		{
			_mSceneStar.put("sceneStar" + i, _mSaver.getInteger("sceneStar" + i, 0));
		}
	}

	public void savePreferencesData()
	{
		_mSaver.putInteger("MaxScene", MaxScene);
		_mSaver.putInteger("Item_Time_num", Item_Time_num);
		_mSaver.putInteger("Item_Bow_1", Item_Bow_1);
		_mSaver.putInteger("Item_Bow_Col", Item_Bow_Col);

		_mSaver.putBoolean("guideItem1", guideItem1);
		_mSaver.putBoolean("guideItem2", guideItem2);
		_mSaver.putBoolean("guideItem3", guideItem3);
		_mSaver.putBoolean("guideNew", guideNew);
		_mSaver.putBoolean("getLoginGift", getLoginGift);
		_mSaver.putInteger("lastLoginDate", lastLoginDate);

		_mSaver.putInteger("mBuyFirstTimes", mBuyFirstTimes);
		_mSaver.putInteger("stamina", stamina);
		_mSaver.putLong("regainStamina", regainStamina);
		// Writes every map entry under its own key, so scores and stars need no separate put
		// calls.
		_mSaver.put(_mSceneScore);
		_mSaver.put(_mSceneStar);
		// Nothing reaches storage until flush.
		_mSaver.flush();
	}

	/**
	 * 购买模块.
	 */
	/** 炸弹 **/
	public static final int BUY_MODULE_BOMB = 0x01;
	/** 计时钟 **/
	public static final int BUY_MODULE_CLOCK = 0x02;
	/** 锤子 **/
	public static final int BUY_MODULE_HAMMER = 0x03;
	/** 登录 **/
	public static final int BUY_MODULE_LOGIN = 0x04;
	/** 暂停 **/
	public static final int BUY_MODULE_PAUSE = 0x05;
	/** 复活 **/
	public static final int BUY_MODULE_REVIVE = 0x06;
	/** 解锁 **/
	public static final int BUY_MODULE_UNLOCK = 0x07;
	/** 升级 **/
	public static final int BUY_MODULE_UPGRADE = 0x08;
	/** 通关结果 **/
	public static final int BUY_MODULE_RESULT = 0x09;
	/** 退出游戏 **/
	public static final int BUY_MODULE_EXIT = 0x0a;
	/** 体力恢复 **/
	public static final int BUY_MODULE_TILI = 0x0b;
}

/*
 * Asset paths for the game's background music and sound effects, all mp3 files under audio/. They
 * are grouped by the screen that plays them: level select, gameplay, items, then the logo and
 * item-timer sounds. Each is a compile-time String constant, so code that uses one gets the
 * literal inlined.
 */
package com.Velnenor.phonegame.constants;

/**
 * Holds only constants and has no methods. The ANIMAL_TYPE names go from 4 to 6 with no 5, and
 * ANIMAL_TYPE2 carries two descriptions.
 */
public class AudioUrl {
	/** 游戏背景音乐 **/
	public static final String GAME_BG_MUSIC="audio/gamebg.mp3";
	
	/****************  关卡界面相关 **************/
	/** 进入场景音乐 **/
	public static final String GAME_ENTER = "audio/jinruyouxi.mp3";
	
	/****************  游戏界面相关 **************/
	/** 游戏开始音乐 **/
	public static final String GAME_START = "audio/kaishigame.mp3";
	/** 移动 **/
	public static final String MOVE = "audio/yidong.mp3";
	/** 消除 **/
	public static final String ERASE = "audio/xiaochu.mp3";
	/** 排子 **/
	public static final String PAIZI = "audio/muban.mp3";
	/** 消除一种动物的音效 **/
	/** 龙 **/
	public static final String ANIMAL_TYPE1 = "audio/animal1.mp3";
	/** 国王天鹅 **/ /** 黑天鹅 **/
	public static final String ANIMAL_TYPE2 = "audio/animal2.mp3";
	/** 猴子 **/
	public static final String ANIMAL_TYPE3 = "audio/animal3.mp3";
	/** 青蛙 **/
	public static final String ANIMAL_TYPE4 = "audio/animal4.mp3";
	/** 自爆效果 **/
	public static final String ANIMAL_TYPE6 = "audio/baozha.mp3";
	/** 胜利结算音效 **/
	public static final String JIE_SUAN_WIN = "audio/tongguan.mp3";
	/** 失败结算音效 **/
	public static final String JIE_SUAN_LOST = "audio/shibai.mp3";
	
	/****************  道具界面相关 **************/
	/** 复活 **/
	public static final String REVIVE = "audio/fuhuo.mp3";
	/** 升级 **/
	public static final String UPGRADE = "audio/shengji.mp3";
	
	/** LOGO爆的音效 **/
	public static final String LOGO_BAO = "audio/logo_bao.mp3";
	/** 道具计时鼠标结束的音效 **/
	public static final String ITEM_TIMER = "audio/itemtimer.mp3";
	/** 升级道具获得鼠标被消掉的音效 **/
	public static final String WIN_SHOW = "audio/winshow.mp3";
}

/*
 * Integer codes for ad placements, one per full-screen or in-window spot, passed to the game's ad
 * call; for example, ReviveWnd requests code 7 when it is shown.
 */
package com.Velnenor.phonegame.UI.wndUI.ad;

public class ADConstant {
	public static final int AD_Full_Welcome  =   1 ;    // 全屏欢迎广告
	public static final int AD_Full_Three    =   2 ;    // 全屏 三消广告
	public static final int AD_Full_Exit     =   3 ;	 // 全屏返回页面
	public static final int AD_Area_Welcome  =   4 ;    // 欢迎页面   
	public static final int AD_Area_Back     =   5 ;    // 返回页面
	public static final int AD_Area_Win      =   6 ;    // 游戏胜利页面
	public static final int AD_Area_Revive   =   7 ;    // 复活页面
	public static final int AD_Area_Fail     =   8 ;    // 游戏失败页面
	public static final int AD_Area_FirstGift =  9 ;    // 首冲礼包页面
	/**
	 * The codes run from 1 to 11 with no gaps or repeats.
	 */
	public static final int AD_Area_SelectWnd = 10;    // 关卡选择页面
	public static final int AD_Area_Gameing  =  11;    // 游戏中页面
 
}

/*
 * Drives one running game through the title, the scene picker and their windows. Each test checks
 * what TestPlatform records (purchases asked for, ads requested, exits) and how paid results
 * change GameValue and the saved preferences. The game starts once in start, and the tests run in
 * name order. Each test picks up where the one before it stopped: the second job18 test leaves the
 * scene that the unlock in the first job18 test re-entered, and job20 relies on the MaxScene of 11
 * set earlier.
 */
package com.Velnenor.phonegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.Velnenor.phonegame.UI.sceneUI.GiftButtonUI;
import com.Velnenor.phonegame.UI.sceneUI.LogoUI;
import com.Velnenor.phonegame.UI.sceneUI.gameing.MubiaoMenuUI;
import com.Velnenor.phonegame.UI.sceneUI.sceneChange.SceneChangeUI;
import com.Velnenor.phonegame.UI.wndUI.BackMenuWnd;
import com.Velnenor.phonegame.UI.wndUI.BuyLoginWnd;
import com.Velnenor.phonegame.UI.wndUI.ExitGiftWnd;
import com.Velnenor.phonegame.UI.wndUI.ExitWnd;
import com.Velnenor.phonegame.UI.wndUI.GameWinGiftWnd;
import com.Velnenor.phonegame.UI.wndUI.UnLockWnd;
import com.Velnenor.phonegame.UI.wndUI.firstRechangeWnd;
import com.Velnenor.phonegame.UI.wndUI.mubiao.MubiaoWnd;
import com.Velnenor.phonegame.UI.wndUI.pay.PayPriceList;
import com.Velnenor.plugins.display.Sprite_m;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Jobs 16 to 20: gift offers, the BACK key, purchases applied, ads and saved progress.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PlatformTest extends GameTestBase {
	/**
	 * Ads requested while the title showed and its first window closed. They are copied here
	 * because job19 clears platform.ads before counting its own.
	 */
	private static ArrayList<Integer> titleAds;

	@BeforeClass
	public static void start() {
		startToTitle();
		// The login offer drops in over the title first. Its cancel button closes it without
		// asking for a purchase, since job16 expects exactly pays 4 and 9 in buys.
		dropIn(BuyLoginWnd.getInstance());
		tap(BuyLoginWnd.getInstance(), "btnCanel");
		titleAds = new ArrayList<Integer>(platform.ads);
		// A returning player who has seen the goal guide and reached scene 10: start opens the picker.
		GameValue.guideNew = true;
		GameValue.MaxScene = 10;
		tap(field(LogoUI.getInstance(), "_mButton"));
		// Both must show, because job16 begins by tapping the gift buttons.
		until("the picker", () -> shown(SceneChangeUI.getInstance()) && shown(GiftButtonUI.getInstance()));
	}

	/** Waits until the window has dropped in. */
	private static void dropIn(Group wnd) {
		// Also waiting for the actions to end leaves the buttons at their final places before tap
		// computes their centres.
		until(wnd.getName(), () -> shown(wnd) && !wnd.hasActions());
	}

	/**
	 * The preferences file the game saves to. Tests read it back to see what was written.
	 */
	private static Preferences saved() {
		return Gdx.app.getPreferences("MyGameSavaer100");
	}

	/** Closes the goal window of a scene just entered, opens the back menu and leaves to the picker. */
	private static void leaveScene() {
		dropIn(MubiaoWnd.getInstance());
		tap(MubiaoWnd.getInstance());
		tap(field(MubiaoMenuUI.getInstance(), "_mBtnExit"));
		// tap(Actor) runs no frames, so these let the exit button's press play out before the back
		// menu is awaited.
		frames(20);
		dropIn(BackMenuWnd.getInstance());
		tap(BackMenuWnd.getInstance(), "btnSure");
		until("the picker", () -> shown(SceneChangeUI.getInstance()));
	}

	@Test
	public void job16_theGiftButtonsOfferPay4AndPay9_andTheFirstGamePastScene9OpensTheFirstRecharge() {
		firstRechangeWnd first = firstRechangeWnd.getInstance();
		// Item counts before either gift is offered, used to show that unpaid buys add nothing.
		int items = GameValue.Item_Bow_Col + GameValue.Item_Time_num + GameValue.Item_Bow_1;
		// payNext has not been called, so both gift purchases, pay 4 from this button and pay 9
		// from the other, come back unpaid.
		tap(field(GiftButtonUI.getInstance(), "_mFristBtn"));
		frames(20);
		dropIn(first);
		tap(first, "btnSure");
		assertFalse(shown(first));
		tap(field(GiftButtonUI.getInstance(), "_mTihuiBtn"));
		frames(20);
		dropIn(GameWinGiftWnd.getInstance());
		tap(GameWinGiftWnd.getInstance(), "btnSure");
		assertFalse(shown(GameWinGiftWnd.getInstance()));
		assertEquals(Arrays.asList(4, 9), platform.buys);
		assertEquals("unpaid gives nothing", items, GameValue.Item_Bow_Col + GameValue.Item_Time_num + GameValue.Item_Bow_1);
		assertFalse("no goal window off the picker", shown(MubiaoWnd.getInstance()));

		// With MaxScene at 10, entering scene 10 shows the first recharge window in place of the
		// goal window and leaves fristGame false. The goal window follows only once the recharge
		// window is cancelled.
		tap(find("sceneitem10"));
		dropIn(first);
		assertFalse(shown(MubiaoWnd.getInstance()));
		assertFalse(GameValue.fristGame);
		tap(first, "btnCanel");
		until("the goal window after it", () -> shown(MubiaoWnd.getInstance()));
	}

	@Test
	public void job17_backOpensTheExitWindowThePlatformChooses_exitEndsTheApp_theGiftOneBuysPay10() {
		// exitWindow picks the window BACK opens. True gives ExitWnd, where continue closes it and
		// sure calls exitGame. False gives ExitGiftWnd, where sure asks for pay 10 and continue
		// exits.
		platform.exitWindow = true;
		key(Input.Keys.BACK);
		dropIn(ExitWnd.getInstance());
		assertFalse(shown(ExitGiftWnd.getInstance()));
		tap(ExitWnd.getInstance(), "btnContinue");
		assertFalse(shown(ExitWnd.getInstance()));
		assertEquals(0, platform.exits);
		key(Input.Keys.BACK);
		dropIn(ExitWnd.getInstance());
		tap(ExitWnd.getInstance(), "btnSure");
		assertEquals(1, platform.exits);

		platform.exitWindow = false;
		key(Input.Keys.BACK);
		dropIn(ExitGiftWnd.getInstance());
		assertFalse(shown(ExitWnd.getInstance()));
		tap(ExitGiftWnd.getInstance(), "btnSure");
		assertFalse(shown(ExitGiftWnd.getInstance()));
		assertEquals(10, (int) platform.buys.get(platform.buys.size() - 1));
		key(Input.Keys.BACK);
		dropIn(ExitGiftWnd.getInstance());
		tap(ExitGiftWnd.getInstance(), "btnContinue");
		assertEquals(2, platform.exits);
	}

	@Test
	public void job18_paidResultsApplyNewestFirstOnTheNextFrameAndAreSaved_failedOnesChangeNothing() {
		int bombs = GameValue.Item_Bow_Col;
		// Without payNext the buy comes back failed, and after a frame the bomb count is
		// unchanged.
		game.BuyItem(GameValue.BUY_MODULE_BOMB);
		frames(1);
		assertEquals(bombs, GameValue.Item_Bow_Col);
		platform.payNext();
		// A paid result is queued, not applied at once. The next frame adds 5 bombs and saves the
		// new count.
		game.BuyItem(GameValue.BUY_MODULE_BOMB);
		assertEquals("not before the next frame", bombs, GameValue.Item_Bow_Col);
		frames(1);
		assertEquals(bombs + 5, GameValue.Item_Bow_Col);
		assertEquals(bombs + 5, saved().getInteger("Item_Bow_Col"));

		// Unlocking re-enters the scene, which costs stamina; the older refill then fills it again.
		platform.notifyRes(GameValue.BUY_MODULE_TILI, true);
		platform.notifyRes(GameValue.BUY_MODULE_UNLOCK, true);
		frames(1);
		// The newer unlock result is applied first and re-enters the scene, which costs stamina.
		// The older refill then lands, leaving stamina at 30.
		assertEquals(11, GameValue.MaxScene);
		assertEquals(30, GameValue.stamina);
		assertEquals(11, saved().getInteger("MaxScene"));
		assertEquals(30, saved().getInteger("stamina"));
	}

	@Test
	public void job18_theFirstRechargeButtonHidesAtItsBuyLimit_andShowLvPicksThePriceImages() {
		// Leaves the scene that the unlock in the previous test re-entered.
		leaveScene();
		// Version 3 is out of range and ignored, so the unlock window shows version 1's price.
		platform.setShowLV(1);
		platform.setShowLV(3);
		tap(find("sceneitem12"));
		frames(20);
		dropIn(UnLockWnd.getInstance());
		assertEquals("images/price099.png", ((Sprite_m) UnLockWnd.getInstance().findActor("Bitmap6")).getTextureFilePath());
		tap(UnLockWnd.getInstance(), "btnCanel");
		platform.setShowLV(2);
		assertEquals("refilled, not grown", 12, PayPriceList.getInstance().getPriceList().size());

		Actor button = field(GiftButtonUI.getInstance(), "_mFristBtn");
		int bombs = GameValue.Item_Bow_Col, clocks = GameValue.Item_Time_num, hammers = GameValue.Item_Bow_1;
		// With a buy limit of 1 the button still shows. One paid purchase reaches the limit and
		// hides it, adds 4 bombs, 2 clocks and 5 hammers, and saves the buy count.
		platform.setGiftBuyTimes(GameValue.BUY_MODULE_LOGIN, 1);
		assertTrue(shown(button));
		platform.payNext();
		tap(button);
		frames(20);
		dropIn(firstRechangeWnd.getInstance());
		tap(firstRechangeWnd.getInstance(), "btnSure");
		assertFalse(shown(button));
		assertEquals(bombs + 4, GameValue.Item_Bow_Col);
		assertEquals(clocks + 2, GameValue.Item_Time_num);
		assertEquals(hammers + 5, GameValue.Item_Bow_1);
		assertEquals(1, saved().getInteger("mBuyFirstTimes"));
	}

	@Test
	public void job19_eachScreenRequestsItsAdArea() {
		assertTrue(titleAds.containsAll(Arrays.asList(1, 9)));
		// Cleared so that only the ads of the steps below count, in the order they were asked for.
		platform.ads.clear();
		tap(find("sceneitem9"));
		leaveScene();
		platform.exitWindow = true;
		key(Input.Keys.BACK);
		dropIn(ExitWnd.getInstance());
		tap(ExitWnd.getInstance(), "btnContinue");
		assertEquals(Arrays.asList(11, 5, 4, 3), platform.ads);
	}

	@Test
	public void job20_savedProgressSurvivesARestart() {
		// Values set in memory are saved when a scene is entered. Everything is then scrambled,
		// and getPreferencesData must bring each value back from the file.
		GameValue.setSceneScore(9, 77);
		GameValue.setSceneStar(9, 2);
		GameValue.guideItem1 = GameValue.guideItem3 = true;
		tap(find("sceneitem9"));
		// The score just set showing up in the file proves the save has happened.
		until("scene 9 saved on entry", () -> saved().getInteger("sceneScore9") == 77);
		int stamina = GameValue.stamina, bombs = GameValue.Item_Bow_Col, clocks = GameValue.Item_Time_num;
		int hammers = GameValue.Item_Bow_1;
		long regain = GameValue.regainStamina;

		// Each value is set to something other than what was saved, including guideItem2 true
		// against a saved false, so every assertion below shows a real reload.
		GameValue.MaxScene = 1;
		GameValue.stamina = 0;
		GameValue.regainStamina = 0;
		GameValue.Item_Bow_Col = GameValue.Item_Time_num = GameValue.Item_Bow_1 = 0;
		GameValue.guideNew = GameValue.guideItem1 = GameValue.guideItem3 = false;
		GameValue.guideItem2 = true;
		GameValue.mBuyFirstTimes = 0;
		((Map<?, ?>) field(GameValue.getInstance(), "_mSceneScore")).clear();
		((Map<?, ?>) field(GameValue.getInstance(), "_mSceneStar")).clear();
		GameValue.getInstance().getPreferencesData();
		// 11 is the MaxScene reached through the unlock in job18.
		assertEquals(11, GameValue.MaxScene);
		assertEquals(stamina, GameValue.stamina);
		assertEquals(regain, GameValue.regainStamina);
		assertEquals(bombs, GameValue.Item_Bow_Col);
		assertEquals(clocks, GameValue.Item_Time_num);
		assertEquals(hammers, GameValue.Item_Bow_1);
		assertTrue(GameValue.guideNew && GameValue.guideItem1 && !GameValue.guideItem2 && GameValue.guideItem3);
		assertEquals(1, GameValue.mBuyFirstTimes);
		assertEquals(77, GameValue.getSceneScore(9));
		assertEquals(2, GameValue.getSceneStar(9));
		// A scene never scored reads back as 0.
		assertEquals(0, GameValue.getSceneScore(1));
	}
}

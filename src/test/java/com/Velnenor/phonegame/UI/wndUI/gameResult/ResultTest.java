/*
 * Checks the win, loss and leave flows. pick chooses what to tap from the live board, settle waits
 * for a still board while closing the goal window and tutorial, pushToGameOver forces a loss by
 * tapping lone animals on the last step, and rolled and dropped wait out window animations. set
 * writes private int fields of the scene's PassData by reflection, so a goal can be put one tap
 * from done.
 */
package com.Velnenor.phonegame.UI.wndUI.gameResult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.Velnenor.phonegame.GameTestBase;
import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.AIState.IdleState;
import com.Velnenor.phonegame.UI.animal.AnimalGrid;
import com.Velnenor.phonegame.UI.animal.model.AnimalColData;
import com.Velnenor.phonegame.UI.animal.model.AnimalEntity;
import com.Velnenor.phonegame.UI.animal.model.AnimalGridData;
import com.Velnenor.phonegame.UI.sceneUI.LogoUI;
import com.Velnenor.phonegame.UI.sceneUI.gameing.MubiaoMenuUI;
import com.Velnenor.phonegame.UI.sceneUI.sceneChange.SceneChangeUI;
import com.Velnenor.phonegame.UI.wndUI.BackMenuWnd;
import com.Velnenor.phonegame.UI.wndUI.BuyLoginWnd;
import com.Velnenor.phonegame.UI.wndUI.GameWinGiftWnd;
import com.Velnenor.phonegame.UI.wndUI.JiaochengWnd;
import com.Velnenor.phonegame.UI.wndUI.ReviveWnd;
import com.Velnenor.phonegame.UI.wndUI.UnLockWnd;
import com.Velnenor.phonegame.UI.wndUI.firstRechangeWnd;
import com.Velnenor.phonegame.UI.wndUI.mubiao.MubiaoWnd;
import com.Velnenor.phonegame.data.PassData;
import com.Velnenor.phonegame.gameState.GameingState;
import com.Velnenor.phonegame.gameState.SceneChangeState;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.NumberSprite;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Jobs 12 to 14 and the second half of job 5: winning, losing and leaving a scene. The tests run
 * in order, each going on from where the last one left the game.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ResultTest extends GameTestBase {
	@BeforeClass
	public static void start() {
		// From the title: cancel the gift once it has dropped in, then start, which goes to scene
		// 1 and costs 1 of 30 stamina, and wait for a still board.
		startToTitle();
		BuyLoginWnd gift = BuyLoginWnd.getInstance();
		dropped(gift);
		tap(gift, "btnCanel");
		tap(field(LogoUI.getInstance(), "_mButton"));
		settle();
	}

	private static AnimalGrid grid() {
		return AnimalGrid.getInstance();
	}

	private static PassData goal() {
		return field(grid(), "_mPassData");
	}

	private static Preferences saved() {
		return Gdx.app.getPreferences("MyGameSavaer100");
	}

	/**
	 * Every animal of every column in the live board, in map order.
	 */
	private static List<AnimalEntity> animals() {
		ArrayList<AnimalEntity> list = new ArrayList<AnimalEntity>();
		for (AnimalColData col : ((AnimalGridData) field(grid(), "_mAllData")).values())
			list.addAll(col.values());
		return list;
	}

	/** Runs until the board is still and uncovered, closing the goal window and any tutorial. */
	private static void settle() {
		// The goal window is tapped only once its actions have ended, and the tutorial only once
		// _mCanClose is true. The check then needs both closed, the mask off the stage, the grid
		// shown and idle with empty die, drop and left-move queues, and every animal in IdleState.
		until("a still, uncovered board", () -> {
			MubiaoWnd goal = MubiaoWnd.getInstance();
			JiaochengWnd guide = JiaochengWnd.getInstance();
			if (shown(goal) && goal.getActions().size == 0)
				tap(goal);
			if (shown(guide) && (boolean) field(guide, "_mCanClose"))
				tap(guide);
			Actor mask = field(goal, "_mMask");
			if (shown(goal) || shown(guide) || mask != null && mask.getStage() != null || !shown(grid())
					|| !(boolean) field(grid(), "_misAllIdle") || ((AnimalGridData) field(grid(), "_mDieData")).size() > 0
					|| !((List<?>) field(grid(), "_mDropList")).isEmpty() || !((List<?>) field(grid(), "_mLeftMoveList")).isEmpty())
				return false;
			for (AnimalEntity a : animals())
				if (a.getCurrState() != IdleState.getInstance())
					return false;
			return true;
		});
	}

	/** The lowest non-bow animal whose tap erases a group, or (inGroup false) erases nothing. */
	private static AnimalEntity pick(boolean inGroup) {
		// With inGroup false the choice is left to loneAnimal. Otherwise the lowest row wins, a
		// tie keeps the first found, and null comes back if no group exists.
		AnimalGridData all = field(grid(), "_mAllData");
		if (!inGroup)
			return loneAnimal(all);
		AnimalEntity best = null;
		for (AnimalEntity a : animals())
			if (a.getId() != AnimalEntity.BOW_ANIMAL_ID && joined(all, a) && (best == null || a.getRow() < best.getRow()))
				best = a;
		return best;
	}

	/** Taps lone animals with one step left, so each tap pushes in a column, until the revive offer. */
	private static void pushToGameOver() {
		// Each round settles, sets steps to 1 so the tap uses the last step, then taps an animal
		// that erases nothing; after 40 rounds without the revive window the test fails.
		for (int i = 0; !shown(ReviveWnd.getInstance()); i++) {
			assertTrue("no game over after 40 pushes", i < 40);
			settle();
			GameValue.waitCount = 1;
			tap(pick(false));
		}
		assertTrue(GameValue.gameOver);
	}

	/** Waits out a result window's roll: its buttons come back when it ends. */
	private static void rolled(UIWnd wnd) {
		// At the start of the roll the back button is detached and the score reads 0; once the
		// button is attached again the score must equal gameScore.
		Actor back = field(wnd, "_mBtnBackMenu");
		assertNull("no buttons during the roll", back.getParent());
		assertEquals(0, ((NumberSprite) field(wnd, "_mNumScore")).getNum());
		until("the end of the roll", () -> back.getParent() == wnd);
		assertEquals(GameValue.gameScore, ((NumberSprite) field(wnd, "_mNumScore")).getNum());
	}

	/** Waits until the window has dropped in. */
	private static void dropped(UIWnd wnd) {
		until(wnd.getName() + " dropped in", () -> shown(wnd) && wnd.getActions().size == 0);
	}

	private static void playFromPicker(int scene) {
		// Waits for the picker to stop turning and show the item, then for the play state with the
		// grid shown.
		until("the picker", () -> (int) field(SceneChangeUI.getInstance(), "_mClickCount") == 0 && shown(find("sceneitem" + scene)));
		tap(find("sceneitem" + scene));
		until("scene " + scene, () -> game.getGameState() == GameingState.getInstance() && shown(grid()));
	}

	private static void set(Object owner, String name, int value) throws Exception {
		// Only fields declared on the object's own class are found, and the field must be an int.
		java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		f.setInt(owner, value);
	}

	@Test
	public void job12_aWinRollsUpUnlocksSavesAwardsStaminaKeepsTheBestAndReachesMoreRateRestartBack() {
		GameWinWnd win = GameWinWnd.getInstance();
		assertEquals(29, GameValue.stamina);
		// Score 70 plus any group erased wins scene 1 with three stars, opens scene 2 and saves
		// the best score and MaxScene.
		GameValue.gameScore = 70;
		tap(pick(true));
		assertTrue(shown(win));
		rolled(win);
		int best = GameValue.gameScore;
		assertEquals(3, (int) field(win, "_mStarNum"));
		assertEquals(2, GameValue.MaxScene);
		assertEquals(best, GameValue.getSceneScore(1));
		assertEquals(3, GameValue.getSceneStar(1));
		assertEquals("29 plus the award of 1", 30, GameValue.stamina);
		assertEquals(best, saved().getInteger("sceneScore1"));
		assertEquals(2, saved().getInteger("MaxScene"));
		assertFalse(shown(GameWinGiftWnd.getInstance()));

		// Job 5: the win window's more games and rate buttons.
		tap(field(win, "_mButtonMore"));
		tap(field(win, "_mButtonRate"));
		frames(20);
		assertEquals(1, platform.moreGameClicks);
		assertEquals(1, platform.rateClicks);

		tap(win, "btnReStart");
		assertFalse(shown(win));
		settle();
		assertEquals(1, GameValue.LastScene);
		// Replay with score 50 and stamina 30: a lower result keeps the saved best, and the award
		// cannot push stamina past 30.
		GameValue.gameScore = 50;
		GameValue.stamina = 30;
		tap(pick(true));
		rolled(win);
		assertTrue(GameValue.gameScore < best);
		assertEquals("a lower score keeps the best", best, GameValue.getSceneScore(1));
		assertEquals("the award stops at 30", 30, GameValue.stamina);

		// Back menu leaves for the picker, where the next test starts.
		tap(win, "btnBackMenu");
		assertSame(SceneChangeState.getInstance(), game.getGameState());
		assertFalse(shown(win));
		assertFalse(shown(grid()));
	}

	@Test
	public void job12_bScene11WinOffersTheGiftAndNextStartsScene12WhoseWinUsesGameWin7Wnd() throws Exception {
		// MaxScene 11 opens scene 11; two right taps, each after the picker is still, reach page
		// 2, where scenes 9 to 12 sit.
		GameValue.MaxScene = 11;
		for (int page = 0; page < 2; page++) {
			until("the picker still", () -> (int) field(SceneChangeUI.getInstance(), "_mClickCount") == 0);
			tap(field(SceneChangeUI.getInstance(), "_mBtnRight"));
		}
		playFromPicker(11);
		// Entering scene 11 shows the first-recharge offer, which is cancelled before play.
		firstRechangeWnd offer = firstRechangeWnd.getInstance();
		dropped(offer);
		tap(offer, "btnCanel");
		settle();
		// One more erase of two at once wins the passType-3 scene.
		set(goal(), "oneEraseNum", 2);
		goal().oneEraseCount = 1;
		tap(pick(true));
		GameWinWnd win = GameWinWnd.getInstance();
		rolled(win);
		assertEquals(12, GameValue.MaxScene);
		GameWinGiftWnd gift = GameWinGiftWnd.getInstance();
		assertTrue("gift after scene 11", shown(gift));
		dropped(gift);
		tap(gift, "btnCanel");
		assertFalse(shown(gift));
		assertEquals(27, GameValue.stamina);

		// Next into scene 12 costs 5, 27 to 22; the win there awards 2, 22 to 24; restart costs 5
		// again, 24 to 19.
		tap(win, "btnNext");
		assertFalse(shown(win));
		assertEquals(12, GameValue.LastScene);
		assertEquals(22, GameValue.stamina);
		settle();
		// No bow is still needed, so the next group erase wins scene 12.
		goal().bowNum = 0;
		tap(pick(true));
		// Scene 12's win uses GameWin7Wnd instead of GameWinWnd, and that window has no next
		// button.
		GameWin7Wnd win7 = GameWin7Wnd.getInstance();
		assertTrue(shown(win7));
		assertFalse(shown(win));
		rolled(win7);
		assertEquals(3, (int) field(win7, "_mStarNum"));
		assertEquals(3, GameValue.getSceneStar(12));
		assertNull("the last scene has no next", win7.findActor("btnNext"));
		assertFalse("no gift after an even scene", shown(gift));
		assertEquals(24, GameValue.stamina);

		tap(win7, "btnReStart");
		assertFalse(shown(win7));
		assertEquals(12, GameValue.LastScene);
		assertEquals(19, GameValue.stamina);
	}

	@Test
	public void job13_aRevivePaysAndPlayGoesOn_thenClosingOnTheLastSceneOpensGameLost7Wnd() {
		// Goes on in scene 12 after job12_b's restart, with one bow still needed and score 500
		// before the loss is forced.
		settle();
		goal().bowNum = 1;
		GameValue.gameScore = 500;
		pushToGameOver();
		ReviveWnd revive = ReviveWnd.getInstance();
		dropped(revive);
		// Paying for the revive records purchase 6, clears gameOver and resets steps to 4; one
		// lone tap then costs a step, 4 to 3.
		platform.payNext();
		tap(revive, "btnSure");
		assertTrue(platform.buys.contains(6));
		assertFalse(shown(revive));
		assertFalse(GameValue.gameOver);
		assertEquals(4, GameValue.waitCount);
		settle();
		tap(pick(false));
		assertEquals("the board takes taps again", 3, GameValue.waitCount);

		pushToGameOver();
		dropped(revive);
		// Closing the revive on scene 12 opens GameLost7Wnd; the loss saves its score but keeps
		// the 3 stars won earlier.
		tap(revive, "btnClose");
		GameLost7Wnd lost7 = GameLost7Wnd.getInstance();
		assertTrue(shown(lost7));
		assertFalse(shown(GameLostWnd.getInstance()));
		rolled(lost7);
		assertEquals("one bow of two is one star", 1, (int) field(lost7, "_mStarNum"));
		assertEquals(GameValue.gameScore, GameValue.getSceneScore(12));
		assertEquals(GameValue.gameScore, saved().getInteger("sceneScore12"));
		assertEquals("the won 3 stars are kept", 3, GameValue.getSceneStar(12));

		// Scene 10 is chosen as the furthest unlocked, for the next test.
		GameValue.MaxScene = 10;
		tap(lost7, "btnBackMenu");
		assertSame(SceneChangeState.getInstance(), game.getGameState());
		assertFalse(shown(lost7));
	}

	@Test
	public void job13_bCancelOpensGameLostWndWhichSavesStars_nextIsLockedAndRestartReplays() throws Exception {
		// Scene 10's item is on the picker page left by job13_a.
		playFromPicker(10);
		settle();
		// 16 of the 24 animals erased: two stars.
		set(goal(), "passCondition2Total", 8);
		GameValue.gameScore = 40;
		pushToGameOver();
		dropped(ReviveWnd.getInstance());
		// Cancel opens GameLostWnd here, and its 2 stars and the score are saved.
		tap(ReviveWnd.getInstance(), "btnCanel");
		GameLostWnd lost = GameLostWnd.getInstance();
		assertTrue(shown(lost));
		rolled(lost);
		assertEquals(2, (int) field(lost, "_mStarNum"));
		assertEquals(2, GameValue.getSceneStar(10));
		assertEquals(2, saved().getInteger("sceneStar10"));
		assertEquals(GameValue.gameScore, saved().getInteger("sceneScore10"));

		// Scene 11 is still locked with MaxScene 10, so next opens the unlock window over the lost
		// window; cancelling it leaves LastScene at 10.
		tap(lost, "btnNext");
		UnLockWnd unlock = UnLockWnd.getInstance();
		assertTrue("scene 11 is locked", shown(unlock));
		assertTrue(shown(lost));
		dropped(unlock);
		tap(unlock, "btnCanel");
		assertEquals(10, GameValue.LastScene);

		// Restarting scene 10 costs 4 stamina.
		int stamina = GameValue.stamina;
		tap(lost, "btnReStart");
		assertFalse(shown(lost));
		assertEquals(10, GameValue.LastScene);
		assertEquals(stamina - 4, GameValue.stamina);
		settle();
	}

	@Test
	public void job14_theExitButtonOpensTheBackMenu_continueKeepsPlaying_leaveGoesToThePicker() {
		// Runs in the replayed scene 10. The exit button shows the back menu and platform ad 5;
		// continue keeps the scene, and sure leaves for the picker and hides the grid.
		BackMenuWnd menu = BackMenuWnd.getInstance();
		Actor exit = field(MubiaoMenuUI.getInstance(), "_mBtnExit");
		tap(exit);
		frames(15);
		dropped(menu);
		assertTrue(platform.ads.contains(5));
		tap(menu, "btnContinue");
		assertFalse(shown(menu));
		assertSame(GameingState.getInstance(), game.getGameState());
		assertTrue(shown(grid()));

		tap(exit);
		frames(15);
		dropped(menu);
		tap(menu, "btnSure");
		assertFalse(shown(menu));
		assertSame(SceneChangeState.getInstance(), game.getGameState());
		assertTrue(shown(SceneChangeUI.getInstance()));
		assertFalse(shown(grid()));
	}
}

/*
 * Checks the start button, the scene picker and stamina on one game started once for the class,
 * with the login gift cancelled. Tests run by name: job6 starts scene 1 from the title, job7
 * leaves it for the picker, unlocks scene 2 and starts it, the regain test leaves scene 2 for the
 * picker again, and the too-little test works from there. toPicker switches the state directly
 * once the scene's goal window is gone, and assertPage reads the page dot, the arrows and which
 * items show to tell which page is on screen.
 */
package com.Velnenor.phonegame.UI.sceneUI.sceneChange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.Velnenor.phonegame.GameTestBase;
import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.UI.sceneUI.LogoUI;
import com.Velnenor.phonegame.UI.sceneUI.TilitiaoUI;
import com.Velnenor.phonegame.UI.wndUI.BuyLoginWnd;
import com.Velnenor.phonegame.UI.wndUI.BuyTiliWnd;
import com.Velnenor.phonegame.UI.wndUI.UnLockWnd;
import com.Velnenor.phonegame.UI.wndUI.mubiao.MubiaoWnd;
import com.Velnenor.phonegame.gameState.GameingState;
import com.Velnenor.phonegame.gameState.SceneChangeState;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.NumberSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.display.StarSprite;
import com.Velnenor.plugins.utils.UtilRes;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Jobs 6 to 8: the start button, the scene picker and stamina.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PickerTest extends GameTestBase {
	/**
	 * The picker and stamina bar singletons, kept after start for every test.
	 */
	private static SceneChangeUI ui;
	private static TilitiaoUI bar;

	@BeforeClass
	public static void start() {
		startToTitle();
		until("the login gift", () -> shown(BuyLoginWnd.getInstance()));
		frames(40);
		tap(BuyLoginWnd.getInstance(), "btnCanel");
		ui = SceneChangeUI.getInstance();
		bar = TilitiaoUI.getInstance();
	}

	/** Leaves the scene for the picker once the scene's goal window and guide are gone. */
	private static void toPicker() {
		MubiaoWnd goal = MubiaoWnd.getInstance();
		// The goal window and its mask must both be gone before the state switch.
		until("the goal window gone", () -> !shown(goal) && (field(goal, "_mMask") == null
				|| ((Actor) field(goal, "_mMask")).getParent() == null));
		game.setGameState(SceneChangeState.getInstance());
		frames(5);
	}

	/**
	 * Five drag steps along y 270: 700 to 300 passes 620, 540, 460, 380 and 300, then lifts.
	 */
	private static void drag(int fromX, int toX) {
		InputProcessor input = Gdx.input.getInputProcessor();
		input.touchDown(fromX, 270, 0, 0);
		for (int i = 1; i <= 5; i++)
			input.touchDragged(fromX + (toX - fromX) * i / 5, 270, 0);
		input.touchUp(toX, 270, 0, 0);
	}

	/** The page shown: where the current-page dot sits, and which arrows are there. */
	private static void assertPage(int page) {
		// Page n puts the current-page dot at x = n × 30, and _mClickCount must be back at 0
		// before checking. The left arrow shows only past page 0 and the right only before page 2,
		// so there are three pages. Of scenes 4n − 1 to 4n + 5 only 4n + 1 to 4n + 4 show: on page
		// 1, scenes 5 to 8 show while 3, 4 and 9 do not.
		until("page " + page, () -> (int) ((ScenePagePoint) field(ui, "_mSceneP")).getChildren().get(0).getX() == page * 30
				&& ((Integer) field(ui, "_mClickCount")) == 0);
		assertEquals(page > 0, ((Actor) field(ui, "_mBtnLeft")).getParent() == ui);
		assertEquals(page < 2, ((Actor) field(ui, "_mBtnRight")).getParent() == ui);
		for (int scene = page * 4 - 1; scene <= page * 4 + 5; scene++)
			assertEquals("scene " + scene, scene > page * 4 && scene <= page * 4 + 4, shown(find("sceneitem" + scene)));
	}

	@Test
	public void job6_theFirstPlayGoesStraightIntoSceneOne() {
		// guideNew is still false before the first play; the start goes straight to scene 1 and
		// costs 1 stamina, 30 to 29.
		assertFalse(GameValue.guideNew);
		tap(field(LogoUI.getInstance(), "_mButton"));
		frames(20);
		assertSame(GameingState.getInstance(), game.getGameState());
		assertEquals(1, GameValue.LastScene);
		assertEquals(29, GameValue.stamina);
		// That first play shows the goal guide and marks it seen, which sends later starts to the
		// picker (the title cannot be shown twice in one run, so that branch is not tapped here).
		until("the goal guide", () -> GameValue.guideNew);
	}

	@Test
	public void job7_thePickerShowsPagesOfFourUnlocksAndStartsScenes() {
		// Score and stars are set for scene 1 before the picker opens, so its item must show them.
		GameValue.setSceneScore(1, 123);
		GameValue.setSceneStar(1, 2);
		toPicker();
		SceneItem open = (SceneItem) find("sceneitem1"), locked = (SceneItem) find("sceneitem2");
		assertEquals(GameValue.getSceneScore(1), ((NumberSprite) field(open, "_mScore")).getNum());
		assertEquals(GameValue.getSceneStar(1), ((StarSprite) field(open, "_mStar")).getStar());
		// Scene 1's item shows a cost of 1 and is unlocked (no gray shader, no lock icon); scene
		// 2's is gray, locked and shows no score.
		assertEquals(1, ((NumberSprite) field(open, "_mNumXiaohao")).getNum());
		assertNull(((Sprite_m) field(open, "_mbg")).getShader());
		assertNull(((Actor) field(open, "_mLockIcon")).getParent());
		assertSame(UtilRes.shaderGray, ((Sprite_m) field(locked, "_mbg")).getShader());
		assertSame(locked, ((Actor) field(locked, "_mLockIcon")).getParent());
		assertNull(((Actor) field(locked, "_mScore")).getParent());

		// A locked scene offers the unlock; paying it unlocks the next scene.
		tap(locked);
		frames(20);
		until("the unlock window", () -> shown(UnLockWnd.getInstance()));
		frames(40);
		// payNext is called before the unlock tap, and the test then expects purchase 7 recorded,
		// MaxScene 2 and scene 2's item redrawn unlocked.
		platform.payNext();
		tap(UnLockWnd.getInstance(), "btnUnLock");
		frames(5);
		assertTrue(platform.buys.contains(7));
		assertEquals(2, GameValue.MaxScene);
		assertNull(((Sprite_m) field(locked, "_mbg")).getShader());
		assertNull(((Actor) field(locked, "_mLockIcon")).getParent());

		// Arrows and drags turn the pages, one at a time.
		assertPage(0);
		tap(field(ui, "_mBtnRight"));
		assertPage(1);
		drag(700, 300);
		assertPage(2);
		drag(300, 700);
		assertPage(1);
		tap(field(ui, "_mBtnLeft"));
		assertPage(0);

		// An unlocked scene plays the stamina clip, then starts.
		tap(find("sceneitem2"));
		until("the stamina clip", () -> bar.getChildren().peek() instanceof MovieClip);
		until("the scene", () -> game.getGameState() == GameingState.getInstance());
		assertEquals(2, GameValue.LastScene);
		assertEquals(28, GameValue.stamina);
		assertTrue(errors.toString(), errors.isEmpty());
	}

	@Test
	public void job8_staminaRegainsOnePointPerEightMinutesUpToThirty() {
		toPicker();
		// Minutes and seconds of the countdown to the next point.
		NumberSprite mm = field(bar, "_mNumLeft"), ss = field(bar, "_mNumRight");
		GameValue.stamina = 20;
		// 480000 ms is eight minutes: two whole intervals plus 90500 ms have passed, so stamina
		// goes from 20 to 22 and the regain time moves on by only the two intervals.
		GameValue.regainStamina = System.currentTimeMillis() - 2 * 480000 - 90500;
		until("two points", () -> GameValue.stamina == 22);
		frames(5);
		long left = System.currentTimeMillis() - GameValue.regainStamina;
		assertTrue("the part of a point is kept: " + left, left >= 90500 && left < 93000);
		assertTrue(shown(mm) && shown(ss));
		// The next point is 480000 − 90500 = 389500 ms away, 6 min 29.5 s; the few seconds the
		// test takes bring the seconds to 26–29.
		assertEquals(6, mm.getNum());
		assertTrue("seconds " + ss.getNum(), ss.getNum() >= 26 && ss.getNum() <= 29);

		GameValue.stamina = 25;
		// Ten intervals would give 35, but the count stops at 30 and the countdown hides.
		GameValue.regainStamina = System.currentTimeMillis() - 10 * 480000;
		until("the cap", () -> GameValue.stamina == 30);
		frames(5);
		assertFalse(shown(mm) || shown(ss));
	}

	@Test
	public void job8_tooLittleStaminaOffersTheBuyAndTheBarFillsIt() {
		// Runs after the regain test by name, in the picker; with 0 stamina, tapping scene 1
		// offers the buy and stays in the picker.
		GameValue.stamina = 0;
		GameValue.regainStamina = System.currentTimeMillis();
		tap(find("sceneitem1"));
		until("the stamina offer", () -> shown(BuyTiliWnd.getInstance()));
		frames(40);
		assertSame(SceneChangeState.getInstance(), game.getGameState());
		assertEquals(0, GameValue.stamina);
		tap(BuyTiliWnd.getInstance(), "btnClose");
		assertFalse(shown(BuyTiliWnd.getInstance()));

		GameValue.stamina = 29;
		// The bar itself opens the same offer; buying product 11 fills stamina to 30 and the bar
		// to full scale.
		tap(field(bar, "_mbg"));
		until("the stamina offer from the bar", () -> shown(BuyTiliWnd.getInstance()));
		frames(40);
		platform.payNext();
		tap(BuyTiliWnd.getInstance(), "btnBuy");
		frames(2);
		assertTrue(platform.buys.contains(11));
		assertEquals(30, GameValue.stamina);
		assertEquals(1f, ((Actor) field(bar, "_mbar")).getScaleX(), 0.001f);

		// Exactly the cost is enough, and leaves none.
		GameValue.stamina = 1;
		tap(find("sceneitem1"));
		until("the scene", () -> game.getGameState() == GameingState.getInstance());
		assertEquals(0, GameValue.stamina);
	}
}

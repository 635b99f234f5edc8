/*
 * Drives the running game through scene play, with one game started in start for the whole class
 * and every test changing the shared static values in GameValue. play reaches a scene by whichever
 * route the game's current state allows, closeGoal and settle clear the goal window and any
 * tutorial and wait for the board to rest, and ids paints a known layout onto the live board so
 * each tap has a predictable result. Tests run in name order, so job10 goes first from the title,
 * job11 restarts from job10's scene-4 win, and job9 runs last and leaves scene 4 through the back
 * menu for the picker.
 */
package com.Velnenor.phonegame.UI.animal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.Velnenor.phonegame.GameTestBase;
import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.UI.animal.algorithm.AnimalAttach;
import com.Velnenor.phonegame.UI.animal.model.AnimalEntity;
import com.Velnenor.phonegame.UI.animal.model.AnimalGridData;
import com.Velnenor.phonegame.UI.sceneUI.LogoUI;
import com.Velnenor.phonegame.UI.sceneUI.gameing.GameBGUI;
import com.Velnenor.phonegame.UI.sceneUI.gameing.ItemMenuUI;
import com.Velnenor.phonegame.UI.sceneUI.gameing.MubiaoMenuUI;
import com.Velnenor.phonegame.UI.sceneUI.gameing.ScoreMenuUI;
import com.Velnenor.phonegame.UI.wndUI.BackMenuWnd;
import com.Velnenor.phonegame.UI.wndUI.BuyBombWnd;
import com.Velnenor.phonegame.UI.wndUI.BuyClockWnd;
import com.Velnenor.phonegame.UI.wndUI.BuyHammerWnd;
import com.Velnenor.phonegame.UI.wndUI.BuyLoginWnd;
import com.Velnenor.phonegame.UI.wndUI.JiaochengWnd;
import com.Velnenor.phonegame.UI.wndUI.gameResult.GameWinWnd;
import com.Velnenor.phonegame.UI.wndUI.mubiao.MubiaoWnd;
import com.Velnenor.phonegame.data.LevelDataMgr;
import com.Velnenor.phonegame.data.PassData;
import com.Velnenor.phonegame.gameState.LoginState;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.NumberSprite;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Jobs 9 to 11: playing a scene, its goals, and the items.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PlayTest extends GameTestBase {
	/**
	 * The four plain ids used to paint boards, plus the bow id; C and D fill the checker
	 * background in ids, while A and B mark the groups a test taps.
	 */
	private static final int A = 10001, B = 10002, C = 10003, D = 10004, BOW = AnimalEntity.BOW_ANIMAL_ID;

	/**
	 * Runs once for the class: reaching the title and cancelling the login gift leaves the title's
	 * start button uncovered for the first play.
	 */
	@BeforeClass
	public static void start() {
		startToTitle();
		BuyLoginWnd gift = BuyLoginWnd.getInstance();
		until("the login gift", () -> shown(gift));
		// Forty frames let the gift window finish coming in before its cancel button is tapped.
		frames(40);
		tap(gift, "btnCanel");
	}

	/** Into a scene as a player gets there, until its goal window shows. */
	private static void play(int scene) {
		// From the title: LastScene is set before the tap because the start button starts that
		// scene. job10 comes through here as the first test by name.
		if (game.getGameState() == LoginState.getInstance()) {
			GameValue.LastScene = scene;
			tap(field(LogoUI.getInstance(), "_mButton"));
		} else if (shown(GameWinWnd.getInstance())) {
			GameWinWnd win = GameWinWnd.getInstance();
			until("the win window's buttons", () -> shown(win.findActor("btnReStart")));
			GameValue.LastScene = scene;
			tap(win, "btnReStart");
		} else {
			// Open whatever earlier tests won; the picker's first show opens on this scene's page.
			GameValue.MaxScene = Math.max(GameValue.MaxScene, scene);
			// Mid-scene (job9 follows job11): exit, confirm in the back menu, then tap the scene's
			// item once the picker shows it.
			tap(field(MubiaoMenuUI.getInstance(), "_mBtnExit"));
			until("the back menu", () -> shown(BackMenuWnd.getInstance()));
			frames(40);
			tap(BackMenuWnd.getInstance(), "btnSure");
			until("the picker", () -> shown(find("sceneitem" + scene)));
			tap(find("sceneitem" + scene));
		}
		// Every route ends at the goal window, so callers go on with closeGoal.
		until("scene " + scene + "'s goal window", () -> shown(MubiaoWnd.getInstance()));
	}

	/** A touch closes the goal window at once. */
	private static void closeGoal() {
		frames(40);
		tap(MubiaoWnd.getInstance());
		// Checked right after the tap, with no frames run, so the window must close at once;
		// settle then waits for the rest.
		assertFalse(shown(MubiaoWnd.getInstance()));
		settle();
	}

	/** Runs until the board takes taps again, waiting out the guide clip and closing tutorials. */
	private static void settle() {
		AnimalGrid grid = AnimalGrid.getInstance();
		frames(2);
		// At rest means the grid reports all idle, no dying, dropping or left-moving animals are
		// queued, and the goal window's mask, if any, is off the stage.
		until("the board at rest", () -> {
			Boolean idle = field(grid, "_misAllIdle");
			AnimalGridData die = field(grid, "_mDieData");
			ArrayList<?> drop = field(grid, "_mDropList"), left = field(grid, "_mLeftMoveList");
			Actor mask = field(MubiaoWnd.getInstance(), "_mMask");
			return idle && die.size() == 0 && drop.isEmpty() && left.isEmpty() && (mask == null || mask.getStage() == null);
		});
		// A tutorial may open once the board rests; it is closed here so the next tap reaches the
		// board.
		JiaochengWnd guide = JiaochengWnd.getInstance();
		if (shown(guide)) {
			frames(40);
			tap(guide);
			assertFalse(shown(guide));
		}
	}

	/**
	 * The grid singleton's live board data, so edits through it change the game being played.
	 */
	private static AnimalGridData board() {
		return field(AnimalGrid.getInstance(), "_mAllData");
	}

	/** Ids 10003 and 10004 in a checker so no neighbours match, then id on the cells {col, row, ...}. */
	private static void ids(int id, int... cells) {
		// Each cell gets C or D by the parity of row plus column, so no two side-by-side cells
		// match: col 11, row 0 sums to 11, odd, so D, while col 12 row 0 and col 11 row 1 both sum
		// to 12, even, so C. ids(0) with no cells just repaints this checker.
		AnimalGridData all = board();
		for (int col : all.keySet())
			for (AnimalEntity a : all.getColData(col).values())
				a.setId((a.getRow() + a.getCol()) % 2 == 0 ? C : D);
		// Cells are read as col, row pairs, but getAnimal takes row first; cells must hold whole
		// pairs.
		for (int i = 0; i < cells.length; i += 2)
			all.getAnimal(cells[i + 1], cells[i]).setId(id);
	}

	/** The cells of rows 0 to rows-1 of a column. */
	private static int[] column(int col, int rows) {
		// column(12, 3) gives {12,0, 12,1, 12,2}, ready to pass to ids.
		int[] cells = new int[rows * 2];
		for (int r = 0; r < rows; r++) {
			cells[2 * r] = col;
			cells[2 * r + 1] = r;
		}
		return cells;
	}

	/**
	 * Taps the animal at (col, row) and waits for the board to rest, so asserts after it see the
	 * finished erase, drop and step count.
	 */
	private static void tapAt(int col, int row) {
		tap(board().getAnimal(row, col));
		settle();
	}

	/**
	 * Reads the number a NumberSprite field of a UI shows, so asserts check what is on screen and
	 * not only GameValue.
	 */
	private static int num(Object owner, String name) {
		return GameTestBase.<NumberSprite>field(owner, name).getNum();
	}

	/**
	 * From a shown win window: tap next, then close the next scene's goal window and settle.
	 */
	private static void nextScene() {
		GameWinWnd win = GameWinWnd.getInstance();
		until("the win window's buttons", () -> shown(win.findActor("btnNext")));
		tap(win, "btnNext");
		until("the next goal window", () -> shown(MubiaoWnd.getInstance()));
		closeGoal();
	}

	@Test
	public void job10_eachGoalTypeCountsItsOwnWayAndReachingItWins() {
		play(1);
		closeGoal();
		PassData pass = field(AnimalGrid.getInstance(), "_mPassData");
		GameWinWnd win = GameWinWnd.getInstance();

		// 1: score 50.
		GameValue.gameScore = 47;
		ids(A, 11, 0, 11, 1);
		tapAt(11, 0);
		assertFalse(shown(win));
		ids(A, 11, 0, 11, 1);
		tapAt(11, 0);
		assertEquals(51, GameValue.gameScore);
		assertTrue(shown(win));

		// 2: eight of 10001 and eight of 10002; pieces past a finished id count for nothing.
		nextScene();
		assertEquals("51 of 50, 56 and 64 is one star", 1, GameValue.getSceneStar(1));
		// After moving on, the background may hold only its background, season image and a single
		// sign.
		GameBGUI bg = GameBGUI.getInstance();
		Actor sign = field(bg, "_mSign");
		for (Actor a : bg.getChildren())
			assertTrue("one sign only", a == sign || a == field(bg, "_mBg") || a == field(bg, "_mSeason"));
		// Twenty steps so the three taps below cannot run out of steps before the goal is met.
		GameValue.waitCount = 20;
		ids(A, column(11, 9));
		tapAt(11, 0);
		ids(B, column(12, 7));
		tapAt(12, 0);
		// passCondition2 holds what is left of each id: 8 − 9 stops at 0 for 10001 and 8 − 7
		// leaves 1 for 10002, so the pair on column 13 then finishes the goal.
		assertEquals(Integer.valueOf(0), pass.passCondition2.get(A));
		assertEquals(Integer.valueOf(1), pass.passCondition2.get(B));
		assertFalse(shown(win));
		ids(B, 13, 0, 13, 1);
		tapAt(13, 0);
		assertTrue(shown(win));

		// 3: five of one animal at once, three times; four at once does not count.
		nextScene();
		// Columns of five, four and five are erased here; the test expects the counter to read 1
		// and no win yet, and the column of six then completes the goal.
		ids(A, column(11, 5));
		tapAt(11, 0);
		ids(B, column(12, 4));
		tapAt(12, 0);
		ids(A, column(13, 5));
		tapAt(13, 0);
		assertEquals(1, pass.oneEraseCount);
		assertFalse(shown(win));
		ids(B, column(14, 6));
		tapAt(14, 0);
		assertTrue(shown(win));

		// 4: one bow at row 0; a bow above it does not count.
		nextScene();
		// bowNum holds the bows still needed: the row-1 bow leaves it at 1, and the row-0 bow
		// wins.
		ids(BOW, 12, 1);
		tapAt(12, 1);
		assertEquals(1, pass.bowNum);
		assertFalse(shown(win));
		ids(BOW, 13, 0);
		tapAt(13, 0);
		assertTrue(shown(win));
	}

	@Test
	public void job11_itemsArmAndActCostOneAndAreSavedAndWhenOutOpenTheirBuyWindows() {
		// Reached by restarting job10's scene-4 win; the scene starts with four steps.
		play(4);
		closeGoal();
		AnimalGridData all = board();
		// One of each item, saved first so the prefs checks below see each count go from 1 to 0.
		GameValue.Item_Bow_Col = GameValue.Item_Bow_1 = GameValue.Item_Time_num = 1;
		GameValue.getInstance().savePreferencesData();
		// The preferences the game saves to, read with a default of −1 so a key never written
		// fails the asserts.
		Preferences saved = Gdx.app.getPreferences("MyGameSavaer100");
		ItemMenuUI items = ItemMenuUI.getInstance();
		Actor bomb = field(items, "_mBtnBomb"), clock = field(items, "_mBtnClock"), hammer = field(items, "_mBtnHammer");

		// The clock does nothing with 4 steps left.
		assertEquals(4, GameValue.waitCount);
		tap(clock);
		assertEquals(4, GameValue.waitCount);
		assertEquals(1, GameValue.Item_Time_num);

		// The bomb arms column mode; after ids(0) repaints the plain checker, the tap clears all
		// nine animals of column 13 (36 − 9 = 27), drops that column from the data and saves the
		// bomb count as 0.
		tap(bomb);
		assertEquals(GameValue.MouseType_Bowcol, GameValue.CurrentMouseType);
		ids(0);
		tapAt(13, 4);
		assertFalse(all.containsColData(13));
		assertEquals(27, all.getAllAnimalCount());
		assertEquals(0, saved.getInteger("Item_Bow_Col", -1));

		// The hammer removes one animal, 27 − 1 = 26: the one above falls into row 0 and the mouse
		// mode returns to base.
		tap(hammer);
		assertEquals(GameValue.MouseType_Bowone, GameValue.CurrentMouseType);
		AnimalEntity above = all.getAnimal(1, 12);
		tapAt(12, 0);
		assertEquals(26, all.getAllAnimalCount());
		assertSame(above, all.getAnimal(0, 12));
		assertEquals(0, saved.getInteger("Item_Bow_1", -1));
		assertEquals(GameValue.MouseType_Base, GameValue.CurrentMouseType);

		// The two item uses took two of the four steps; with 2 left the clock adds 5, making 7,
		// and the step counter shows 7.
		assertEquals(2, GameValue.waitCount);
		tap(clock);
		assertEquals(7, GameValue.waitCount);
		assertEquals(7, num(MubiaoMenuUI.getInstance(), "_mNumbu"));
		assertEquals(0, saved.getInteger("Item_Time_num", -1));

		// Every item is now at 0, so each icon opens its buy window instead; confirming records
		// purchases 1, 2 and 3 in that order, and no item mode stays armed.
		UIWnd[] buy = { BuyBombWnd.getInstance(), BuyClockWnd.getInstance(), BuyHammerWnd.getInstance() };
		Actor[] icons = { bomb, clock, hammer };
		for (int i = 0; i < 3; i++) {
			tap(icons[i]);
			frames(40);
			assertTrue(shown(buy[i]));
			tap(buy[i], "btnSure");
			assertFalse(shown(buy[i]));
		}
		assertEquals(Arrays.asList(1, 2, 3), platform.buys);
		assertEquals(GameValue.MouseType_Base, GameValue.CurrentMouseType);
	}

	@Test
	public void job9_aSceneFillsAndSlidesInThenTapsEraseDropScoreAndCostSteps() {
		// Leaves job11's scene 4 through the back menu and picks scene 7.
		play(7);
		// Taken right after the goal window shows, to time how long it stays up.
		long shownAt = System.currentTimeMillis();
		AnimalGridData all = board();
		for (Actor ui : new Actor[] { GameBGUI.getInstance(), AnimalGrid.getInstance(), MubiaoMenuUI.getInstance(),
				ScoreMenuUI.getInstance(), ItemMenuUI.getInstance() })
			assertTrue(shown(ui));
		// Four columns, 11 to 14, of nine animals each; while sliding in, column 11's row 0 still
		// lies right of its resting place.
		assertEquals(36, all.getAllAnimalCount());
		assertTrue("the columns slide in from the right", all.getAnimal(0, 11).getX() > 11 * AnimalEntity.MWIDTH);

		until("the goal window hides by itself", () -> !shown(MubiaoWnd.getInstance()));
		assertTrue(System.currentTimeMillis() - shownAt >= 3000);
		settle();
		// Once settled, each column's top animal, row 8, sits at col × MWIDTH.
		for (int col = 11; col <= 14; col++)
			assertEquals(col * AnimalEntity.MWIDTH, all.getAnimal(8, col).getX(), 0);
		assertEquals(4, GameValue.waitCount);
		int target = LevelDataMgr.getInstance().getNextLevelScore();
		for (int i = 0; i < 5; i++)
			assertEquals("the level-1 target is drawn once", target, LevelDataMgr.getInstance().getNextLevelScore());

		// A lone animal erases nothing, yet costs a step.
		ids(0);
		tapAt(12, 4);
		assertEquals(36, all.getAllAnimalCount());
		assertEquals(0, GameValue.gameScore);
		assertEquals(3, GameValue.waitCount);

		// A group of 4 goes; what stood on it drops.
		ids(A, 12, 0, 12, 1, 12, 2, 13, 0);
		// Column 12 loses rows 0 to 2, so its row-3 animal falls three rows to row 0 at y 0; four
		// animals at 1 point each make the score 4.
		AnimalEntity survivor = all.getAnimal(3, 12);
		tapAt(12, 0);
		assertEquals(32, all.getAllAnimalCount());
		assertSame(survivor, all.getAnimal(0, 12));
		assertEquals(0, survivor.getY(), 0);
		assertEquals(4, GameValue.gameScore);

		// A bow clears its row, as far as the other end.
		ids(BOW, 11, 4);
		// Row 4 holds one animal in each of the four columns, 32 − 4 = 28, and column 14's row-5
		// animal drops into row 4; the score reaches 8, and this third tap leaves 1 step.
		AnimalEntity overRow = all.getAnimal(5, 14);
		tapAt(11, 4);
		assertEquals(28, all.getAllAnimalCount());
		assertSame(overRow, all.getAnimal(4, 14));
		assertEquals(8, GameValue.gameScore);
		assertEquals(1, GameValue.waitCount);

		// The last step: a whole column goes, a new one pushes in and closes the gap, steps refill.
		GameValue.gameScore = 91;
		// Column 12 now holds 9 − 3 − 1 = 5 animals, so the five painted cells are the whole
		// column. 91 + 5 = 96 reaches level 2, column 13 shifts into 12, a new column of nine
		// fills 14, and nothing lies past it.
		AnimalEntity right = all.getAnimal(0, 13);
		ids(A, column(12, 5));
		tapAt(12, 0);
		assertEquals(96, GameValue.gameScore);
		assertEquals(2, GameValue.gameLv);
		assertEquals(2, num(ScoreMenuUI.getInstance(), "_mNumLv"));
		assertSame(right, all.getAnimal(0, 12));
		assertEquals(12 * AnimalEntity.MWIDTH, right.getX(), 0);
		assertEquals(9, all.getColData(14).size());
		assertNull(all.getColData(15));
		assertEquals(4, GameValue.waitCount);
		assertEquals(4, num(MubiaoMenuUI.getInstance(), "_mNumbu"));

		// At level 2 each animal scores 2; the next refill is one step smaller.
		GameValue.waitCount = 1;
		// Two animals at 2 points each: 96 + 4 = 100. The tap uses the last step, so the steps
		// refill to 3.
		ids(A, 14, 0, 14, 1);
		tapAt(14, 0);
		assertEquals(100, GameValue.gameScore);
		assertEquals(100, num(ScoreMenuUI.getInstance(), "_mNumScore"));
		assertEquals(3, GameValue.waitCount);

		// An animal with no neighbours is drawn from all five ids.
		HashSet<Integer> drawn = new HashSet<Integer>();
		// attachOneColData on empty grid data gives a column whose bottom animal has no
		// neighbours, and 100 draws are expected to show all five ids.
		for (int i = 0; i < 100; i++)
			drawn.add(AnimalAttach.getInstance().attachOneColData(new AnimalGridData()).getAnimal(0).getId());
		assertTrue(drawn.toString(), drawn.containsAll(Arrays.asList(10000, A, B, C, D)));
	}
}

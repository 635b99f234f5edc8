/*
 * Plays the first-run guides from the title screen and checks that each appears only once. The
 * class setup cancels the login offer and enters play. The single test closes the goal window,
 * checks that the newUser1 mask blocks taps until its clip ends, then taps animals that erase
 * nothing until tutorials 1 and 3 appear in turn. It then returns to the menu, opens scene 2 and
 * reaches tutorial 2, relying on the singletons and saved preferences left by every earlier step.
 */
package com.Velnenor.phonegame.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.Velnenor.phonegame.GameTestBase;
import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.UI.animal.AnimalGrid;
import com.Velnenor.phonegame.UI.animal.model.AnimalGridData;
import com.Velnenor.phonegame.UI.sceneUI.LogoUI;
import com.Velnenor.phonegame.UI.sceneUI.gameing.MubiaoMenuUI;
import com.Velnenor.phonegame.UI.wndUI.BackMenuWnd;
import com.Velnenor.phonegame.UI.wndUI.BuyLoginWnd;
import com.Velnenor.phonegame.UI.wndUI.JiaochengWnd;
import com.Velnenor.phonegame.UI.wndUI.mubiao.MubiaoWnd;
import com.Velnenor.plugins.display.Sprite_m;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Job 15: the goal guide clip and the three tutorials, each shown once ever.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GuideTest extends GameTestBase {
	@BeforeClass
	public static void start() {
		// Cancels the login purchase offer, taps the title button and lets 20 frames pass before
		// the test starts.
		startToTitle();
		dropIn(BuyLoginWnd.getInstance());
		tap(BuyLoginWnd.getInstance(), "btnCanel");
		tap(field(LogoUI.getInstance(), "_mButton"));
		frames(20);
	}

	/** Waits until the window has dropped in. */
	private static void dropIn(Group wnd) {
		// Waiting for no running actions as well as visibility means the entry animation is over,
		// so the caller's next tap lands on a settled window.
		until("the window " + wnd.getName(), () -> shown(wnd) && !wnd.hasActions());
	}

	/** Waits for a still board, taps an animal with no equal neighbour (it erases nothing). */
	private static void tapLoneAnimal() {
		AnimalGrid grid = AnimalGrid.getInstance();
		// The idle flag, empty left-move and drop lists and no dying animals mean nothing is
		// moving, so the step count read next changes only by this tap.
		until("a still board", () -> (boolean) field(grid, "_misAllIdle")
				&& ((List<?>) field(grid, "_mLeftMoveList")).isEmpty() && ((List<?>) field(grid, "_mDropList")).isEmpty()
				&& ((AnimalGridData) field(grid, "_mDieData")).size() == 0);
		int taps = GameValue.gameTotalStep;
		tap(loneAnimal(field(grid, "_mAllData")));
		frames(2);
		// A lone animal erases nothing, yet the tap still counts as one step.
		assertEquals("the tap reached the board", taps + 1, GameValue.gameTotalStep);
	}

	/** The tutorial on show, by its clip's image, once it dropped in; closed by a touch. */
	private static String closeTutorial() {
		JiaochengWnd wnd = JiaochengWnd.getInstance();
		dropIn(wnd);
		Group clip = field(wnd, "_mClip");
		// The first child of the clip carries the tutorial's image path, which tells the three
		// tutorials apart.
		String image = ((Sprite_m) clip.getChildren().first()).getTextureFilePath();
		tap(wnd);
		frames(5);
		assertFalse(shown(wnd));
		return image;
	}

	@Test
	public void job15_theGoalGuideClipAndEachTutorialShowOnceEver() {
		MubiaoWnd goal = MubiaoWnd.getInstance();
		dropIn(goal);
		tap(goal);
		frames(2);
		assertFalse(shown(goal));
		Actor mask = field(goal, "_mMask");
		assertTrue("newUser1 plays behind a mask", shown(mask));
		tap(((AnimalGridData) field(AnimalGrid.getInstance(), "_mAllData")).getAnimal(0, 14));
		// With the mask up, the tap on the animal at (0, 14) must not count a step.
		assertEquals("the mask swallows taps", 0, GameValue.gameTotalStep);
		until("the clip ends", () -> !shown(mask));
		Preferences saved = Gdx.app.getPreferences("MyGameSavaer100");
		assertTrue(saved.getBoolean("guideNew"));

		// Tutorial 1 when the board first reaches the left edge, tutorial 3 on the next tap there.
		for (int i = 0; i < 60 && !shown(JiaochengWnd.getInstance()); i++)
			tapLoneAnimal();
		// The loop gives up after 60 taps, so this check shows the board really reached the left
		// edge.
		assertTrue(((AnimalGridData) field(AnimalGrid.getInstance(), "_mAllData")).containsAnimal(0, 0));
		assertEquals("flash/res/jiaocheng1.png", closeTutorial());
		tapLoneAnimal();
		assertEquals("flash/res/jiaocheng3.png", closeTutorial());
		tapLoneAnimal();
		assertFalse(shown(JiaochengWnd.getInstance()));

		// Tutorial 2 in scene 2 with one step left; the goal guide clip does not play again.
		GameValue.MaxScene = 2;
		tap(field(MubiaoMenuUI.getInstance(), "_mBtnExit"));
		frames(20);
		dropIn(BackMenuWnd.getInstance());
		tap(BackMenuWnd.getInstance(), "btnSure");
		tap(find("sceneitem2"));
		until("scene 2", () -> GameValue.LastScene == 2);
		dropIn(goal);
		tap(goal);
		frames(2);
		// The mask stays hidden, so the goal guide clip does not play on this second entry.
		assertFalse(shown(mask));
		for (int i = 0; i < 3; i++)
			tapLoneAnimal();
		assertFalse(shown(JiaochengWnd.getInstance()));
		tapLoneAnimal();
		// Tutorial 2 appears on the fourth lone tap when waitCount is 1; five more taps leave
		// waitCount at 1 and bring no tutorial.
		assertEquals(1, GameValue.waitCount);
		assertEquals("flash/res/jiaocheng2.png", closeTutorial());
		for (int i = 0; i < 5; i++)
			tapLoneAnimal();
		assertEquals(1, GameValue.waitCount);
		assertFalse(shown(JiaochengWnd.getInstance()));
		assertTrue(saved.getBoolean("guideItem1") && saved.getBoolean("guideItem2") && saved.getBoolean("guideItem3"));
	}
}

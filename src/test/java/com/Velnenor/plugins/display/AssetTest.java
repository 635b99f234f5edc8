/*
 * Checks that the game's assets load once it has reached the title screen. Each window singleton
 * must hold every named child its class looks up. Each listed movie clip must load, and so must
 * each scene's ground, season and background images. Both tests end by requiring the errors list
 * of GameTestBase to be empty, so a load problem that is only recorded there still fails the test.
 */
package com.Velnenor.plugins.display;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.Velnenor.phonegame.GameTestBase;
import com.Velnenor.phonegame.UI.wndUI.BackMenuWnd;
import com.Velnenor.phonegame.UI.wndUI.BuyBombWnd;
import com.Velnenor.phonegame.UI.wndUI.BuyClockWnd;
import com.Velnenor.phonegame.UI.wndUI.BuyHammerWnd;
import com.Velnenor.phonegame.UI.wndUI.BuyLoginWnd;
import com.Velnenor.phonegame.UI.wndUI.BuyTiliWnd;
import com.Velnenor.phonegame.UI.wndUI.ExitGiftWnd;
import com.Velnenor.phonegame.UI.wndUI.ExitWnd;
import com.Velnenor.phonegame.UI.wndUI.GameWinGiftWnd;
import com.Velnenor.phonegame.UI.wndUI.ReviveWnd;
import com.Velnenor.phonegame.UI.wndUI.UnLockWnd;
import com.Velnenor.phonegame.UI.wndUI.firstRechangeWnd;
import com.Velnenor.phonegame.UI.wndUI.gameResult.GameLost7Wnd;
import com.Velnenor.phonegame.UI.wndUI.gameResult.GameLostWnd;
import com.Velnenor.phonegame.UI.wndUI.gameResult.GameWin7Wnd;
import com.Velnenor.phonegame.UI.wndUI.gameResult.GameWinWnd;
import com.Velnenor.phonegame.UI.wndUI.mubiao.MubiaoWnd;
import com.Velnenor.phonegame.data.SceneData;
import com.Velnenor.phonegame.data.SceneDataMgr;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.resource.ResourceManager;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Every window layout and every clip the game names loads, with the children the code looks up.
 */
public class AssetTest extends GameTestBase {
	@BeforeClass
	public static void start() {
		startToTitle();
	}

	/**
	 * Asserts that findActor finds each name in turn; the first missing name stops the check with
	 * a message naming the window and the child.
	 */
	private static void hasChildren(UIWnd wnd, String... names) {
		for (String name : names)
			assertNotNull(wnd.getName() + " has no " + name, wnd.findActor(name));
	}

	@Test
	public void everyWindowLoadsWithTheChildrenItsClassUses() {
		// The three buy windows are all checked for these same four names.
		String[] buy = { "Bitmap6", "Bitmap3", "btnSure", "btnCanel" };
		hasChildren(BackMenuWnd.getInstance(), "Bitmap2", "btnContinue", "btnSure");
		hasChildren(BuyBombWnd.getInstance(), buy);
		hasChildren(BuyClockWnd.getInstance(), buy);
		hasChildren(BuyHammerWnd.getInstance(), buy);
		hasChildren(BuyLoginWnd.getInstance(), "Bitmap5", "btnSure", "btnCanel");
		hasChildren(BuyTiliWnd.getInstance(), "Bitmap1", "Bitmap5", "btnBuy", UIWnd.BTN_CLOSE);
		hasChildren(ExitGiftWnd.getInstance(), "Bitmap1", "Bitmap5", "btnContinue", "btnSure");
		hasChildren(ExitWnd.getInstance(), "Bitmap3", "btnContinue", "btnSure");
		hasChildren(GameWinGiftWnd.getInstance(), "Bitmap7", "Bitmap9", "btnSure", "btnCanel");
		hasChildren(firstRechangeWnd.getInstance(), "Bitmap7", "Bitmap9", "btnSure", "btnCanel");
		hasChildren(ReviveWnd.getInstance(), "Bitmap6", UIWnd.BTN_CLOSE, "btnSure", "btnCanel");
		hasChildren(UnLockWnd.getInstance(), "Bitmap6", "btnUnLock", "btnCanel");
		// The icons are taken out of the result windows by their constructors, which fail without them.
		String[] result = { "btnBackMenu", "btnReStart", "btnNext" };
		hasChildren(GameWinWnd.getInstance(), result);
		hasChildren(GameLostWnd.getInstance(), result);
		// GameWin7Wnd and GameLost7Wnd are checked only for the back and restart buttons, with no
		// btnNext.
		hasChildren(GameWin7Wnd.getInstance(), "btnBackMenu", "btnReStart");
		hasChildren(GameLost7Wnd.getInstance(), "btnBackMenu", "btnReStart");
		// MubiaoWnd is checked only by building its instance.
		assertNotNull(MubiaoWnd.getInstance());
		// Anything recorded in errors while the windows above were built fails the test, with the
		// recorded text as the message.
		assertTrue(errors.toString(), errors.isEmpty());
	}

	@Test
	public void everyClipAndEveryScenesImagesLoad() {
		String[] clips = { "WndShowFlash", "loadingFlash", "paizi", "powOneFlash", "powRowFlash", "powColFlash",
				"gameLvUp", "fuhuoMC", "gameFail", "jiesuanguang", "jiesuanxinxin", "addscore", "jiaocheng1",
				"jiaocheng2", "jiaocheng3", "newUser1", "powFlash1", "powFlash2", "powFlash3", "powFlash4",
				"powFlash5", "tili1", "tili2", "tili3", "tili4", "scene1Flash", "scene2Flash", "scene3Flash",
				"scene4Flash", "sceneBGFlash1" };
		// getMovieClip must return a clip for each name, and that name is the failure message.
		for (String clip : clips)
			assertNotNull(clip, MovieClipManager.getInstance().getMovieClip(clip, false));
		// Scene ids run from 1 up to getMaxSceneId inclusive; a maximum of 0 means no scene image
		// is tried.
		for (int id = 1; id <= SceneDataMgr.getInstance().getMaxSceneId(); id++) {
			SceneData data = SceneDataMgr.getInstance().getSceneData(id);
			// The returned textures are not kept; the final errors check is what catches a failed
			// load.
			ResourceManager.getTextureM().getTextureFromAssets("images/scene/g" + id + ".png");
			ResourceManager.getTextureM().getTextureFromAssets("images/scene/season" + data.season + ".png");
			// Example: a scene with id 3, season 2 and bgId 4 loads g3.png, season2.png and
			// bg4.jpg, while a bgId of 1 loads no bg file.
			if (data.bgId != 1)
				ResourceManager.getTextureM().getTextureFromAssets("images/scene/bg" + data.bgId + ".jpg");
		}
		assertTrue(errors.toString(), errors.isEmpty());
	}
}

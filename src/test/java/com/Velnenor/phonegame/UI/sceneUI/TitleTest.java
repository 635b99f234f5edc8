/*
 * Checks the title screen of a game started once for the class: loaded scene data, stamina, music
 * and ad on start, the daily gift and its saved state, the sound toggle, the about window, the
 * more-games and rate links, and a resize. Tests run by name, so job21's resize runs after job1
 * and before job2's gift.
 */
package com.Velnenor.phonegame.UI.sceneUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.verify;

import com.Velnenor.phonegame.GameTestBase;
import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.UI.wndUI.AboutWnd;
import com.Velnenor.phonegame.UI.wndUI.BuyLoginWnd;
import com.Velnenor.phonegame.data.SceneDataMgr;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.resource.ResourceManager;
import com.badlogic.gdx.audio.Music;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Jobs 1 to 5 and 21: the start, the daily gift, sound, about, more games and rate, resize.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TitleTest extends GameTestBase {
	@BeforeClass
	public static void start() {
		startToTitle();
	}

	@Test
	public void job1_startLoadsDataAndProgressThenShowsTheTitleWithMusicAndAd() {
		// Twelve scenes loaded and full stamina of 30 on a fresh start; the background music is a
		// Mockito mock, so verify can check that it was played.
		assertEquals(12, SceneDataMgr.getInstance().getMaxSceneId());
		assertEquals(30, GameValue.stamina);
		assertTrue(shown(LoginBgUI.getInstance()));
		assertTrue(shown(field(LogoUI.getInstance(), "_mButtonMore")));
		assertTrue(shown(field(LogoUI.getInstance(), "_mButtonRate")));
		verify(ResourceManager.getAudioM().getMusicFromAssets("audio/gamebg.mp3"), atLeastOnce()).play();
		// The platform records which ads were shown and the title expects ad 1; no error may have
		// been logged since start.
		assertTrue(platform.ads.contains(1));
		assertTrue(errors.toString(), errors.isEmpty());
	}

	@Test
	public void job2_theDailyGiftGivesNothingOnCancelAndOneOfEachItemOnceOnAccept() {
		BuyLoginWnd wnd = BuyLoginWnd.getInstance();
		until("the login gift", () -> shown(wnd));
		frames(40);
		// Cancel first, and no item is given.
		tap(wnd, "btnCanel");
		assertFalse(shown(wnd));
		assertEquals(0, GameValue.Item_Bow_Col + GameValue.Item_Time_num + GameValue.Item_Bow_1);

		// show reopens the same window to test accept, which gives one of each item.
		wnd.show();
		frames(40);
		tap(wnd, "btnSure");
		assertFalse(shown(wnd));
		assertEquals(1, GameValue.Item_Bow_Col);
		assertEquals(1, GameValue.Item_Time_num);
		assertEquals(1, GameValue.Item_Bow_1);

		// The next start on the same day reads the gift as taken.
		GameValue.getLoginGift = false;
		GameValue.Item_Bow_1 = 0;
		GameValue.getInstance().getPreferencesData();
		assertTrue(GameValue.getLoginGift);
		assertEquals(1, GameValue.Item_Bow_1);
	}

	@Test
	public void job3_theSoundToggleStopsAndRestartsTheMusicAndSwapsItsIcon() {
		Sprite_m icon = field(AutioOptionUI.getInstance(), "_mAudio");
		Music music = ResourceManager.getAudioM().getMusicFromAssets("audio/gamebg.mp3");
		// The first tap stops the music and shows the off icon; the second shows the on icon
		// again.
		tap(icon);
		frames(20);
		assertEquals("images/audio_off.png", icon.getTextureFilePath());
		verify(music).stop();
		tap(icon);
		frames(20);
		assertEquals("images/audio_on.png", icon.getTextureFilePath());
	}

	@Test
	public void job4_theAboutButtonOpensAboutAndAnyTouchClosesIt() {
		tap(field(MoreGameBtnUI.getInstance(), "_mAboutBtn"));
		frames(20);
		until("the about window", () -> shown(AboutWnd.getInstance()));
		frames(40);
		tap(AboutWnd.getInstance());
		frames(5);
		assertFalse(shown(AboutWnd.getInstance()));
	}

	@Test
	public void job5_moreGamesAndRateReachThePlatform() {
		tap(field(LogoUI.getInstance(), "_mButtonMore"));
		tap(field(LogoUI.getInstance(), "_mButtonRate"));
		frames(20);
		// Each link counts exactly one click on the platform.
		assertEquals(1, platform.moreGameClicks);
		assertEquals(1, platform.rateClicks);
	}

	@Test
	public void job21_resizeReloadsAndRestartsTheMusic() {
		Music before = ResourceManager.getAudioM().getMusicFromAssets("audio/gamebg.mp3");
		// Resize reloads resources: the music object after it differs from the one before, and the
		// new one is played.
		game.resize(1280, 720);
		Music after = ResourceManager.getAudioM().getMusicFromAssets("audio/gamebg.mp3");
		assertNotSame(before, after);
		verify(after).play();
		// Set to 960 × 540 so later tests run at that size.
		game.resize(960, 540);
	}
}

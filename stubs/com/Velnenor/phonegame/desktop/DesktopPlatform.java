package com.Velnenor.phonegame.desktop;

import com.Velnenor.phonegame.AbsGdxGameInterface;
import com.badlogic.gdx.Gdx;

/**
 * Stand-in for the phone platform's billing, ad and store services, so the game runs on the
 * desktop. No purchase is ever paid: every request answers unpaid. Ads and store links are only
 * logged.
 */
public class DesktopPlatform extends AbsGdxGameInterface {
	private static final String TAG = "DesktopPlatform";

	@Override
	protected void buyItem(int payId) {
		Gdx.app.log(TAG, "buyItem " + payId + ": unpaid");
		notifyRes(payId, false);
	}

	@Override
	public void showAd(int id) {
		Gdx.app.log(TAG, "showAd " + id);
	}

	@Override
	public void exitGame() {
		Gdx.app.exit();
	}

	@Override
	public boolean showMoreGameBtn() {
		return true;
	}

	@Override
	public void moreGameClick() {
		Gdx.app.log(TAG, "moreGameClick");
	}

	@Override
	public void rateBtnClick() {
		Gdx.app.log(TAG, "rateBtnClick");
	}

	@Override
	public boolean showExitWindow() {
		return false;
	}
}

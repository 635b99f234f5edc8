package com.Velnenor.phonegame;

import java.util.ArrayList;

/**
 * The tests' own platform: it records what the game asks of it, and pays a purchase only when the
 * test has said so through payNext.
 */
public class TestPlatform extends AbsGdxGameInterface {
	public final ArrayList<Integer> buys = new ArrayList<Integer>();
	public final ArrayList<Integer> ads = new ArrayList<Integer>();
	public int moreGameClicks, rateClicks, exits;
	public boolean exitWindow;
	private boolean _mPayNext;

	/** The next purchase the game asks for comes back paid. */
	public void payNext() {
		_mPayNext = true;
	}

	@Override
	protected void buyItem(int payId) {
		buys.add(payId);
		notifyRes(payId, _mPayNext);
		_mPayNext = false;
	}

	@Override
	public void showAd(int id) {
		ads.add(id);
	}

	@Override
	public void exitGame() {
		exits++;
	}

	@Override
	public boolean showMoreGameBtn() {
		return true;
	}

	@Override
	public void moreGameClick() {
		moreGameClicks++;
	}

	@Override
	public void rateBtnClick() {
		rateClicks++;
	}

	@Override
	public boolean showExitWindow() {
		return exitWindow;
	}
}

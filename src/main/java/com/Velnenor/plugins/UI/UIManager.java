package com.Velnenor.plugins.UI;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * The three UI layers: the background layer on the background stage, then the top and tip layers
 * on the content stage, tip above top.
 */
public class UIManager {
	/**
	 * The content stage's world size, set once by GdxGame.create.
	 */
	public static int UILayWidth;
	public static int UILayHeight;
	private static UIManager _mInstance;
	private final Group _mBgLay;
	private final Group _mTopLay;
	private final Group _mTipLay;

	public static UIManager getInstance() {
		if (_mInstance == null) {
			_mInstance = new UIManager();
		}
		return _mInstance;
	}

	private UIManager() {
		_mBgLay = new Group();
		_mBgLay.setName("bgLay");
		_mTopLay = new Group();
		_mTopLay.setName("topLay");
		_mTipLay = new Group();
		_mTipLay.setName("tipLay");
	}

	public Group getBgLay() {
		return _mBgLay;
	}

	public Group getTopLay() {
		return _mTopLay;
	}

	public Group getTipLay() {
		return _mTipLay;
	}
}

/*
 * Shows one of three tutorial movie clips on the top layer and closes on any touch once the window
 * has finished showing. show(type) takes a clip from the clip manager, and onHide returns it to
 * the pool and detaches it, so each show has to be followed by a hide before the next one.
 */
package com.Velnenor.phonegame.UI.wndUI;

import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

public class JiaochengWnd extends UIWnd {

	private static JiaochengWnd _mInstance = null;

	public static JiaochengWnd getInstance() {
		if (_mInstance == null) {
			_mInstance = new JiaochengWnd();
		}
		return _mInstance;
	}

	private JiaochengWnd() {
		super(UIManager.getInstance().getTopLay(), null);

	}
	private MovieClip _mClip = null;
	/**
	 * Stays false from show until onShow runs, so a touch during opening cannot close the window.
	 */
	private boolean _mCanClose = false;

	public void show(int type) {
		_mCanClose = false;
		switch (type) {
		case 1:
			_mClip = MovieClipManager.getInstance().getMovieClip("jiaocheng1");
			break;
		case 2:
			_mClip = MovieClipManager.getInstance().getMovieClip("jiaocheng2");
			break;
		case 3:
			_mClip = MovieClipManager.getInstance().getMovieClip("jiaocheng3");
			break;
		// A type other than 1 to 3 leaves _mClip as it was, which is null after a previous hide,
		// and that value is still added below.
		default:
			break;
		}
		this.addActor(_mClip);
		super.show();
	}
	@Override
	protected void onShow() {
		_mCanClose = true;
	}
	@Override
	public boolean onTouchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		if (_mCanClose) {
			hide();
		}
		// Returns true for every touch, so the touch is consumed even while closing is blocked.
		return true;
	}
	@Override
	protected void onHide() {
		// The clip goes back to the pool before it is detached, and clearing the reference makes
		// the next show fetch a clip again.
		MovieClipManager.getInstance().delMovie2Pool(_mClip);
		_mClip.remove();
		_mClip = null;
	}
}

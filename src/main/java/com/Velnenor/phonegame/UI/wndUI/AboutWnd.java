/*
 * A lazily created single window on the tip layer showing one background image; any touch on it
 * closes it.
 */
package com.Velnenor.phonegame.UI.wndUI;

import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.Sprite_m;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

public class AboutWnd extends UIWnd{
	
	private static AboutWnd _mInstance;
	public static AboutWnd getInstance(){
		if(_mInstance == null) _mInstance = new AboutWnd();
		
		return _mInstance;
	}
	
	/**
	 * Field initializers run before the constructor body, so the image already exists when it is
	 * added.
	 */
	private Sprite_m _mBg = new Sprite_m("images/guanyumianban.png");
	
	
	private AboutWnd(){
		super(UIManager.getInstance().getTipLay(), null);
		
		addActor(_mBg);
	}
	

	@Override
	public boolean onTouchDown(InputEvent event, float x, float y, int pointer, int button) {

		hide();
		return true;
	}
	
	
	
}

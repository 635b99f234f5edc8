/*
 * A single shared animated login background on the background layer: a static sky image with eight
 * movie clips from MovieClipManager layered on top, each at a fixed position. The clips are looked
 * up by the same names LoadingUI parses before its fade callback first shows this sprite. onShow
 * starts all eight clips and onHide pauses them.
 */
package com.Velnenor.phonegame.UI.sceneUI;

import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.display.Sprite_m;

public class LoginBgUI extends UISprite{
	public static LoginBgUI getInstance() {
		if (_mInstance == null) {
			_mInstance = new LoginBgUI();
		}
		return _mInstance;
	}
	
	protected LoginBgUI() {
		super(UIManager.getInstance().getBgLay());
		// Added first, so it is drawn beneath every clip; later children of a scene2d Group draw
		// on top of earlier ones.
		Sprite_m bmp = new Sprite_m("images/lantian.jpg");
		this.addActor(bmp);
		
		// Each clip is added after the previous one, so the stacking follows creation order and
		// mc8 is drawn topmost.
		mc = MovieClipManager.getInstance().getMovieClip("loginBGFlashyun1",true);
		mc.setIsAutoClean(true);
		mc.setPosition(175,340);
		this.addActor(mc);
		
		mc2 = MovieClipManager.getInstance().getMovieClip("loginBGFlashyun3",true);
		mc2.setIsAutoClean(true);
		mc2.setPosition(475,270);
		this.addActor(mc2);
		
		mc3 = MovieClipManager.getInstance().getMovieClip("loginBGFlashShan3",true);
		mc3.setIsAutoClean(true);
		mc3.setPosition(480,270);
		this.addActor(mc3);
		
		mc4 = MovieClipManager.getInstance().getMovieClip("loginBGFlashShan2",true);
		mc4.setIsAutoClean(true);
		mc4.setPosition(480,270);
		this.addActor(mc4);
		
		mc5 = MovieClipManager.getInstance().getMovieClip("loginBGFlashyun2",true);
		mc5.setIsAutoClean(true);
		mc5.setPosition(1717,26);
		this.addActor(mc5);
		
		mc6 = MovieClipManager.getInstance().getMovieClip("loginBGFlashshan1",true);
		mc6.setIsAutoClean(true);
		mc6.setPosition(1594,270);
		this.addActor(mc6);
		
		mc7 = MovieClipManager.getInstance().getMovieClip("loginBGFlashguangmu",true);
		mc7.setIsAutoClean(true);
		mc7.setPosition(976,270);
		this.addActor(mc7);
		
		mc8 = MovieClipManager.getInstance().getMovieClip("loginBGFlashcao",true);
		mc8.setIsAutoClean(true);
		mc8.setPosition(0,25);
		this.addActor(mc8);
		this.addListener();
	}
	
	private MovieClip mc;
	private MovieClip mc2;
	private MovieClip mc3;
	private MovieClip mc4;
	private MovieClip mc5;
	private MovieClip mc6;
	private MovieClip mc7;
	private MovieClip mc8;
	private static LoginBgUI _mInstance;
	
	protected void onShow(){
		super.onShow();
		// All eight clips start together each time the sprite is shown, after the base show logic.
		mc.play();
		mc2.play();
		mc3.play();
		mc4.play();
		mc5.play();
		mc6.play();
		mc7.play();
		mc8.play();
	}
	protected void onHide(){
		// The base hide runs first, then each clip is paused; the clips stay children of this
		// sprite for the next show.
		super.onHide();
		mc.pause();
		mc2.pause();
		mc3.pause();
		mc4.pause();
		mc5.pause();
		mc6.pause();
		mc7.pause();
		mc8.pause();
	}
	
}

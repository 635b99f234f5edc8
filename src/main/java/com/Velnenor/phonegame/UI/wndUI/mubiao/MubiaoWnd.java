/*
 * Shows the current level's goal on a singleton top-layer window: show clears the previous layout,
 * builds one for the level's pass type, then opens the window. Once shown, a timer hides it, and
 * any touch hides it sooner. The first hide ever also plays a new-user guide clip over a mask, and
 * onEventCallBack removes that mask.
 */
package com.Velnenor.phonegame.UI.wndUI.mubiao;

import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.data.SceneDataMgr;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.UI.UIWndBGMask;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.display.NumberSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.pool.ObjPool;
import com.Velnenor.plugins.utils.ITimerTaskHandle;
import com.Velnenor.plugins.utils.TaskData;
import com.Velnenor.plugins.utils.TimerManager;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

import java.util.ArrayList;
import java.util.HashMap;

public class MubiaoWnd extends UIWnd implements IEventCallBack, ITimerTaskHandle{

	private static MubiaoWnd _mInstance;
	
	private Sprite_m _mTitle;
	private Sprite_m _mTitle2;
	private Sprite_m _mIcon;
	private NumberSprite _mNum;
	private NumberSprite _mCount;
	private ArrayList<MubiaoAnimal> _mMubiaoIcons;
	private UIWndBGMask _mMask;
	
	public static MubiaoWnd getInstance()
	{
		if(_mInstance == null)
			_mInstance = new MubiaoWnd();
		return _mInstance;
	}
	
	private MubiaoWnd()
	{
		super(UIManager.getInstance().getTopLay(), "mubiaoWnd");
		_mTitle = new Sprite_m();
		_mTitle2  = new Sprite_m();
		_mIcon = new Sprite_m();
		_mNum = new NumberSprite(6);
		_mCount = new NumberSprite(6);
		_mMubiaoIcons = new ArrayList<MubiaoAnimal>();
	}
	
	@Override
	public void show() {
		// Removing the previous show's actors first keeps repeated shows from stacking layouts or
		// leaking pooled icons.
		clearShow();
		float startx = 0;
		switch (SceneDataMgr.getInstance().getCurrPassType()) {
		case 1: //积分
			_mNum.setType(1);
			_mNum.setNum(SceneDataMgr.getInstance().getCurrSceneData().passScore);
			_mTitle.setTexture("images/jifendadao.png");
			_mTitle.setPosition(230, 168);
			_mIcon.setTexture("images/fen.png");
			// Centres icon and number as one row: a 600 window with a 100 number and a 50 icon
			// gives startx 225, icon at 225 and number at 275.
			startx = (getWidth() - _mNum.getWidth() - _mIcon.getWidth()) * 0.5f;
			_mIcon.setPosition(startx, 90);
			_mNum.setPosition(_mIcon.getWidth() + startx, 95);
			this.addActor(_mTitle);
			this.addActor(_mIcon);
			this.addActor(_mNum);
			break;
		case 2: //消除目标
			_mTitle.setTexture("images/xiaochuzugou.png");
			_mTitle.setPosition(160, 168);
			HashMap<Integer, Integer> condition = SceneDataMgr.getInstance().getCurrSceneData().passCondition2;
			MubiaoAnimal mb;
			int index = 0;
			// Icons sit at an 80 pitch; in a 600 window, 3 goals give startx (600 - 240 + 10) / 2
			// = 185, so icons sit at 185, 265 and 345. Their order follows the HashMap's key
			// order, which is not sorted.
			startx = (getWidth() - (condition.size() * 80) + 10) * 0.5f;
			for(int id: condition.keySet())
			{
				mb = MubiaoAnimal.create(id, condition.get(id));
				_mMubiaoIcons.add(mb);
				mb.setPosition(index * 80 + startx, 90);
				this.addActor(mb);
				index++;
			}
			this.addActor(_mTitle);
			break;
		case 3: //消除一次
			_mNum.setType(6);
			_mTitle.setTexture("images/yicizuo.png");
			_mTitle2.setTexture("images/yiciyou.png");
			_mNum.setNum(SceneDataMgr.getInstance().getCurrSceneData().oneEraseNum);
			// The left title, the number and the right title form one centred row, each placed
			// right after the previous one's width.
			startx = (getWidth() - _mTitle.getWidth()- _mNum.getWidth()  - _mTitle2.getWidth()) * 0.5f;
			_mTitle.setPosition(startx, 168);
			_mNum.setPosition(_mTitle.getWidth() + startx, 168);
			_mTitle2.setPosition(_mTitle.getWidth() + startx + _mNum.getWidth(), 168);
			_mIcon.setTexture("images/ci.png");
			_mCount.setType(6);
			_mCount.setNum(SceneDataMgr.getInstance().getCurrSceneData().oneEraseCount);
			// The count and icon are centred together with a 10 gap between them.
			startx = (getWidth() - _mCount.getWidth() - _mIcon.getWidth() - 10) * 0.5f;
			_mCount.setPosition(startx, 95);
			_mIcon.setPosition(_mCount.getWidth() + startx + 10, 90);
			
			this.addActor(_mTitle);
			this.addActor(_mCount);
			this.addActor(_mTitle2);
			this.addActor(_mNum);
			this.addActor(_mIcon);
			break;
		case 4:
			_mTitle.setTexture("images/syzdxdc.png");
			_mTitle.setPosition(168, 168);
			_mIcon.setTexture("images/ci.png");
			_mCount.setType(6);
			_mCount.setNum(SceneDataMgr.getInstance().getCurrSceneData().bowNum);
			startx = (getWidth() - _mCount.getWidth() - _mIcon.getWidth() - 10) * 0.5f;
			_mCount.setPosition(startx, 95);
			_mIcon.setPosition(_mCount.getWidth() + startx + 10, 90);
			
			this.addActor(_mTitle);
			this.addActor(_mCount);
			this.addActor(_mIcon);
			break;

		// Unknown pass types add nothing, but the window still opens.
		default:
			break;
		}
		// Called after layout so the window opens with its content in place.
		super.show();
	}
	
	
	@Override
	protected void onShow() {
		// The auto-hide timer calls onTimerHandle, which hides the window.
		TimerManager.getInstance().addTimer("mubiaoautohide", this, 1, 3000);
	}

	@Override
	protected void onHide() {
		// Removing the timer by the same name stops a pending tick from hiding again after a touch
		// has already hidden the window.
		TimerManager.getInstance().removeTime("mubiaoautohide");
		// The guide plays only once: guideNew is set and saved right after, so later hides skip
		// it.
		if(!GameValue.guideNew)
		{
			// The mask is created on first need and reused.
			if(_mMask == null)
				_mMask = new UIWndBGMask(this);
			
			MovieClip clip = MovieClipManager.getInstance().getMovieClip("newUser1", false, this);
			clip.setPosition(GameValue.GameWidth * 0.5f, GameValue.GameHeight * 0.5f);
			UIManager.getInstance().getTopLay().addActor(_mMask);
			UIManager.getInstance().getTopLay().addActor(clip);
			clip.play();
			GameValue.guideNew = true;
			GameValue.getInstance().savePreferencesData();
		}
		
	}

	private void clearShow()
	{
		_mTitle.remove();
		_mTitle2.remove();
		_mNum.remove();
		_mIcon.remove();
		_mCount.remove();
		for(MubiaoAnimal mb: _mMubiaoIcons)
		{
			mb.remove();
			// Icons go back to the pool for MubiaoAnimal.create to reuse on the next show.
			ObjPool.getInstance().addPool(mb);
		}
		_mMubiaoIcons.clear();
	}
	
	
	@Override
	public void onTimerHandle(TaskData data) {
		hide();
	}

	@Override
	public void onEventCallBack(Object obj) {
		if(_mMask != null)
			_mMask.remove();
	}
	
	@Override
	public boolean onTouchDown(InputEvent event, float x, float y, int pointer, int button) {
		// Any touch hides the window and consumes the event.
		hide();
		return true;
	}
}

/*
 * Shows the current level's goal, step counter and exit button as a single panel on the top UI
 * layer. The constructor adds the fixed parts once. show() first removes the widgets left from the
 * last level, then reads the pass type from SceneDataMgr and lays out the goal for that type: 1 is
 * a score target, 2 is a row of pooled counters, 3 is a one-erase count, and 4 is bowNum. During
 * play, updateStep and updateData rewrite those numbers with a pulse animation. In types 3 and 4,
 * a count that reaches zero is swapped for the completion image.
 */
package com.Velnenor.phonegame.UI.sceneUI.gameing;

import com.Velnenor.phonegame.UI.wndUI.BackMenuWnd;
import com.Velnenor.phonegame.data.PassData;
import com.Velnenor.phonegame.data.SceneDataMgr;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.display.NumberSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.pool.ObjPool;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.HashMap;

public class MubiaoMenuUI extends UISprite{
	/**
	 * Created lazily by getInstance, so init and addListener run only once for the whole game.
	 */
	private static MubiaoMenuUI _mInstance;
	private Sprite_m _mBg;
	private Sprite_m _mIcon1;
	private Sprite_m _mIcon2;
	private Sprite_m _mIcon3;
	private Sprite_m _mIconbu;//过关步数
	private Sprite_m _mComplete;//完成
	private NumberSprite _mNumScore;
	private NumberSprite _mNumci;
	private NumberSprite _mNumbu;
	/**
	 * Pass-type-2 counters keyed by condition id. show fills this map, updateData reads it, and
	 * clearShow returns the counters to ObjPool and empties it.
	 */
	private HashMap<Integer, MubiaoMenuAnimal> _mMubiaoIcons;
	private Sprite_m _mBtnExit;
	public static MubiaoMenuUI getInstance()
	{
		if(_mInstance==null)
		{
			_mInstance = new MubiaoMenuUI();
		}
		return _mInstance;
	}
	private MubiaoMenuUI() {
		super(UIManager.getInstance().getTopLay(), UILayFixType.Custom);
		setX(180);
		setY(6);
		init();
		addListener();
	}
	public void init()
	{
		// Only the background, the step icon and number, and the exit button are added permanently
		// here. The goal icons and numbers are built now but added per pass type in show.
		_mBg = new Sprite_m("images/renwbushu.png");
		_mBg.setX(-45);
		addActor(_mBg);
		_mIconbu = new Sprite_m("images/bu.png");//步
		_mIconbu.setPosition(580, 3);
		addActor(_mIconbu);
		_mNumbu =new NumberSprite(8);
		_mNumbu.setPosition(605, 27);
		addActor(_mNumbu);

		// Added only in updateData, when a type 3 or 4 count reaches zero.
		_mComplete = new Sprite_m("images/wanc.png");
		
		_mIcon1 = new Sprite_m();
		_mIcon1.setPosition(55, -5);
		_mIcon2 = new Sprite_m("images/xyiciyou.png");//消一次
		_mIcon2.setY(11);
		_mIcon3 = new Sprite_m("images/xci.png");//次
		_mIcon3.setY(11);
		_mMubiaoIcons = new HashMap<Integer, MubiaoMenuAnimal>();
		
		_mNumScore = new NumberSprite(2, -2);
		_mNumScore.setPosition(210,14);
		_mNumci = new NumberSprite(2, -6);
		_mNumci.setPosition(170,14);
		
		
		_mBtnExit = new Sprite_m("images/exit.png");
		_mBtnExit.setPosition(700, 0);
		addActor(_mBtnExit);
		
		mPaddingRight = 0;
		mPaddingBottom = 2;
	}
	
	@Override
	public void show()
	{
		// Clearing first stops widgets of the previous level's pass type from staying on screen,
		// and hands old type-2 counters back to the pool.
		clearShow();
        
		switch (SceneDataMgr.getInstance().getCurrPassType()) {
		case 1:
			_mIcon1.setTexture("images/jifenrenwu.png");
			_mIcon1.setPosition(70, 2);
			_mNumScore.setPosition(185, 15);
			_mNumScore.setNum(SceneDataMgr.getInstance().getCurrSceneData().passScore);
			
			addActor(_mIcon1);
			addActor(_mNumScore);
			break;
			
		case 2:
			HashMap<Integer, Integer> condition = SceneDataMgr.getInstance().getCurrSceneData().passCondition2;
			int index = 0;
			
	            // Counters run left to right, 115 px apart, starting at x=77. For example, the
	            // third key (index 2) lands at x=307. Their order follows the HashMap's key
	            // iteration order.
	            for (int id : condition.keySet()) {
	            	MubiaoMenuAnimal mb = MubiaoMenuAnimal.create(id, condition
	        				.get(id));
	            	_mMubiaoIcons.put(id, mb);
	            	mb.setPosition(index*115+77, 11);
	            	addActor(mb);
					index++;
	            }
	            
			break;
			
		case 3:
			// Type 3 chains positions: the number sits 5 px right of icon2, and icon3 sits 5 px
			// right of the number. setNum must therefore run before getWidth is read.
			_mIcon1.setTexture("images/xyicizuo.png");
			_mIcon1.setPosition(55, 20);
			_mNumci.setNum(SceneDataMgr.getInstance().getCurrSceneData().oneEraseNum);
			_mNumci.setY(29);
			_mIcon2.setPosition(80, -8);
			_mNumScore.setX(_mIcon2.getX()+_mIcon2.getWidth()+5);
			_mNumScore.setY(2);
			_mNumScore.setNum(SceneDataMgr.getInstance().getCurrSceneData().oneEraseCount);
			_mIcon3.setX(_mNumScore.getX()+_mNumScore.getWidth()+5);
			_mIcon3.setY(-3);
			
			addActor(_mIcon1);
			addActor(_mIcon2);
			addActor(_mIcon3);
			addActor(_mNumci);
			addActor(_mNumScore);

			break;
			
		case 4:
			_mIcon1.setTexture("images/xsyzdxdc.png");
			_mIcon1.setPosition(55, -5);
			// Type 4 places the number 50 px inside icon1's right edge and 10 px up. icon3 follows
			// 5 px after the number.
			_mNumScore.setX(_mIcon1.getX()+_mIcon1.getWidth()-50);
			_mNumScore.setY(_mIcon1.getY()+10);
			_mNumScore.setNum(SceneDataMgr.getInstance().getCurrSceneData().bowNum);
			_mIcon3.setX(_mNumScore.getX()+_mNumScore.getWidth()+5);
			_mIcon3.setY(_mNumScore.getY()-6);
			
			addActor(_mIcon1);
			addActor(_mIcon3);
			addActor(_mNumScore);

			break;

		default:
			break;
		}

		// Called after all per-type children are attached, so the panel is shown complete.
		super.show();
	}
	
	/**
	 * Sets the step count and pulses it: scale to 1.8 over 0.2 s, then back to 1 over 0.15 s. The
	 * origin is set after setNum so the scale centres on the new width.
	 */
	public void updateStep(int step)//显示过关步数
	{
		
		_mNumbu.setNum(step);
		_mNumbu.setOrigin(_mNumbu.getWidth()*0.5f,_mNumbu.getHeight()*0.5f);
		_mNumbu.addAction(Actions.sequence(Actions.scaleTo(1.8f, 1.8f, 0.2f),Actions.scaleTo(1.0f, 1.0f, 0.15f)));

	}
	
	public void updateData(PassData pdata)
	{
		// The pass type is read again here, so it must match the one used at the last show. For
		// type 2, each id in pdata is looked up in the counters that show built.
		switch (SceneDataMgr.getInstance().getCurrPassType()) {
		case 2:
            
            for (int id : pdata.passCondition2.keySet()) {
				_mMubiaoIcons.get(id).updateCount(pdata.passCondition2.get(id));
            }//遍历
            
			break;
			
		case 3:
			// Animates only when the value actually changed. At zero, the completion image takes
			// the number's place, shifted 10 px left.
			if(_mNumScore.getNum()!=pdata.oneEraseCount)
			{
				_mNumScore.setNum(pdata.oneEraseCount);
				_mNumScore.setOrigin(_mNumScore.getWidth()*0.5f,_mNumScore.getHeight()*0.5f);
				_mNumScore.addAction(Actions.sequence(Actions.scaleTo(1.8f, 1.8f, 0.2f),Actions.scaleTo(1.0f, 1.0f, 0.15f)));
				if(_mNumScore.getNum()==0)
				{
					_mComplete.setPosition(_mNumScore.getX()-10, _mNumScore.getY());
					addActor(_mComplete);
					// The removed number is added back by the next show.
					_mNumScore.remove();
				}
			}
			break;
			
		case 4:
			if(_mNumScore.getNum()!=pdata.bowNum)
			{
				_mNumScore.setNum(pdata.bowNum);
				_mNumScore.setOrigin(_mNumScore.getWidth()*0.5f,_mNumScore.getHeight()*0.5f);
				_mNumScore.addAction(Actions.sequence(Actions.scaleTo(1.8f, 1.8f, 0.2f),Actions.scaleTo(1.0f, 1.0f, 0.15f)));
				if(_mNumScore.getNum()==0)
				{
					_mComplete.setPosition(_mNumScore.getX()-10, _mNumScore.getY());
					addActor(_mComplete);
					_mNumScore.remove();
				}
			}
			break;

		default:
			break;
		}
	}
	
	@Override
	public boolean onTouchDown(InputEvent event, float x, float y,
			final int pointer, int button) {
		// Only the exit button is handled. It shrinks to 0.8 and back over 0.2 s, then opens
		// BackMenuWnd. The event is still passed to super.
		if(event.getTarget() == _mBtnExit)
		{
			event.getTarget().addAction(Actions.sequence(
					Actions.scaleTo(0.8f, 0.8f,0.1f),
					Actions.scaleTo(1.0f, 1.0f,0.1f),
					Actions.run(new Runnable() {
						
						@Override
						public void run() {
							BackMenuWnd.getInstance().show();
							
						}
					})));
		}
		return super.onTouchDown(event, x, y, pointer, button);
	}
	
	/**
	 * Every optional widget is detached. The map is cleared after pooling, so the next show starts
	 * from an empty counter set.
	 */
	private void clearShow()
	{
        _mIcon1.remove();
        _mIcon2.remove();
        _mIcon3.remove();
        
        _mNumci.remove();
        _mNumScore.remove();
        _mComplete.remove();
		for (MubiaoMenuAnimal mb : _mMubiaoIcons.values()) {
			mb.remove();
			ObjPool.getInstance().addPool(mb);
		}
		_mMubiaoIcons.clear();
	}
}

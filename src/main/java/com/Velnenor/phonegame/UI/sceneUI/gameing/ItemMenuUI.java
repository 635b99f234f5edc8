/*
 * Column of three item buttons on the top layer's left-top, 120 px from the top, with the bomb
 * above the clock above the hammer. Touches act only while the game state is GameingState. Bomb
 * and hammer taps toggle GameValue.CurrentMouseType and a shared highlight, and their counts are
 * deducted later in onClicked. A clock tap spends one clock right away, adds 5 to waitCount and
 * passes the new value to MubiaoMenuUI.
 */
package com.Velnenor.phonegame.UI.sceneUI.gameing;

import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.GdxGame;
import com.Velnenor.phonegame.UI.wndUI.BuyBombWnd;
import com.Velnenor.phonegame.UI.wndUI.BuyClockWnd;
import com.Velnenor.phonegame.UI.wndUI.BuyHammerWnd;
import com.Velnenor.phonegame.constants.AudioUrl;
import com.Velnenor.phonegame.gameState.GameingState;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.display.ImageMovieClip;
import com.Velnenor.plugins.eventHandle.IOnGameEnterFrame;
import com.Velnenor.plugins.resource.ResourceManager;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class ItemMenuUI extends UISprite implements IOnGameEnterFrame {
	
	private static ItemMenuUI _mInstance;
	
	public static ItemMenuUI getInstance(){
		if(_mInstance == null)
			_mInstance = new ItemMenuUI();
		return _mInstance;
	}

	private ItemIcon _mBtnBomb;
	private ItemIcon _mBtnHammer;
	private ItemIcon _mBtnClock;
	
	private ImageMovieClip _mBombFlsh;
	
	public ItemMenuUI() {
		super(UIManager.getInstance().getTopLay(), UILayFixType.LeftTop);
		init();
		addListener();
	}
	
	
	private void init(){
		mPaddingTop = 120;
		
		_mBtnBomb = new ItemIcon(1);
		_mBtnBomb.setPosition(0, 210);
		addActor(_mBtnBomb);
		
		_mBtnClock = new ItemIcon(2);
		_mBtnClock.setPosition(0, 105);
		addActor(_mBtnClock);
		
		_mBtnHammer = new ItemIcon(3);
		_mBtnHammer.setPosition(0, 0);
		addActor(_mBtnHammer);
		
		// One highlight clip is shared by the bomb and hammer buttons and sits on whichever tool
		// is selected.
		_mBombFlsh = ImageMovieClip.getImageMovieClip();
		_mBombFlsh.init(30001, "idle");
		_mBombFlsh.setIsCountRec(false);
		_mBombFlsh.setPosition(55, 55);
		
	}


	@Override
	public void onGameEnterFrame(int elapsed) {
		// The highlight advances only while it is attached, that is, while a tool is selected.
		if(_mBombFlsh.getParent() != null)
			_mBombFlsh.onGameEnterFrame(elapsed);
	}
	
	/**
	 * 使用完鼠标后清理
	 */
	public void onClicked(){
		// Pre-decrement makes the shown and stored counts agree: an Item_Bow_1 of 3 becomes 2 in
		// both, and the value is saved at once. Other mouse types just reset to base.
		_mBombFlsh.remove();
		switch (GameValue.CurrentMouseType) {
		case GameValue.MouseType_Bowone:
			_mBtnHammer.updateItemCount(--GameValue.Item_Bow_1);
			GameValue.getInstance().savePreferencesData();
			break;
		case GameValue.MouseType_Bowcol:
			_mBtnBomb.updateItemCount(--GameValue.Item_Bow_Col);
			GameValue.getInstance().savePreferencesData();
			break;
		default:
			break;
		}
		GameValue.CurrentMouseType = GameValue.MouseType_Base;
	}
	
	/**
	 * 更新道具的数量
	 * @param type 道具类型
	 * @param count 道具个数
	 */
	public void updateItemCount(int type, int count){
		// Type codes match ItemIcon: 1 bomb, 2 clock, 3 hammer; other codes are ignored.
		switch (type) {
		case 1:
			_mBtnBomb.updateItemCount(count);
			break;
		case 2:
			_mBtnClock.updateItemCount(count);
			break;
		case 3:
			_mBtnHammer.updateItemCount(count);
			break;
		default:
			break;
		}
	}
	
	@Override
	public boolean onTouchDown(InputEvent e, float x, float y, int pointer,
			int button) {
		// Returns whether a button was hit instead of the base result, so touches elsewhere on the
		// group, or outside GameingState, report false.
		boolean isHit = false;
		if(GdxGame.getInstance().getGameState() == GameingState.getInstance()){
			if(e.getTarget() == _mBtnBomb){
				isHit = true;
				// A second tap on the selected tool cancels it. Tapping the bomb while the hammer
				// is selected moves the shared clip, since addActor takes it from its old parent,
				// and switches the mode. With no bombs left, the buy window opens and the mode
				// stays as it was.
				if(GameValue.CurrentMouseType == GameValue.MouseType_Bowcol){
					_mBombFlsh.remove();
					GameValue.CurrentMouseType = GameValue.MouseType_Base;
				}
				else if(GameValue.Item_Bow_Col>0){
					_mBtnBomb.addActor(_mBombFlsh);
					GameValue.CurrentMouseType = GameValue.MouseType_Bowcol;
				}else
					BuyBombWnd.getInstance().show();
				
				
				_mBtnBomb.addAction(Actions.sequence(
						Actions.scaleTo(0.95f, 0.95f, 0.1f),
						Actions.scaleTo(1f, 1f, 0.1f)
				));
			}else if(e.getTarget() == _mBtnHammer){
				isHit = true;
				if(GameValue.CurrentMouseType == GameValue.MouseType_Bowone){
					_mBombFlsh.remove();
					GameValue.CurrentMouseType = GameValue.MouseType_Base;
				}
				else if(GameValue.Item_Bow_1>0){
					_mBtnHammer.addActor(_mBombFlsh);
					GameValue.CurrentMouseType = GameValue.MouseType_Bowone;
				}else
					BuyHammerWnd.getInstance().show();
				
				_mBtnHammer.addAction(Actions.sequence(
						Actions.scaleTo(0.95f, 0.95f, 0.1f),
						Actions.scaleTo(1f, 1f, 0.1f)
				));
			}else if(e.getTarget() == _mBtnClock){
				isHit = true;
				if(GameValue.Item_Time_num>0){
					// A clock is spent only while waitCount is below 4: a waitCount of 3 becomes 8
					// and one clock is used. At 4, nothing changes, but the button still pulses.
					if(GameValue.waitCount < 4){
						_mBtnClock.updateItemCount(--GameValue.Item_Time_num);
						GameValue.getInstance().savePreferencesData();
						GameValue.waitCount += 5;
						MubiaoMenuUI.getInstance().updateStep(GameValue.waitCount);
						ResourceManager.getAudioM().getSoundFromAssets(AudioUrl.ITEM_TIMER).play();
					}
				}
				else
					BuyClockWnd.getInstance().show();
				_mBtnClock.addAction(Actions.sequence(
						Actions.scaleTo(0.95f, 0.95f, 0.1f),
						Actions.scaleTo(1f, 1f, 0.1f)
				));
			}
			
		}
		
		return isHit;
	}

	
	
	
	

}

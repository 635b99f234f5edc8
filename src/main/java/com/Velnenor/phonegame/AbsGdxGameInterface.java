/*
 * Bridges the game and its host platform: a platform subclass implements the abstract hooks for
 * ads, exit, purchases and rating, and reports each purchase outcome through notifyRes. Successful
 * pay ids are queued and applied only when GdxGame.render calls updata, so rewards change
 * GameValue and refresh the UI inside the render loop. Each applied result grants items, stamina,
 * a revive or a level unlock, and then saves preferences.
 */
package com.Velnenor.phonegame;

import com.Velnenor.phonegame.UI.sceneUI.GiftButtonUI;
import com.Velnenor.phonegame.UI.sceneUI.TilitiaoUI;
import com.Velnenor.phonegame.UI.sceneUI.gameing.ItemMenuUI;
import com.Velnenor.phonegame.UI.sceneUI.gameing.MubiaoMenuUI;
import com.Velnenor.phonegame.UI.sceneUI.sceneChange.SceneChangeUI;
import com.Velnenor.phonegame.UI.wndUI.pay.PayInfoMgr;
import com.Velnenor.phonegame.data.SceneDataMgr;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.resource.ResourceManager;

import java.util.ArrayList;

// 游戏handler
public abstract class AbsGdxGameInterface {
/**
 * Item ids for addItem; each maps to a GameValue counter and to a different ItemMenuUI slot (Timer
 * to slot 2, Col to slot 1, One to slot 3).
 */
public static final int ITEM_ID_Timer=1;
public static final int ITEM_ID_One=2;
public static final int ITEM_ID_Col=3;
protected abstract void buyItem(int payId);
/**
 * Pay ids of successful purchases waiting for updata; failed purchases never enter it.
 */
private ArrayList<Integer> _mResArr=new ArrayList<Integer>();
protected final void addItem(int ID, int num)
{
	// Zero or negative counts and unknown ids change nothing.
	if(num>0)
	{
		if(ID==ITEM_ID_Timer)
		{
			GameValue.Item_Time_num+=num;
			ItemMenuUI.getInstance().updateItemCount(2,GameValue.Item_Time_num);
		}
		else if(ID==ITEM_ID_Col)
		{
			GameValue.Item_Bow_Col+=num;
			ItemMenuUI.getInstance().updateItemCount(1,GameValue.Item_Bow_Col);
		}
		else if(ID==ITEM_ID_One)
		{
			GameValue.Item_Bow_1+=num;
			ItemMenuUI.getInstance().updateItemCount(3,GameValue.Item_Bow_1);
		}
	}
}
final void updata()
{
	// Takes from the end, so results queued in one frame are applied newest first; the loop ends
	// with the queue empty.
	while(_mResArr.size()>0)
	{
		int res=_mResArr.remove(_mResArr.size()-1);
		handleRes(res);
	}
}
public abstract void showAd(int id);
public abstract void exitGame();
public abstract boolean showMoreGameBtn();
public abstract void moreGameClick();
public abstract void rateBtnClick();
public abstract boolean showExitWindow();
public final void setShowLV(int v)
{
	// Values outside 1..2 are ignored, keeping the previous level.
	if(1<=v&&v<=2)GameValue.mSensitiveInfoVer=v;
}
protected final void setGiftBuyTimes(int id, int num)
{
	PayInfoMgr.getInstance().setGiftBuyTimes(id, num);
}
protected final void notifyRes(int gamePayId, boolean res)
{
	if(res)_mResArr.add(gamePayId);
}
private void handleRes(int gamePayId)
{
	switch(gamePayId)
	{
	case GameValue.BUY_MODULE_REVIVE://复活
	{
		revive();
	}
		break;
	case GameValue.BUY_MODULE_EXIT://退出
	{
		addItem(ITEM_ID_Col,2);
		addItem(ITEM_ID_Timer,2);
		addItem(ITEM_ID_One,2);
	}
	break;
	case GameValue.BUY_MODULE_LOGIN:
	{
		addItem(ITEM_ID_Col,4);
		addItem(ITEM_ID_Timer,2);
		addItem(ITEM_ID_One,5);
		// Counts first-purchase gift buys: with the counter at 0, one login purchase adds Col +4,
		// Timer +2 and One +5 and sets it to 1, and GiftButtonUI then redraws.
		GameValue.mBuyFirstTimes++;
		GiftButtonUI.getInstance().updateBtn();
	}
		break;
	case GameValue.BUY_MODULE_UNLOCK:
	{
		GameValue.MaxScene++;
		SceneChangeUI.getInstance().updateUnLockShow();
		// Leaving and re-entering the current state rebuilds it, so the raised MaxScene shows.
		GdxGame.getInstance().getGameState().gameStateExit();
		GdxGame.getInstance().getGameState().gameStateEnter();
	}
		break;
	case GameValue.BUY_MODULE_TILI:
	{
		GameValue.stamina=30;
		TilitiaoUI.getInstance().updateTiliShow();
	}
		break;
	case GameValue.BUY_MODULE_PAUSE:
	{
		addItem(ITEM_ID_Col,2);
		addItem(ITEM_ID_Timer,1);
		addItem(ITEM_ID_One,3);
	}
		break;
	case GameValue.BUY_MODULE_CLOCK:
	{
		addItem(ITEM_ID_Timer,5);
	}
		break;
	case GameValue.BUY_MODULE_BOMB:
	{
		addItem(ITEM_ID_Col,5);
	}
		break;
	case GameValue.BUY_MODULE_HAMMER:
	{
		addItem(ITEM_ID_One,10);
	}
		break;
	case GameValue.BUY_MODULE_UPGRADE:
	{

		addItem(ITEM_ID_Col,2);
		addItem(ITEM_ID_Timer,1);
		addItem(ITEM_ID_One,3);
	}
		break;
	case GameValue.BUY_MODULE_RESULT:
	{

		addItem(ITEM_ID_Col,8);
		addItem(ITEM_ID_Timer,8);
		addItem(ITEM_ID_One,8);
	}
		break;
	default:
		break;
	}
	// Runs after every id, including unknown ones, so each applied result is written to disk at
	// once.
	GameValue.getInstance().savePreferencesData();
}
private final void revive()
{
	// Restores the step budget from the current scene's maxAddStep and clears gameOver so play
	// continues; the effect is centred on the GameWidth by GameHeight area in the tip layer.
	GameValue.waitCount = SceneDataMgr.getInstance().getCurrSceneData().maxAddStep;
	MubiaoMenuUI.getInstance().updateStep(GameValue.waitCount);
	GameValue.gameOver = false;

	MovieClip eff=MovieClipManager.getInstance().getMovieClip("fuhuoMC",false);
	eff.setPosition(GameValue.GameWidth*0.5f,GameValue.GameHeight*0.5f);
	UIManager.getInstance().getTipLay().addActor(eff);
	ResourceManager.getAudioM().getSoundFromAssets("audio/fuhuo.mp3").play();
}
}

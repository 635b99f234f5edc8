/*
 * Shows the game level and score from GameValue in a single top-left panel. Both numbers are read
 * once at construction. After that, updateLevel and updateScore re-read the globals and play a
 * 1.5x scale pulse on the changed number.
 */
package com.Velnenor.phonegame.UI.sceneUI.gameing;

import com.Velnenor.phonegame.GameValue;
import com.Velnenor.plugins.UI.UILayFixType;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.display.NumberSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class ScoreMenuUI extends UISprite{
	private static ScoreMenuUI _mInstance;
	private Sprite_m _mBg;
	private Sprite_m _mIconLv;
	private Sprite_m _mIconScore;
	private NumberSprite _mNumLv;
	private NumberSprite _mNumScore;
	
	public static ScoreMenuUI getInstance()
	{
		if(_mInstance==null)
		{
			_mInstance = new ScoreMenuUI();
		}
		return _mInstance;
	}
	private ScoreMenuUI() {
		// Anchored to the top-left of the top UI layer. It is built once through getInstance.
		super(UIManager.getInstance().getTopLay(), UILayFixType.LeftTop);
		init();
	}
	public void init()
	{
		_mBg = new Sprite_m("images/xbiaotik.png");
		addActor(_mBg);
		
		_mIconLv = new Sprite_m("images/xlv.png");
		_mIconLv.setPosition(5,2);
		addActor(_mIconLv);
		_mIconScore = new Sprite_m("images/xfen.png");
		_mIconScore.setPosition(80, 2);
		addActor(_mIconScore);
		_mNumLv =new NumberSprite(7, -2);
		_mNumLv.setNum(GameValue.gameLv);
		_mNumLv.setPosition(44, 10);
		addActor(_mNumLv);
		_mNumScore =new NumberSprite(7, -2);
		_mNumScore.setNum(GameValue.gameScore);
		_mNumScore.setPosition(118, 10);
		addActor(_mNumScore);
		mPaddingLeft = 5;
		mPaddingTop = 30;
	}
	public void updateScore()
	{
		// Skips the update when the score is unchanged, so repeated calls do not restart the
		// pulse. updateLevel has no such check and always animates.
		if(_mNumScore.getNum()!=GameValue.gameScore)
		{
			_mNumScore.setNum(GameValue.gameScore);
			// The origin is taken from the width after setNum, so a longer score still scales
			// around its centre.
			_mNumScore.setOrigin(_mNumScore.getWidth()*0.5f,_mNumScore.getHeight()*0.5f);
			_mNumScore.addAction(Actions.sequence(Actions.scaleTo(1.5f, 1.5f, 0.2f),Actions.scaleTo(1.0f, 1.0f, 0.15f)));
		}
	}
	
	public void updateLevel()
	{
		_mNumLv.setNum(GameValue.gameLv);
		_mNumLv.setOrigin(_mNumLv.getWidth()*0.5f,_mNumLv.getHeight()*0.5f);
		_mNumLv.addAction(Actions.sequence(Actions.scaleTo(1.5f, 1.5f, 0.2f),Actions.scaleTo(1.0f, 1.0f, 0.15f)));
	}
}

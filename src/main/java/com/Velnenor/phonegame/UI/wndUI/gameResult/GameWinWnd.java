/*
 * Runs the level-won window: show resets the rolling counters and lays out the light clip, the
 * star clip and the score number. onShow records progress and starts a repeating timer. Each tick
 * of onTimerHandle calls rollScore to count the score and star progress up a step. When rollScore
 * reports the roll is done, the timer is removed and exitRollScore adds the buttons and stamina
 * icons and saves the stars. The window is a lazily created singleton whose fields carry over
 * between shows, so show must run before each roll.
 */
package com.Velnenor.phonegame.UI.wndUI.gameResult;

import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.GdxGame;
import com.Velnenor.phonegame.UI.animal.AnimalGrid;
import com.Velnenor.phonegame.UI.wndUI.GameWinGiftWnd;
import com.Velnenor.phonegame.UI.wndUI.UnLockWnd;
import com.Velnenor.phonegame.UI.wndUI.ad.ADConstant;
import com.Velnenor.phonegame.constants.AudioUrl;
import com.Velnenor.phonegame.data.SceneData;
import com.Velnenor.phonegame.data.SceneDataMgr;
import com.Velnenor.phonegame.gameState.SceneChangeState;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UIWnd;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.display.NumberSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.resource.ResourceManager;
import com.Velnenor.plugins.utils.ITimerTaskHandle;
import com.Velnenor.plugins.utils.TaskData;
import com.Velnenor.plugins.utils.TimerManager;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class GameWinWnd extends UIWnd implements ITimerTaskHandle{

	private static GameWinWnd _mInstance;
	
	private Sprite_m _mBtnBackMenu;
	private Sprite_m _mBtnReStart;
	private Sprite_m _mBtnNext;
	
	private MovieClip _mlight;
	private MovieClip _mStar;
	
	private NumberSprite _mNumScore;
	
	/**
	 * _mScore is the number on screen during the roll and _mAddScore is added to it on each tick;
	 * _mStarScore and _mAddStarScore do the same for the value tested against the star thresholds.
	 */
	private float _mScore;
	private float _mAddScore;
	
	private float _mStarScore;
	private float _mAddStarScore;
	/**
	 * Stars reached so far, from 0 to 3; rollScore compares it before replaying a star animation,
	 * so each level's segment starts only once.
	 */
	private int _mStarNum;
	
	private TiliIconItem _mTili1;
	private TiliIconItem _mTili2;
	
	
	private Sprite_m _mButtonMore;
	private Sprite_m _mButtonRate;
	
	public static GameWinWnd getInstance()
	{
		if(_mInstance == null)
			_mInstance = new GameWinWnd();
		return _mInstance;
	}
	
	private GameWinWnd()
	{
		super(UIManager.getInstance().getTopLay(), "gameWinWnd");
		_mNumScore = new NumberSprite(5);
		_mTili1 = new TiliIconItem(findActor("icon1"));
		_mTili2 = new TiliIconItem(findActor("icon2"));
		_mBtnBackMenu = findActor("btnBackMenu");
		_mBtnReStart = findActor("btnReStart");
		_mBtnNext = findActor("btnNext");
		
		_mButtonMore = new Sprite_m("images/gd.png");
		_mButtonMore.setPosition(600, 90);
		_mButtonRate = new Sprite_m("images/gd2.png");
		_mButtonRate.setPosition(598, 195);
		this.addActor(_mButtonMore);
		this.addActor(_mButtonRate);
		// Both extra buttons are always built and added, but they are hidden when the game reports
		// the more-games button should not show.
		if (!GdxGame.getInstance().showMoreGameBtn()) {
			_mButtonMore.setVisible(false);
			_mButtonRate.setVisible(false);
		}
	}

	@Override
	public void show() {	
		super.show();
		
		// Buttons and stamina icons are pulled off here so they appear only once the roll ends in
		// exitRollScore.
		_mBtnBackMenu.remove();
		_mBtnReStart.remove();
		_mBtnNext.remove();
		_mTili1.remove();
		_mTili2.remove();
		
		_mScore = 0;
		_mStarScore = 0;
		_mStarNum = 0;
		
		_mNumScore.setNum(0);
		// Centres the number in a 254-wide band starting at x 180; a 100-wide number lands at 180
		// + 77 = 257.
		_mNumScore.setPosition(180 + (254 - _mNumScore.getWidth())*0.5f, 160);
		
		// Both clips come from the manager and go back to its pool in onHide, so fresh ones are
		// fetched on every show.
		_mlight = MovieClipManager.getInstance().getMovieClip("jiesuanguang");
		_mlight.setPosition(310, 200);
		
		_mStar = MovieClipManager.getInstance().getMovieClip("jiesuanxinxin", false);
		// Starts on frame 1; rollScore later jumps to frames 2–15, 16–30 or 31–45 as one, two or
		// three stars are reached.
		_mStar.goToAndPlay(1, 1, false);
		_mStar.setPosition(310, 260);
		_mStar.setIsAutoClean(false);
		
		this.addActor(_mlight);
		this.addActor(_mStar);
		this.addActor(_mNumScore);

		GdxGame.getInstance().showAd(ADConstant.AD_Area_Win);
		
		count3Times();
	}

	@Override
	public void onShow() {
		ResourceManager.getAudioM().getSoundFromAssets(AudioUrl.JIE_SUAN_WIN).play();
		
		// Each step is one fiftieth of its target, so the roll takes about 50 ticks; a current
		// score of 1000 adds 20 per tick.
		int count = 50;
		
		_mAddStarScore = AnimalGrid.getInstance().getCurrScore() * 1.f / count;
		
		_mAddScore = GameValue.gameScore * 1.f / count;
		
		// Every tick calls onTimerHandle, which removes this timer by the name in its task data
		// once rollScore returns false.
		TimerManager.getInstance().addTimer("GameLostWndScore", this, 52, 30);
		
		// Unlocks the level after the one just won, without lowering a higher unlock already
		// reached.
		GameValue.MaxScene = Math.max(GameValue.MaxScene, GameValue.LastScene + 1);
		
		GameValue.setSceneScore(GameValue.LastScene, GameValue.gameScore);
		
		// The stamina reward is clamped: 28 plus an award of 5 with a maximum of 30 gives 30.
		GameValue.stamina += SceneDataMgr.getInstance().getCurrSceneData().staminaAward;
		if(GameValue.stamina > GameValue.maxStamina)
			GameValue.stamina = GameValue.maxStamina;
		
		GameValue.getInstance().savePreferencesData();
	}
	
	@Override
	protected void onHide() {
		super.onHide();
		// Clips are detached, returned to the pool and nulled; show fetches new ones, so each show
		// needs its own hide before the next.
		_mlight.remove();
		_mStar.remove();
		
		MovieClipManager.getInstance().delMovie2Pool(_mlight);
		MovieClipManager.getInstance().delMovie2Pool(_mStar);
		_mlight = null;
		_mStar = null;
		
		
	}

	
	
	/**
	 * Counts wins in a shared counter; a full-screen ad shows on every third, at 3, 6, 9 and so
	 * on.
	 */
	private void count3Times() {
		GameValue.mCount3Times++;
		if (GameValue.mCount3Times % 3 ==0) {
			GdxGame.getInstance().showAd(ADConstant.AD_Full_Three);
		}
	}
	
	/**
	 * Advances both rolling values one step and updates the number and stars; returns false once
	 * the star score has reached the grid's current score, which ends the timer, so a current
	 * score of 0 ends it on the first tick.
	 */
	private boolean rollScore(SceneData sdata)
	{	
		boolean b = true;
		if(_mStarScore < AnimalGrid.getInstance().getCurrScore())
		{
			_mScore += _mAddScore;
			// Both values are clamped so float steps can't overshoot their targets.
			if(_mScore > GameValue.gameScore)
				_mScore = GameValue.gameScore;
			_mNumScore.setNum((int)_mScore);
			_mNumScore.setX(180 + (254 - _mNumScore.getWidth())*0.5f);
				
			_mStarScore += _mAddStarScore;
			if(_mStarScore > AnimalGrid.getInstance().getCurrScore())
				_mStarScore = AnimalGrid.getInstance().getCurrScore();
			
			// Thresholds are checked from three stars down, so the highest one passed wins.
			if(_mStarScore >= sdata.threeStar)
			{
				if(_mStarNum != 3)
				{
					_mStarNum = 3;
					_mStar.goToAndPlay(31, 45, false);
				}
			}
			else
			{
				if(_mStarScore >= sdata.twoStar)
				{
					if(_mStarNum != 2)
					{
						_mStarNum = 2;
						_mStar.goToAndPlay(16, 30, false);
					}
				}
				else
				{
					if(_mStarScore >= sdata.oneStar)
					{
						if(_mStarNum != 1)
						{
							_mStarNum = 1;
							_mStar.goToAndPlay(2, 15, false);
						}
					}
				}
			}
		}
		else
			b = false;
		return b;
	}
	
	private void exitRollScore()
	{
		// Sets the exact final score, since the truncated float may stop short of it.
		_mNumScore.setNum(GameValue.gameScore);
		
		// The left icon shows the stamina cost of this level and the right icon the cost of the
		// next level.
		_mTili1.setTiliNum(SceneDataMgr.getInstance().getCurrSceneData().staminaConsume);
		_mTili2.setTiliNum(SceneDataMgr.getInstance().getNextSceneData().staminaConsume);
		this.addActor(_mBtnBackMenu);
		this.addActor(_mBtnReStart);
		this.addActor(_mBtnNext);
		this.addActor(_mTili1);
		this.addActor(_mTili2);
		
		// The stars are the count the roll reached.
		GameValue.setSceneStar(GameValue.LastScene, _mStarNum);
		GameValue.getInstance().savePreferencesData();
		
		// The gift window opens only after odd levels above 9, such as 11 or 13; levels 9 and 10
		// get none.
		if (GameValue.LastScene % 2 == 1 && GameValue.LastScene > 9) {
			GameWinGiftWnd.getInstance().show();
		}
	}
	
	@Override
	public boolean onTouchDown(InputEvent event, float x, float y, int pointer, int button) {
		if(equalsTouchName(event, "btnBackMenu"))
		{
			event.getTarget().addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.1f),
					Actions.scaleTo(1f, 1f, 0.1f), Actions.run(new Runnable() {
						public void run() {
							GdxGame.getInstance().setGameState(SceneChangeState.getInstance());
							GameWinWnd.this.hide();
						}
					})));
		}
		else if(equalsTouchName(event, "btnReStart"))
		{
			event.getTarget().addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.1f),
					Actions.scaleTo(1f, 1f, 0.1f), Actions.run(new Runnable() {
						public void run() {
							// Exiting and re-entering the current state reloads the same level.
							GdxGame.getInstance().getGameState().gameStateExit();
							GdxGame.getInstance().getGameState().gameStateEnter();
							GameWinWnd.this.hide();
						}
					})));
			
		}
		else if(equalsTouchName(event, "btnNext"))
		{
			event.getTarget().addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.1f),
					Actions.scaleTo(1f, 1f, 0.1f), Actions.run(new Runnable() {
						public void run() {
							
							// If the next level is still locked, the unlock window opens and this
							// one stays up; otherwise LastScene advances first so the re-entered
							// state loads the next level.
							if(GameValue.MaxScene < GameValue.LastScene + 1)
								UnLockWnd.getInstance().show(GameValue.LastScene);
							else
							{
								GameValue.LastScene += 1;
								GdxGame.getInstance().getGameState().gameStateExit();
								GdxGame.getInstance().getGameState().gameStateEnter();
								GameWinWnd.this.hide();
							}
						}
					})));
			
		}
		else if (event.getTarget() == _mButtonMore) {
			_mButtonMore.addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.1f),
					Actions.scaleTo(1f, 1f, 0.1f), Actions.run(new Runnable() {
						public void run() {
							GdxGame.getInstance().moreGameClick();
						}
					})));
		} else if (event.getTarget() == _mButtonRate) {
			_mButtonRate.addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.1f),
					Actions.scaleTo(1f, 1f, 0.1f), Actions.run(new Runnable() {
						public void run() {
							GdxGame.getInstance().rateBtnClick();
						}
					})));
		}
		return super.onTouchDown(event, x, y, pointer, button);
	}
	

	
	@Override
	public void onTimerHandle(TaskData data) {
		if(!rollScore(SceneDataMgr.getInstance().getCurrSceneData()))
		{
			TimerManager.getInstance().removeTime(data.getName());
			exitRollScore();
		}
	}
	
}

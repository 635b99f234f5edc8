/*
 * Runs the result window for a won round: it plays the win sound, shows a light clip behind a star
 * clip, rolls the score up and lights stars, then offers back-to-menu and restart. onShow starts
 * the timer and at once raises MaxScene, stores the scene score, adds the stamina reward up to the
 * cap and saves. Timer ticks call rollScore until it returns false. exitRollScore then shows the
 * final score and buttons, saves the star count, and on some odd scenes opens a gift window.
 */
package com.Velnenor.phonegame.UI.wndUI.gameResult;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.GdxGame;
import com.Velnenor.phonegame.UI.animal.AnimalGrid;
import com.Velnenor.phonegame.UI.wndUI.GameWinGiftWnd;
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
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * 
 * 
 * 游戏结算界面
 */
public class GameWin7Wnd extends UIWnd implements ITimerTaskHandle
{
	/**
	 * Lazily built and kept for every later win, so show resets the roll fields each time.
	 */
	private static GameWin7Wnd _mInstance = null;
	
	private Sprite_m _mBtnBackMenu;
	private Sprite_m _mBtnReStart;
	private TiliIconItem _mTili1;
	private NumberSprite _mNumScore = new NumberSprite(5);
	private MovieClip _mStar;
	/**
	 * Light clip shown behind the star clip, taken per showing and pooled in onHide.
	 */
	private MovieClip _mlight;
	
	/**
	 * _mScore is the displayed value, rising to GameValue.gameScore; _mStarScore rises to the grid
	 * score and decides stars and when the roll ends.
	 */
	private float _mScore;
	private float _mStarScore;
	/**
	 * Set in onShow to one fiftieth of each target.
	 */
	private float _mAddScore;
	private float _mAddStarScore;
	/**
	 * Star count reached, 0 to 3, saved after the roll.
	 */
	private int _mStarNum;
	
	public static GameWin7Wnd getInstance()
	{
		if(_mInstance == null)
			_mInstance = new GameWin7Wnd();
		
		return _mInstance;
	}
	
	/**
	 * Layout actors are looked up by name once and re-attached on each showing.
	 */
	private GameWin7Wnd() {
		super(UIManager.getInstance().getTopLay(), "gameWin7Wnd");
		
		_mBtnBackMenu = findActor("btnBackMenu");
		_mBtnReStart = findActor("btnReStart");
		_mTili1 = new TiliIconItem(findActor("icon1"));
		
	}
	
	@Override
	public void show() {
		super.show();
		
		// Buttons and stamina icon stay hidden until exitRollScore adds them back.
		_mBtnBackMenu.remove();	
		_mBtnReStart.remove();	
		_mTili1.remove();	
		
		_mScore = 0;
		_mStarScore = 0;
		_mStarNum = 0;
		_mNumScore.setNum(0);
		// Centres the number in a 254-wide span from x=180; width 54 gives 180 + 100 = 280.
		_mNumScore.setPosition(180 + (254-_mNumScore.getWidth())*0.5f, 160);

		_mlight = MovieClipManager.getInstance().getMovieClip("jiesuanguang");
		_mlight.setPosition(310, 200);
		
		_mStar = MovieClipManager.getInstance().getMovieClip("jiesuanxinxin", false);		
		_mStar.goToAndPlay(1,1, false);
		_mStar.setPosition(310, 260);
		
		_mStar.setIsAutoClean(false);//不自动回收
		
		// The light is added first so the star clip draws over it.
		addActor(_mlight);
		addActor(_mStar);
		addActor(_mNumScore);
		
		GdxGame.getInstance().showAd(ADConstant.AD_Area_Win);
	}

	@Override
	public void onShow() {

		ResourceManager.getAudioM().getSoundFromAssets(AudioUrl.JIE_SUAN_WIN).play();
		
		int Count = 50;
		int Delay = 30;
		
		// A grid score of 300 gives 6 per tick, so the roll ends after 50 ticks.
		_mAddStarScore = AnimalGrid.getInstance().getCurrScore() * 1.0f / Count;
		_mAddScore = GameValue.gameScore * 1.0f / Count;
		// This window handles the ticks and removes the timer by its TaskData name.
		TimerManager.getInstance().addTimer("GameLostWndScore",this, Count+2, Delay);
		
		//更新关卡信息
		GameValue.MaxScene = Math.max(GameValue.MaxScene, GameValue.LastScene + 1);
		// Progress is saved here, before the roll finishes. The stars are saved when the roll
		// ends, with the count it reached.
		GameValue.setSceneScore(GameValue.LastScene, GameValue.gameScore);
		SceneData oSData = SceneDataMgr.getInstance().getCurrSceneData();
		//更新体力
		GameValue.stamina += oSData.staminaAward;
		// Caps stamina at maxStamina: stamina 28, award 5 and max 30 give 30.
		if(GameValue.stamina>GameValue.maxStamina)
			GameValue.stamina=GameValue.maxStamina;
		
		// Saves the raised MaxScene, score and stamina together; finishing scene 5 with MaxScene 5
		// raises it to 6, while replaying scene 2 leaves it at 6.
		GameValue.getInstance().savePreferencesData();
		
	}
	
	@Override
	protected void onHide() {
		super.onHide();
		
		// Both clips are detached and returned to the pool; the star clip does not clean itself
		// up.
		_mlight.remove();
		_mStar.remove();
		
		MovieClipManager.getInstance().delMovie2Pool(_mlight);
		MovieClipManager.getInstance().delMovie2Pool(_mStar);

		_mlight = null;
		_mStar = null;
	}
	
	private boolean rollScore(SceneData sdata)
	{
		// Stops once the star score reaches the grid score; a grid score of 0 ends the roll on the
		// first tick with 0 stars.
		if(_mStarScore < AnimalGrid.getInstance().getCurrScore())
		{
			_mScore += _mAddScore;
			// Keeps the displayed value from passing the final score.
			if(_mScore > GameValue.gameScore)
				_mScore = GameValue.gameScore;
			
			_mNumScore.setNum((int)_mScore);
			_mNumScore.setX(180 + (254-_mNumScore.getWidth())*0.5f);
			
			_mStarScore += _mAddStarScore;
			if(_mStarScore > AnimalGrid.getInstance().getCurrScore())//每加一次不会超出，所以德这么判断
				_mStarScore = AnimalGrid.getInstance().getCurrScore();
			
			// Highest threshold is tested first, and the clip restarts only on a new count;
			// thresholds 120/240 with 6 per tick give one star at tick 20 and two at tick 40.
			if(_mStarScore >= sdata.threeStar)
			{
				if(_mStarNum != 3)
				{
					_mStarNum = 3;
					_mStar.goToAndPlay(31, 45, false);
				}
			}else if(_mStarScore >= sdata.twoStar)
			{
				if(_mStarNum != 2)
				{
					_mStarNum = 2;
					_mStar.goToAndPlay(16, 30, false);
				}
			}else if(_mStarScore >= sdata.oneStar) {
				if(_mStarNum != 1)
				{
					_mStarNum = 1;
					_mStar.goToAndPlay(2, 15, false);
				}
			}
			return  true;
		}
		return  false;
	}
	
	private void exitRollScore()
	{
		// Shows the exact score, since the rolled float may be truncated one short.
		_mNumScore.setNum(GameValue.gameScore);
		
		SceneData oSData = SceneDataMgr.getInstance().getCurrSceneData();
		_mTili1.setTiliNum(oSData.staminaConsume);
		
		addActor(_mBtnBackMenu);
		addActor(_mBtnReStart);
		 
		addActor(_mTili1);
		
		// Only the stars are stored here, as the roll has now settled on them.
		GameValue.setSceneStar(GameValue.LastScene, _mStarNum);
		GameValue.getInstance().savePreferencesData();
		
		// Opens the gift window for odd scenes above 9: scenes 11 and 13 qualify, 9 and 12 do not.
		if(GameValue.LastScene % 2 == 1 && GameValue.LastScene > 9)
		{
			GameWinGiftWnd.getInstance().show();
		}
	}

	@Override
	public boolean onTouchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		if(equalsTouchName(event, "btnBackMenu"))
		{
			Actor target = event.getTarget();
			
			// Press feedback scales to 0.8 and back, 0.1 s each, before the action runs.
			target.addAction(sequence(
					scaleTo(0.8f, 0.8f, 0.1f),
					scaleTo(1f, 1f, 0.1f),
					run(new Runnable() {
						
						@Override
						public void run() {
							// Switches to SceneChangeState, then hides so both clips are pooled.
							GdxGame.getInstance().setGameState(SceneChangeState.getInstance());
							hide();
						}
					})
					));
		}else if(equalsTouchName(event, "btnReStart"))
		{
			Actor target = event.getTarget();
			
			target.addAction(sequence(
					scaleTo(0.8f, 0.8f, 0.1f),
					scaleTo(1f, 1f, 0.1f),
					run(new Runnable() {
						
						@Override
						public void run() {
							// Replays the scene by exiting and re-entering the current game state,
							// then closes the window.
							GdxGame.getInstance().getGameState().gameStateExit();
							GdxGame.getInstance().getGameState().gameStateEnter();
							hide();
						}
					})
					));
		}
		
		return super.onTouchDown(event, x, y, pointer, button);
	}

	@Override
	public void onTimerHandle(TaskData data) {
		
		
		// Each tick rolls one step; the first tick with nothing left removes the timer and then
		// finishes the screen, once per roll.
		if( ! rollScore(SceneDataMgr.getInstance().getCurrSceneData()))
		{
			TimerManager.getInstance().removeTime(data.getName());
			
			exitRollScore();		
		}
	}
	
	

}

/*
 * Runs the result window for a lost round that offers back-to-menu, restart and next-scene
 * buttons, each with its own stamina cost. show resets the roll, attaches a pooled star clip and
 * the score number, shows an ad and counts the play toward a full-screen ad every third time.
 * onShow starts a timer whose ticks call rollScore, which raises the shown score and a star score
 * in 50 equal steps and switches the star clip at each threshold. When rollScore returns false the
 * timer is dropped and exitRollScore shows the final values and buttons and saves score and stars
 * to GameValue.
 */
package com.Velnenor.phonegame.UI.wndUI.gameResult;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.GdxGame;
import com.Velnenor.phonegame.UI.animal.AnimalGrid;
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
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * 
 * 
 * 游戏结算界面
 */
public class GameLostWnd extends UIWnd implements ITimerTaskHandle
{
	/**
	 * Created lazily by getInstance and reused, so show must reset every roll field.
	 */
	private static GameLostWnd _mInstance = null;
	
	private Sprite_m _mBtnBackMenu;
	private Sprite_m _mBtnReStart;
	private Sprite_m _mBtnNext;
	
	private TiliIconItem _mTili1;
	private TiliIconItem _mTili2;
	
	private NumberSprite _mNumScore = new NumberSprite(5);
	private MovieClip _mStar;
	
	/**
	 * _mScore is what the number shows, heading for GameValue.gameScore; _mStarScore heads for the
	 * grid score and drives both the stars and the end of the roll.
	 */
	private float _mScore;
	private float _mStarScore;
	/**
	 * One fiftieth of each target, computed in onShow.
	 */
	private float _mAddScore;
	private float _mAddStarScore;
	/**
	 * Highest star count reached, 0 to 3; saved when the roll ends.
	 */
	private int _mStarNum;
	
	public static GameLostWnd getInstance()
	{
		if(_mInstance == null)
			_mInstance = new GameLostWnd();
		
		return _mInstance;
	}
	
	/**
	 * Buttons and the two stamina icons are found by name in the layout once; show detaches them
	 * and exitRollScore re-attaches them.
	 */
	private GameLostWnd() {
		super(UIManager.getInstance().getTopLay(), "gameLostWnd");
		
		_mBtnBackMenu = findActor("btnBackMenu");
		_mBtnReStart = findActor("btnReStart");
		_mBtnNext = findActor("btnNext");
		
		_mTili1 = new TiliIconItem(findActor("icon1"));
		_mTili2 = new TiliIconItem(findActor("icon2"));
		
	}
	
	@Override
	public void show() {
		super.show();
		
		// Hidden until the roll finishes, so the player cannot leave mid-count.
		_mBtnBackMenu.remove();	
		_mBtnReStart.remove();	
		_mBtnNext.remove();
		
		_mTili1.remove();
		_mTili2.remove();
		
		_mScore = 0;
		_mStarScore = 0;
		_mStarNum = 0;
		_mNumScore.setNum(0);
		// Centres the number in a 254-wide area from x=210; width 54 gives x = 210 + 100 = 310.
		_mNumScore.setPosition(210 + (254-_mNumScore.getWidth())*0.5f, 170);

		// A new star clip per showing, released to the pool in onHide.
		_mStar = MovieClipManager.getInstance().getMovieClip("jiesuanxinxin", false);		
		_mStar.goToAndPlay(1,1, false);
		_mStar.setPosition(260 + 80, 320 - 50);
		
		_mStar.setIsAutoClean(false);//不自动回收
		addActor(_mStar);
		
		addActor(_mNumScore);
		
		GdxGame.getInstance().showAd(ADConstant.AD_Area_Fail);
		
		// Runs after the fail ad, so a third loss can request both ads in one show.
		count3Times();//记点游戏次数
	}

	@Override
	public void onShow() {

		ResourceManager.getAudioM().getSoundFromAssets(AudioUrl.JIE_SUAN_LOST).play();
		
		int Count = 50;
		int Delay = 30;
		// With a grid score of 400, each tick adds 8, reaching 400 after 50 ticks.
		_mAddStarScore = AnimalGrid.getInstance().getCurrScore() * 1.0f / Count;
		_mAddScore = GameValue.gameScore * 1.0f / Count;
		// This window handles the ticks; the timer is removed by name once the roll ends.
		TimerManager.getInstance().addTimer("GameLostWndScore",this, Count+2, Delay);
	}
	
	@Override
	protected void onHide() {
		super.onHide();
		
		// The star clip does not clean itself up, so it is returned to the pool here by hand;
		// onHide assumes show created it.
		_mStar.remove();
		MovieClipManager.getInstance().delMovie2Pool(_mStar);
		_mStar = null;
	}
	
	/**
	 * Bumps a counter kept in GameValue across games; every third call shows a full-screen ad, so
	 * counts 3, 6 and 9 trigger it while 4 and 5 do not.
	 */
	private void count3Times() {
		GameValue.mCount3Times++;
		if(GameValue.mCount3Times%3 == 0){
	    	GdxGame.getInstance().showAd(ADConstant.AD_Full_Three);
    	}
	}
	
	private boolean rollScore(SceneData sdata)
	{
		// False as soon as the star score reaches the grid score; a grid score of 0 ends the roll
		// on the very first tick with no stars.
		if(_mStarScore < AnimalGrid.getInstance().getCurrScore())
		{
			_mScore += _mAddScore;
			// Keeps float drift from displaying more than the real score.
			if(_mScore > GameValue.gameScore)
				_mScore = GameValue.gameScore;
			
			_mNumScore.setNum((int)_mScore);
			_mNumScore.setX(210 + (254-_mNumScore.getWidth())*0.5f);
			
			_mStarScore += _mAddStarScore;
			if(_mStarScore > AnimalGrid.getInstance().getCurrScore())//每加一次不会超出，所以德这么判断
				_mStarScore = AnimalGrid.getInstance().getCurrScore();
			
			// Checked from the highest threshold down; the clip is replayed only when the count
			// changes. With oneStar 100, twoStar 200 and 8 per tick, one star appears at tick 13
			// (104) and two at tick 25 (200).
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
		// Replaces the truncated rolled value with the exact score.
		_mNumScore.setNum(GameValue.gameScore);
		
		SceneData oSData = SceneDataMgr.getInstance().getCurrSceneData();
		_mTili1.setTiliNum(oSData.staminaConsume);
		// The second icon shows the next scene's stamina cost, matching the next-scene button.
		_mTili2.setTiliNum(SceneDataMgr.getInstance().getNextSceneData().staminaConsume);
		
		addActor(_mBtnBackMenu);
		addActor(_mBtnReStart);		
		addActor(_mBtnNext);
		
		addActor(_mTili1);
		addActor(_mTili2);
		
		// Saves this scene's score and the star count the roll reached, then persists both.
		GameValue.setSceneScore(GameValue.LastScene, GameValue.gameScore);
		GameValue.setSceneStar(GameValue.LastScene, _mStarNum);
		GameValue.getInstance().savePreferencesData();
		
		// The fail clip is placed at the window centre and played.
		MovieClip eff = MovieClipManager.getInstance().getMovieClip("gameFail", false);
		eff.setPosition(getWidth()*0.5f, getHeight()*0.5f);
		addActor(eff);
		eff.play();
	}

	@Override
	public boolean onTouchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		if(equalsTouchName(event, "btnBackMenu"))
		{
			Actor target = event.getTarget();
			
			// Scales to 0.8 and back in 0.1 s each as press feedback before acting.
			target.addAction(sequence(
					scaleTo(0.8f, 0.8f, 0.1f),
					scaleTo(1f, 1f, 0.1f),
					run(new Runnable() {
						
						@Override
						public void run() {
							// Goes to SceneChangeState, then hides so the star clip is pooled.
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
							// Re-enters the current game state to replay the scene, then hides.
							GdxGame.getInstance().getGameState().gameStateExit();
							GdxGame.getInstance().getGameState().gameStateEnter();
							hide();
						}
					})
					));
		}else if(equalsTouchName(event, "btnNext"))
		{
			Actor target = event.getTarget();
			
			target.addAction(sequence(
					scaleTo(0.8f, 0.8f, 0.1f),
					scaleTo(1f, 1f, 0.1f),
					run(new Runnable() {
						
						@Override
						public void run() {
							// If the next scene is past MaxScene it is still locked: with
							// LastScene 4 and MaxScene 4, Index 5 opens UnLockWnd and this window
							// stays up; with MaxScene 6 the game moves to scene 5 and restarts the
							// state.
							int Index = GameValue.LastScene + 1;			
							if(Index > GameValue.MaxScene)
							{
								UnLockWnd.getInstance().show(GameValue.LastScene);
							}else
							{
								GameValue.LastScene = GameValue.LastScene +1;
								GdxGame.getInstance().getGameState().gameStateExit();
								GdxGame.getInstance().getGameState().gameStateEnter();
								hide();
							}
						}
					})
				));
		}
		return super.onTouchDown(event, x, y, pointer, button);
	}

	@Override
	public void onTimerHandle(TaskData data) {
		
		
		// The tick on which rollScore reports nothing left is the last; removing the timer first
		// keeps exitRollScore from running twice.
		if( ! rollScore(SceneDataMgr.getInstance().getCurrSceneData()))
		{
			TimerManager.getInstance().removeTime(data.getName());
			
			exitRollScore();		
		}
	}
	
	

}

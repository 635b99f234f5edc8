/*
 * Runs the libGDX application: create builds a background stage and a content stage, routes input
 * through both plus a gesture detector, and enters LoginState. Each render frame first applies
 * queued purchase results. It then advances the current game state and movie clips by the timer
 * delta and draws the background stage under the content stage. Platform requests from game code
 * pass through the singleton to the AbsGdxGameInterface given at construction.
 */
package com.Velnenor.phonegame;

import com.Velnenor.phonegame.UI.sceneUI.LogoUI;
import com.Velnenor.phonegame.UI.sceneUI.sceneChange.SceneChangeUI;
import com.Velnenor.phonegame.UI.wndUI.ExitGiftWnd;
import com.Velnenor.phonegame.UI.wndUI.ExitWnd;
import com.Velnenor.phonegame.gameState.LoginState;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.gameState.IGameState;
import com.Velnenor.plugins.resource.ResourceManager;
import com.Velnenor.plugins.utils.TimerManager;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public class GdxGame extends ApplicationAdapter {
	private Stage _mStageBG;
	private Stage _mStageContent;
	private IGameState _mCurrentState;
	/*********** 启动接口 ******************/	
	private AbsGdxGameInterface _mGameInterface;


	/*********** 单例 ******************/
	private static GdxGame _mInstance;

	/**
	 * Returns null until create has run, since create sets the instance.
	 */
	public static GdxGame getInstance() {
		return _mInstance;
	}

/*********** 启动 ******************/
	public GdxGame(AbsGdxGameInterface gi) {
		_mGameInterface = gi;
	}

	@Override
	public void create () {
		_mInstance = this;
		Gdx.input.setCatchBackKey(true);
		// The 960x540 background is stretched to fill the screen, while the content stage extends
		// its world to keep the aspect ratio.
		_mStageBG =new  Stage(new StretchViewport(960.0f,
				540.0f))
		{
			@Override
			public boolean keyDown(int keyCode)
			{
				// Returns true for every key, so input stops at this stage.
				// The platform chooses the plain exit window or the one with a gift offer.
				if(keyCode==Input.Keys.BACK)
				{
					if(_mGameInterface.showExitWindow())
						ExitWnd.getInstance().show();
					else
						ExitGiftWnd.getInstance().show();
				}
				return true;
			}
		};
		_mStageContent = new Stage(new ExtendViewport(960.0f,
				540.0f));
		_mStageBG.getRoot().setName("StageBg");
		_mStageContent.getRoot().setName("stageContent");
		_mStageBG.addActor(UIManager.getInstance().getBgLay());
		_mStageContent.addActor(UIManager.getInstance().getTopLay());
		_mStageContent.addActor(UIManager.getInstance().getTipLay());
		// The multiplexer offers each event to the content stage, then the gesture detector, then
		// the background stage, stopping at the first that handles it, so back-key handling only
		// sees keys the content stage passed on.
		InputMultiplexer processorList = new InputMultiplexer();
		processorList.addProcessor(_mStageContent);
		processorList.addProcessor(
				  new GestureDetector(SceneChangeUI.getInstance())); 
		processorList.addProcessor(_mStageBG);
		Gdx.input.setInputProcessor(processorList);
		// Read once here; resize does not refresh these sizes.
		UIManager.UILayWidth = (int)	_mStageContent.getViewport().getWorldWidth();
		UIManager.UILayHeight = (int)	_mStageContent.getViewport().getWorldHeight();
		setGameState( LoginState.getInstance());
	}
	public void setGameState(IGameState gs) {
		// Setting the current state again does nothing; otherwise the old state exits before the
		// new one enters.
		if (_mCurrentState != gs) {
			if (_mCurrentState != null)
				_mCurrentState.gameStateExit();
			_mCurrentState = gs;
			_mCurrentState.gameStateEnter();
		}
	}
	public IGameState getGameState() {
		return _mCurrentState;
	}
	@Override
	public void render () {
		if (_mGameInterface!=null) {
			// Purchase results are drained before the state update, so rewards show in this frame.
			_mGameInterface.updata();
		}
		int delta=TimerManager.getInstance().update();
		if (_mCurrentState!=null) {
			_mCurrentState.gameStateUpdate(delta);
		}
		MovieClipManager.getInstance().update(delta);
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
			_mStageBG.act();
			_mStageBG.draw();
			_mStageContent.act();
			_mStageContent.draw();
	}

	@Override
	public void resize(int width, int height) {
		try
		{
			// Any exception from these steps is caught and dropped, so a failure skips the
			// remaining steps but leaves the app running.
			_mStageBG.getViewport().update(width, height);
			_mStageContent.getViewport().update(width, height);
			ResourceManager.getInstance().reloadTexture();
			LogoUI.resetBgMusic();
		}
		catch(Exception e)
		{
			
		}
	}

	@Override
	public void dispose() {
		_mStageBG.dispose();
		_mStageContent.dispose();
	}
/*********** 游戏平台接口 ******************/	
	public void exitGame() {
		// These calls forward straight to the platform interface given to the constructor.
		_mGameInterface.exitGame();
	}
	public void BuyItem(int payId) {
		_mGameInterface.buyItem(payId);
	}
	public boolean showMoreGameBtn() {
		return _mGameInterface.showMoreGameBtn();
	}
	public void moreGameClick() {
		_mGameInterface.moreGameClick();
	}
	public void rateBtnClick() {
		_mGameInterface.rateBtnClick();
	}
	public void showAd(int id) {
		_mGameInterface.showAd(id);
	}
	
}

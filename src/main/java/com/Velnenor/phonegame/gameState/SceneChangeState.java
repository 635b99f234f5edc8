/*
 * Runs the scene-selection menu state. GameingState switches here when stamina is short. Entering
 * shows the login background, scene chooser, gift button, stamina bar and more-games button, then
 * requests an ad. Exit hides those same five panels, and nothing is updated per frame.
 */
package com.Velnenor.phonegame.gameState;

import com.Velnenor.phonegame.GdxGame;
import com.Velnenor.phonegame.UI.sceneUI.GiftButtonUI;
import com.Velnenor.phonegame.UI.sceneUI.LoginBgUI;
import com.Velnenor.phonegame.UI.sceneUI.MoreGameBtnUI;
import com.Velnenor.phonegame.UI.sceneUI.TilitiaoUI;
import com.Velnenor.phonegame.UI.sceneUI.sceneChange.SceneChangeUI;
import com.Velnenor.plugins.gameState.IGameState;

/**游戏场景
 *
 */
public class SceneChangeState implements IGameState {
    private static SceneChangeState _mInstance;

    public static SceneChangeState getInstance() {
        if (_mInstance == null)
            _mInstance = new SceneChangeState();
        return _mInstance;
    }

    @Override
    public void gameStateEnter() {
        LoginBgUI.getInstance().show();
        SceneChangeUI.getInstance().show();
        GiftButtonUI.getInstance().show();
        TilitiaoUI.getInstance().show();
        MoreGameBtnUI.getInstance().show();
        // The ad area is passed as a literal number here, while GameingState passes an ADConstant
        // value.
        GdxGame.getInstance().showAd(4);

    }

    @Override
    public void gameStateUpdate(int deltaTime) {
    }

    @Override
    public void gameStateExit() {
        LoginBgUI.getInstance().hide();
        SceneChangeUI.getInstance().hide();
        GiftButtonUI.getInstance().hide();
        TilitiaoUI.getInstance().hide();
        MoreGameBtnUI.getInstance().hide();
    }

}

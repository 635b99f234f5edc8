/*
 * Runs the startup state. Entering shows the loading screen, passes the "scenedata" section of a
 * bundled JSON file to SceneDataMgr, reads saved preferences and starts the stamina manager. Each
 * frame advances the loading screen. Exit hides the loading screen and the login-screen panels.
 */
package com.Velnenor.phonegame.gameState;

import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.UI.sceneUI.LoadingUI;
import com.Velnenor.phonegame.UI.sceneUI.LoginBgUI;
import com.Velnenor.phonegame.UI.sceneUI.LogoUI;
import com.Velnenor.phonegame.UI.sceneUI.MoreGameBtnUI;
import com.Velnenor.phonegame.data.SceneDataMgr;
import com.Velnenor.phonegame.data.StaminaMgr;
import com.Velnenor.plugins.gameState.IGameState;
import com.Velnenor.plugins.utils.UtilRes;
import com.badlogic.gdx.utils.JsonValue;

/**游戏场景
 *
 */
public class LoginState implements IGameState {
    private static LoginState _mInstance;

    public static LoginState getInstance() {
        if (_mInstance == null)
            _mInstance = new LoginState();
        return _mInstance;
    }

    @Override
    public void gameStateEnter() {
        LoadingUI.getInstance().show();

        // Scene data is parsed before saved preferences are read and before the stamina manager
        // starts.
        handlerData(UtilRes.loadJsonByteFile("fy.fz"));

        GameValue.getInstance().getPreferencesData();
        StaminaMgr.getInstance().start();
    }

    @Override
    public void gameStateUpdate(int deltaTime) {
        LoadingUI.getInstance().update(deltaTime);
    }

    @Override
    public void gameStateExit() {
        // Exit also hides the login background, logo and more-games button, which this state's
        // enter does not show.
        LoadingUI.getInstance().hide();
        LoginBgUI.getInstance().hide();
        LogoUI.getInstance().hide();
        MoreGameBtnUI.getInstance().hide();
    }

    private void handlerData(JsonValue json){
        // Only the "scenedata" child is used; libGDX's JsonValue.get returns null when that key is
        // absent, and that null is passed on.
        SceneDataMgr.getInstance().handlerData(json.get("scenedata"));
    }

}

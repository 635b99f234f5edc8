/*
 * Runs a play session as a game state. Entering deducts the current scene's stamina cost. If
 * stamina would go negative, it switches to the scene-change state and opens the stamina purchase
 * window. Otherwise it saves the new stamina, plays the start sound, shows the scene background
 * and requests the in-game ad. Each frame advances the animal grid and item menu, and exiting
 * hides every play panel.
 */
package com.Velnenor.phonegame.gameState;

import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.GdxGame;
import com.Velnenor.phonegame.UI.animal.AnimalGrid;
import com.Velnenor.phonegame.UI.sceneUI.gameing.GameBGUI;
import com.Velnenor.phonegame.UI.sceneUI.gameing.ItemMenuUI;
import com.Velnenor.phonegame.UI.sceneUI.gameing.MubiaoMenuUI;
import com.Velnenor.phonegame.UI.sceneUI.gameing.ScoreMenuUI;
import com.Velnenor.phonegame.UI.wndUI.BuyTiliWnd;
import com.Velnenor.phonegame.UI.wndUI.ad.ADConstant;
import com.Velnenor.phonegame.constants.AudioUrl;
import com.Velnenor.phonegame.data.SceneDataMgr;
import com.Velnenor.plugins.gameState.IGameState;
import com.Velnenor.plugins.resource.ResourceManager;

/**游戏场景
 *
 */
public class GameingState implements IGameState {
    /**
     * Created on the first getInstance call and reused afterwards, so each entry into this state
     * uses the same object.
     */
    private static GameingState _mInstance;

    public static GameingState getInstance() {
        if (_mInstance == null)
            _mInstance = new GameingState();
        return _mInstance;
    }

    @Override
    public void gameStateEnter() {
        // Example: stamina 3 and a cost of 5 gives -2, so entry is refused; stamina 5 and a cost
        // of 5 gives 0, which is allowed.
        int leftStamina = GameValue.stamina;
        leftStamina -= SceneDataMgr.getInstance().getCurrSceneData().staminaConsume;
        if (leftStamina < 0) {
            // On refusal GameValue.stamina is never written, so the player keeps the stamina they
            // had.
            GdxGame.getInstance().setGameState(SceneChangeState.getInstance());
            BuyTiliWnd.getInstance().show();
        } else {
            GameValue.stamina = leftStamina;
            // Saved right away so the deduction persists even if the session ends early.
            GameValue.getInstance().savePreferencesData();

            ResourceManager.getAudioM().getSoundFromAssets(AudioUrl.GAME_START).play();
            GameBGUI.getInstance().show();
            // The background is shown before its image is updated for the current scene.
            GameBGUI.getInstance().updateSceneBg();

            GdxGame.getInstance().showAd(ADConstant.AD_Area_Gameing);
        }
    }

    @Override
    public void gameStateUpdate(int deltaTime) {
        // The same frame delta goes to the grid first, then to the item menu.
        AnimalGrid.getInstance().onGameEnterFrame(deltaTime);
        ItemMenuUI.getInstance().onGameEnterFrame(deltaTime);
    }

    @Override
    public void gameStateExit() {
        // All five play panels are hidden on exit, whichever of them were actually shown.
        GameBGUI.getInstance().hide();
        AnimalGrid.getInstance().hide();
        MubiaoMenuUI.getInstance().hide();
        ItemMenuUI.getInstance().hide();
        ScoreMenuUI.getInstance().hide();
    }

}

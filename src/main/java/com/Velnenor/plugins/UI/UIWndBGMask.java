/*
 * Draws a semi-transparent backdrop beneath a UIWnd and passes touches on it to that window.
 */
package com.Velnenor.plugins.UI;

import com.Velnenor.plugins.display.Sprite_m;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

public class UIWndBGMask extends UISprite {

    private UISprite _mCurrUI;

    public UIWndBGMask(UISprite uisprite) {
        this._mCurrUI = uisprite;
        this.setName("UIWndMaskBGSprite");
        initMaskBg();
    }

    private void initMaskBg() {
        Sprite_m bg = new Sprite_m("images/backBG.png");
        bg.setName("UIWndMaskBG");
        bg.setOrigin(0, 0);
        // The image is scaled by the layer's width and height from its bottom-left corner, at half
        // opacity.
        bg.setScale(UIManager.UILayWidth, UIManager.UILayHeight);
        bg.setColor(1, 1, 1, 0.5f);
        addActor(bg);
        addListener();
    }

    @Override
    public boolean onTouchDown(InputEvent event, float x, float y, int pointer, int button) {
        // With no window it returns true; otherwise it returns the window's result, where the
        // target is this backdrop, not btnClose.
        return _mCurrUI == null || _mCurrUI.onTouchDown(event, x, y, pointer, button);
    }
}

/*
 * Builds a window from an XML layout, where each "mc" element becomes a textured, named,
 * positioned sprite child. By default the window drops in, is centred and puts a semi-transparent
 * mask on the same layer beneath it. Touching a child named btnClose plays a press bounce and then
 * hides the window. hide removes the mask before the window's own hide runs.
 */
package com.Velnenor.plugins.UI;

import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.pool.ObjPool;
import com.Velnenor.plugins.utils.UtilRes;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class UIWnd extends UISprite {

    public static final String BTN_CLOSE = "btnClose";
    /**
     * Created only when the mask is enabled; otherwise it stays null.
     */
    private UIWndBGMask _mMaskBg; //背景遮罩
    private boolean _mIsShowMask;

    public UIWnd(Group pLay, String wndName) {
        this(pLay, wndName, true);
    }

    public UIWnd(Group pLay, String wndName, boolean isShowMask) {
        this(pLay, wndName, UIShowType.DROP, UILayFixType.CenterMiddle, isShowMask);
    }

    public UIWnd(Group pLay, String wndName, UILayFixType fixType) {
        this(pLay, wndName, UIShowType.DROP, fixType, true);
    }

    public UIWnd(Group pLay, String wndName, UIShowType showType) {
        this(pLay, wndName, showType, UILayFixType.CenterMiddle, true);
    }

    public UIWnd(Group pLay, String wndName, UIShowType showType, UILayFixType fixType, boolean isShowMask) {
        super(pLay, fixType, showType);
        _mIsShowMask = isShowMask;
        init(wndName);
        initMaskBg();
        addListener();
    }

    private void initMaskBg() {
        if (_mIsShowMask)
            _mMaskBg = new UIWndBGMask(this);
    }

    private void init(String wndName) {
        if (wndName != null) {
            setName(wndName);
            Element root = UtilRes.loadXmlFile("wnd/" + wndName + ".xml").getDocumentElement();
            // The loop count comes from the numchild attribute, so numchild must not exceed the
            // number of mc elements, because NodeList.item returns null past the end.
            int numchild = Integer.parseInt(root.getAttribute("numchild"));
            NodeList mcList = root.getElementsByTagName("mc");

            for (int i = 0; i < numchild; i++) {
                Element mc = (Element) mcList.item(i);
                // A pooled Sprite_m is reused when available, and a new one is created otherwise.
                Sprite_m temp = ObjPool.getInstance().getObjFromPool(Sprite_m.class);
                if (temp == null) {
                    temp = new Sprite_m();
                }
                // Image paths are relative to images/, and x and y are parsed as floats from the
                // attributes.
                temp.setTexture("images/" + mc.getAttribute("image"));
                temp.setName(mc.getAttribute("name"));
                temp.setPosition(Float.parseFloat(mc.getAttribute("x")), Float.parseFloat(mc.getAttribute("y")));
                this.addActor(temp);
            }
        }
    }

    @Override
    public boolean onTouchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (equalsTouchName(event, BTN_CLOSE)) {
            // The button shrinks to 80% in 0.1s, returns to full size in 0.1s, and only then hides
            // the window.
            event.getTarget().addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.1f), Actions.scaleTo(1, 1, 0.1f), Actions.run(new Runnable() {
                @Override
                public void run() {
                    UIWnd.this.hide();
                }
            })));
        }
        // Returns true for every touch, whatever the target.
        return true;
    }

    public boolean equalsTouchName(InputEvent event, String objName) {
        // Targets with a null name never match.
        return event.getTarget().getName() != null ? event.getTarget().getName().equals(objName) : false;
    }

    @Override
    public void show() {
        // The mask is added before super.show attaches the window, so it sits beneath the window
        // on the layer. The parent check stops it being added twice.
        if (_mIsShowMask && mParentLay != null && _mMaskBg.getParent() == null) {
            mParentLay.addActor(_mMaskBg);
        }
        super.show();
    }

    @Override
    public void hide() {
        // The mask disappears at once, even while a SCALE hide animation is still running.
        if (_mMaskBg != null)
            _mMaskBg.remove();
        super.hide();
    }

}

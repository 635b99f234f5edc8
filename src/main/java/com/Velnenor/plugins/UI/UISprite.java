/*
 * Base class for UI panels. It holds a target parent layer, a show/hide animation type and a
 * layout anchor. show repositions the sprite by its anchor and attaches it to the layer, then
 * plays a drop or scale-in animation before calling onShow. hide either scales out or removes the
 * sprite at once, then calls onHide. Hit-testing can treat the whole sprite as one target, and
 * drawing can clip children to a mask rectangle.
 */
package com.Velnenor.plugins.UI;

import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;

public abstract class UISprite extends DisplayObjectContainer {

    private UIShowType mShowType;
    private UILayFixType mLayFixType;
    /**
     * When non-null, children are clipped to this rectangle during drawing.
     */
    private Rectangle _mMaskRec;

    public Rectangle getMaskRec() {
        return _mMaskRec;
    }

    protected Group mParentLay;
    protected int mPaddingLeft = 0;
    protected int mPaddingRight = 0;
    protected int mPaddingTop = 0;
    protected int mPaddingBottom = 0;
    /**
     * When false, hit answers with this sprite for any point inside its bounds, so children never
     * receive touches.
     */
    protected boolean mChildTouchable;

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        // A disabled sprite is skipped only when the query asks to respect touchability.
        if (touchable && this.getTouchable() == Touchable.disabled)
            return null;
        if (!mChildTouchable) {
            // Bounds are local, from 0 inclusive to width or height exclusive; for a width of 100,
            // x = 100 misses.
            return x >= 0 && x < this.getWidth() && y >= 0 && y < this.getHeight() ? this : null;
        }
        return super.hit(x, y, touchable);
    }

    protected UISprite() {
        this(null);
    }

    protected UISprite(Group pLay) {
        this(pLay, UIShowType.NONE);
    }

    protected UISprite(Group pLay, UIShowType showType) {
        this(pLay, UILayFixType.Custom, showType);
    }

    protected UISprite(Group pLay, UILayFixType fixType) {
        this(pLay, fixType, UIShowType.NONE);
    }

    protected UISprite(Group pLay, UILayFixType fixType, UIShowType showType) {
        super();
        mIsCountRec = true;
        mParentLay = pLay;
        mShowType = showType;
        mLayFixType = fixType;
        mChildTouchable = true;
    }

    @Override
    public void setX(float x) {
        // Positions are rounded to whole units; Math.round gives 10.5 → 11 and -10.5 → -10.
        super.setX(Math.round(x));
    }

    @Override
    public void setY(float y) {
        super.setY(Math.round(y));
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(Math.round(x), Math.round(y));
    }

    public void show(Group lay) {
        this.mParentLay = lay;
        show();
    }

    public void show() {
        // Does nothing if the sprite is already a child of its layer. With a null layer, the
        // animation and onShow still run but nothing is attached.
        if (mParentLay == null || this.getParent() != mParentLay) {
            if (mParentLay != null) {
                // autoFix runs before attaching, so every show resets the position unless the
                // anchor is Custom.
                autoFix();
                mParentLay.addActor(this);
            }
            switch (mShowType) {
                case DROP:
                    // DROP starts one own-height above the layer top. It reaches 16 units below
                    // the target in 0.3s, 1 unit below in 0.1s, then the target in 0.1s, and calls
                    // onShow after 0.5s in total.
                    float oldy = this.getY();
                    this.setY(UIManager.UILayHeight + this.getHeight());
                    this.addAction(Actions.sequence(Actions.moveTo(this.getX(), oldy - 16, 0.3f), Actions.moveTo(this.getX(), oldy - 1, 0.1f), Actions.moveTo(this.getX(), oldy, 0.1f), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            UISprite.this.onShow();
                        }
                    })));
                    break;

                case SCALE:
                    // SCALE pivots on the centre of mRec and grows from 10% to full size in 0.3s
                    // before onShow.
                    this.setOrigin(this.mRec.width * 0.5f, this.mRec.height * 0.5f);
                    this.setScale(0.1f, 0.1f);
                    this.addAction(Actions.sequence(Actions.scaleTo(1f, 1f, 0.3f), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            UISprite.this.onShow();
                        }
                    })));
                    break;

                default:
                    onShow();
                    break;
            }
        }
    }

    public void hide() {
        // Only SCALE animates out; DROP and NONE are removed at once. For SCALE, removal and
        // onHide wait for the 0.3s shrink.
        switch (mShowType) {
            case SCALE:
                this.setOrigin(this.mRec.width * 0.5f, this.mRec.height * 0.5f);
                this.addAction(Actions.sequence(Actions.scaleTo(0.1f, 0.1f, 0.3f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        UISprite.this.remove();
                        UISprite.this.onHide();
                    }
                })));
                break;

            default:
                this.remove();
                onHide();
                break;
        }
    }

    /**
     * 自动定位 使用后位置会改变
     */
    protected void autoFix() {
        switch (mLayFixType) {
            case LeftTop:
                // Coordinates grow upward: with a layer height of 800, a sprite height of 100 and
                // top padding of 20, y = 680.
                this.setPosition(mPaddingLeft, UIManager.UILayHeight - (this.mRec.height + mPaddingTop));
                break;

            case RightTop:
                this.setPosition(UIManager.UILayWidth - (this.mRec.width + mPaddingRight), UIManager.UILayHeight - (this.mRec.height + mPaddingTop));
                break;

            case LeftBottom:
                this.setPosition(mPaddingLeft, mPaddingBottom);
                break;

            case RightBottom:
                this.setPosition(UIManager.UILayWidth - (this.mRec.width + mPaddingRight), mPaddingBottom);
                break;

            case CenterMiddle:
                // Example: a layer width of 480 and a sprite width of 200 give x = 140; y is
                // centred the same way.
                this.setPosition((UIManager.UILayWidth - this.mRec.width) * 0.5f, (UIManager.UILayHeight - this.mRec.height) * 0.5f);
                break;

            case Middle:
                // Middle keeps the current x, and Center below keeps the current y.
                this.setPosition(this.getX(), (UIManager.UILayHeight - this.mRec.height) * 0.5f);
                break;

            case Center:
                this.setPosition((UIManager.UILayWidth - this.mRec.width) * 0.5f, this.getY());
                break;

            case Custom:
            default:
                break;
        }
    }

    protected void onShow() {

    }

    protected void onHide() {

    }

    @Override
    protected void drawChildren(Batch batch, float parentAlpha) {
        boolean isScissor = false;
        // The scissor is recomputed each draw from the stage camera and the batch transform. It is
        // pushed before children draw and popped after, so only the children are clipped.
        if (_mMaskRec != null) {//开始测试剪切
            Rectangle scissors = new Rectangle();
            isScissor = true;
            ScissorStack.calculateScissors(getStage().getCamera(), batch.getTransformMatrix(), _mMaskRec, scissors);
            ScissorStack.pushScissors(scissors);
        }
        super.drawChildren(batch, parentAlpha);
        if (isScissor) {
            ScissorStack.popScissors();
        }
    }
}

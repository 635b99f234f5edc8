/*
 * Timeline player that rebuilds its children at every frame interval from the per-frame child
 * records of a MovieClipData. Each frame shown first clears the current children, returning
 * unnamed Sprite_m children to a cache keyed by texture path. It then places one actor per record:
 * a named actor supplied through swapMcByName, else a cached sprite for the path, else a new
 * sprite. Playback runs from a start frame to a custom end frame and wraps to frame 1. In
 * non-looping mode it then stops, fires the callback and, with auto-clean on, hands itself to
 * MovieClipManager. objClean empties the cache into the shared object pool.
 */
package com.Velnenor.plugins.display;

import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.IOnGameEnterFrame;
import com.Velnenor.plugins.pool.IPool;
import com.Velnenor.plugins.pool.ObjPool;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.SnapshotArray;

import java.util.ArrayList;
import java.util.HashMap;

public class MovieClip extends DisplayObjectContainer implements
        IOnGameEnterFrame, IPool {
    private HashMap<Integer, ArrayList<MovieClipChildData>> _mFramesData;
    private int _mTotalFrames, _mCurrentFrame, _mCurrentTimer;
    private int _mCustomEndFrames;
    boolean mIsInPool;

    /**
     * Actors registered by name are never put into the sprite cache or the pool by this class.
     */
    private final HashMap<String, Actor> _mNameSpriteArr = new HashMap<String, Actor>();
    /**
     * Reusable sprites keyed by texture path; getSpriteByFilePath takes the last one in each list.
     */
    private final HashMap<String, ArrayList<Sprite_m>> _mSpriteCache = new HashMap<String, ArrayList<Sprite_m>>();

    private boolean _mIsLoop = true;
    private boolean _mIsPause = false, _mIsStop = false;
    private IEventCallBack _mCallBack;
    private boolean _mIsAutoClean = true;
    private MovieClipData _mMCData;

    MovieClip() {
        mIsCountRec = false;
        // Disabled touch keeps hit detection off for the clip and all of its children.
        setTouchable(Touchable.disabled);
    }

    void init(String xmlPath, boolean isLoop, IEventCallBack callBack) {
        _mMCData = MovieClipManager.getInstance().getMCXmlData(xmlPath);
        _mFramesData = _mMCData.mData;
        // The frame count is the number of map entries, and frames are looked up by number from 1
        // to that count.
        _mCustomEndFrames = _mTotalFrames = _mFramesData.size();
        setColor(_mMCData.mRed, _mMCData.mGreen, _mMCData.mBlue, _mMCData.mAlpha);
        setBlendName(_mMCData.mBlendMode);
        _mIsLoop = isLoop;
        _mCallBack = callBack;
        // Starts at frame 1 and runs to the last frame; callBack fires when a non-looping run
        // finishes.
        goToAndPlay(1, _mCustomEndFrames, _mIsLoop);
    }
    //与flash等同
    public void goToAndPlay(int frameNum){
        goToAndPlay(frameNum, _mTotalFrames);
    }
    /**
     * This overload always loops.
     */
    public void goToAndPlay(int frameNum, int endFrame) {
        goToAndPlay(frameNum, endFrame, true);
    }

    /**
     * Out-of-range values fall back: a start outside 1 to total becomes 1, and an end below the
     * clamped start or above total becomes total. Example: goToAndPlay(3, 5, false) on 10 frames
     * shows 3, 4 and 5, then stops; goToAndPlay(0, 20) plays 1 to 10.
     */
    public void goToAndPlay(int frameNum, int endFrame, boolean isLoop) {
        reset();
        if (frameNum >= 1 && frameNum <= _mTotalFrames)
            _mCurrentFrame = frameNum;
        else
            _mCurrentFrame = 1;
        if (endFrame >= _mCurrentFrame && endFrame <= _mTotalFrames)
            _mCustomEndFrames = endFrame;
        else
            _mCustomEndFrames = _mTotalFrames;
        _mIsLoop = isLoop;
    }

    public void pause() {
        _mIsPause = true;
    }

    public void play() {
        _mIsPause = false;
    }

    public int getTotalFrame() {
        return _mTotalFrames;
    }

    private void reset() {
        _mIsStop = false;
        _mIsPause = false;
        // Starting at the full interval means the first frame appears after one period, not on the
        // next tick.
        _mCurrentTimer = MovieClipManager.MCFrameInterval;
    }

    @Override
    public void onGameEnterFrame(int elapsed) {
        // Besides pause and stop, a frame counter outside 1 to the end frame also halts ticking.
        if (_mIsPause || _mIsStop
                || _mCurrentFrame > _mCustomEndFrames
                || _mCurrentFrame < 1)
            return;
        _mCurrentTimer -= elapsed;
        if (_mCurrentTimer <= 0) {
            _mCurrentTimer = MovieClipManager.MCFrameInterval; // 基准值
            ArrayList<MovieClipChildData> datas = _mFramesData.get(_mCurrentFrame);
            if (datas != null) {
                // Children are cleared only when the frame has records, so otherwise the previous
                // frame's children stay on screen.
                cleanChildren();
                Actor obj = null;
                MovieClipChildData data = null;
                int l = datas.size();
                for (int i = 0; i < l; i++) {
                    obj = null;
                    data = datas.get(i);
                    if (data.mName.length() > 0)
                        obj = _mNameSpriteArr.get(data.mName);
                    if (obj == null)
                        obj = getSpriteByFilePath(data.mPath);
                    addActor(obj);

                    obj.setColor(data.mRed, data.mGreen, data.mBlue, data.mAlpha);
                    obj.setPosition(data.mX, data.mY);
                    obj.setRotation(data.mRotation);
                    obj.setScale(data.mscaleX, data.mscaleY);
                    obj.setOrigin(data.mOx, data.mOy);
                    // Only Sprite_m children get the record's blend name; named actors of other
                    // types keep their own.
                    if(obj instanceof Sprite_m)
                        ((Sprite_m) obj).setBlendName(data.mBlendName);
                }
                // Example: with end frame 5, frame 5 wraps to 1, and reaching 1 this way marks the
                // end of a pass.
                _mCurrentFrame = _mCurrentFrame >= _mCustomEndFrames ? 1
                        : _mCurrentFrame + 1;
                if (_mCurrentFrame == 1 && !_mIsLoop) {
                    _mIsStop = true;
                    if (_mCallBack != null)
                        _mCallBack.onEventCallBack(this);
                    // With auto-clean off, the stopped clip stays in place showing its last
                    // frame's children.
                    if (_mIsAutoClean)
                        MovieClipManager.getInstance().delMovie2Pool(this);
                }
            }
        }
    }

    /**
     * Named actors are left out of the cache so they stay tied to their name and can be placed
     * again on the next frame.
     */
    private void cleanChildren() {
        SnapshotArray<Actor> childs = getChildren();
        int l = childs.size;
        Actor obj;
        for (int i = 0; i < l; i++) {
            obj = childs.get(i);
            if (obj instanceof Sprite_m && !_mNameSpriteArr.containsValue(obj)) {
                add2Cache((Sprite_m) obj);
            }
        }
        clearChildren();
    }

    private Sprite_m getSpriteByFilePath(String path) {
        ArrayList<Sprite_m> arr = _mSpriteCache.get(path);
        return arr != null && arr.size() > 0 ? arr.remove(arr.size() - 1)
                : new Sprite_m(path);
    }

    /**
     * Sprites with an empty texture path are not cached.
     */
    private void add2Cache(Sprite_m obj) {
        if (obj == null)
            return;
        String str = obj.getTextureFilePath();
        if ("".equals(str))
            return;
        if (!_mSpriteCache.containsKey(str))
            _mSpriteCache.put(str, new ArrayList<Sprite_m>());
        ArrayList<Sprite_m> arr = _mSpriteCache.get(str);
        arr.add(obj);
    }

    /**
     * From the next frame drawn, every record with this name uses this one actor instance instead
     * of a sprite from its path.
     */
    public void swapMcByName(String mcName, Actor obj) {
        _mNameSpriteArr.put(mcName, obj);
    }

    public void setIsAutoClean(boolean isAuto) {
        _mIsAutoClean = isAuto;
    }

    @Override
    public void objClean() {
        // Detaches from the stage first. The children shown go to the cache, and cached sprites
        // are then moved into the shared object pool.
        remove();
        cleanChildren();
        _mTotalFrames = 1;
        _mCurrentFrame = 1;
        _mCurrentTimer = 1;
        _mIsPause = false;
        _mCustomEndFrames = 1;
        _mFramesData = null;
        _mIsLoop = true;
        _mCallBack = null;
        _mIsStop = false;
        _mIsAutoClean = true;
        _mNameSpriteArr.clear();
        setPosition(0, 0);
        setScale(1, 1);
        setRotation(0);
        // Each list is emptied from the end up to its captured size, and each sprite goes to the
        // shared pool before the map is cleared.
        for (String key : _mSpriteCache.keySet()) {
            ArrayList<Sprite_m> arr = _mSpriteCache.get(key);
            Sprite_m obj;
            if (arr != null && arr.size() > 0) {
                int l = arr.size();
                for (int i = 0; i < l; i++) {
                    obj = arr.remove(arr.size() - 1);
                    ObjPool.getInstance().addPool(obj);
                }
            }
        }
        _mSpriteCache.clear();
    }

    public int getCustomEndFrames() {
        return _mCustomEndFrames;
    }
}

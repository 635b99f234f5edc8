/*
 * Pooled frame-sequence player that shows one state of a SequenceData by swapping its sprite
 * texture on game ticks. Instances come from getImageMovieClip. init then picks the data by id,
 * and setState selects a state, resets the index and shows the first frame. Until setState
 * succeeds, onGameEnterFrame does nothing. On each tick the timer counts down, the index advances,
 * and loops are counted whenever the index wraps to zero.
 */
package com.Velnenor.plugins.display;

import com.Velnenor.plugins.eventHandle.IOnGameEnterFrame;
import com.Velnenor.plugins.pool.ObjPool;
import com.Velnenor.plugins.resource.ResourceManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ImageMovieClip extends Sprite_m implements IOnGameEnterFrame
{
	/**
	 * Reuses an instance from the object pool when one is available; otherwise it constructs one,
	 * since the constructor is private.
	 */
	public static ImageMovieClip getImageMovieClip()
	{
		ImageMovieClip obj = ObjPool.getInstance().getObjFromPool(
				ImageMovieClip.class);
		if (obj == null)
		{
			obj = new ImageMovieClip();
		}
		return obj;
	}

	private ImageMovieClip()
	{
		// Frame swaps therefore do not refresh the bounds rectangle.
		mIsCountRec = false;
	}

	private SequenceData _mData;
	private int _mCurrentIndex, _mSpeed, _mFrameNum, _mUpdateSpeed;
	/**
	 * -1 means endless: each wrap moves it further from zero, so it never reaches 0.
	 */
	private int _mLoopTime = -1;
	private String _mCurrentState,_mLastFileURL;
	private boolean _mIsInit = false;
	private boolean _mIsLoop = true;
	private boolean _mIsEnd = false;
	
	@Override
	public void objClean() {
		super.objClean();
		_mSpeed =_mFrameNum =_mUpdateSpeed = _mCurrentIndex = 0;
		_mCurrentState = _mLastFileURL = "";
		_mLoopTime = -1;
		_mIsInit = false;
		_mIsLoop = true;
		_mIsEnd = false;
		_mData = null;
	}

	public ImageMovieClip init(int id)
	{
		_mData = SequenceManager.getInstance().getDataByID(id);
		return this;
	}

	public void setState(String stateStr)
	{
		// With no data loaded or an unknown state name, the current state is left untouched.
		if (_mData != null && _mData.hasState(stateStr))
		{
			_mCurrentState = stateStr;
			_mUpdateSpeed = _mSpeed = _mData.getSpeedByState(_mCurrentState);
			// This holds the last valid index. Example: 4 frames give 3, so the index runs 0, 1,
			// 2, 3, 0.
			_mFrameNum = _mData.getFrameNumByState(_mCurrentState) - 1;
			resset();
			updateTexture();
			_mIsInit = true;
		}
	}

	public void setLoopTime(int t)
	{
		// 0 is treated as 1. Example: a value of 2 plays until the second return to index 0 and
		// stops there.
		_mLoopTime = t == 0 ? 1 : t;
		_mIsLoop = true;
		resset();
	}

	private void resset()
	{
		_mCurrentIndex = 0;
		_mIsEnd = false;
	}

	public ImageMovieClip init(int id, String stateStr)
	{
		init(id);
		setState(stateStr);
		return this;
	}

	@Override
	public void onGameEnterFrame(int elapsed)
	{
		if (!_mIsInit || _mIsEnd)
			return;
		// The timer counts down from the state's speed. Example: speed 100 with 16 elapsed each call
		// advances on the 7th call.
		_mUpdateSpeed -= elapsed;
		if (_mUpdateSpeed <= 0)
		{
			_mCurrentIndex = _mCurrentIndex >= _mFrameNum ? 0 : _mCurrentIndex + 1;
			updateTexture();
			_mUpdateSpeed = _mSpeed;
			// Ending is decided on the tick the index returns to 0, after that frame's texture is
			// set. Example: a loop time of 1 with 4 frames shows 0, 1, 2, 3, 0 and then stops.
			if (_mCurrentIndex == 0)
			{
				if (!_mIsLoop)
					_mIsEnd = true;
				else
				{
					_mLoopTime--;
					if (_mLoopTime == 0)
						_mIsEnd = true;
				}
			}
		}
	}

	private void updateTexture()
	{
		String fp = _mData.getFileUrlByStateAndIndex(_mCurrentState,
				_mCurrentIndex);
		// A path equal to the last one skips reloading; objClean clears the last path so the next
		// frame always reloads.
		if(!fp.equals(_mLastFileURL))
		{
		// An empty packer name loads a standalone texture; otherwise the region comes from the
		// named pack.
		if (_mData.getPackerName().equals(""))
		{
			Texture t = ResourceManager.getTextureM()
					.getTextureFromAssets(fp);
			setTexture(t);
		} else
		{
			TextureRegion tr = ResourceManager.getPackTextureM()
					.getTextureRegion(fp, _mData.getPackerName());
			setTextureRegion(tr);
		}
		mSpriteBaseX = _mData.getBaseX() * -1;
		mSpriteBaseY = _mData.getBaseY() * -1;
		_mLastFileURL = fp;
		}
	}

	public void setLoop(boolean isLoop)
	{
		// false maps to a loop count of 1, so the clip ends at its first wrap; true restarts
		// endless looping.
		setLoopTime(isLoop ? -1 : 1);
	}

	public boolean isEnd()
	{
		return _mIsEnd;
	}

}

/*
 * Represents one grid animal: a scene2d Group holding a pooled image clip, placed at pixel x = col
 * * 52 and y = row * 50. It also keeps a separate target row and column, which drop and left-move
 * code lower and getMoveDesX/Y turn into pixels. On each frame, onGameEnterFrame advances the clip
 * and then the current state. Instances come from ObjPool through create, are placed with init and
 * given an id with setId, and go back to the pool through onEventCallBack; objClean detaches them
 * and resets the clip.
 */
package com.Velnenor.phonegame.UI.animal.model;

import com.Velnenor.phonegame.AIState.IAnimalState;
import com.Velnenor.phonegame.AIState.IdleState;
import com.Velnenor.phonegame.UI.animal.AnimalGrid;
import com.Velnenor.phonegame.UI.animal.algorithm.AnimalAttach;
import com.Velnenor.plugins.display.ImageMovieClip;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.IOnGameEnterFrame;
import com.Velnenor.plugins.pool.IPool;
import com.Velnenor.plugins.pool.ObjPool;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 *
 * @description 单个Animal
 */
public class AnimalEntity extends Group implements IEventCallBack, IOnGameEnterFrame, IPool
{
	public static final int BOW_ANIMAL_ID = 10006;
	public static final String ANIMALSTATE_IDLE = "idle";
	public static final String ANIMALSTATE_BOW = "bow";

	public static final int MWIDTH = 52;
	public static final int MHEIGHT = 50;

	private int _mTargetRow;
	private int _mTargetCol;
	private int _mRow;
	private int _mCol;
	private int _mId;

	private ImageMovieClip _mClip;

	private IAnimalState _mCurrState;
	public int mCurrentStateIndex;

	public static AnimalEntity create()
	{
		AnimalEntity animal = ObjPool.getInstance().getObjFromPool(AnimalEntity.class);

		if (animal == null)
		{
			animal = new AnimalEntity();
		}

		// The state is assigned directly, so IdleState's enter does not run for a new or reused
		// animal.
		animal._mCurrState = IdleState.getInstance();
		animal.mCurrentStateIndex = 101;

		return animal;
	}

	private AnimalEntity()
	{
		setWidth(MWIDTH);
		setHeight(MHEIGHT);

		_mClip = ImageMovieClip.getImageMovieClip();
		_mClip.setTouchable(Touchable.disabled);
		setTouchable(Touchable.enabled);
	}

	public void init(int row, int col)
	{
		setRow(row);
		setCol(col);
		// Targets start equal to the current cell, so drop and move code can subtract offsets from
		// them.
		setTargetCol(col);
		setTargetRow(row);

		this.addActor(_mClip);
	}

	public void setMovieClipState(String stateName)
	{
		_mClip.setState(stateName);
	}

	public void setMovieClipLoop(boolean isLoop)
	{
		_mClip.setLoop(isLoop);
	}

	public boolean isMovieClipEnd()
	{
		// A missing clip counts as ended.
		return _mClip == null || _mClip.isEnd();
	}

	public int getId()
	{
		return _mId;
	}

	public void setId(int id)
	{
		_mId = id;
		// Changing the id also restarts the clip in the idle animation for that id.
		_mClip.init(id, ANIMALSTATE_IDLE);
	}

	public int getRow()
	{
		return _mRow;
	}

	public void setRow(int row)
	{
		_mRow = row;
		// Example: row 3 gives y = 150; scene2d y grows upward, so row 0 is the bottom.
		setY(row * MHEIGHT);
	}

	public int getCol()
	{
		return _mCol;
	}

	public void setCol(int col)
	{
		_mCol = col;
		setX(col * MWIDTH);
	}

	public int getTargetCol()
	{
		return _mTargetCol;
	}

	public void setTargetCol(int col)
	{
		_mTargetCol = col;
	}

	public int getTargetRow()
	{
		return _mTargetRow;
	}

	public void setTargetRow(int row)
	{
		_mTargetRow = row;
	}

	public float getMoveDesY()
	{
		return _mTargetRow * MHEIGHT;
	}

	public float getMoveDesX()
	{
		return _mTargetCol * MWIDTH;
	}

	public void setCurrState(IAnimalState state)
	{
		// Setting the same state again does nothing; otherwise the old state's exit runs before
		// the new state's enter.
		if (_mCurrState != state)
		{
			if (_mCurrState != null)
			{
				_mCurrState.exit(this);
			}
			_mCurrState = state;
			_mCurrState.enter(this);
		}
	}

	public IAnimalState getCurrState()
	{
		return _mCurrState;
	}

	@Override
	public void onGameEnterFrame(int elapsed)
	{
		//动画更新
		if (_mClip != null)
		{
			_mClip.onGameEnterFrame(elapsed);
		}

		if (_mCurrState != null)
		{
			_mCurrState.update(this, elapsed);
		}
	}

	@Override
	public void onEventCallBack(Object obj)
	{
		ObjPool.getInstance().addPool(this);
	}

	@Override
	public void objClean()
	{
		this.remove();
		_mClip.setPosition(0, 0);
		_mClip.objClean();
	}

	public void playBowEffect()
	{
		MovieClip eff = MovieClipManager.getInstance().getMovieClip("powOneFlash", false);
		// 26 and 25 are half of MWIDTH and MHEIGHT, which centres the flash on the cell.
		eff.setPosition(getX() + 26, getY() + 25);

		AnimalGrid.getInstance().addEraseEff(eff);

		eff.play();
	}

	public void playParabolaDieEffect()
	{
		playParabolaDieEffect(5);
	}

	public void playParabolaDieEffect(int max)
	{
		// randomNum(1, max) yields 1..max, so the default of 5 picks one of powFlash1 to
		// powFlash5.
		MovieClip eff = MovieClipManager.getInstance().getMovieClip("powFlash" + AnimalAttach.getInstance().randomNum(1, max), false, this);
		eff.setPosition(getX(), getY());

		eff.swapMcByName("flashItem", _mClip);

		eff.play();

		// The effect is added to this animal's parent, so the animal must still be attached when
		// this runs.
		this.getParent().addActor(eff);
	}
}

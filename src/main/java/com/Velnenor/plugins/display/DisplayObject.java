/*
 * Base scene2d actor that adds a tracked bounds rectangle, an optional shader, a blend mode name
 * and a pool reset. draw is final: it sets up blending, tint and shader on the batch, lets the
 * subclass render through onDraw, then restores the batch. updateRectangle copies the actor's
 * bounds and asks an ISpriteRecObj parent to recompute, so container bounds follow their children.
 * objClean returns this state to its defaults so a pooled instance starts fresh.
 */
package com.Velnenor.plugins.display;

import com.Velnenor.plugins.pool.IPool;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Pools;

public abstract class DisplayObject extends Actor implements ISpriteRecObj,
		IPool {
	private ShaderProgram _mShader;
	private String _mBlendName = "normal";
	private Rectangle _mRec = new Rectangle();
	/**
	 * When false, updateRectangle does nothing and the rectangle keeps its last value.
	 */
	protected boolean mIsCountRec = true;

	protected DisplayObject() {
		super();
	}

	@Override
	public void objClean() {
		_mRec.set(0, 0, 0, 0);
		mIsCountRec = true;
		_mBlendName = "normal";
		_mShader = null;
	}

	@Override
	public void updateRectangle() {
		if (mIsCountRec) {
			_mRec.set(getX(), getY(), getWidth(), getHeight());
			if (getParent() instanceof ISpriteRecObj) {
				((ISpriteRecObj) getParent()).updateRectangle();
			}
		}
	}

	@Override
	public Rectangle getRectangle() {
		return _mRec;
	}

	public boolean getIsCountRec() {
		return mIsCountRec;
	}

	public void setIsCountRec(boolean IsCountRec) {
		// Only a switch from false to true recomputes the bounds at once; turning it off leaves
		// the stored rectangle as it was.
		if (IsCountRec != mIsCountRec) {
			mIsCountRec = IsCountRec;
			if (mIsCountRec) {
				updateRectangle();
			}
		}
	}

	@Override
	public final void draw(Batch batch, float parentAlpha) {
		boolean IsBlend = false;
		int Src = 0;
		int Dst = 0;
		// Any name other than "normal" gives additive blending (source alpha, one); the batch's
		// previous factors are saved so they can be put back after drawing.
		if (!_mBlendName.equals("normal")) {
			Src = batch.getBlendSrcFunc();
			Dst = batch.getBlendDstFunc();
			batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
			IsBlend = true;
		}
		// The packed color is saved here so the batch tint can be restored after onDraw.
		float oldColor = batch.getPackedColor();
		// A pooled Color avoids an allocation on every draw; it is freed once onDraw has used the
		// tint.
		Color temp = Pools.obtain(Color.class);
		temp.set(getColor());

		// The tint is this actor's color times its direct parent's color only; parentAlpha is
		// handed to onDraw but not applied here. Example: own alpha 0.5 under a parent with alpha
		// 0.5 gives 0.25.
		if (getParent() != null) {
			temp.mul(getParent().getColor());
		}
		batch.setColor(temp);
		if (_mShader != null)
			batch.setShader(_mShader);
		onDraw(batch, parentAlpha);
		Pools.free(temp);

		// Color, blend and shader are all restored so siblings drawn later in the same batch are
		// unaffected.
		batch.setPackedColor(oldColor);
		if (IsBlend)
			batch.setBlendFunction(Src, Dst);
		if(_mShader != null)
		batch.setShader(null);
	}

	/**
	 * Subclass hook; when it runs, the batch already carries this object's tint, blend and shader.
	 */
	protected void onDraw(Batch batch, float parentAlpha) {

	}

	public String getBlendName() {
		return _mBlendName;
	}

	public void setBlendName(String _mBlendName) {
		this._mBlendName = _mBlendName;
	}

	public ShaderProgram getShader() {
		return _mShader;
	}

	public void setShader(ShaderProgram _mShader) {
		this._mShader = _mShader;
	}

}

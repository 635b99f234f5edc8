/*
 * Scene2d group counterpart of DisplayObject, with bounds tracking, a blend mode, a shader and
 * input forwarding. Its rectangle is the union of its ISpriteRecObj children shifted by the
 * group's position. It is recomputed whenever children or position change, and the parent
 * container is then asked to recompute too, so a change ripples up the tree. drawChildren wraps
 * the normal child drawing in the blend and shader state. Input arrives through one inner listener
 * that subclasses attach with addListener(); it forwards to overridable onXxx hooks, each of which
 * returns false by default.
 */
package com.Velnenor.plugins.display;

import com.Velnenor.plugins.eventHandle.IOnInputHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;

public abstract class DisplayObjectContainer extends Group implements
		ISpriteRecObj, IOnInputHandle {
	private ShaderProgram _mShader;
	private String _mBlendName = "normal";
	protected boolean mIsCountRec = true;
	protected Rectangle mRec = new Rectangle();

	/**
	 * 颜色连乘
	 */
	private Color _mMulColor = Pools.obtain(Color.class);

	protected DisplayObjectContainer() {
		super();
	}

	/**
	 * Attaches the shared inner listener; without this call none of the onXxx hooks run.
	 */
	protected void addListener() {
		addListener(_mInputListener);
	}

	protected void removeListener() {
		removeListener(_mInputListener);
	}

	/**
	 * A single instance lets removeListener() detach exactly the listener that addListener()
	 * attached.
	 */
	private InputListener _mInputListener = new InputListener() {
		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			// Scene2d sends touchUp and touchDragged to this listener only after touchDown
			// returned true, so onTouchDown must return true for onTouchUp and onTouchDragged to
			// run.
			return onTouchDown(event, x, y, pointer, button);
		}

		@Override
		public boolean keyDown(InputEvent event, int keycode) {
			return onKeyDown(event, keycode);
		}

		@Override
		public boolean keyUp(InputEvent event, int keycode) {
			return onKeyUp(event, keycode);
		}

		@Override
		public boolean keyTyped(InputEvent event, char character) {
			return onKeyTyped(event, character);
		}

		@Override
		public boolean scrolled(InputEvent event, float x, float y, float amountX, float amountY) {
			// Only the vertical amount is forwarded, truncated toward zero: 0.5 becomes 0 and -1.7
			// becomes -1; horizontal scrolling is dropped.
			return onScrolled(event, x, y, (int) amountY);
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			// The boolean from onTouchUp is discarded because this listener method returns void.
			onTouchUp(event, x, y, pointer, button);
		}

		@Override
		public boolean mouseMoved(InputEvent event, float x, float y) {
			return onMouseMoved(event, x, y);
		}

		@Override
		public void touchDragged(InputEvent event, float x, float y, int pointer) {
			onTouchDragged(event, x, y, pointer);
		}
	};

	/**
	 * Group.draw calls this; the blend and shader apply to every child drawn in this pass and are
	 * restored afterwards, so the group's siblings draw with the original state.
	 */
	protected void drawChildren(Batch batch, float parentAlpha) {
		boolean isBlend = false;
		int src = 0;
		int dst = 0;
		if (!_mBlendName.equals("normal")) {
			src = batch.getBlendSrcFunc();
			dst = batch.getBlendDstFunc();
			batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
			isBlend = true;
		}
		if (_mShader != null)
			batch.setShader(_mShader);
		super.drawChildren(batch, parentAlpha);
		if (isBlend)
			batch.setBlendFunction(src, dst);
		 if(_mShader != null)
		batch.setShader(null);
	}

	public ShaderProgram getShader() {
		return _mShader;
	}

	public void setShader(ShaderProgram _mShader) {
		this._mShader = _mShader;
	}

	public String getBlendName() {
		return _mBlendName;
	}

	public void setBlendName(String _mBlendName) {
		this._mBlendName = _mBlendName;
	}

	@Override
	public void updateRectangle() {
		// Only ISpriteRecObj children count. Example: children at (0,0,10,10) and (20,5,10,10) in
		// a group at (100,50) give (100,50,30,15), and the group's width and height become 30 and
		// 15. With no ISpriteRecObj children, the rectangle and size keep their old values.
		if(mIsCountRec )
		{
			Array<Actor> arr = getChildren();
			if(arr.size > 0)
			{
				boolean isset = false;
				int l = arr.size;
				for (int i = 0; i < l; i++) {
					if(arr.get(i) instanceof ISpriteRecObj)
					{
					ISpriteRecObj obj = (ISpriteRecObj)arr.get(i);
					if(obj != null)
						{
						if(!isset)
						{
						mRec.set(obj.getRectangle());
						isset = true;
						}
						else
						{
							mRec.merge(obj.getRectangle());
						}
						}
					}
				}
				if(isset)
				{
				// Child rectangles are in this group's coordinates; adding the group's position
				// puts the union in the parent's coordinates, the same space DisplayObject stores.
				mRec.setX(getX() + mRec.x);
				mRec.setY(getY()+mRec.y);
				// Resizing here does not call back into updateRectangle in this class, so the
				// recompute does not recurse.
				setWidth(mRec.width);
				setHeight(mRec.height);
				}
			}
		}
	}

	@Override
	public Rectangle getRectangle() {
		return mRec;
	}
	
	/**
	 * Scene2d calls this after a child is added or removed; the parent is refreshed after this
	 * group so that it merges the new rectangle.
	 */
	protected void childrenChanged()
	{
		super.childrenChanged();
		updateRectangle();
		Actor p = getParent();
		if(p != null && p instanceof ISpriteRecObj)
		{
			((ISpriteRecObj)p).updateRectangle();
		}
	}
	
	/**
	 * Same ordering for moves. Because the rectangle includes getX and getY, a move changes it
	 * even when the children stay put.
	 */
	protected void positionChanged()
	{
		super.positionChanged();
		updateRectangle();
		Actor p = getParent();
		if(p != null && p instanceof ISpriteRecObj)
		{
			((ISpriteRecObj)p).updateRectangle();
		}
	}

	/**
	 * The default hooks return false, leaving events unhandled so they keep propagating.
	 */
	@Override
	public boolean onKeyDown(InputEvent event, int keycode) {
		return false;
	}

	@Override
	public boolean onKeyUp(InputEvent event, int keycode) {
		return false;
	}

	@Override
	public boolean onKeyTyped(InputEvent event, char character) {
		return false;
	}

	@Override
	public boolean onTouchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		return false;
	}

	@Override
	public boolean onTouchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		return false;
	}

	@Override
	public boolean onTouchDragged(InputEvent event, float x, float y,
			int pointer) {
		return false;
	}

	@Override
	public boolean onMouseMoved(InputEvent event, float x, float y) {
		return false;
	}

	@Override
	public boolean onScrolled(InputEvent event, float x, float y, int amount) {
		return false;
	}
	
	/**
	 * Walks the whole ancestor chain, unlike DisplayObject.draw, which uses only the direct
	 * parent. Example: own alpha 0.5 under a parent at 0.5 and a grandparent at 0.8 stores 0.2 in
	 * the product.
	 */
	@Override public void setColor (float r, float g, float b, float a)
	{
		super.setColor(r, g, b, a);
		_mMulColor.set(getColor());
		Group p = getParent();
		while(p != null)
		{
			_mMulColor.mul(p.getColor());
			p = p.getParent();
		}
	}

}

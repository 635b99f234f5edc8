/*
 * Draws a single texture or texture region as a scene actor, keeping positions on whole pixels and
 * the origin at the image centre. objClean resets it to defaults so it can be reused from a pool.
 */
package com.Velnenor.plugins.display;

import com.Velnenor.plugins.resource.ResourceManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Sprite_m extends DisplayObject {

	protected float mSpriteBaseX;
	protected float mSpriteBaseY;
	private Texture _mTexture;
	private TextureRegion _mTextureRegion;
	private String _mTextureFilePath;

	public Sprite_m(Texture pTexture) {
		this();
		setTexture(pTexture);
	}

	public Sprite_m(String textureFilePath) {
		this();
		setTexture(textureFilePath);
	}

	public Sprite_m() {
	}
	
	/**
	 * Detaches from its parent first, then drops both texture references and resets color, name,
	 * scale, position, rotation and origin. A reused sprite therefore shows nothing from its last
	 * use.
	 */
	@Override
	public void objClean()
	{
		remove();
		super.objClean();
		super.clear();
		_mTexture = null;
		_mTextureRegion = null;
		mSpriteBaseX = 0;
		mSpriteBaseY =  0;
		_mTextureFilePath = "";
		this.setColor(1, 1, 1, 1);
		this.setName("");
		this.setScale(1, 1);
		this.setPosition(0, 0);
		this.setRotation(0);
		this.setOrigin(0, 0);
	}
	
	public final void setTexture(String textureFilePath) {
		_mTextureFilePath = textureFilePath;
		setTexture(ResourceManager.getTextureM().getTextureFromAssets(
				textureFilePath));
	}

	/**
	 * A null texture is ignored and the current one is kept. A 64 by 32 texture sets the origin to
	 * 32, 16, so rotation and scale pivot on the centre.
	 */
	public final void setTexture(Texture pTexture) {
		if (pTexture != null) {
			_mTexture = pTexture;
			setWidth(pTexture.getWidth());
			setHeight(pTexture.getHeight());
			setOrigin(this.getWidth() * .5f, this.getHeight() * .5f);
			updateRectangle();
		}
	}
	
	public final void setTextureRegion(TextureRegion tr)
	{
		if (tr != null) {
			_mTextureRegion = tr;
			setWidth(_mTextureRegion.getRegionWidth());
			setHeight(_mTextureRegion.getRegionHeight());
			setOrigin(this.getWidth() * .5f, this.getHeight() * .5f);
			updateRectangle();
		}
	}

	@Override
	protected void onDraw(Batch batch, float parentAlpha) {
		// When both are set, the whole texture is drawn instead of the region. mSpriteBaseX and
		// mSpriteBaseY offset the drawn position without moving the actor itself.
		if (_mTexture != null || _mTextureRegion != null) {
			if (_mTexture != null) {
				batch.draw(_mTexture, mSpriteBaseX + getX(), mSpriteBaseY
						+ getY(), getOriginX(), getOriginY(), getWidth(),
						getHeight(), getScaleX(), getScaleY(), getRotation(), 0,
						0, (int) getWidth(), (int) getHeight(), false, false);
			} else if(_mTextureRegion != null){
				batch.draw(_mTextureRegion, mSpriteBaseX + getX(), mSpriteBaseY
						+ getY(), getOriginX(), getOriginY(), getWidth(),
						getHeight(), getScaleX(), getScaleY(), getRotation());
			}
		}
	}

	@Override
	protected void positionChanged() {
		// Keeps the bounds rectangle in step each time the actor moves.
		updateRectangle();
	}

	@Override
	public void setX(float x) {
		// Rounded to whole pixels, so 10.6 becomes 11 and 10.4 becomes 10.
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

	public String getTextureFilePath() {
		return _mTextureFilePath;
	}
}

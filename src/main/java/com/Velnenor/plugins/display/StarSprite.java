/*
 * Shows a rating as three star images 48 pixels apart. Stars up to the rating use the filled image
 * and the rest use the empty one. Sprites are taken from and returned to the shared pool.
 */
package com.Velnenor.plugins.display;

import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.pool.ObjPool;
import com.Velnenor.plugins.resource.ResourceManager;

import java.util.ArrayList;

public class StarSprite extends UISprite {

	public StarSprite()
	{
		_mSprites = new ArrayList<Sprite_m>();
		updateShow();
	}
	
	public int getStar() {
		return _mStar;
	}

	public void setStar(int star) {
		if(star != _mStar)
		{
			_mStar = star;
			updateShow();
		}
	}
	
	private void updateShow()
	{
		for(Sprite_m sprite:_mSprites)
		{
			sprite.remove();
			ObjPool.getInstance().addPool(sprite);
		}
		_mSprites.clear();
		for(int i=0;i<3;i++)
		{
			Sprite_m obj = ObjPool.getInstance().getObjFromPool(Sprite_m.class);
			if(obj == null)
			{	
				obj = new Sprite_m();
			}
			// With a rating of 2, stars 0 and 1 are filled and star 2 is empty. Any rating of 3 or
			// more fills all three.
			if(_mStar > i)
				obj.setTexture(ResourceManager.getTextureM().getTextureFromAssets("images/star.png"));
			else
				obj.setTexture(ResourceManager.getTextureM().getTextureFromAssets("images/starb.png"));
			obj.setPosition(i*48, 0);
			this.addActor(obj);
			_mSprites.add(obj);
		}
	}
	
	private int _mStar;
	private ArrayList<Sprite_m> _mSprites;
}

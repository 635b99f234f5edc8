/*
 * Pooled goal icon for one animal type, made of a frame, the animal's image and a centred count;
 * create reuses a pooled instance when one exists, and init resets all three for the new id and
 * count.
 */
package com.Velnenor.phonegame.UI.wndUI.mubiao;

import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.display.NumberSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.pool.IPool;
import com.Velnenor.plugins.pool.ObjPool;
import com.Velnenor.plugins.resource.ResourceManager;

public class MubiaoAnimal extends UISprite implements IPool{
	
	private Sprite_m _mBg;
	private Sprite_m _mIcon;
	private NumberSprite _mCount;
	
	public static MubiaoAnimal create(int id, int count)
	{
		MubiaoAnimal m = ObjPool.getInstance().getObjFromPool(MubiaoAnimal.class);
		if(m == null)
			m = new MubiaoAnimal();
		m.init(id, count);
		return m;
	}
	
	private MubiaoAnimal()
	{
		_mBg = new Sprite_m();
		_mIcon = new Sprite_m();
		_mIcon.setPosition(8, 8);
		_mCount = new NumberSprite(2, -5);
		_mCount.setY(-22);
		this.addActor(_mBg);
		this.addActor(_mIcon);
		this.addActor(_mCount);
	}
	
	private void init(int id, int count)
	{
		_mBg.setTexture("images/tubiaokuang.png");
		// The region name is the id followed by "_1.png", so id 3 reads "3_1.png" from the
		// character pack.
		_mIcon.setTextureRegion(ResourceManager.getPackTextureM().getTextureRegion(id+"_1.png", "character.json"));
		_mCount.setNum(count);
		// Centres the count in the 70-wide frame; a 20-wide count sits at x 25.
		_mCount.setX((70 - _mCount.getWidth())*0.5f);
	}

	@Override
	public void objClean() {
	}

}

/*
 * Shows an integer as a row of digit images from the numpacker.json pack. A type code picks the
 * image set and a space value adds a gap between digits. Each change of the number returns the old
 * digit sprites to the shared pool and builds new ones.
 */
package com.Velnenor.plugins.display;

import com.Velnenor.plugins.pool.ObjPool;
import com.Velnenor.plugins.resource.ResourceManager;

import java.util.ArrayList;

public class NumberSprite extends DisplayObjectContainer {
	
	
	public NumberSprite(int type)
	{
		this(type,0);
	}
	
	/**
	 * Space and type are set before updateShow because the asset names depend on the type. The
	 * number starts at 0, so a single "0" digit is shown.
	 */
	public NumberSprite(int type,float space)
	{
		_mSpace = space;
		_mType = type;
		_mSprites = new ArrayList<Sprite_m>();
		updateShow();
	}
	
	public int getNum() {
		return _mNum;
	}

	public void setNum(int num) {
		if(_mNum != num)
		{
			_mNum = num;
			updateShow();
		}
	}
	
	public void setType(int type)
	{
		_mType = type;
	}
	
	private void updateShow()
	{
		for(Sprite_m sprite:_mSprites)
		{
			sprite.remove();
			ObjPool.getInstance().addPool(sprite);
		}
		_mSprites.clear();
		String number = Integer.toString(_mNum);
		char[] arr = number.toCharArray();
		int xx=0;
		for(int i=0;i<arr.length;i++)
		{
			Sprite_m obj = ObjPool.getInstance().getObjFromPool(Sprite_m.class);
			if(obj == null)
			{	
				obj = new Sprite_m();
			}
			obj.setTextureRegion(ResourceManager.getPackTextureM().getTextureRegion(getAssetUrl(arr[i]),"numpacker.json"));
			obj.setPosition(xx, 0);
			// Each digit starts where the previous one ended plus the gap. Digits 20, 18 and 16
			// wide with space 2 are placed at x 0, 22 and 42.
			xx += obj.getWidth()+_mSpace;
			_mSprites.add(obj);
			this.addActor(obj);
		}
	}
	
	/**
	 * Type 1 with digit 7 gives "a7.png". Types 0 and 2 both give the bare digit, and any unlisted
	 * type falls to the default.
	 */
	private String getAssetUrl(char n){
		String s;
		switch(_mType)
		{
		default:
			s = n+".png";
			break;
		case 1:
			s = "a"+n+".png";
			break;
		case 2:
			s = n+".png";
			break;
		case 3:
			s = "+"+n+".png";
			break;
		case 4:
			s = "z"+n+".png";
			break;
		case 5:
			s = "d"+n+".png";
			break;
		case 6:
			s = "c"+n+".png";
			break;
		case 7:
			s = "x"+n+".png";
			break;
		case 8:
			s = n+"c.png";
			break;
		case 9:
			s = "t"+n+".png";
			break;
		}
		return s;
	}
	private int _mNum;
	private int _mType;
	private float _mSpace;
	private ArrayList<Sprite_m> _mSprites;

	public float getSpace() {
		return _mSpace;
	}

	public void setSpace(float space) {
		this._mSpace = space;
	}
}

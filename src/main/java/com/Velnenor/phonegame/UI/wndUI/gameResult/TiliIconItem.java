/*
 * Pairs a stamina icon sprite taken from a window layout with a 4-digit number placed 18 right and
 * 16 up from the icon's position at construction.
 */
package com.Velnenor.phonegame.UI.wndUI.gameResult;

import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.NumberSprite;
import com.Velnenor.plugins.display.Sprite_m;

public class TiliIconItem extends DisplayObjectContainer{

	private Sprite_m _mIcon;
	private NumberSprite _mNum;
	
	public TiliIconItem(Sprite_m icon)
	{
		_mIcon = icon;
		_mNum = new NumberSprite(4);
		_mNum.setPosition(_mIcon.getX() + 18, _mIcon.getY() + 16);
		this.addActor(_mNum);
		this.addActor(_mIcon);
	}
	
	public void setTiliNum(int num)
	{
		_mNum.setNum(num);
	}
}

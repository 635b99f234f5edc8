/*
 * One item button with an icon and a count, both chosen by type: 1 is the bomb with Item_Bow_Col,
 * 2 the clock with Item_Time_num, 3 the hammer with Item_Bow_1.
 */
package com.Velnenor.phonegame.UI.sceneUI.gameing;

import com.Velnenor.phonegame.GameValue;
import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.display.NumberSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.badlogic.gdx.scenes.scene2d.Touchable;

class ItemIcon extends UISprite{
	
	
	private NumberSprite _mItemCount;
	public ItemIcon(int type) {
		Sprite_m icon = new Sprite_m();
		icon.setTouchable(Touchable.disabled);
		_mItemCount = new NumberSprite(2, -6);
		_mItemCount.setTouchable(Touchable.disabled);
		switch (type) {
		case 1:
			icon.setTexture("images/bomb.png");
			_mItemCount.setNum(GameValue.Item_Bow_Col);
			break;
		case 2:
			icon.setTexture("images/clock.png");
			_mItemCount.setNum(GameValue.Item_Time_num);
			break;
		case 3:
			icon.setTexture("images/hammer.png");
			_mItemCount.setNum(GameValue.Item_Bow_1);
			break;

		default:
			break;
		}
		_mItemCount.setY(77);
		// Centers the count in a 34 px slot starting at x 80: a width of 20 gives 80 + 7 = 87.
		_mItemCount.setX(80+(34-_mItemCount.getWidth())*0.5f);
		addActor(icon);
		addActor(_mItemCount);
		// Children do not take touches, so the event target is the ItemIcon itself, which
		// ItemMenuUI compares by identity. The centered origin makes the pulse scale about the
		// middle.
		setTouchable(Touchable.enabled);
		setOrigin(getWidth()*0.5f, getHeight()*0.5f);
	}
	
	
	/**
	 * Only redraws the count; callers change GameValue themselves.
	 */
	public void updateItemCount(int itemCount){
		_mItemCount.setNum(itemCount);
		_mItemCount.setX(80+(34-_mItemCount.getWidth())*0.5f);
	}
	
}

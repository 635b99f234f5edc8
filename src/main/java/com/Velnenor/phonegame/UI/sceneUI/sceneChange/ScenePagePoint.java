/*
 * Draws a row of page dots 30 px apart: one current-page marker plus pageTotal-1 others.
 * updatePage moves the marker and fills the remaining slots with the other dots.
 */
package com.Velnenor.phonegame.UI.sceneUI.sceneChange;

import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.Sprite_m;

import java.util.ArrayList;

public class ScenePagePoint extends DisplayObjectContainer {

	private int _mTotal;
	private int _mIndex;
	private Sprite_m _mCurr;
	private ArrayList<Sprite_m> _mOther;
	
	public ScenePagePoint(int pageTotal)
	{
		_mTotal = pageTotal;
		_mIndex = 0;
				
		_mCurr = new Sprite_m("images/dqianye.png");
		_mCurr.setY(-1);
		addActor(_mCurr);
		
		_mOther = new ArrayList<Sprite_m>();
		for (int i=1; i<pageTotal; ++i) {
			Sprite_m o = new Sprite_m("images/xyiye.png");
			o.setX(i*30);
			_mOther.add(o);
			addActor(o);
		}
		
		
	}
	
	public void updatePage(int index)
	{
		// A repeated or out-of-range index is ignored. With 3 pages and index 1, the marker moves
		// to x=30 and the others to 0 and 60.
		if (_mIndex != index && index >=0 && index< _mTotal) {
			_mIndex = index;
			_mCurr.setX(index*30);
			
			int oIndex = 0;
			for (int i=0; i<_mTotal; ++i) {
				if (i != index) {
					_mOther.get(oIndex).setX(i*30);
					oIndex++;
				}
			}
		}
	}
	
}

/*
 * Pooled target entry that shows a mini icon and a remaining count. create takes an entry from
 * ObjPool or builds one, then init sets the texture and count. objClean swaps the complete mark
 * back for the count, so a reused entry shows its number again.
 */
package com.Velnenor.phonegame.UI.sceneUI.gameing;

import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.display.NumberSprite;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.pool.IPool;
import com.Velnenor.plugins.pool.ObjPool;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class MubiaoMenuAnimal extends UISprite implements IPool {
	private Sprite_m _mIcon;
	private NumberSprite _mNumCount;
	private Sprite_m _mComplete;
	public static MubiaoMenuAnimal create(int id, int count){
		MubiaoMenuAnimal m = ObjPool.getInstance().getObjFromPool(MubiaoMenuAnimal.class);
		if(m == null)
			m = new MubiaoMenuAnimal();
		m.init(id, count);
		return m;
	}
	
	private MubiaoMenuAnimal() {
		_mIcon = new Sprite_m();
		_mNumCount = new NumberSprite(2, -5);
		_mNumCount.setPosition(33, 3);
		_mComplete = new Sprite_m("images/wanc.png");
		_mComplete.setPosition(33, 0);
		addActor(_mIcon);
		addActor(_mNumCount);
	}
	
	private void init(int id, int count){
		_mIcon.setTexture("images/mini/"+id+".png");
		// The origin is set after the texture so the pulse scales about the new icon's center.
		_mIcon.setOrigin(_mIcon.getWidth()*0.5f, _mIcon.getHeight()*0.5f);
		_mNumCount.setNum(count);
	}
	
	/**
	 * 更新数量显示
	 */
	public void updateCount(final int count){
		// Equal counts do nothing. The number changes only after the 0.35 s icon pulse. At zero,
		// however, the count is detached at once and the complete mark shown, so the delayed
		// setNum lands on a detached sprite.
		if(_mNumCount.getNum() != count){
			_mNumCount.setOrigin(_mNumCount.getWidth()*0.5f, _mNumCount.getHeight()*0.5f);
			_mIcon.addAction(Actions.sequence(
					Actions.scaleTo(1.8f, 1.8f, 0.2f),
					Actions.scaleTo(1f, 1f, 0.15f),
					Actions.run(new Runnable() {
						@Override
						public void run() {
							
							_mNumCount.setNum(count);
							_mNumCount.addAction(Actions.sequence(
									Actions.scaleTo(1.5f, 1.5f, 0.2f),
									Actions.scaleTo(1f, 1f, 0.15f)
							));
						}
					})
			));
			if(count == 0 && _mComplete.getParent() == null){
				_mNumCount.remove();
				addActor(_mComplete);
			}
		}
		
	}


	@Override
	public void objClean() {
		_mComplete.remove();
		addActor(_mNumCount);
	}
	
}

/*
 * Shows at most one tutorial window per call and records it so that step is not offered again.
 * guideUpdate checks three GameValue flags in order. The first unset flag whose condition holds
 * opens JiaochengWnd at that step, sets the flag and saves preferences.
 */
package com.Velnenor.phonegame.data;

import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.UI.wndUI.JiaochengWnd;

public class GuideDataMgr {
	private static GuideDataMgr _mInstance;
	
	public static GuideDataMgr getInstance() {
		if (_mInstance == null) {
			_mInstance = new GuideDataMgr();
		}
		
		return _mInstance;
	}
	
	private GuideDataMgr() {
		
	}
	
	/**
	 * Because of the else chain, step 3 shows only after step 1 is done. Step 2 ignores isStart
	 * and needs LastScene 2 with waitCount 1.
	 */
	public void guideUpdate(final boolean isStart) {
		if (!GameValue.guideItem1 && isStart) {
			JiaochengWnd.getInstance().show(1);
			GameValue.guideItem1 = true;
			GameValue.getInstance().savePreferencesData();
		} else if (!GameValue.guideItem2 && 
				GameValue.LastScene == 2 && GameValue.waitCount == 1) {
			JiaochengWnd.getInstance().show(2);
			GameValue.guideItem2 = true;
			GameValue.getInstance().savePreferencesData();
		}
		else if (!GameValue.guideItem3 && isStart) {
			JiaochengWnd.getInstance().show(3);
			GameValue.guideItem3 = true;
			GameValue.getInstance().savePreferencesData();
		}
	}
}

/*
 * Regenerates stamina based on wall-clock time. start registers a timer that repeats every second
 * and runs one check at once. Each tick adds one stamina per full eight minutes since
 * GameValue.regainStamina, caps the total at maxStamina and saves. Every tick also refreshes the
 * countdown in TilitiaoUI.
 */
package com.Velnenor.phonegame.data;

import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.UI.sceneUI.TilitiaoUI;
import com.Velnenor.plugins.utils.ITimerTaskHandle;
import com.Velnenor.plugins.utils.TaskData;
import com.Velnenor.plugins.utils.TimerManager;

public class StaminaMgr implements ITimerTaskHandle {
	private static StaminaMgr _mInstance;
	private final static int regainNum = 1;
	private final static int regainTime = 1000 * 60 * 8;
	public static StaminaMgr getInstance() {
		if (_mInstance == null) {
			_mInstance = new StaminaMgr();
		}
		return _mInstance;
	}
	
	private StaminaMgr() {
		
	}
	
	public void start() {
		TimerManager.getInstance().addTimer("Staminahuifu", this, -1, 1000);
		onTimerHandle(null);
	}

	@Override
	public void onTimerHandle(TaskData data) {
		long elapsed = 0, remainder = 0;
		int count = 0;
		elapsed = System.currentTimeMillis() - GameValue.regainStamina;
		// The comparison is strict, so exactly eight minutes waits one more tick.
		if (elapsed > regainTime) {
			count = (int) (elapsed / regainTime);
			// The remainder carries partial time forward. After 17 minutes, 2 points are added and
			// regainStamina moves to one minute ago.
			remainder = elapsed % regainTime;
			
			GameValue.stamina += count * regainNum;
			if (GameValue.stamina > GameValue.maxStamina) GameValue.stamina = GameValue.maxStamina;
			GameValue.regainStamina = System.currentTimeMillis() - remainder;
			GameValue.getInstance().savePreferencesData();
			
			TilitiaoUI.getInstance().updateTiliShow();
		}
		
		TilitiaoUI.getInstance().updateTimeShow(regainTime);
	}
	
}

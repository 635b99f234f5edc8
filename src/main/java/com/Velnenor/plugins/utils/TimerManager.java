package com.Velnenor.plugins.utils;

import com.Velnenor.plugins.pool.ObjPool;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Named timers, one per name, advanced by the time that passes between update calls.
 */
public class TimerManager {
	private static TimerManager _mInstance;
	private final LinkedHashMap<String, TaskData> _mTaskMap = new LinkedHashMap<String, TaskData>();
	/**
	 * Timers removed while update runs go to the pool only after it, so a handler that removes and
	 * adds a timer never gets back the TaskData that is still firing.
	 */
	private final ArrayList<TaskData> _mRemovedList = new ArrayList<TaskData>();
	private boolean _mIsUpdating = false;
	private long _mLastTime = 0;

	public static TimerManager getInstance() {
		if (_mInstance == null) {
			_mInstance = new TimerManager();
		}
		return _mInstance;
	}

	private TimerManager() {
	}

	/**
	 * Returns the milliseconds since the previous call (0 on the first) and advances every timer by
	 * them.
	 */
	public int update() {
		long now = System.currentTimeMillis();
		int delta = _mLastTime == 0 ? 0 : (int) (now - _mLastTime);
		_mLastTime = now;
		_mIsUpdating = true;
		for (TaskData task : new ArrayList<TaskData>(_mTaskMap.values())) {
			String name = task.getName();
			if (_mTaskMap.get(name) == task && task.onUpdate(delta) && task.onTimer()
					&& _mTaskMap.get(name) == task) {
				removeTime(name);
			}
		}
		_mIsUpdating = false;
		while (_mRemovedList.size() > 0) {
			ObjPool.getInstance().addPool(_mRemovedList.remove(_mRemovedList.size() - 1));
		}
		return delta;
	}

	/**
	 * repeatCount -1 repeats forever; delay is in milliseconds. Adding a name that is already
	 * running starts it afresh.
	 */
	public void addTimer(String name, ITimerTaskHandle handle, int repeatCount, int delay) {
		removeTime(name);
		TaskData task = ObjPool.getInstance().getObjFromPool(TaskData.class);
		if (task == null) {
			task = new TaskData();
		}
		task.initData(delay, repeatCount, name, handle);
		_mTaskMap.put(name, task);
	}

	/**
	 * An unknown name is ignored. Safe to call from inside a timer's own handler.
	 */
	public void removeTime(String name) {
		TaskData task = _mTaskMap.remove(name);
		if (task != null) {
			if (_mIsUpdating) {
				_mRemovedList.add(task);
			} else {
				ObjPool.getInstance().addPool(task);
			}
		}
	}
}

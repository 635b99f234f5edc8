package com.Velnenor.plugins.utils;

/**
 * Receives the firings of a timer added through TimerManager.
 */
public interface ITimerTaskHandle {
	void onTimerHandle(TaskData data);
}

/*
 * Tests the shared TimerManager singleton by recording the names its handlers receive. The checks
 * are that a timer fires its repeat count and stops, that adding a name again restarts its count,
 * and that a handler can remove its own timer and add the name anew.
 */
package com.Velnenor.plugins.utils;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import org.junit.Test;

public class TimerManagerTest {
	/**
	 * JUnit makes a new instance for each test, so this list starts empty each time.
	 */
	private final ArrayList<String> _mFired = new ArrayList<String>();

	/** Updates with a pause of a few milliseconds before each, more than every delay below. */
	private void update(int times) throws InterruptedException {
		for (int i = 0; i < times; i++) {
			Thread.sleep(5);
			TimerManager.getInstance().update();
		}
	}

	private final ITimerTaskHandle _mRecorder = new ITimerTaskHandle() {
		@Override
		public void onTimerHandle(TaskData data) {
			_mFired.add(data.getName());
		}
	};

	@Test
	public void aTimerFiresItsRepeatCountThenStops_andAddingItsNameAgainStartsItAfresh() throws Exception {
		TimerManager.getInstance().addTimer("three", _mRecorder, 3, 1);
		TimerManager.getInstance().addTimer("again", _mRecorder, 2, 1);
		update(1);
		TimerManager.getInstance().addTimer("again", _mRecorder, 2, 1);
		// Trace: the first update fires both timers once and the re-add restarts again at 2, so
		// six updates bring three to 3 and again to 1 + 2 = 3.
		update(6);
		assertEquals(3, count("three"));
		assertEquals(3, count("again"));
	}

	@Test
	public void aHandlerThatRemovesItsTimerAndAddsTheNameAgainGetsAFreshTimer() throws Exception {
		TimerManager.getInstance().addTimer("self", new ITimerTaskHandle() {
			@Override
			public void onTimerHandle(TaskData data) {
				_mFired.add("removed");
				TimerManager.getInstance().removeTime(data.getName());
				TimerManager.getInstance().addTimer("self", _mRecorder, 2, 1);
			}
		}, -1, 1);
		update(5);
		assertEquals(1, count("removed"));
		assertEquals(2, count("self"));
	}

	private int count(String name) {
		int n = 0;
		for (String s : _mFired)
			if (s.equals(name))
				n++;
		return n;
	}
}

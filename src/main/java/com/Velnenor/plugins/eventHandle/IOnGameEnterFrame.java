package com.Velnenor.plugins.eventHandle;

/**
 * Called once a frame with the milliseconds since the last frame.
 */
public interface IOnGameEnterFrame {
	void onGameEnterFrame(int elapsed);
}

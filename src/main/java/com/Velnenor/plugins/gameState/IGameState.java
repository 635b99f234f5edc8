/*
 * Life cycle for a game state: enter, per-frame update with elapsed time, then exit.
 */
package com.Velnenor.plugins.gameState;

public interface IGameState {
	/**
	 * 更新帧
	 */
	void gameStateUpdate(int deltaTime);
	/**
	 * 状态开始
	 */
	void gameStateEnter();
	/**
	 * 状态结束
	 */
	void gameStateExit();
}

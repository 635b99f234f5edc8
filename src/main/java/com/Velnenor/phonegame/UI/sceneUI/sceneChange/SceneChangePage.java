/*
 * Builds one page of the scene picker: a row of up to four SceneItems starting at a given scene
 * id. It passes score and unlock refreshes on to those items.
 */
package com.Velnenor.phonegame.UI.sceneUI.sceneChange;

import com.Velnenor.phonegame.data.SceneDataMgr;
import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 场景上的一个分页，显示多个场景item
 * 
 * */

public class SceneChangePage extends DisplayObjectContainer {
	public SceneChangePage(int startSceneId) {
		int idx = 0;
		// 创建最多4个场景item，添加到自身，横向排成一排
		for (int sceneId = startSceneId; idx < 4
				&& sceneId <= SceneDataMgr.getInstance()
				.getMaxSceneId(); sceneId++, idx++) {
			SceneItem item = new SceneItem(sceneId);
			item.setX(idx * 215 + 55);
			addActor(item);
		}
	}

	// 更新本页所有场景item的最高成绩
	public void updateScore() {
		// Only SceneItem children are refreshed; any other actors are skipped.
		for (Actor item : this.getChildren()) {
			if (item instanceof SceneItem) {
				((SceneItem) item).updateScore();
			}
		}
	}

	public void updateUnLockShow() {
		for (Actor item : this.getChildren()) {
			if (item instanceof SceneItem) {
				((SceneItem) item).updateUnLock();
			}
		}
	}
}

/*
 * Sprite with press feedback: onTouchDown plays a short shrink-and-restore scale pulse on the
 * actor.
 */
package com.Velnenor.plugins.display;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class Button_m extends Sprite_m {

	public Button_m(Texture texture) {
		super(texture);
	}

	public Button_m(String textureFilePath) {
		super(textureFilePath);
	}

	/**
	 * Scales to 80% over 0.1 s, then back to full size over 0.1 s, so one press lasts 0.2 s in
	 * total.
	 */
	public void onTouchDown() {
		addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.1f),
				Actions.scaleTo(1f, 1f, 0.1f)));
	}
}

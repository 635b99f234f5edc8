/*
 * Eight hooks, one for each kind of input: three for keys, taking a key code or a typed character;
 * three for touch, taking a position, a pointer and, on down and up, a button; and two for mouse
 * moves and scrolling. Each returns a boolean.
 */
package com.Velnenor.plugins.eventHandle;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Input hooks that DisplayObjectContainer forwards scene2d input to.
 */
public interface IOnInputHandle {
	boolean onKeyDown(InputEvent event, int keycode);

	boolean onKeyUp(InputEvent event, int keycode);

	boolean onKeyTyped(InputEvent event, char character);

	boolean onTouchDown(InputEvent event, float x, float y, int pointer, int button);

	boolean onTouchUp(InputEvent event, float x, float y, int pointer, int button);

	boolean onTouchDragged(InputEvent event, float x, float y, int pointer);

	boolean onMouseMoved(InputEvent event, float x, float y);

	boolean onScrolled(InputEvent event, float x, float y, int amount);
}

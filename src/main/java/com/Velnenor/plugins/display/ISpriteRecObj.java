/*
 * Bounds contract shared by display objects and containers so that parents can merge their
 * children's rectangles.
 */
package com.Velnenor.plugins.display;

import com.badlogic.gdx.math.Rectangle;

public interface ISpriteRecObj
{
	void updateRectangle();

	Rectangle getRectangle();
}

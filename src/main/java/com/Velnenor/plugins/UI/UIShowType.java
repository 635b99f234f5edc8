package com.Velnenor.plugins.UI;

/**
 * How UISprite animates when it shows and hides.
 */
public enum UIShowType {
	NONE, DROP, SCALE
}

package com.Velnenor.plugins.UI;

/**
 * Where UISprite.autoFix anchors a sprite on its layer.
 */
public enum UILayFixType {
	LeftTop, RightTop, LeftBottom, RightBottom, CenterMiddle, Middle, Center, Custom
}

package com.Velnenor.plugins.utils;

import com.badlogic.gdx.Gdx;

public class Fun {
	/**
	 * Logs the exception through Gdx.app; nothing is thrown.
	 */
	public static void handleError(Exception e) {
		Gdx.app.error("Fun", e.toString(), e);
	}
}

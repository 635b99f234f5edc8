/*
 * Desktop entry point: opens a 960 by 540 window and runs GdxGame, given the desktop platform, on
 * the LWJGL3 backend.
 */
package com.Velnenor.phonegame.desktop;

import com.Velnenor.phonegame.GdxGame;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

public class DesktopLauncher {
	public static void main(String[] arg) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setWindowedMode(960, 540);
		new Lwjgl3Application(new GdxGame(new DesktopPlatform()), config);
	}
}

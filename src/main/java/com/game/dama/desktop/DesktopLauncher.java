/*
 * Opens the game in a 480 by 800 desktop window titled Dama, with no AndroidListener, so
 * getAndroidListener returns null here.
 */
package com.game.dama.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.game.dama.DamaGame;

public class DesktopLauncher {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Dama");
        config.setWindowedMode(480, 800);
        new Lwjgl3Application(new DamaGame(), config);
    }
}

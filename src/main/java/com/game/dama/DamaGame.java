/*
 * Entry point for both launchers: create() sets up the app's screen settings, loads the assets and
 * then shows the main menu, and the AndroidListener passed in (null on the desktop) is kept for
 * the screens to fetch.
 */
package com.game.dama;

import com.game.dama.assets.Assets;
import com.game.dama.interfaces.AndroidListener;
import com.game.dama.screens.MainMenuScreen;
import com.moribitotech.mtx.game.AbstractGame;
import com.moribitotech.mtx.settings.AppSettings;

public class DamaGame extends AbstractGame {
    // Handed in by the Android launcher; the desktop has none.
    private final AndroidListener androidListener;

    public DamaGame() {
        this(null);
    }

    public DamaGame(AndroidListener androidListener) {
        this.androidListener = androidListener;
    }

    public AndroidListener getAndroidListener() {
        return androidListener;
    }

    @Override
    public void create() {
        AppSettings.setUp();
        // Assets are loaded before the first screen is built, because screens read them in their
        // constructors.
        new Assets().loadAll();
        setScreen(new MainMenuScreen(this, "MainMenuScreen"));
    }
}

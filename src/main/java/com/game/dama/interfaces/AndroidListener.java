package com.game.dama.interfaces;

/**
 * What the Android launcher does for the game: the social buttons of the main menu.
 */
public interface AndroidListener {
    void openFacebook();

    void openTwitter();
}

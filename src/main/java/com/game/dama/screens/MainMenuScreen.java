/*
 * Shows the main menu: a full-screen background image goes on the stage first, so it lies beneath,
 * and at index 0 under, the buttons that MainMenuScreenButtons then adds to this screen.
 */
package com.game.dama.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.dama.assets.Assets;
import com.game.dama.screens.helper.MainMenuScreenButtons;
import com.moribitotech.mtx.game.AbstractGame;
import com.moribitotech.mtx.screen.AbstractScreen;
import com.moribitotech.mtx.settings.AppSettings;

public class MainMenuScreen extends AbstractScreen {

    public MainMenuScreen(AbstractGame game, String screenName) {
        super(game, screenName);
        Image background = new Image(Assets.mMainmenu);
        background.setSize(AppSettings.SCREEN_W, AppSettings.SCREEN_H);
        getStage().addActor(background);
        new MainMenuScreenButtons(this);
    }
}

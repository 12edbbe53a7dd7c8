/*
 * Builds the main menu's button column and the options dialog, and wires their touch handlers to
 * the shared static Settings and to the game's screen switching, sound and link hooks. The
 * constructor stores the owning screen and runs setUpButtons, which creates the buttons, attaches
 * listeners through setUpButtonListeners, then lays the buttons out in a Table added to the
 * screen's stage. setUpButtonListeners also builds the options dialog held in dialogProfile, and
 * the Options button shows it on that same stage. Each choice in the dialog is written to Settings
 * as soon as its box is clicked, so the OK button and the Enter key only close it.
 */
package com.game.dama.screens.helper;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.game.dama.DamaGame;
import com.game.dama.Settings;
import com.game.dama.assets.Assets;
import com.game.dama.managers.EffectManager;
import com.game.dama.screens.GameScreen;
import com.game.dama.screens.MainMenuScreen;
import com.moribitotech.mtx.scene2d.ui.ButtonLight;
import com.moribitotech.mtx.settings.AppSettings;
import com.moribitotech.mtx.utils.UtilsOrigin;

public class MainMenuScreenButtons {

    /**
     * The owning screen supplies the stage that every actor here is added to, and the game object
     * used for screen changes, sound and link calls.
     */
    private MainMenuScreen mainMenuScreen;
    /**
     * Assigned near the end of setUpButtonListeners and read only by the Options click handler,
     * which cannot run before construction finishes, so it is set by the time it is used.
     */
    private Dialog dialogProfile;
    /**
     * The buttons are kept in fields so each anonymous listener can hand its own button to the
     * press effect.
     */
    private ButtonLight btnOnePlayer;
    private ButtonLight btnTwoPlayer;
    private ButtonLight btnOptions;
    private ButtonLight btnFacebook;
    private ButtonLight btnTwitter;


    /**
     * mainMenuScreen must be assigned first, because setUpButtons reads its stage and the
     * listeners read its game.
     */
    public MainMenuScreenButtons(MainMenuScreen screen) {
        mainMenuScreen = screen;
        setUpButtons();

    }

    /**
     * Each call creates new buttons and a new Table, and adds that Table to the stage.
     */
    public void setUpButtons() {

        Table tableButtons = new Table();

        // These sizes match the cell sizes below before scaling: 252 by 94 for the large menu
        // buttons and 56 by 56 for the link buttons.
        btnOnePlayer = new ButtonLight(252, 94, Assets.mOneplayer_button, true);
        btnTwoPlayer = new ButtonLight(252, 94, Assets.mTwoplayer_button, true);
        btnOptions = new ButtonLight(252, 94, Assets.mOptions_button, true);
        btnFacebook = new ButtonLight(56, 56, Assets.mFb_button, true);
        btnTwitter = new ButtonLight(56, 56, Assets.mTwitter_button, true);


        // A center origin makes any scale or rotation on a button pivot about its middle rather
        // than its lower-left corner.
        UtilsOrigin.setActorsOrigin(UtilsOrigin.Origin.CENTER, btnOnePlayer, btnTwoPlayer, btnOptions, btnFacebook, btnTwitter);

        // The listeners are attached before the buttons are placed, and this call also builds the
        // options dialog.
        setUpButtonListeners();

        // Each large button spans both columns and ends its row, so the three stack vertically and
        // stay centered over the two-cell link row. Cells scale by the world size ratio; with a
        // ratio of 1.5, a cell is 378 by 141.
        tableButtons.add(btnOnePlayer).size(252 * AppSettings.getWorldSizeRatio(), 94 * AppSettings.getWorldSizeRatio()).pad(5 * AppSettings.getWorldPositionXRatio()).colspan(2).row();
        tableButtons.add(btnTwoPlayer).size(252 * AppSettings.getWorldSizeRatio(), 94 * AppSettings.getWorldSizeRatio()).pad(5 * AppSettings.getWorldPositionXRatio()).colspan(2).row();
        // The extra bottom padding separates the main buttons from the link row below.
        tableButtons.add(btnOptions).size(252 * AppSettings.getWorldSizeRatio(), 94 * AppSettings.getWorldSizeRatio()).pad(5 * AppSettings.getWorldPositionXRatio()).colspan(2).padBottom(35 * AppSettings.getWorldPositionXRatio()).row();

        // The link buttons are placed only on Android. On other platforms they still get listeners
        // but are never added to the stage, so they cannot be clicked.
        if (Gdx.app.getType() == Application.ApplicationType.Android) {

            // Facebook is aligned to the right of the first column and Twitter to the left of the
            // second, so the pair meet at the center line.
            tableButtons.add(btnFacebook).size(56 * AppSettings.getWorldSizeRatio(), 56 * AppSettings.getWorldSizeRatio()).pad(5 * AppSettings.getWorldPositionXRatio()).align(Align.right);
            tableButtons.add(btnTwitter).size(56 * AppSettings.getWorldSizeRatio(), 56 * AppSettings.getWorldSizeRatio()).pad(5 * AppSettings.getWorldPositionXRatio()).align(Align.left).row();
        }

        // With Align.center, this point becomes the middle of the table rather than its corner,
        // and both coordinates are scaled by the X and Y position ratios.
        tableButtons.setPosition(240 * AppSettings.getWorldPositionXRatio(), 320 * AppSettings.getWorldPositionYRatio(), Align.center);
        mainMenuScreen.getStage().addActor(tableButtons);

    }


    private void setUpButtonListeners() {

        btnOnePlayer.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The press effect runs on touch down, before release. Returning the parent result
                // lets ClickListener track the press so that clicked can fire on release.
                EffectManager.runGeneralButtonEffect(btnOnePlayer);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {

                // The game type is a shared static, and it is set before the GameScreen is
                // created.
                Settings.gameType = Settings.GameType.ONE_PLAYER;
                // A fresh GameScreen is built on every click. The menu then fades out over half a
                // second while the new screen fades in over half a second.
                GameScreen gameScreen = new GameScreen(mainMenuScreen.getGame(), "GameScreen");
                mainMenuScreen.getGame().setScreenWithTransition(mainMenuScreen, Actions.fadeOut(0.5f), gameScreen, Actions.fadeIn(0.5f), true);
                mainMenuScreen.getGame().getMusicManager().getAudioManager().playSound(Assets.clickFx, 1);

            }
        });


        btnTwoPlayer.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                EffectManager.runGeneralButtonEffect(btnTwoPlayer);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {

                // Same flow as the one-player button; only the game type differs.
                Settings.gameType = Settings.GameType.TWO_PLAYER;
                GameScreen gameScreen = new GameScreen(mainMenuScreen.getGame(), "GameScreen");
                mainMenuScreen.getGame().setScreenWithTransition(mainMenuScreen, Actions.fadeOut(0.5f), gameScreen, Actions.fadeIn(0.5f), true);
                mainMenuScreen.getGame().getMusicManager().getAudioManager().playSound(Assets.clickFx, 1);

            }
        });


        btnOptions.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                EffectManager.runGeneralButtonEffect(btnOptions);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {

                mainMenuScreen.getGame().getMusicManager().getAudioManager().playSound(Assets.clickFx, 1);
                // The same dialog instance is reused on every show, so its boxes still show the
                // last clicks.
                dialogProfile.show(mainMenuScreen.getStage());


            }
        });


        btnFacebook.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                EffectManager.runGeneralButtonEffect(btnFacebook);
                return super.touchDown(event, x, y, pointer, button);
            }

            // The cast relies on the game being a DamaGame. The link opens through its Android
            // listener before the click sound plays.
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ((DamaGame) mainMenuScreen.getGame()).getAndroidListener().openFacebook();
                mainMenuScreen.getGame().getMusicManager().getAudioManager().playSound(Assets.clickFx, 1);

            }
        });

        btnTwitter.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                EffectManager.runGeneralButtonEffect(btnTwitter);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                ((DamaGame) mainMenuScreen.getGame()).getAndroidListener().openTwitter();
                mainMenuScreen.getGame().getMusicManager().getAudioManager().playSound(Assets.clickFx, 1);

            }
        });


        // The three level boxes act as a radio group that the code keeps by hand.
        final CheckBox easyCheckBox = new CheckBox("", Assets.skin);
        final CheckBox normalCheckBox = new CheckBox("", Assets.skin);
        final CheckBox hardCheckBox = new CheckBox("", Assets.skin);

        // Each level box starts checked only when Settings.level matches its level. If the level
        // is any other value, no box starts checked.
        easyCheckBox.setChecked(Settings.level == Settings.Level.BEGINNER);
        // Each level box sets the level, stays checked even when it was already, and unchecks the
        // other two, so exactly one shows as checked.
        easyCheckBox.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Settings.level = Settings.Level.BEGINNER;
                easyCheckBox.setChecked(true);
                normalCheckBox.setChecked(false);
                hardCheckBox.setChecked(false);
            }
        });

        normalCheckBox.setChecked(Settings.level == Settings.Level.INTERMEDIATE);
        normalCheckBox.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Settings.level = Settings.Level.INTERMEDIATE;
                normalCheckBox.setChecked(true);
                easyCheckBox.setChecked(false);
                hardCheckBox.setChecked(false);

            }
        });


        hardCheckBox.setChecked(Settings.level == Settings.Level.EXPERT);
        hardCheckBox.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Settings.level = Settings.Level.EXPERT;
                hardCheckBox.setChecked(true);
                normalCheckBox.setChecked(false);
                easyCheckBox.setChecked(false);

            }
        });


        // The player box and the Android box start opposite each other, from Settings.playerFirst,
        // and the toggles below keep them opposite.
        final CheckBox playerFirstCheckBox = new CheckBox("", Assets.skin);
        playerFirstCheckBox.setChecked(Settings.playerFirst);

        final CheckBox androidFirstCheckBox = new CheckBox("", Assets.skin);
        androidFirstCheckBox.setChecked(!Settings.playerFirst);

        // A disabled scene2d Button skips its own click toggle. These boxes therefore change only
        // through the listeners below, which still run.
        playerFirstCheckBox.setDisabled(true);
        androidFirstCheckBox.setDisabled(true);

        playerFirstCheckBox.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The handler acts only when this box is unchecked, so clicking the checked box
                // does nothing. Example: with playerFirst false, the player box is unchecked; a
                // click toggles it to checked, sets playerFirst to true, and toggles the Android
                // box to unchecked.
                if (!playerFirstCheckBox.isChecked()) {
                    playerFirstCheckBox.toggle();
                    Settings.playerFirst = playerFirstCheckBox.isChecked();
                    androidFirstCheckBox.toggle();
                }
            }
        });


        androidFirstCheckBox.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (!androidFirstCheckBox.isChecked()) {
                    androidFirstCheckBox.toggle();
                    // Mirror of the player box handler. Example: with playerFirst true, a click on
                    // the unchecked Android box checks it, sets playerFirst to false, and unchecks
                    // the player box.
                    Settings.playerFirst = !androidFirstCheckBox.isChecked();
                    playerFirstCheckBox.toggle();
                }
            }
        });


        // An untitled dialog with the skin's "dialog" style. Its preferred size is fixed at 370 by
        // 360, scaled by the position ratios, rather than taken from its content.
        dialogProfile = new Dialog("", Assets.skin, "dialog") {
            @Override
            public float getPrefWidth() {
                return 370 * AppSettings.getWorldPositionXRatio();
            }

            @Override
            public float getPrefHeight() {
                return 360 * AppSettings.getWorldPositionYRatio();
            }


            // Left empty because every setting is already applied on click. Dialog hides itself
            // after result returns unless cancel is called, so OK and Enter simply close it.
            @Override
            protected void result(Object object) {


            }
        };

        // The font color is null, so the white set below through each label's actor color decides
        // the text color.
        Label.LabelStyle style = new Label.LabelStyle(Assets.font, null);

        Label optionsText = new Label("OPTIONS", style);
        Label levelText = new Label("Level", style);
        Label easyLevelText = new Label("Easy", style);
        Label normalLevelText = new Label("Normal", style);
        Label hardLevelText = new Label("Hard", style);
        Label firstMoveText = new Label("First Move?", style);


        optionsText.setColor(Color.WHITE);
        levelText.setColor(Color.WHITE);
        easyLevelText.setColor(Color.WHITE);
        normalLevelText.setColor(Color.WHITE);
        hardLevelText.setColor(Color.WHITE);
        firstMoveText.setColor(Color.WHITE);

        // This is the dialog's content table, separate from the menu table of the same name in
        // setUpButtons.
        Table tableButtons = new Table();

        Table header = new Table();
        header.add(optionsText);
        tableButtons.add(header).row();

        tableButtons.add(levelText).padTop(15 * AppSettings.getWorldSizeRatio()).row();
        Table levelTable = new Table();

        // Each checkbox is right-aligned and each label left-aligned, so every box sits beside its
        // own label; all three pairs share one row.
        levelTable.add(easyCheckBox).size(36 * AppSettings.getWorldPositionXRatio(), 36 * AppSettings.getWorldPositionYRatio()).pad(5 * AppSettings.getWorldSizeRatio()).align(Align.right);
        levelTable.add(easyLevelText).pad(5 * AppSettings.getWorldSizeRatio()).align(Align.left);
        levelTable.add(normalCheckBox).size(36 * AppSettings.getWorldPositionXRatio(), 36 * AppSettings.getWorldPositionYRatio()).pad(5 * AppSettings.getWorldSizeRatio()).align(Align.right);
        levelTable.add(normalLevelText).pad(5 * AppSettings.getWorldSizeRatio()).align(Align.left);
        levelTable.add(hardCheckBox).size(36 * AppSettings.getWorldPositionXRatio(), 36 * AppSettings.getWorldPositionYRatio()).pad(5 * AppSettings.getWorldSizeRatio()).align(Align.right);
        levelTable.add(hardLevelText).pad(5 * AppSettings.getWorldSizeRatio()).align(Align.left);

        tableButtons.add(levelTable).row();

        tableButtons.add(firstMoveText).padTop(15 * AppSettings.getWorldSizeRatio()).row();
        Table whofirstTable = new Table();

        // The order mirrors itself: player box, player image, Android image, Android box. Each box
        // therefore sits on the outer side of its picture.
        whofirstTable.add(playerFirstCheckBox).size(36 * AppSettings.getWorldPositionXRatio(), 36 * AppSettings.getWorldPositionYRatio()).pad(5 * AppSettings.getWorldSizeRatio()).align(Align.right);
        Image playerFirst = new Image(Assets.playerFirst);
        Image androidFirst = new Image(Assets.androidFirst);
        whofirstTable.add(playerFirst).size(64 * AppSettings.getWorldPositionXRatio(), 64 * AppSettings.getWorldPositionYRatio()).pad(5 * AppSettings.getWorldSizeRatio()).align(Align.left);
        whofirstTable.add(androidFirst).size(64 * AppSettings.getWorldPositionXRatio(), 64 * AppSettings.getWorldPositionYRatio()).pad(5 * AppSettings.getWorldSizeRatio()).align(Align.right);
        whofirstTable.add(androidFirstCheckBox).size(36 * AppSettings.getWorldPositionXRatio(), 36 * AppSettings.getWorldPositionYRatio()).pad(5 * AppSettings.getWorldSizeRatio()).align(Align.left).row();

        tableButtons.add(whofirstTable).row();


        dialogProfile.getContentTable().add(tableButtons);
        // Table defaults apply only to cells created afterwards, so they must be set before
        // button() adds OK.
        dialogProfile.getButtonTable().defaults().width(75 * AppSettings.getWorldPositionXRatio());
        dialogProfile.getButtonTable().defaults().height(40 * AppSettings.getWorldPositionYRatio());
        dialogProfile.padTop(20 * AppSettings.getWorldSizeRatio()).padBottom(40 * AppSettings.getWorldSizeRatio());

        TextButton dbutton = new TextButton("OK", Assets.skin);
        // The label font is scaled by the world size ratio, in line with the scaled cell sizes
        // elsewhere.
        dbutton.getLabel().setFontScale(AppSettings.getWorldSizeRatio());
        // OK passes true to result, which ignores it.
        dialogProfile.button(dbutton, true);

        // Pressing Enter behaves like the OK button.
        dialogProfile.key(Input.Keys.ENTER, true);
        // Forces the dialog to lay out now with the scaled sizes above, rather than waiting for
        // the next draw.
        dialogProfile.invalidateHierarchy();
        dialogProfile.invalidate();
        dialogProfile.layout();

    }



}

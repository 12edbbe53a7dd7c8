/*
 * Tests the main menu by driving a fresh MainMenuScreen through GameRunner: code that reads or
 * clicks scene2d actors runs inside onRender callbacks, and waitFor polls outside them for state
 * that only shows up on later frames, such as the switch to a GameScreen, the dialog leaving the
 * stage, or the computer's first move. The first test checks the background, the three-button
 * table, the click sound and that the middle button starts a two-player game. The second test
 * changes the level and who moves first in the options dialog, then checks that the next game
 * follows those settings.
 */
package com.game.dama.screens;

import static com.game.dama.screens.GameRunner.click;
import static com.game.dama.screens.GameRunner.onRender;
import static com.game.dama.screens.GameRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.dama.DamaGame;
import com.game.dama.PieceType;
import com.game.dama.Settings;
import com.game.dama.assets.Assets;
import com.moribitotech.mtx.scene2d.ui.ButtonLight;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class MainMenuTest {
    DamaGame game;
    MainMenuScreen menu;

    @Before
    public void showMenu() throws Exception {
        game = GameRunner.game();
        // Settings are static and persist between tests, and the options test changes them to
        // BEGINNER and computer-first, so each test resets them here.
        Settings.level = Settings.Level.INTERMEDIATE;
        Settings.playerFirst = true;
        // The screen is built and set inside onRender, and the callback's return value becomes
        // menu.
        menu = onRender(() -> {
            MainMenuScreen screen = new MainMenuScreen(game, "MainMenuScreen");
            game.setScreen(screen);
            return screen;
        });
    }

    Actor button(int index) {
        // Stage actor 0 is the background image and actor 1 is the button table, so index picks
        // one of the table's three children.
        return ((Table) menu.getStage().getActors().get(1)).getChildren().get(index);
    }

    /**
     * The search is depth-first in child order, so the options test can use fixed indices: boxes 0
     * to 2 select the level, and boxes 3 and 4 choose who moves first.
     */
    static void collect(Group group, List<CheckBox> boxes) {
        for (Actor actor : group.getChildren()) {
            if (actor instanceof CheckBox) {
                boxes.add((CheckBox) actor);
            } else if (actor instanceof Group) {
                collect((Group) actor, boxes);
            }
        }
    }

    @Test
    public void theGameStartsOnTheMenuWhoseButtonsOpenAGame() throws Exception {
        assertTrue(GameRunner.firstScreen instanceof MainMenuScreen);
        AtomicInteger clicks = new AtomicInteger();
        // Replacing the click sound with a counting one lets the test check that a click plays the
        // sound once.
        Assets.clickFx = GameRunner.countingSound(clicks);
        onRender(() -> {
            Image background = (Image) menu.getStage().getActors().get(0);
            assertSame(Assets.mMainmenu, ((TextureRegionDrawable) background.getDrawable()).getRegion());
            Table buttons = (Table) menu.getStage().getActors().get(1);
            assertEquals(3, buttons.getChildren().size);
            assertTrue(buttons.getChildren().get(1) instanceof ButtonLight);
            click(button(1));
            // The click starts one action on the button, and the screen change only follows after
            // that action.
            assertEquals(1, button(1).getActions().size);
            return null;
        });
        assertEquals(1, clicks.get());
        // The switch happens on a later frame, so the test polls for it instead of checking at
        // once.
        waitFor(() -> game.getScreen() instanceof GameScreen);
        assertFalse(((GameScreen) game.getScreen()).onePlayer);
    }

    @Test
    public void optionsSetTheLevelAndWhoMovesFirstForTheNextGame() throws Exception {
        List<CheckBox> boxes = new ArrayList<CheckBox>();
        Dialog dialog = onRender(() -> {
            click(button(2));
            // peek returns the last actor added to the stage, which is the dialog that the click
            // has just shown.
            Dialog shown = (Dialog) menu.getStage().getActors().peek();
            collect(shown, boxes);
            click(boxes.get(2));
            assertEquals(Settings.Level.EXPERT, Settings.level);
            click(boxes.get(0));
            assertEquals(Settings.Level.BEGINNER, Settings.level);
            // The level boxes act as one group: choosing BEGINNER leaves EXPERT and INTERMEDIATE
            // unchecked.
            assertFalse(boxes.get(1).isChecked() || boxes.get(2).isChecked());

            // A second click on a box that is already checked leaves it checked, so the value
            // stays false instead of toggling back.
            click(boxes.get(4));
            click(boxes.get(4));
            assertFalse(Settings.playerFirst);
            assertTrue(boxes.get(4).isChecked());
            assertFalse(boxes.get(3).isChecked());
            // ENTER is expected to close the dialog; the poll below waits until the dialog is
            // removed from its stage.
            menu.getStage().keyDown(Input.Keys.ENTER);
            return shown;
        });
        waitFor(() -> dialog.getStage() == null);

        onRender(() -> {
            click(button(0));
            return null;
        });
        waitFor(() -> game.getScreen() instanceof GameScreen);
        GameScreen screen = (GameScreen) game.getScreen();
        // With playerFirst false, the computer makes the opening move, so the test waits for one
        // move in the history with thinking finished, and expects a PLAYER_2_NORMAL piece on that
        // move's target square.
        waitFor(() -> screen.board.moveHistory.size() == 1 && !screen.isThinking());
        assertEquals(PieceType.PLAYER_2_NORMAL,
                screen.board.pieceAt(screen.board.moveHistory.get(0).toRow, screen.board.moveHistory.get(0).toCol));
    }
}

/*
 * Drives GameScreen in the running desktop game: each test opens it from the main menu, plays by
 * tapping squares and buttons on the render thread, and checks the board, the turn, the sprites
 * and the game-over animation. Helpers can replace the opening position with a few pieces and
 * compare every visible sprite with the board once its slide has ended. Settings are static and
 * the game is shared, so each test starts from reset settings and a fresh menu.
 */
package com.game.dama.screens;

import static com.game.dama.screens.GameRunner.onRender;
import static com.game.dama.screens.GameRunner.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.game.dama.Android;
import com.game.dama.BoardEight;
import com.game.dama.DamaGame;
import com.game.dama.Move;
import com.game.dama.PieceSprite;
import com.game.dama.PieceType;
import com.game.dama.Settings;
import com.game.dama.Turn;
import com.game.dama.assets.Assets;
import com.moribitotech.mtx.scene2d.ui.ButtonLight;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

public class GameScreenTest {
    DamaGame game;

    @Before
    public void showMenu() throws Exception {
        // One running game serves every test, so the static settings are reset here and the menu
        // is shown again on the render thread.
        game = GameRunner.game();
        Settings.level = Settings.Level.BEGINNER;
        Settings.gameType = Settings.GameType.ONE_PLAYER;
        Settings.playerFirst = true;
        onRender(() -> {
            game.setScreen(new MainMenuScreen(game, "MainMenuScreen"));
            return null;
        });
    }

    /**
     * Clicks the main menu's button with this index (0 One Player, 1 Two Player) and waits for the
     * game screen.
     */
    GameScreen open(int button) throws Exception {
        onRender(() -> {
            MainMenuScreen menu = (MainMenuScreen) game.getScreen();
            // The background is the menu stage's first actor, so index 1 holds the buttons' table,
            // and its child at this index is clicked.
            GameRunner.click(((Table) menu.getStage().getActors().get(1)).getChildren().get(button));
            return null;
        });
        waitFor(() -> game.getScreen() instanceof GameScreen);
        return (GameScreen) game.getScreen();
    }

    static void touch(GameScreen screen, int row, int col) throws Exception {
        onRender(() -> {
            // A tap at the square's centre: x comes from the row and y from the column, matching
            // how the screen's stage listener maps touches back.
            GameRunner.tap(screen.getStage(), screen.board.getX(row) + screen.board.SQUARE_SIZE_X / 2,
                    screen.board.getY(col) + screen.board.SQUARE_SIZE_Y / 2);
            return null;
        });
    }

    /**
     * Once every slide has ended, each visible sprite stands on its square with the board's piece
     * there, and the board holds no other piece.
     */
    static void assertSpritesMatchBoard(GameScreen screen) throws Exception {
        // Slides run as actions, so positions are compared only once no sprite has any left.
        waitFor(() -> screen.sprites.stream().allMatch(sprite -> sprite.getActions().size == 0));
        onRender(() -> {
            int pieces = 0;
            for (PieceType[] column : screen.board.pieces) {
                for (PieceType piece : column) {
                    pieces += piece == PieceType.EMPTY_SQUARE ? 0 : 1;
                }
            }
            int visible = 0;
            for (PieceSprite sprite : screen.sprites) {
                if (sprite.isVisible()) {
                    visible++;
                    assertEquals(screen.board.pieceAt(sprite.getRow(), sprite.getCol()), sprite.getPieceType());
                    assertEquals(screen.board.getX(sprite.getRow()), sprite.getX(), 0.01);
                    assertEquals(screen.board.getY(sprite.getCol()), sprite.getY(), 0.01);
                }
            }
            // The counts must agree, so a captured sprite left visible or a piece without a sprite
            // fails the check.
            assertEquals(pieces, visible);
            return null;
        });
    }

    /**
     * Clears the board but for these pieces, each {row, col, PieceType ordinal}, and puts sprites
     * of their side on them.
     */
    static void place(GameScreen screen, int[]... pieces) throws Exception {
        onRender(() -> {
            for (PieceType[] column : screen.board.pieces) {
                Arrays.fill(column, PieceType.EMPTY_SQUARE);
            }
            // Every sprite is hidden and then reused by its type, so a piece gets a sprite only
            // while a hidden sprite of that type is left.
            screen.sprites.forEach(sprite -> sprite.setVisible(false));
            for (int[] piece : pieces) {
                PieceType type = PieceType.values()[piece[2]];
                screen.board.pieces[piece[0]][piece[1]] = type;
                for (PieceSprite sprite : screen.sprites) {
                    if (!sprite.isVisible() && sprite.getPieceType() == type) {
                        sprite.setRow(piece[0]);
                        sprite.setCol(piece[1]);
                        sprite.setPosition(screen.board.getX(piece[0]), screen.board.getY(piece[1]));
                        sprite.setVisible(true);
                        break;
                    }
                }
            }
            // Legal moves are listed for the side to move, as at a turn's start, so the first
            // touch can select a piece in the new position.
            screen.board.getLegalMoves(screen.turn);
            return null;
        });
    }

    static void assertEmoji(GameScreen screen, Animation animation, boolean top) throws Exception {
        onRender(() -> {
            assertNotNull(screen.emoji);
            assertTrue(Arrays.asList(animation.getKeyFrames()).contains(((TextureRegionDrawable) screen.emoji.getDrawable()).getRegion()));
            // board.getY(COLS) is the y just past the last column, so an animation above it sits
            // in the top margin.
            assertEquals(top, screen.emoji.getY() > screen.board.getY(screen.board.COLS));
            return null;
        });
    }

    static final int P1 = PieceType.PLAYER_1_NORMAL.ordinal();
    static final int P2 = PieceType.PLAYER_2_NORMAL.ordinal();

    @Test
    public void onePlayerTakesOnlyLegalMovesAndTheComputerAnswers() throws Exception {
        GameScreen screen = open(0);
        // The step from 3,2 to 3,4 spans two squares and is refused, so the history stays empty.
        touch(screen, 3, 2);
        touch(screen, 3, 4);
        assertEquals(0, (int) onRender(() -> screen.board.moveHistory.size()));

        touch(screen, 3, 2);
        touch(screen, 3, 3);
        // The person's move and the computer's answer make two entries; isThinking turns false
        // once cpuMove's runnable has cleared computer.
        waitFor(() -> screen.board.moveHistory.size() == 2 && !screen.isThinking());
        Move answer = screen.board.moveHistory.get(1);
        assertEquals(PieceType.PLAYER_2_NORMAL, screen.board.pieceAt(answer.toRow, answer.toCol));
        assertEquals(Turn.PLAYER_1, screen.turn);
        assertSpritesMatchBoard(screen);
    }

    @Test
    public void twoPlayerCaptureIsMandatoryAndGoesOnUntilCrownedThenResetStartsAgain() throws Exception {
        GameScreen screen = open(1);
        assertEquals(Assets.getAtlas().findRegion("piece_green").getRegionX(), Assets.piece_green[0][0].getRegionX());
        // These four touches move a PLAYER_1 man to 0,3 and then a PLAYER_2 man to 0,4, right in
        // front of it.
        touch(screen, 0, 2);
        touch(screen, 0, 3);
        touch(screen, 0, 5);
        touch(screen, 0, 4);
        // Moving another man is refused while 0,3 can capture, so the history stays at two.
        touch(screen, 1, 2);
        touch(screen, 1, 3);
        assertEquals(2, (int) onRender(() -> screen.board.moveHistory.size()));
        // The capture over 0,4 lands on 0,5 and PLAYER_1 keeps the turn because it can capture
        // again; the next jump ends on column 7, crowns the man and passes the turn.
        touch(screen, 0, 3);
        touch(screen, 0, 5);
        assertEquals(Turn.PLAYER_1, screen.turn);
        touch(screen, 0, 7);
        assertEquals(Turn.PLAYER_2, screen.turn);
        assertEquals(PieceType.PLAYER_1_KING, screen.spriteAt(0, 7).getPieceType());
        assertSpritesMatchBoard(screen);
        assertEquals(14, screen.sprites.stream().filter(s -> s.isVisible() && s.getPieceType() == PieceType.PLAYER_2_NORMAL).count());

        // Reset brings back the fresh BoardEight layout, with PLAYER_1 to move and every sprite on
        // its square.
        press(screen, 2);
        assertEquals(Turn.PLAYER_1, screen.turn);
        assertArrayEquals(new BoardEight().pieces, screen.board.pieces);
        assertSpritesMatchBoard(screen);
    }

    @Test
    public void thePersonWinsWhenTheComputerHasNoMoveAndUndoLetsTheGameGoOn() throws Exception {
        GameScreen screen = open(0);
        // Alone on the board, the man moves to 3,3; PLAYER_2 then has no move, so the game ends at
        // once with the win animation at the bottom.
        place(screen, new int[]{3, 2, P1});
        touch(screen, 3, 2);
        touch(screen, 3, 3);
        assertEmoji(screen, Assets.winEmoji, false);
        // Touches are ignored while gameOver is set.
        touch(screen, 3, 3);
        touch(screen, 3, 4);
        assertEquals(PieceType.PLAYER_1_NORMAL, screen.board.pieceAt(3, 3));

        // Undo takes back only the person's move, since PLAYER_1 made it, clears the animation and
        // lets play resume from 3,2.
        press(screen, 1);
        assertNull(screen.emoji);
        touch(screen, 3, 2);
        touch(screen, 2, 2);
        assertEquals(PieceType.PLAYER_1_NORMAL, screen.board.pieceAt(2, 2));
    }

    @Test
    public void theComputerWinsByCapturingTheLastPiece() throws Exception {
        GameScreen screen = open(0);
        // The man steps next to 3,4; the computer takes it and lands on 3,2, leaving PLAYER_1
        // nothing, so the lose animation shows at the person's end.
        place(screen, new int[]{3, 2, P1}, new int[]{3, 4, P2});
        touch(screen, 3, 2);
        touch(screen, 3, 3);
        waitFor(() -> screen.emoji != null);
        assertEmoji(screen, Assets.loseEmoji, false);
        assertSpritesMatchBoard(screen);
    }

    @Test
    public void inATwoPlayerGameTheWinnerIsShownAtItsEnd() throws Exception {
        GameScreen screen = open(1);
        // Both sides play by touch here: PLAYER_2's man at 3,4 takes 3,3 and lands on 3,2, and the
        // win animation stands at PLAYER_2's end, the top.
        place(screen, new int[]{3, 2, P1}, new int[]{3, 4, P2});
        touch(screen, 3, 2);
        touch(screen, 3, 3);
        touch(screen, 3, 4);
        touch(screen, 3, 2);
        assertEmoji(screen, Assets.winEmoji, true);
    }

    /**
     * Clicks the game screen's button with this index: 0 back, 1 undo, 2 reset, 3 sound.
     */
    static void press(GameScreen screen, int index) throws Exception {
        onRender(() -> {
            GameRunner.click(button(screen, index));
            return null;
        });
    }

    static ButtonLight button(GameScreen screen, int index) {
        Array<ButtonLight> buttons = new Array<ButtonLight>();
        for (Actor actor : screen.getStage().getActors()) {
            if (actor instanceof ButtonLight) {
                buttons.add((ButtonLight) actor);
            }
        }
        return buttons.get(index);
    }

    @Test
    public void backDropsThePendingAnswerAndShowsTheMenu() throws Exception {
        Settings.level = Settings.Level.INTERMEDIATE;
        GameScreen screen = open(0);
        // All of this runs in one render task, so cpuMove's runnable can't run before back is
        // clicked, and clicking back clears computer, so isThinking is false.
        Android computer = onRender(() -> {
            screen.touch(3, 2);
            screen.touch(3, 3);
            Android thinking = screen.computer;
            GameRunner.click(button(screen, 0));
            assertFalse(screen.isThinking());
            return thinking;
        });
        waitFor(() -> game.getScreen() instanceof MainMenuScreen);
        // join waits for the dropped thread to end; the history still holds only the person's
        // move, so that thread's answer never reached the board.
        computer.join();
        assertEquals(1, screen.board.moveHistory.size());
    }

    @Test
    public void undoTakesBackAWholeCaptureChainAndTheCrown() throws Exception {
        GameScreen screen = open(1);
        // The man at 3,1 can take 3,2, 3,4 and 3,6 in a row; the man at 0,6 leaves PLAYER_2 a move
        // afterwards, so the game goes on.
        place(screen, new int[]{3, 1, P1}, new int[]{3, 2, P2}, new int[]{3, 4, P2}, new int[]{3, 6, P2}, new int[]{0, 6, P2});
        touch(screen, 3, 1);
        touch(screen, 3, 3);
        touch(screen, 3, 5);
        touch(screen, 3, 7);
        assertEquals(Turn.PLAYER_2, screen.turn);
        // One undo takes back all three jumps of the chain, removes the crown and gives the turn
        // back to PLAYER_1.
        press(screen, 1);
        assertEquals(Turn.PLAYER_1, screen.turn);
        assertEquals(0, screen.board.moveHistory.size());
        assertSpritesMatchBoard(screen);
        assertEquals(PieceType.PLAYER_1_NORMAL, screen.spriteAt(3, 1).getPieceType());
        press(screen, 1);
        assertSpritesMatchBoard(screen);
    }

    @Test
    public void undoInAOnePlayerGameTakesBackBothTurns() throws Exception {
        GameScreen screen = open(0);
        // The person's capture lands on 3,5, leaving the computer only its man at 6,6 to answer
        // with.
        place(screen, new int[]{3, 3, P1}, new int[]{3, 4, P2}, new int[]{6, 6, P2});
        touch(screen, 3, 3);
        touch(screen, 3, 5);
        waitFor(() -> screen.board.moveHistory.size() == 2 && !screen.isThinking());
        // The last move was PLAYER_2's, so undo also takes back the person's capture, which shows
        // the captured sprite again.
        press(screen, 1);
        assertEquals(0, screen.board.moveHistory.size());
        assertEquals(PieceType.PLAYER_2_NORMAL, screen.board.pieceAt(3, 4));
        assertSpritesMatchBoard(screen);
    }

    @Test
    public void soundOffSilencesEverySound() throws Exception {
        GameScreen screen = open(1);
        AtomicInteger plays = new AtomicInteger();
        // Both sound fields point at one counting proxy, so every click sound and move sound is
        // counted.
        Assets.clickFx = GameRunner.countingSound(plays);
        Assets.moveFx = Assets.clickFx;
        // The button toggles sound before it plays its click, so switching off is silent and
        // switching back on plays exactly one click.
        press(screen, 3);
        touch(screen, 0, 2);
        touch(screen, 0, 3);
        assertEquals(0, plays.get());
        assertFalse(game.getMusicManager().getAudioManager().isSoundOn());
        press(screen, 3);
        assertEquals(1, plays.get());
    }
}

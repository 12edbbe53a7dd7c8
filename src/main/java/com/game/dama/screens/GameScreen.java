package com.game.dama.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.dama.Android;
import com.game.dama.Board;
import com.game.dama.BoardEight;
import com.game.dama.Move;
import com.game.dama.PieceSprite;
import com.game.dama.PieceType;
import com.game.dama.Settings;
import com.game.dama.Turn;
import com.game.dama.Utility;
import com.game.dama.assets.Assets;
import com.game.dama.interfaces.GameListener;
import com.game.dama.managers.EffectManager;
import com.moribitotech.mtx.game.AbstractGame;
import com.moribitotech.mtx.managers.AudioManager;
import com.moribitotech.mtx.scene2d.ui.ButtonLight;
import com.moribitotech.mtx.screen.AbstractScreen;
import com.moribitotech.mtx.settings.AppSettings;
import com.moribitotech.mtx.utils.UtilsOrigin;

import java.util.ArrayList;

/**
 * The board and its pieces. The person plays PLAYER_1 by touching a piece and then its target;
 * in a one-player game the computer plays PLAYER_2, otherwise both sides are played by touch.
 */
public class GameScreen extends AbstractScreen implements GameListener {
    final Board board = new BoardEight();
    final ArrayList<PieceSprite> sprites = new ArrayList<PieceSprite>();
    final boolean onePlayer = Settings.gameType == Settings.GameType.ONE_PLAYER;
    Turn turn;
    // The thread whose answer the screen waits for, or null.
    volatile Android computer;
    // The sprite that each move of board.moveHistory captured, or null.
    final ArrayList<PieceSprite> captured = new ArrayList<PieceSprite>();
    // The animation shown once the game is over.
    Image emoji;
    ButtonLight btnSound;

    public GameScreen(AbstractGame game, String screenName) {
        super(game, screenName);
        Image background = new Image(Assets.mGameboard_8);
        background.setSize(AppSettings.SCREEN_W, AppSettings.SCREEN_H);
        getStage().addActor(background);

        for (int row = 0; row < board.ROWS; row++) {
            for (int col = 0; col < board.COLS; col++) {
                PieceType type = board.pieceAt(row, col);
                if (type != PieceType.EMPTY_SQUARE) {
                    PieceSprite sprite = new PieceSprite(this, row, col, board.getX(row), board.getY(col), type,
                            type == PieceType.PLAYER_1_NORMAL ? Assets.piece_green : Assets.piece_red);
                    UtilsOrigin.setActorsOrigin(UtilsOrigin.Origin.CENTER, sprite);
                    sprites.add(sprite);
                    getStage().addActor(sprite);
                }
            }
        }

        getStage().addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                touch(board.getRow(x), board.getCol(y));
                return true;
            }
        });

        addButton(0, Assets.mBack, () -> {
            computer = null;
            getGame().setScreenWithTransition(this, Actions.fadeOut(0.5f), new MainMenuScreen(getGame(), "MainMenuScreen"),
                    Actions.fadeIn(0.5f), true);
        });
        addButton(1, Assets.mUndo, this::undo);
        addButton(2, Assets.mReset, this::reset);
        final AudioManager audio = getGame().getMusicManager().getAudioManager();
        btnSound = addButton(3, audio.isSoundOn() ? Assets.mSoundOn : Assets.mSoundOff, () -> {
            audio.setSoundOn(!audio.isSoundOn());
            btnSound.setTextureRegion(audio.isSoundOn() ? Assets.mSoundOn : Assets.mSoundOff, true);
        });

        startGame();
    }

    /**
     * A 64x64 button in the row above the board, with the press effect and the click sound.
     */
    private ButtonLight addButton(int index, TextureRegion region, final Runnable action) {
        float size = 64 * AppSettings.getWorldSizeRatio();
        final ButtonLight button = new ButtonLight(size, size, region, true);
        UtilsOrigin.setActorsOrigin(UtilsOrigin.Origin.CENTER, button);
        button.setPosition((20 + index * 74) * AppSettings.getWorldPositionXRatio(),
                AppSettings.SCREEN_H - (board.MARGIN_Y_TOP + size) / 2);
        button.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                EffectManager.runGeneralButtonEffect(event.getListenerActor());
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                action.run();
                getGame().getMusicManager().getAudioManager().playSound(Assets.clickFx, 1);
            }
        });
        getStage().addActor(button);
        return button;
    }

    private void startGame() {
        turn = onePlayer && !Settings.playerFirst ? Turn.PLAYER_2 : Turn.PLAYER_1;
        startTurn();
    }

    /**
     * Drops a pending computer answer and starts the game again from the first position.
     */
    void reset() {
        computer = null;
        for (PieceSprite sprite : sprites) {
            sprite.clearActions();
            sprite.revert();
        }
        board.createBoard();
        captured.clear();
        clearGameOver();
        startGame();
    }

    /**
     * Takes back the last turn, and in a one-player game the person's turn before the computer's,
     * so that the side that made it moves again. A pending computer answer is dropped.
     */
    void undo() {
        computer = null;
        Turn side = takeBack();
        if (onePlayer && side == Turn.PLAYER_2) {
            Turn before = takeBack();
            side = before == null ? side : before;
        }
        if (side != null) {
            turn = side;
        }
        clearGameOver();
        startTurn();
    }

    /**
     * Undoes the newest move, and the ones before it while they belong to the same capture chain,
     * and puts the sprites back. Returns the side that made them, or null when there is none.
     */
    private Turn takeBack() {
        if (board.moveHistory.isEmpty()) {
            return null;
        }
        Move last = board.moveHistory.get(board.moveHistory.size() - 1);
        PieceType piece = board.pieceAt(last.toRow, last.toCol);
        Turn side = piece == PieceType.PLAYER_1_NORMAL || piece == PieceType.PLAYER_1_KING ? Turn.PLAYER_1 : Turn.PLAYER_2;
        do {
            board.undo(side);
            Move move = board.currentUndoMove;
            PieceSprite mover = spriteAt(move.toRow, move.toCol);
            mover.setRow(move.fromRow);
            mover.setCol(move.fromCol);
            mover.clearActions();
            mover.addAction(Actions.moveTo(board.getX(move.fromRow), board.getY(move.fromCol),
                    Utility.getMotionDuration(move.toRow, move.fromRow, move.toCol, move.fromCol)));
            mover.setPieceType(board.pieceAt(move.fromRow, move.fromCol));
            PieceSprite taken = captured.remove(captured.size() - 1);
            if (taken != null) {
                taken.setVisible(true);
            }
        } while (board.isUndoAgain);
        return side;
    }

    private void clearGameOver() {
        board.gameOver = false;
        if (emoji != null) {
            emoji.remove();
            emoji = null;
        }
    }

    /**
     * A touch on a piece that can move selects it; a touch on a square that the selected piece can
     * reach moves it there. After a capture the same piece goes on while it can capture again,
     * unless it has just been crowned.
     */
    void touch(int row, int col) {
        if (board.gameOver || computer != null) {
            return;
        }
        if (board.isMove(row, col)) {
            board.selectPiece(row, col);
        } else if (board.hasPieceSelected && board.checkMove(row, col)) {
            Move move = board.currentMove;
            showMove(move);
            if (move.isJump && !move.isJustKing && board.getLegalJumpsFrom(turn, move) != null) {
                board.selectPiece(row, col);
            } else {
                nextTurn();
            }
        }
    }

    private void nextTurn() {
        turn = turn == Turn.PLAYER_1 ? Turn.PLAYER_2 : Turn.PLAYER_1;
        startTurn();
    }

    private void startTurn() {
        // A new turn selects afresh, not the piece that moved last.
        board.currentMove = null;
        if (board.getLegalMoves(turn) == null) {
            showGameOver();
        } else if (onePlayer && turn == Turn.PLAYER_2) {
            computer = new Android(this, board);
            computer.setDaemon(true);
            computer.start();
        }
    }

    @Override
    public boolean isThinking() {
        // A thread that the screen no longer waits for is told no, so it leaves the board alone.
        Thread thread = Thread.currentThread();
        return computer != null && (thread == computer || !(thread instanceof Android));
    }

    @Override
    public void cpuMove(final Move move) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                showMove(move);
                computer = null;
                nextTurn();
            }
        });
    }

    /**
     * Shows the move that the board has just made, then makes and shows each step of its chain:
     * the piece slides through the steps in order, captured pieces leave the board and a man that
     * reaches its last column turns into a king.
     */
    private void showMove(Move move) {
        PieceSprite mover = spriteAt(move.fromRow, move.fromCol);
        SequenceAction path = Actions.sequence();
        showStep(mover, move, path);
        for (Move jump : move.listOfJump) {
            board.makeMove(jump, false);
            showStep(mover, jump, path);
        }
        mover.clearActions();
        mover.addAction(path);
        mover.setPieceType(board.pieceAt(mover.getRow(), mover.getCol()));
        getGame().getMusicManager().getAudioManager().playSound(Assets.moveFx, 1);
    }

    private void showStep(PieceSprite mover, Move step, SequenceAction path) {
        board.update();
        mover.setRow(step.toRow);
        mover.setCol(step.toCol);
        path.addAction(Actions.moveTo(board.getX(step.toRow), board.getY(step.toCol),
                Utility.getMotionDuration(step.fromRow, step.toRow, step.fromCol, step.toCol)));
        PieceSprite taken = null;
        for (PieceSprite sprite : sprites) {
            if (sprite.isVisible() && board.pieceAt(sprite.getRow(), sprite.getCol()) == PieceType.EMPTY_SQUARE) {
                taken = sprite;
                taken.setVisible(false);
            }
        }
        captured.add(taken);
    }

    PieceSprite spriteAt(int row, int col) {
        for (PieceSprite sprite : sprites) {
            if (sprite.isVisible() && sprite.getRow() == row && sprite.getCol() == col) {
                return sprite;
            }
        }
        return null;
    }

    /**
     * The side to move has none left, so the other side has won. The animation stands at the
     * person's end in a one-player game, and at the winner's end in a two-player game.
     */
    private void showGameOver() {
        boolean player1Won = turn == Turn.PLAYER_2;
        final Animation animation = onePlayer && !player1Won ? Assets.loseEmoji : Assets.winEmoji;
        TextureRegion frame = (TextureRegion) animation.getKeyFrame(0);
        float size = frame.getRegionHeight() * AppSettings.getWorldSizeRatio();
        float y = onePlayer || player1Won ? (board.MARGIN_Y_BOTTOM - size) / 2
                : AppSettings.SCREEN_H - (board.MARGIN_Y_TOP + size) / 2;
        emoji = new Image(frame) {
            float time;

            @Override
            public void act(float delta) {
                super.act(delta);
                time += delta;
                ((TextureRegionDrawable) getDrawable()).setRegion((TextureRegion) animation.getKeyFrame(time, true));
            }
        };
        emoji.setBounds(AppSettings.SCREEN_W - size - 20 * AppSettings.getWorldPositionXRatio(), y, size, size);
        getStage().addActor(emoji);
    }
}

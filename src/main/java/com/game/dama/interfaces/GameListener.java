package com.game.dama.interfaces;

import com.game.dama.Move;

/**
 * The game screen as the computer's thread sees it.
 */
public interface GameListener {
    // True while the screen waits for the computer's move.
    boolean isThinking();

    // Called from the computer's thread once it has made move's first step on the board.
    void cpuMove(Move move);
}

package com.game.dama;

/**
 * A search for the computer's move; isMax searches for PLAYER_2.
 */
public interface Algorithm {
    Move getMove(boolean isMax);
}

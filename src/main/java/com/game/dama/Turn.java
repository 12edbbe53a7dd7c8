package com.game.dama;

/**
 * PLAYER_1 starts on the low columns and PLAYER_2, the computer in a one-player game, on the high.
 */
public enum Turn {
    PLAYER_1, PLAYER_2
}

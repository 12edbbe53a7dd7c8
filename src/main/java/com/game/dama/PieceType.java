package com.game.dama;

/**
 * What stands on a square; NULL is the answer for a square off the board.
 */
public enum PieceType {
    EMPTY_SQUARE, PLAYER_1_NORMAL, PLAYER_1_KING, PLAYER_2_NORMAL, PLAYER_2_KING, NULL
}

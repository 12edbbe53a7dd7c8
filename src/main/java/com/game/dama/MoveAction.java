/*
 * A single constant, MOVE, naming a move as an action.
 */
package com.game.dama;

public enum MoveAction {
    MOVE
}

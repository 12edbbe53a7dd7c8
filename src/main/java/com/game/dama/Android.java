/*
 * Runs the search on its own thread against a copy of the board, then, if a move was found and the
 * listener is still thinking, applies it to the real board and reports it.
 */
package com.game.dama;

import com.game.dama.interfaces.GameListener;

public class Android extends Thread{
    Board board;
    GameListener gameListener;

    public Android(GameListener gameListener, Board board) {
        this.board = board;
        this.gameListener = gameListener;

    }

    @Override
    public void run() {
        Board newBoard = board.copyBoard(board);
        Move bestMove = new AlfaBeta(newBoard).getMove(true);

        if (bestMove != null && gameListener.isThinking()) {
            board.makeMove(bestMove, false);
            gameListener.cpuMove(bestMove);
        }
    }
}

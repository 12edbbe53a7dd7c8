/*
 * Eight-by-eight board: the constructor allocates the grid before createBoard fills the start
 * position, and every square is valued 1.
 */
package com.game.dama;

import java.util.ArrayList;

public class BoardEight extends Board {

    public BoardEight() {
        super();
        pieces = new PieceType[COLS][ROWS];

        createBoard();
    }

    @Override
    public void createBoard() {
        gameOver = false;
        hasPieceSelected = false;
        moveHistory = new ArrayList<Move>();

        for (int x = 0; x < ROWS; x++) {

            for (int y = 0; y < COLS; y++) {

                // Columns 1-2 get player 1, 5-6 player 2; columns 0, 3, 4 and 7 start empty.
                if (y < 3 && y > 0) {
                    pieces[x][y] = PieceType.PLAYER_1_NORMAL;
                } else if (y > 4 && y < COLS - 1) {
                    pieces[x][y] = PieceType.PLAYER_2_NORMAL;
                } else {
                    pieces[x][y] = PieceType.EMPTY_SQUARE;
                }
            }
        }
    }

    @Override
    public int getPositionValue(int row, int col) {
        return 1;
    }

}

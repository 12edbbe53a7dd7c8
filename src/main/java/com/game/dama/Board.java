/*
 * Holds the draughts grid as a PieceType matrix, maps screen coordinates to squares, and
 * generates, performs and undoes moves that change only a row or only a column. getLegalMoves, or
 * getLegalJumpsFrom after a capture, fills the shared legalMoves array, which checkMove, getMove,
 * isMove and getJumpMoves then read, so a generator must run before any of them. makeMove performs
 * a move, appends it to moveHistory and queues it in updateList until update() hands each queued
 * move the grid; undo pops moveHistory and reverses the newest move. Subclasses allocate pieces,
 * lay out the start position and score squares.
 */
package com.game.dama;

import com.moribitotech.mtx.settings.AppSettings;

import java.util.ArrayList;

public abstract class Board {

    /**
     * Grid dimensions, public and mutable; every scan, conversion and copy below reads them.
     */
    public int COLS = 8;
    public int ROWS = 8;
    /**
     * Margins are scaled by the AppSettings world ratios; the size fields below derive from them
     * and must stay after them, because instance field initialisers run in textual order.
     */
    public float MARGIN_X_LEFT = 25 * AppSettings.getWorldPositionXRatio();
    public float MARGIN_X_RIGHT = 20 * AppSettings.getWorldPositionXRatio();
    public float MARGIN_Y_BOTTOM = 194 * AppSettings.getWorldPositionYRatio();
    public float MARGIN_Y_TOP = 175 * AppSettings.getWorldPositionYRatio();
    public float BOARD_SIZE_X = AppSettings.SCREEN_W - MARGIN_X_LEFT - MARGIN_X_RIGHT;
    public float BOARD_SIZE_Y = AppSettings.SCREEN_H - MARGIN_Y_BOTTOM - MARGIN_Y_TOP;
    /**
     * The first grid index (row) runs along screen X and the second (col) along Y, which is why
     * the X square size divides by ROWS; on 8x8 both counts are the same.
     */
    public float SQUARE_SIZE_X = BOARD_SIZE_X / ROWS;
    public float SQUARE_SIZE_Y = BOARD_SIZE_Y / COLS;

    /**
     * Indexed [row][col] as above; allocated and filled by the subclass, and replaced wholesale in
     * the board returned by copyBoard(Board).
     */
    public PieceType[][] pieces;

    /**
     * Set by getLegalMoves when the side to move has no move at all, recomputed by isGameOver and
     * reset by createBoard in BoardEight.
     */
    public boolean gameOver = false;
    public boolean hasPieceSelected = false;

    public int startedRow = -1;
    public int startedCol = -1;
    public int targetedRow = -1;
    public int targetedCol = -1;
    /**
     * Square of the picked piece, -1 for none; checkMove only accepts legal moves starting here.
     */
    public int selectedRow = -1;
    public int selectedCol = -1;

    public ArrayList<Move> moveHistory = new ArrayList<Move>();

    /**
     * Last set produced by getLegalMoves or getLegalJumpsFrom; a generator that finds nothing
     * returns null and leaves this array as it was.
     */
    public Move[] legalMoves;

    /**
     * Most recent move passed to makeMove, undo included; while non-null, selectPiece follows its
     * destination.
     */
    public Move currentMove;
    public Move currentUndoMove;

    /**
     * Raised by undo when the move it reversed sat on top of another jump with the same
     * eatenPiece, telling the caller to undo once more.
     */
    public boolean isUndoAgain = false;

    /**
     * Moves performed by makeMove but not yet handed to update(); reversed moves never enter it.
     */
    public ArrayList<Move> updateList = new ArrayList<Move>();

    public abstract void createBoard();

    /**
     * Looks for a legal move from the selected square to (row, col); on a match it performs it
     * through makeMove and returns true, otherwise nothing changes. Example: selected (2,1) and
     * legalMoves holding (2,1)->(2,2), a call with (2,2) performs that move.
     */
    public boolean checkMove(int row, int col) {

        if (legalMoves != null) {
            for (int i = 0; i < legalMoves.length; i++) {
                if (legalMoves[i].fromRow == selectedRow && legalMoves[i].fromCol == selectedCol) {

                    if (legalMoves[i].toRow == row && legalMoves[i].toCol == col) {
                        makeMove(legalMoves[i], false);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Gives every queued move its update call with the grid, then empties the queue so each is
     * handled only once per makeMove.
     */
    public void update() {

        if (updateList.size() != 0) {

            for (int i = 0; i < updateList.size(); i++) {
                updateList.get(i).update(pieces);
            }
            updateList.clear();
        }
    }

    /**
     * Forward moves are recorded in moveHistory before perform so undo can pop them later, and
     * queued for update(); for an undo the grid change is only reversed, since undo() has already
     * removed the move from history. Either way the selection is dropped.
     */
    public void makeMove(Move move, boolean isUndo) {

        currentMove = move;

        if (!isUndo) {
            moveHistory.add(move);
            move.perform(pieces);
            updateList.add(move);
        } else {
            move.undo(pieces);
        }

        hasPieceSelected = false;
    }

    /**
     * Pops the newest move, marks it as undone and reverses it, storing it as currentUndoMove.
     * isUndoAgain is cleared first so an earlier value never carries over; it is raised only when
     * the popped move is a jump and the move now on top is a jump with the same eatenPiece. With
     * an empty history it returns false and changes nothing else.
     */
    public boolean undo(Turn turn) {
        isUndoAgain = false;
        int size = moveHistory.size();

        if (size > 0) {
            Move m = moveHistory.remove(size - 1);
            m.isUndo = true;
            if (m.isJump) {
                size = moveHistory.size();
                if (size > 0) {
                    Move pm = moveHistory.get(size - 1);
                    if (pm.isJump && pm.eatenPiece == m.eatenPiece) { //cek dobel jump
                        isUndoAgain = true;
                    }
                }
            }
            makeMove(m, true);
            currentUndoMove = m;
            return true;
        }
        return false;
    }

    /**
     * Off-board coordinates yield PieceType.NULL instead of an index error, so squares next to the
     * edge can be probed without bounds checks.
     */
    public PieceType pieceAt(int row, int col) {
        if (row < 0 || row > ROWS - 1 || col < 0 || col > COLS - 1) {
            return PieceType.NULL;
        } else {
            return pieces[row][col];
        }
    }

    /**
     * The arguments are ignored while currentMove is set; either way hasPieceSelected becomes true
     * until the next makeMove clears it.
     */
    public void selectPiece(int row, int col) {
        // while a move is set, the selection follows the piece that made it
        if (currentMove == null) {
            selectedRow = row;
            selectedCol = col;
        } else {
            selectedRow = currentMove.toRow;
            selectedCol = currentMove.toCol;
        }
        hasPieceSelected = true;
    }

    /**
     * Screen x to row index: the offset from the left margin as a fraction of the board width,
     * times ROWS. Math.floor instead of a cast makes points left of the board give -1 rather than
     * 0. Example: x = MARGIN_X_LEFT + 2.5 * SQUARE_SIZE_X gives 2; points right of the board give
     * ROWS or more.
     */
    public int getRow(double x) {
        return (int) Math.floor(
                ((x - MARGIN_X_LEFT) / BOARD_SIZE_X) * ROWS);
    }

    /**
     * Inverse of getY, as getRow is of getX. No clamping is done.
     */
    public int getCol(double y) {
        return (int) Math.floor(
                ((y - MARGIN_Y_BOTTOM) / BOARD_SIZE_Y) * COLS);
    }

    /**
     * Same scaling as getRow without subtracting the margin, so it turns a length measured from
     * the board's left edge into whole squares; 3.2 * SQUARE_SIZE_X gives 3.
     */
    public int getRowCol(double x) {
        return (int) Math.floor(
                (x / BOARD_SIZE_X) * ROWS);
    }

    /**
     * Left edge of the row's squares on screen: row 0 sits at MARGIN_X_LEFT, row 1 one
     * SQUARE_SIZE_X further.
     */
    public float getX(int row) {
        return row * SQUARE_SIZE_X + MARGIN_X_LEFT;
    }

    /**
     * Bottom edge of the column's squares: col 0 sits at MARGIN_Y_BOTTOM.
     */
    public float getY(int col) {
        return col * SQUARE_SIZE_Y + MARGIN_Y_BOTTOM;
    }

    /**
     * Builds moves for turn in two passes: captures for every piece first, and only if there are
     * none, plain steps, so while a capture exists it is the only kind offered. The result is
     * copied into legalMoves and also returned as a list holding the same Move objects; if both
     * passes are empty it sets gameOver and returns null.
     */
    public ArrayList<Move> getLegalMoves(Turn turn) {

        int row;
        int col;
        int dr;
        int dc;

        PieceType player;
        PieceType playerKing;

        if (turn == Turn.PLAYER_1) {
            player = PieceType.PLAYER_1_NORMAL;
            playerKing = PieceType.PLAYER_1_KING;
        } else {
            player = PieceType.PLAYER_2_NORMAL;
            playerKing = PieceType.PLAYER_2_KING;
        }

        ArrayList<Move> moves = new ArrayList<Move>();

        for (row = 0; row < ROWS; row++) {
            for (col = 0; col < COLS; col++) {

                // Normal pieces. In this branch pieces[row][col] always equals player, so
                // PLAYER_1_NORMAL runs only the right scan and PLAYER_2_NORMAL only the left one,
                // making increasing col player 1's forward direction.
                if (pieces[row][col] == player) {

                    dr = row;
                    dc = col;

                    //right
                    if (pieces[row][col] != PieceType.PLAYER_2_NORMAL) {

                        for (dc = dc + 1; dc >= col && dc < COLS; dc++) {

                            // dc is the square to jump over and the one after it must be empty,
                            // else the scan stops. Example: piece at (3,2), opponent at (3,3),
                            // (3,4) empty: canJump passes and (3,2)->(3,4) is added. At the last
                            // column the check is skipped and canJump rejects the off-board
                            // landing.
                            if ((dc < COLS - 1) && pieces[dr][dc + 1] != PieceType.EMPTY_SQUARE) {
                                break;
                            }

                            if (canJump(turn, row, col, dr, dc, dr, dc + 1)) {
                                moves.add(new Move(row, col, dr, dc + 1, true));
                            }

                            // A normal piece only looks at its neighbour, so the loop body runs
                            // once.
                            if (pieces[row][col] == PieceType.PLAYER_1_NORMAL) {
                                break;
                            }
                        }
                    }

                    // dr and dc are reset before each direction because the previous scan moved
                    // them.
                    dr = row;
                    dc = col;

                    //left
                    if (pieces[row][col] != PieceType.PLAYER_1_NORMAL) {

                        for (dc = dc - 1; dc <= col && dc >= 0; dc--) {

                            if ((dc > 0) && pieces[dr][dc - 1] != PieceType.EMPTY_SQUARE) {
                                break;
                            }

                            if (canJump(turn, row, col, dr, dc, dr, dc - 1)) {
                                moves.add(new Move(row, col, dr, dc - 1, true));
                            }

                            if (pieces[row][col] == PieceType.PLAYER_2_NORMAL) {
                                break;
                            }
                        }
                    }

                    dr = row;
                    dc = col;

                    //up
                    for (dr = dr - 1; dr <= row && dr >= 0; dr--) {

                        if ((dr > 0) && pieces[dr - 1][dc] != PieceType.EMPTY_SQUARE) {
                            break;
                        }

                        if (canJump(turn, row, col, dr, dc, dr - 1, dc)) {
                            moves.add(new Move(row, col, dr - 1, dc, true));
                        }

                        // The piece here is always player, so up and down each test only the
                        // adjacent row, for either side.
                        if (pieces[row][col] == player) {
                            break;
                        }
                    }

                    dr = row;
                    dc = col;

                    //down
                    for (dr = dr + 1; dr >= row && dr < ROWS; dr++) {

                        if ((dr < ROWS - 1) && pieces[dr + 1][dc] != PieceType.EMPTY_SQUARE) {
                            break;
                        }

                        if (canJump(turn, row, col, dr, dc, dr + 1, dc)) {
                            moves.add(new Move(row, col, dr + 1, dc, true));
                        }

                        if (pieces[row][col] == player) {
                            break;
                        }
                    }

                } else if (pieces[row][col] == playerKing) {

                    // Kings slide: empty squares are passed over up to the first occupied one. An
                    // own piece ends the line; an opponent starts a second scan adding every empty
                    // square beyond it, up to the next occupied square or the edge. Example: king
                    // at (0,0), opponent at (0,3), (0,4) and (0,5) empty, (0,6) occupied gives
                    // landings (0,4) and (0,5). Kings get no plain moves in this pass.
                    dr = row;
                    dc = col;

                    //right
                    for (dc = dc + 1; dc >= 0 && dc < COLS; dc++) {

                        if (pieces[dr][dc] != PieceType.EMPTY_SQUARE) {

                            if (pieces[dr][dc] == player || pieces[dr][dc] == playerKing) {
                                break;
                            }

                            for (dc = dc + 1; dc >= 0 && dc < COLS; dc++) {

                                if (pieces[dr][dc] != PieceType.EMPTY_SQUARE) {
                                    break;
                                } else {
                                    // Each empty square past the captured piece is a separate
                                    // landing choice.
                                    moves.add(new Move(row, col, dr, dc, true));
                                }
                            }
                            break;
                        }
                    }

                    dr = row;
                    dc = col;

                    //left
                    for (dc = dc - 1; dc >= 0 && dc < COLS; dc--) {

                        if (pieces[dr][dc] != PieceType.EMPTY_SQUARE) {

                            if (pieces[dr][dc] == player || pieces[dr][dc] == playerKing) {
                                break;
                            }

                            for (dc = dc - 1; dc >= 0 && dc < COLS; dc--) {

                                if (pieces[dr][dc] != PieceType.EMPTY_SQUARE) {
                                    break;
                                } else {
                                    moves.add(new Move(row, col, dr, dc, true));
                                }
                            }
                            break;
                        }
                    }

                    dr = row;
                    dc = col;

                    //up
                    for (--dr; dr >= 0 && dr < ROWS; dr--) {

                        if (pieces[dr][dc] != PieceType.EMPTY_SQUARE) {

                            if (pieces[dr][dc] == player || pieces[dr][dc] == playerKing) {
                                break;
                            }

                            for (--dr; dr >= 0 && dr < ROWS; dr--) {

                                if (pieces[dr][dc] != PieceType.EMPTY_SQUARE) {
                                    break;
                                } else {
                                    moves.add(new Move(row, col, dr, dc, true));
                                }
                            }
                            break;
                        }
                    }

                    dr = row;
                    dc = col;

                    //down
                    dr++;
                    // Every path through this body either advances dr or breaks, so the while loop
                    // ends at the edge like the for loops above.
                    while (dr >= 0 && dr < ROWS) {

                        if (pieces[dr][dc] != PieceType.EMPTY_SQUARE) {

                            if (pieces[dr][dc] == player || pieces[dr][dc] == playerKing) {
                                break;
                            }

                            dr++;
                            while (dr >= 0 && dr < ROWS) {

                                if (pieces[dr][dc] != PieceType.EMPTY_SQUARE) {
                                    break;
                                } else {
                                    moves.add(new Move(row, col, dr, dc, true));
                                }

                                dr++;
                            }
                            break;
                        }
                        dr++;
                    }
                }
            }
        }

        // No capture anywhere, so plain moves are collected. Every scanned square is already
        // confirmed empty, so canMove only repeats that test; normal pieces stop after one square
        // through the breaks, while kings match none of the break conditions and slide to the
        // first occupied square.
        if (moves.size() == 0) {

            for (row = 0; row < ROWS; row++) {
                for (col = 0; col < COLS; col++) {

                    if (pieces[row][col] == player || pieces[row][col] == playerKing) {

                        dr = row;
                        dc = col;

                        //right
                        if (pieces[row][col] != PieceType.PLAYER_2_NORMAL) {
                            for (dc = dc + 1; dc >= col && dc < COLS; dc++) {

                                if (pieces[dr][dc] != PieceType.EMPTY_SQUARE) {
                                    break;
                                }

                                if (canMove(turn, row, col, dr, dc)) {
                                    moves.add(new Move(row, col, dr, dc, false));
                                }

                                if (pieces[row][col] == PieceType.PLAYER_1_NORMAL) {
                                    break;
                                }

                            }
                        }

                        dr = row;
                        dc = col;

                        //left
                        if (pieces[row][col] != PieceType.PLAYER_1_NORMAL) {
                            for (dc = dc - 1; dc <= col && dc >= 0; dc--) {

                                if (pieces[dr][dc] != PieceType.EMPTY_SQUARE) {
                                    break;
                                }

                                if (canMove(turn, row, col, dr, dc)) {
                                    moves.add(new Move(row, col, dr, dc, false));
                                }

                                if (pieces[row][col] == PieceType.PLAYER_2_NORMAL) {
                                    break;
                                }

                            }
                        }

                        dr = row;
                        dc = col;

                        //up
                        for (dr = dr - 1; dr <= row && dr >= 0; dr--) {

                            if (pieces[dr][dc] != PieceType.EMPTY_SQUARE) {
                                break;
                            }

                            if (canMove(turn, row, col, dr, dc)) {
                                moves.add(new Move(row, col, dr, dc, false));
                            }

                            if (pieces[row][col] == player) {
                                break;
                            }
                        }

                        dr = row;
                        dc = col;

                        //down
                        for (dr = dr + 1; dr >= row && dr < ROWS; dr++) {

                            if (pieces[dr][dc] != PieceType.EMPTY_SQUARE) {
                                break;
                            }

                            if (canMove(turn, row, col, dr, dc)) {
                                moves.add(new Move(row, col, dr, dc, false));
                            }

                            if (pieces[row][col] == player) {
                                break;
                            }
                        }
                    }
                }
            }
        }

        if (moves.size() == 0) {
            gameOver = true;
            return null;
        } else {

            int size = moves.size();
            legalMoves = new Move[size];
            for (int i = 0; i < size; i++) {
                legalMoves[i] = moves.get(i);
            }
        }

        return moves;
    }

    /**
     * Finds further captures for the piece now standing on m's destination, so m must already have
     * been performed. The scan opposite to m's direction is skipped so the piece cannot turn
     * straight back. A non-empty result replaces legalMoves, limiting checkMove and getMove to
     * these continuations; with none it returns null and leaves legalMoves untouched.
     */
    public ArrayList<Move> getLegalJumpsFrom(Turn turn, Move m) {

        int row;
        int col;
        int direction = 0;
        int dr;
        int dc;

        PieceType player;
        PieceType playerKing;

        if (turn == Turn.PLAYER_1) {
            player = PieceType.PLAYER_1_NORMAL;
            playerKing = PieceType.PLAYER_1_KING;
        } else {
            player = PieceType.PLAYER_2_NORMAL;
            playerKing = PieceType.PLAYER_2_KING;
        }

        // direction is 0 up, 1 down, 2 right or 3 left for the way the piece travelled, and each
        // scan below skips the opposite one. Example: (4,2)->(4,4) gives 2, so the left scan is
        // skipped. A move changing both coordinates keeps 0, which skips only the down scan.
        if (m.toRow == m.fromRow) { //horizontal
            if (m.toCol > m.fromCol) { //left to right
                direction = 2;          //right
            } else {                  //right to left
                direction = 3;          //left
            }
        } else if (m.toCol == m.fromCol) { //vertical
            if (m.toRow < m.fromRow) { //down to up
                direction = 0;          //up
            } else {                 //up to down
                direction = 1;          //down
            }
        }

        ArrayList<Move> moves = new ArrayList<Move>();
        row = m.toRow;
        col = m.toCol;

        // Normal-piece scans follow getLegalMoves, but build moves with the four-argument Move
        // constructor; the king scans below use the five-argument one as getLegalMoves does.
        if (pieces[row][col] == player) {

            dr = row;
            dc = col;

            //right
            if (direction != 3 && pieces[row][col] != PieceType.PLAYER_2_NORMAL) {

                for (dc = dc + 1; dc >= col && dc < COLS; dc++) {

                    if ((dc < COLS - 1) && pieces[dr][dc + 1] != PieceType.EMPTY_SQUARE) {
                        break;
                    }

                    if (canJump(turn, row, col, dr, dc, dr, dc + 1)) {
                        moves.add(new Move(row, col, dr, dc + 1));
                    }

                    if (pieces[row][col] == PieceType.PLAYER_1_NORMAL) {
                        break;
                    }
                }
            }

            dr = row;
            dc = col;

            //left
            if (direction != 2 && pieces[row][col] != PieceType.PLAYER_1_NORMAL) {

                for (dc = dc - 1; dc <= col && dc >= 0; dc--) {

                    if ((dc > 0) && pieces[dr][dc - 1] != PieceType.EMPTY_SQUARE) {
                        break;
                    }

                    if (canJump(turn, row, col, dr, dc, dr, dc - 1)) {
                        moves.add(new Move(row, col, dr, dc - 1));
                    }

                    if (pieces[row][col] == PieceType.PLAYER_2_NORMAL) {
                        break;
                    }
                }
            }

            dr = row;
            dc = col;

            //up
            if (direction != 1) {

                for (dr = dr - 1; dr <= row && dr >= 0; dr--) {

                    if ((dr > 0) && pieces[dr - 1][dc] != PieceType.EMPTY_SQUARE) {
                        break;
                    }

                    if (canJump(turn, row, col, dr, dc, dr - 1, dc)) {
                        moves.add(new Move(row, col, dr - 1, dc));
                    }

                    if (pieces[row][col] == player) {
                        break;
                    }
                }
            }

            dr = row;
            dc = col;

            //down
            if (direction != 0) {

                for (dr = dr + 1; dr >= row && dr < ROWS; dr++) {

                    if ((dr < ROWS - 1) && pieces[dr + 1][dc] != PieceType.EMPTY_SQUARE) {
                        break;
                    }

                    if (canJump(turn, row, col, dr, dc, dr + 1, dc)) {
                        moves.add(new Move(row, col, dr + 1, dc));
                    }

                    if (pieces[row][col] == player) {
                        break;
                    }
                }
            }

        } else if (pieces[row][col] == playerKing) {

            dr = row;
            dc = col;

            //right
            if (direction != 3) {
                for (dc = dc + 1; dc >= 0 && dc < COLS; dc++) {

                    if (pieces[dr][dc] != PieceType.EMPTY_SQUARE) {

                        if (pieces[dr][dc] == player || pieces[dr][dc] == playerKing) {
                            break;
                        }

                        for (dc = dc + 1; dc >= 0 && dc < COLS; dc++) {

                            if (pieces[dr][dc] != PieceType.EMPTY_SQUARE) {
                                break;
                            } else {
                                moves.add(new Move(row, col, dr, dc, true));
                            }
                        }
                        break;
                    }
                }
            }

            dr = row;
            dc = col;

            //left
            if (direction != 2) {
                for (dc = dc - 1; dc >= 0 && dc < COLS; dc--) {

                    if (pieces[dr][dc] != PieceType.EMPTY_SQUARE) {

                        if (pieces[dr][dc] == player || pieces[dr][dc] == playerKing) {
                            break;
                        }

                        for (dc = dc - 1; dc >= 0 && dc < COLS; dc--) {

                            if (pieces[dr][dc] != PieceType.EMPTY_SQUARE) {
                                break;
                            } else {
                                moves.add(new Move(row, col, dr, dc, true));
                            }
                        }
                        break;
                    }
                }
            }

            dr = row;
            dc = col;

            //up
            if (direction != 1) {

                for (--dr; dr >= 0 && dr < ROWS; dr--) {

                    if (pieces[dr][dc] != PieceType.EMPTY_SQUARE) {

                        if (pieces[dr][dc] == player || pieces[dr][dc] == playerKing) {
                            break;
                        }

                        for (--dr; dr >= 0 && dr < ROWS; dr--) {

                            if (pieces[dr][dc] != PieceType.EMPTY_SQUARE) {
                                break;
                            } else {
                                moves.add(new Move(row, col, dr, dc, true));
                            }
                        }
                        break;
                    }
                }
            }

            dr = row;
            dc = col;

            //down
            if (direction != 0) {
                dr++;
                while (dr >= 0 && dr < ROWS) {

                    if (pieces[dr][dc] != PieceType.EMPTY_SQUARE) {

                        if (pieces[dr][dc] == player || pieces[dr][dc] == playerKing) {
                            break;
                        }

                        dr++;
                        while (dr >= 0 && dr < ROWS) {

                            if (pieces[dr][dc] != PieceType.EMPTY_SQUARE) {
                                break;
                            } else {
                                moves.add(new Move(row, col, dr, dc, true));
                            }

                            dr++;
                        }
                        break;
                    }
                    dr++;
                }
            }
        }

        if (moves.size() == 0) {
            return null;
        } else {
            int size = moves.size();
            legalMoves = new Move[size];
            for (int i = 0; i < size; i++) {
                legalMoves[i] = moves.get(i);
            }
        }

        return moves;
    }

    /**
     * True when (r3,c3) is on the board and empty and (r2,c2) holds a normal or king piece of the
     * side not moving. The bounds tests come first so && stops before pieces[r3][c3] can index off
     * the grid; (r2,c2) gets no bounds test, and the callers' loop bounds keep it on the board.
     */
    private boolean canJump(Turn player, int r1, int c1, int r2, int c2, int r3, int c3) {
        //0. cek boundary
        //1. cek lokasi target
        //2. check perbedaan warna
        return (r3 >= 0 && r3 < ROWS && c3 >= 0 && c3 < COLS && pieces[r3][c3] == PieceType.EMPTY_SQUARE)
                && (player == Turn.PLAYER_1 ?
                (pieces[r2][c2] == PieceType.PLAYER_2_NORMAL || pieces[r2][c2] == PieceType.PLAYER_2_KING) :
                (pieces[r2][c2] == PieceType.PLAYER_1_NORMAL || pieces[r2][c2] == PieceType.PLAYER_1_KING));
    }

    /**
     * True for an on-board empty square; the side and origin square are not consulted.
     */
    private boolean canMove(Turn player, int r1, int c1, int r2, int c2) {
        return (r2 >= 0 && r2 < ROWS && c2 >= 0 && c2 < COLS && pieces[r2][c2] == PieceType.EMPTY_SQUARE);
    }

    /**
     * Counts squares holding exactly this type, so a side's normal pieces and kings need separate
     * calls.
     */
    int getTotalPiece(PieceType piece) {

        int total = 0;

        for (int x = 0; x < ROWS; x++) {

            for (int y = 0; y < COLS; y++) {

                if (pieces[x][y] == piece) {
                    total++;
                }
            }
        }

        return total;
    }

    public abstract int getPositionValue(int row, int col);

    /**
     * Returns the legalMoves entry matching both squares, or null when none matches or no set has
     * been generated yet.
     */
    public Move getMove(int fromRow, int fromCol, int toRow, int toCol) {

        int sizeLegalMoves;

        if (legalMoves != null) {

            sizeLegalMoves = legalMoves.length;

            for (int i = 0; i < sizeLegalMoves; i++) {
                if (legalMoves[i].fromRow == fromRow && legalMoves[i].fromCol == fromCol) {
                    if (legalMoves[i].toRow == toRow && legalMoves[i].toCol == toCol) {
                        return legalMoves[i];
                    }
                }
            }
        }

        return null;
    }

    /**
     * True when some legal move starts at (row, col), whatever its destination, i.e. whether that
     * piece may be picked.
     */
    public boolean isMove(int row, int col) {

        int sizeLegalMoves;

        if (legalMoves != null) {

            sizeLegalMoves = legalMoves.length;

            for (int i = 0; i < sizeLegalMoves; i++) {
                if (legalMoves[i].fromRow == row && legalMoves[i].fromCol == col) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * The captures within the current legalMoves; the list is empty, never null, when nothing has
     * been generated.
     */
    public ArrayList<Move> getJumpMoves() {

        int sizeLegalMoves;

        ArrayList<Move> listOfJumpMove = new ArrayList<Move>();

        if (legalMoves != null) {

            sizeLegalMoves = legalMoves.length;

            for (int i = 0; i < sizeLegalMoves; i++) {
                if (legalMoves[i].isJump) {
                    listOfJumpMove.add(legalMoves[i]);
                }
            }
        }

        return listOfJumpMove;
    }

    /**
     * New grid array holding the same PieceType entries, so later changes to it leave pieces
     * untouched.
     */
    PieceType[][] copyBoard() {

        PieceType[][] newGrid = new PieceType[ROWS][COLS];

        for (byte c = 0; c < COLS; c++) {
            for (byte r = 0; r < ROWS; r++) {
                newGrid[c][r] = pieces[c][r];
            }
        }
        return newGrid;
    }

    /**
     * Returns a fresh BoardEight, whose constructor lays out the start position, then swaps in a
     * copy of this board's grid; history, legalMoves and flags are the new board's own, not
     * copied.
     */
    Board copyBoard(Board board) {

        Board copy = new BoardEight();

        PieceType[][] newGrid = new PieceType[ROWS][COLS];

        for (byte c = 0; c < COLS; c++) {
            for (byte r = 0; r < ROWS; r++) {
                newGrid[c][r] = pieces[c][r];
            }
        }

        copy.pieces = newGrid;

        return copy;
    }

    /**
     * isMax true examines PLAYER_2, false PLAYER_1. It calls getLegalMoves, so when moves exist
     * legalMoves is replaced by that side's set.
     */
    boolean isGameOver(boolean isMax) {
        Turn reversePlayer = isMax ? Turn.PLAYER_2 : Turn.PLAYER_1;
        ArrayList<Move> list = getLegalMoves(reversePlayer);

        if (list == null) {
            gameOver = true;
        } else {
            gameOver = false;
        }
        return gameOver;
    }
}

/*
 * Checks the board rules and the computer's choice on hand-built positions. Each test empties a
 * BoardEight, places a few pieces by [row][col], and compares the moves the board lists, written
 * as "fromRow,fromCol>toRow,toCol", or the squares after a move or an undo. The expected lists
 * show PLAYER_1 men moving toward higher columns and PLAYER_2 men toward lower ones.
 */
package com.game.dama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RulesTest {
    static final PieceType E = PieceType.EMPTY_SQUARE;
    static final PieceType M1 = PieceType.PLAYER_1_NORMAL;
    static final PieceType K1 = PieceType.PLAYER_1_KING;
    static final PieceType M2 = PieceType.PLAYER_2_NORMAL;

    /**
     * An empty board but for the pieces given as row, col, type, row, col, type...
     */
    static Board board(Object... pieces) {
        Board board = new BoardEight();
        // Every square is emptied first, so only the listed pieces stand on the board.
        for (PieceType[] column : board.pieces) {
            Arrays.fill(column, E);
        }
        // Pieces come in triples; a count that isn't a multiple of three throws
        // ArrayIndexOutOfBoundsException, and a row or column that isn't an Integer throws
        // ClassCastException.
        for (int i = 0; i < pieces.length; i += 3) {
            board.pieces[(Integer) pieces[i]][(Integer) pieces[i + 1]] = (PieceType) pieces[i + 2];
        }
        return board;
    }

    static List<String> targets(List<Move> moves) {
        List<String> targets = new ArrayList<String>();
        for (Move move : moves) {
            // Example: a man moving from row 3, column 3 to column 5 reads "3,3>3,5".
            targets.add(move.fromRow + "," + move.fromCol + ">" + move.toRow + "," + move.toCol);
        }
        return targets;
    }

    @Test
    public void aCaptureIsMandatory() {
        // The man at 6,1 has plain moves, yet only the capture from 3,3 over 3,4 is listed, so a
        // capture shuts out every plain move.
        Board board = board(3, 3, M1, 3, 4, M2, 6, 1, M1);
        assertEquals(Arrays.asList("3,3>3,5"), targets(board.getLegalMoves(Turn.PLAYER_1)));
    }

    @Test
    public void aManNeverMovesOrCapturesBackward() {
        // Each man has an enemy on its back side (3,2 behind 3,3, and 5,6 behind 5,5), so nobody
        // may capture; each man's moves are listed forward first, then to the lower row, then to
        // the higher row.
        Board board = board(3, 3, M1, 3, 2, M2, 5, 5, M2, 5, 6, M1);
        assertEquals(Arrays.asList("3,3>3,4", "3,3>2,3", "3,3>4,3", "5,6>5,7", "5,6>4,6", "5,6>6,6"), targets(board.getLegalMoves(Turn.PLAYER_1)));
        assertEquals(Arrays.asList("3,2>3,1", "3,2>2,2", "3,2>4,2", "5,5>5,4", "5,5>4,5", "5,5>6,5"),
                targets(board.getLegalMoves(Turn.PLAYER_2)));
    }

    @Test
    public void undoPutsBackTheCapturedPieceAndUncrownsTheMan() {
        Board board = board(3, 5, M1, 3, 6, M2);
        // Legal moves are listed before selecting, as the screen does when a turn starts; the
        // capture from 3,5 over 3,6 lands on column 7, the last, and crowns the man.
        board.getLegalMoves(Turn.PLAYER_1);
        board.selectPiece(3, 5);
        assertTrue(board.checkMove(3, 7));
        assertEquals(E, board.pieceAt(3, 6));
        assertEquals(K1, board.pieceAt(3, 7));

        assertTrue(board.undo(Turn.PLAYER_1));
        assertEquals(M1, board.pieceAt(3, 5));
        assertEquals(M2, board.pieceAt(3, 6));
        assertEquals(E, board.pieceAt(3, 7));
        // With the history now empty, a second undo reports false.
        assertFalse(board.undo(Turn.PLAYER_1));
    }

    @Test
    public void aKingCapturesFromADistanceAndLandsOnAnyEmptySquareBehind() {
        // The man at 2,0 could move, but the king's capture of 0,3 wins out, and the king may land
        // on any of the four empty squares past it.
        Board board = board(0, 0, K1, 0, 3, M2, 2, 0, M1);
        assertEquals(Arrays.asList("0,0>0,4", "0,0>0,5", "0,0>0,6", "0,0>0,7"), targets(board.getLegalMoves(Turn.PLAYER_1)));
        // Index 2 is the landing on 0,6, as the order of the list above shows.
        board.makeMove(board.legalMoves[2], false);
        assertEquals(E, board.pieceAt(0, 3));
        assertEquals(K1, board.pieceAt(0, 6));
    }

    @Test
    public void theCapturingPieceFindsItsNextCapture() {
        Board board = board(3, 1, M1, 3, 2, M2, 3, 4, M2);
        Move first = board.getLegalMoves(Turn.PLAYER_1).get(0);
        board.makeMove(first, false);
        // After the jump to 3,3 the same man can take 3,4 and land on 3,5; asked for PLAYER_2,
        // which didn't move, the board gives null.
        assertEquals(Arrays.asList("3,3>3,5"), targets(board.getLegalJumpsFrom(Turn.PLAYER_1, first)));
        assertNull(board.getLegalJumpsFrom(Turn.PLAYER_2, first));
    }

    @Test
    public void theComputerCapturesWhenItMustAndTakesTheLongestChain() {
        // forceJump is static and shared by all tests, so it is set here. From 6,6 the man can
        // take 6,5 and then 6,3, two captures, while from 1,6 it takes only 1,5; the two-capture
        // chain is chosen, with its second step in listOfJump.
        Settings.forceJump = true;
        Board board = board(6, 6, M2, 6, 5, M1, 6, 3, M1, 1, 6, M2, 1, 5, M1, 1, 1, M1);
        Move move = new AlfaBeta(board).getMove(true);
        assertNotNull(move);
        assertEquals("6,6>6,4", targets(Arrays.asList(move)).get(0));
        assertEquals(Arrays.asList("6,4>6,2"), targets(move.listOfJump));

        // The only capture, from 1,6 over 1,5 to 1,4, is chosen.
        Board single = board(1, 6, M2, 1, 5, M1, 4, 2, M1);
        assertEquals("1,6>1,4", targets(Arrays.asList(new AlfaBeta(single).getMove(true))).get(0));
    }

    @Test
    public void aTouchAnywhereOnASquareFindsThatSquare() {
        Board board = new BoardEight();
        for (int square = 0; square < 8; square++) {
            // Rows run along x and columns along y; points 10% and 90% of the way into a square
            // must map back to that square, so rounding can't push a touch onto its neighbour.
            assertEquals(square, board.getRow(board.getX(square) + 0.9 * board.SQUARE_SIZE_X));
            assertEquals(square, board.getCol(board.getY(square) + 0.9 * board.SQUARE_SIZE_Y));
            assertEquals(square, board.getCol(board.getY(square) + 0.1 * board.SQUARE_SIZE_Y));
        }
    }
}

/*
 * Picks a computer move for a checkers-style game with a depth-limited negamax search using
 * alpha-beta pruning. getMove records a start time and calls alfaBeta, which gets the legal moves,
 * applies each to the shared board with applyMove, recurses with the side flipped and the score
 * negated, then restores the board with undoMove. At the root, multi-jump chains are expanded into
 * separate candidate moves, and the best root move is kept in bestMove. Leaves are scored by
 * evaluate from piece counts and positions.
 */
package com.game.dama;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Random;

public class AlfaBeta implements Algorithm {

    int maxDepth;
    Board board;


    /**
     * Bound wider than any score evaluate returns, used as the initial alpha-beta window and as
     * the starting best.
     */
    final int INFINITY = 100_000;
    /**
     * Written only at the root, so it holds the highest-scoring first move; it remains unset when
     * the root has no moves.
     */
    Move bestMove;
    /**
     * Search budget in milliseconds; once exceeded, every node reached afterwards is scored
     * statically instead of expanded.
     */
    final long MAX_TIME = 10000;
    long startTime;

    public AlfaBeta(Board board) {
        maxDepth = 5;
        startTime = 0;
        this.board = board;
        // Depth follows the level: 3 for beginner, 5 for intermediate, 7 otherwise, overriding the
        // default set above.
        if (Settings.level == Settings.Level.BEGINNER) maxDepth = 3;
        else if (Settings.level == Settings.Level.INTERMEDIATE) maxDepth = 5;
        else maxDepth = 7;

    }

    @Override
    public Move getMove(boolean isMax) {
        startTime = System.currentTimeMillis();
        alfaBeta(isMax, -INFINITY, INFINITY, maxDepth);
        return bestMove;
    }

    private int alfaBeta(boolean isMax, int alpha, int beta, int depth) {
        long elapsedTime = System.currentTimeMillis() - startTime;

        Turn turn;

        // isMax means PLAYER_2, the side getMove(true) searches for; the opponent is PLAYER_1.
        if (isMax) turn = Turn.PLAYER_2;
        else {
            turn = Turn.PLAYER_1;
        }
        ArrayList<Move> moves = board.getLegalMoves(turn);
        int best;

        // A null move list, a board where either side has no pieces, the depth limit or the
        // exceeded time budget ends the branch with a static score from the side to move.
        if (depth == 0 || moves == null || checkWin(null) || elapsedTime > MAX_TIME)
            best = evaluate(isMax);
        else {
            best = -INFINITY;
            // Only at the root are jump chains expanded; deeper nodes extend a single jump
            // randomly inside applyMove.
            if (depth == maxDepth) {
                if (Settings.forceJump) moves = searchMaximumJump(isMax ? Turn.PLAYER_2 : Turn.PLAYER_1, moves);
                else moves = exploreJump(isMax ? Turn.PLAYER_2 : Turn.PLAYER_1, moves);
                // Shuffling makes ties random, because only a strictly greater score replaces
                // bestMove, so whichever equal move comes first wins.
                Collections.shuffle(moves, new Random());
            }
            // Stops once best reaches beta, the cutoff; an empty list leaves best at -INFINITY.
            while (moves.size() > 0 && best < beta) {
                Move m = moves.remove(0);
                applyMove(turn, m);
               // Raising alpha to the best score so far narrows the window passed to the child.
               if (best > alpha) alpha = best;
                // The child's score is from the opponent's view, so it is negated and the window
                // swapped and negated: with alpha 2 and beta 9 the child searches -9 to -2.
                int est = -alfaBeta(!isMax, -beta, -alpha, depth - 1);
                // Undo must follow each child search so the next sibling starts from the same
                // board.
                undoMove(m);

                if (est > best) {
                    best = est;
                    if (depth == maxDepth) bestMove = m;
                }
            }

        }
        return best;
    }

    /**
     * Normal pieces count 5, or 7 on column COLS-2 for PLAYER_1 and column 1 for PLAYER_2, and
     * kings count 13. Example: three PLAYER_2 normals, one on column 1, against one PLAYER_1 king
     * scores 5+5+7-13 = 4 when isMax.
     */
    private int evaluate(boolean isMax) {
        int player1 = 0;
        int player2 = 0;

        for (int r = 0; r < board.ROWS; r++) {
            for (int c = 0; c < board.COLS; c++) {
                int p = 5;
                int w = 1;

                PieceType pieceType = board.pieces[r][c];
                if (pieceType == null) continue;

                switch (pieceType) {
                    case PLAYER_1_NORMAL:
                        if (c == board.COLS - 2) p = 7;
                        player1 += p * w;
                        break;
                    case PLAYER_1_KING:
                        player1 += 13;
                        break;
                    case PLAYER_2_NORMAL:
                        if (c == 1) p = 7;
                        player2 += p * w;
                        break;
                    case PLAYER_2_KING:
                        player2 += 13;
                        break;
                }
            }
        }

        int score;

        if (isMax)
            score = player2 - player1; //AI bernilai positif
        else
            score = player1 - player2;

        return score;
    }

    private void performJump(ArrayList<Move> listOfJump) {

        for(Move m: listOfJump) {
            m.perform(board.pieces);
            m.update(board.pieces);
        }
    }

    /**
     * Depth-first walk of all continuations from currentMove, with rootMove.listOfJump holding the
     * current chain; each non-empty chain is saved as a copy, so a piece that can jump twice more
     * yields one move with one extra jump and one with two. No continuations are tried once the
     * piece has just become a king.
     */
    public void expandJump (Turn turn, Move rootMove, Move currentMove, ArrayList<Move> moves) {
        if (rootMove.listOfJump.size() > 0) {
            Move m = new Move(rootMove.fromRow, rootMove.fromCol, rootMove.toRow, rootMove.toCol, true);
            m.listOfJump = new ArrayList <> (rootMove.listOfJump);
            moves.add(m);
        }

        if (!currentMove.isJustKing) {
            ArrayList<Move> nextJumpmoves = board.getLegalJumpsFrom(turn, currentMove);
            while(nextJumpmoves != null && nextJumpmoves. size() > 0) {
                Move jump = nextJumpmoves.remove(0);
                // Append and perform before recursing, then undo and remove after, so the board
                // and the chain return to their state for the next sibling.
                rootMove.listOfJump.add(jump);
                jump.perform(board.pieces);
                expandJump(turn, rootMove, jump, moves);
                jump.undo(board.pieces);
                rootMove.listOfJump.remove(jump);
            }
        }

    }
    /**
     * Keeps only the chains with the most extra jumps, ties included: chains of 1, 2 and 2 extra
     * jumps leave the two of length 2. With no chains the original list is returned.
     */
    private ArrayList<Move> searchMaximumJump(Turn turn, ArrayList<Move> moves) {
        ArrayList<Move> jumps = new ArrayList<>();

        // Scanning stops at the first non-jump move, so only jumps listed before it are expanded.
        // Each jump is performed so getLegalJumpsFrom sees the board after it, and its chain list
        // is cleared first.
        for(Move m: moves) {
            if(m.isJump) {
                m.perform(board.pieces);
                m.listOfJump.clear();
                expandJump(turn, m, m, jumps);
                m.undo(board.pieces);
            } else {
                break;
            }
        }

        int max = Integer.MIN_VALUE;
        ArrayList<Move> mostJump = new ArrayList<Move>();

        for (Move m: jumps) {
            int size = m.listOfJump.size();

            if (size >= max) {
                if (size > max) mostJump.clear();
                max = size;
                mostJump.add(m);
            }
        }

        return mostJump.size() > 0 ? mostJump : moves;
    }

    /**
     * Puts every expanded chain ahead of the original moves, which are all kept.
     */
    private ArrayList<Move> exploreJump(Turn turn, ArrayList<Move> moves) {
        ArrayList<Move> jumps = new ArrayList<>();

        for(Move m: moves) {
            if (m.isJump) {
                m.perform(board.pieces);
                m.listOfJump.clear();
                expandJump(turn, m, m, jumps);
                m.undo(board.pieces);
            } else break;
        }

        moves.addAll(0, jumps);

        return moves;
    }

    /**
     * A move with a stored chain replays it; a bare jump is extended at random by performJump,
     * which appends the extra jumps to the move's own list so undoMove can reverse them.
     */
    private void applyMove (Turn turn, Move move) {
        move.perform(board.pieces);
        if(move.listOfJump.size() > 0) performJump(move.listOfJump);
        else if (move.isJump) performJump(turn, move, move.listOfJump);
        else move.update(board.pieces);

    }

    /**
     * Reverses the chain before the first move, since each chained jump was made from the board
     * left by the one before.
     */
    private void undoMove (Move move) {
        if (move.listOfJump.size() > 0) undoJump(move.listOfJump);
        move.undo(board.pieces);
    }

    /**
     * Returns the list it was given, grown by one randomly chosen continuation per level until
     * none is legal or the piece has just become a king.
     */
    private ArrayList<Move> performJump(Turn turn, Move m, ArrayList<Move> listOfJump) {
        if (!m.isJustKing) {
            Move nextMove = null;
            ArrayList<Move> nextJump = board.getLegalJumpsFrom(turn, m);
            if (nextJump != null && nextJump.size() != 0) {

                // draw continuations at random until a jump turns up
                while (nextJump.size() > 0) {
                    nextMove = nextJump.remove((int) (Math.random() * nextJump.size()));
                    if (nextMove.isJump) break;
                }

                nextMove.perform(board.pieces);
                nextMove.update(board.pieces);
                listOfJump.add(nextMove);
                performJump(turn, nextMove, listOfJump);
            }
        }

        return listOfJump;
    }

    /**
     * Runs from last to first so each undo sees the board as it was right after that jump.
     */
    private void undoJump(ArrayList<Move> listOfJump) {
        for (int i=listOfJump.size()-1 ; i>=0 ; i--) {
            Move m = listOfJump.get(i);
            m.undo(board.pieces);
        }
    }

    /**
     * With a null turn, true when either side has no pieces; with a turn, true only when the other
     * side has none.
     */
    private boolean checkWin(Turn turn) {
        boolean result = true;
        int white = 0;
        int black = 0;

        for (int r = 0; r < board.ROWS; r++) {
            for (int c = 0; c < board.COLS; c++) {
                PieceType pieceType = board.pieces[r][c];

                if (pieceType == null) continue;

                switch (pieceType) {
                    case PLAYER_1_NORMAL:
                    case PLAYER_1_KING:
                        white += 1;
                        break;
                    case PLAYER_2_NORMAL:
                    case PLAYER_2_KING:
                        black += 1;
                }

            }
        }

        if (turn == null) {
            if (white == 0 || black == 0) result = true;
            else result = false;
        } else {
            if (white == 0 && turn == Turn.PLAYER_2) result = true;
            else if (black == 0 && turn == Turn.PLAYER_1) result = true;
            else result = false;
        }

        return result;
    }


}

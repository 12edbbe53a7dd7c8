package com.game.dama;

import java.util.ArrayList;
import java.util.List;

/**
 * A single step from (fromRow,fromCol) to (toRow,toCol) on a PieceType grid. undo relies on
 * eatenPiece, jumpRow, jumpCol and isJustKing as set by perform, so undo must follow perform of
 * the same Move on the same board.
 */
public class Move {
	public int fromRow;
	public int fromCol;
	public int toRow;
	public int toCol;

	public ArrayList<Move> listOfJump = new ArrayList<Move>();
	public boolean isJump;
	public boolean isJustKing = false;
	public boolean isUndo = false;

	List<EatenPiece> eatenPieces;
	
	class EatenPiece {
		int row;
		int col;
		PieceType type;
		
		EatenPiece(int row, int col , PieceType type) {
			this.row = row;
			this.col = col;
			this.type = type;
		}
		
		void restore(PieceType[][] pieces) {
			pieces[row][col] = type;
		}
		
		void clear(PieceType[][] pieces) {
			pieces[row][col] = PieceType.EMPTY_SQUARE;
		}
	}

	public Move(int fromRow, int fromCol, int toRow, int toCol) {
		super();
		this.fromRow = fromRow;
		this.fromCol = fromCol;
		this.toRow = toRow;
		this.toCol = toCol;
		eatenPieces = new ArrayList<EatenPiece>();
	}

	public Move(int fromRow, int fromCol, int toRow, int toCol, boolean isJump) {
		super();
		this.fromRow = fromRow;
		this.fromCol = fromCol;
		this.toRow = toRow;
		this.toCol = toCol;
		this.isJump = isJump;
	}
	
	// The row of the piece jumped over in this move
	int jumpRow;
	
	// The column of the piece jumped over in this move
	int jumpCol;
	
	// The type of piece we are jumping over in this move 
	PieceType eatenPiece;
	
	
	/**
	 * Clears the square of the jumped piece, if any.
	 */
	void update(PieceType[][] board) {
		// This does nothing until perform has recorded a captured piece.
		if (eatenPiece != null) {
			 board[jumpRow][jumpCol] = PieceType.EMPTY_SQUARE;
		}
	}
	
	/**
	 * Applies this move to the board pieces[][]
	 */
	void perform(PieceType[][] pieces) {
		// Move original piece from its position to the corresponding 2nd coordinate in pieces
		pieces[toRow][toCol] = pieces[fromRow][fromCol];

		// And set its original position to be empty
		pieces[fromRow][fromCol] = PieceType.EMPTY_SQUARE;

		// Only a move of two or more squares can capture. The origin was emptied just above, so
		// the scan never counts the moving piece. A diagonal move matches none of the four
		// branches and captures nothing.
		if(fromRow-toRow >= 2 || fromRow - toRow <= -2 || fromCol - toCol >= 2 || fromCol - toCol <= -2) {
			//if player is moving left
			if ((fromRow == toRow) && (fromCol > toCol)) {
				int tmpRow = fromRow;
				int tmpCol = fromCol;
				while(tmpCol > toCol) {
					// The post-decrement tests a square and then steps past it, so tmpCol + 1 is
					// the square just found. For (3,4)->(3,1) the squares checked are columns 4, 3
					// and 2; the destination is never checked.
					if (pieces[tmpRow][tmpCol--] != PieceType.EMPTY_SQUARE) {
						jumpRow = tmpRow; jumpCol = tmpCol + 1; isJump = true;
						eatenPiece = pieces[tmpRow][tmpCol + 1];
						pieces[tmpRow][tmpCol + 1] = PieceType.EMPTY_SQUARE;
						break;
					}
				}

			}
			else if ((fromRow == toRow) && (fromCol < toCol)) { //moving right
				int tmpRow = fromRow;
				int tmpCol = fromCol;
				while(tmpCol < toCol) {
					if (pieces[tmpRow][tmpCol++] != PieceType.EMPTY_SQUARE) {
						jumpRow = tmpRow; jumpCol = tmpCol - 1; isJump = true;
						eatenPiece = pieces[tmpRow][tmpCol - 1];
						pieces[tmpRow][tmpCol - 1] = PieceType.EMPTY_SQUARE;
						break;
					}
				}
			}
			else if ((fromRow < toRow) && (fromCol == toCol)) { //moving down
				int tmpRow = fromRow;
				int tmpCol = fromCol;
				while(tmpRow < toRow) {
					if (pieces[tmpRow++][tmpCol] != PieceType.EMPTY_SQUARE) {
						jumpRow = tmpRow - 1; jumpCol = tmpCol; isJump = true;
						eatenPiece = pieces[tmpRow - 1][tmpCol];
						pieces[tmpRow - 1][tmpCol] = PieceType.EMPTY_SQUARE;
						break;
					}
				}
			}
			else if (fromRow > toRow && fromCol == toCol) { //moving up
				int tmpRow = fromRow;
				int tmpCol = fromCol;
				while(tmpRow > toRow) {
					if (pieces[tmpRow--][tmpCol] != PieceType.EMPTY_SQUARE) {
						jumpRow = tmpRow + 1; jumpCol = tmpCol; isJump = true;
						eatenPiece = pieces[tmpRow + 1][tmpCol];
						pieces[tmpRow + 1][tmpCol] = PieceType.EMPTY_SQUARE;
						break;
					}
				}
			}
		}

		// This runs after the capture, so it tests the piece that landed. Player 2 promotes on
		// column 0 and player 1 on column 7.
		if (toCol == 0 && pieces[toRow][toCol] == PieceType.PLAYER_2_NORMAL) {
			pieces[toRow][toCol] = PieceType.PLAYER_2_KING;
			isJustKing = true;
		}

		if (toCol == 7 && pieces[toRow][toCol] == PieceType.PLAYER_1_NORMAL) {
			pieces[toRow][toCol] = PieceType.PLAYER_1_KING;
			isJustKing = true;
		}
	}

	/**
	 * eatenPiece is reset to null, so a second undo does not restore the captured piece twice.
	 */
	void undo(PieceType[][] pieces) {
		pieces[fromRow][fromCol] = pieces[toRow][toCol];
		pieces[toRow][toCol] = PieceType.EMPTY_SQUARE;
		if(fromRow - toRow >= 2 || fromRow - toRow <= -2 || fromCol - toCol >= 2 || fromCol - toCol <= -2) {
			if (eatenPiece != null) {
				pieces[jumpRow][jumpCol] = eatenPiece;
				eatenPiece = null;
				isJump = false;
			}
		}
		if(isJustKing) {
			isJustKing = false;
			// The first line of undo moved the piece back, so the promoted piece now sits at the origin.
			if ((toCol == 0 && pieces[fromRow][fromCol] == PieceType.PLAYER_2_KING)) {
				pieces[fromRow][fromCol] = PieceType.PLAYER_2_NORMAL;
			}
			if ((toCol == 7 && pieces[fromRow][fromCol] == PieceType.PLAYER_1_KING)) {
				pieces[fromRow][fromCol] = PieceType.PLAYER_1_NORMAL;
			}
		}
	}

	@Override
	public String toString() {
		return "from:(" + fromRow + "," + fromCol + ") to:(" + toRow + "," + toCol + ")";
	}
}

package com.game.dama;

public class Utility {

    /**
     * Seconds a piece takes to slide from (row, col) to (toRow, toCol): a tenth of a second, and
     * a tenth more for each square of the distance.
     */
    public static float getMotionDuration(int row, int toRow, int col, int toCol) {
        return 0.1f + 0.1f * (float) Math.hypot(toRow - row, toCol - col);
    }
}

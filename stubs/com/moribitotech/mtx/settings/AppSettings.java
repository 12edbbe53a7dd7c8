// Stand-in for the MTX toolkit's settings (com.moribitotech.mtx): the screen size and the ratios
// that scale a 480x800 design to it.
package com.moribitotech.mtx.settings;

import com.badlogic.gdx.Gdx;

public class AppSettings {
    private static final float WORLD_TARGET_WIDTH = 480;
    private static final float WORLD_TARGET_HEIGHT = 800;

    public static float SCREEN_W = WORLD_TARGET_WIDTH;
    public static float SCREEN_H = WORLD_TARGET_HEIGHT;

    /**
     * Takes the size of the window that the game runs in.
     */
    public static void setUp() {
        SCREEN_W = Gdx.graphics.getWidth();
        SCREEN_H = Gdx.graphics.getHeight();
    }

    public static float getWorldPositionXRatio() {
        return SCREEN_W / WORLD_TARGET_WIDTH;
    }

    public static float getWorldPositionYRatio() {
        return SCREEN_H / WORLD_TARGET_HEIGHT;
    }

    /**
     * Sizes follow the smaller of the two ratios, so a square stays a square.
     */
    public static float getWorldSizeRatio() {
        return Math.min(getWorldPositionXRatio(), getWorldPositionYRatio());
    }
}

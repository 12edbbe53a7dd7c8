// Stand-in for the MTX toolkit's origin helper (com.moribitotech.mtx).
package com.moribitotech.mtx.utils;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class UtilsOrigin {

    public enum Origin {
        CENTER
    }

    /**
     * Sets each actor's origin, about which it scales and rotates.
     */
    public static void setActorsOrigin(Origin origin, Actor... actors) {
        for (Actor actor : actors) {
            actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
        }
    }
}

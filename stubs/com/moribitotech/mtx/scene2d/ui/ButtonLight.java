// Stand-in for the MTX toolkit's light button (com.moribitotech.mtx): a touchable actor that draws
// its texture region; clicks come through the listeners added to it.
package com.moribitotech.mtx.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.moribitotech.mtx.scene2d.AbstractActorLight;

public class ButtonLight extends AbstractActorLight {

    public ButtonLight(float width, float height, TextureRegion textureRegion, boolean isTextureRegionActive) {
        super(textureRegion, isTextureRegionActive, 0, 0, width, height);
    }
}

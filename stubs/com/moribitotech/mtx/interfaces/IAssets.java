// Stand-in for the MTX toolkit's assets interface (com.moribitotech.mtx): the loading steps that
// the project's Assets implements.
package com.moribitotech.mtx.interfaces;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public interface IAssets {
    Skin getSkin();

    void loadAll();

    void loadTextureAtlas();

    void loadImages();

    void loadFonts();

    void loadAnimations();

    void loadSkin();

    void loadSoundsAndMusics();
}

/*
 * Loads the game's images, atlas regions, font, animations, UI skin and sounds into static fields
 * that the rest of the game reads directly. loadAll first disposes anything from an earlier load
 * and then loads each group in a fixed order. The atlas-based groups all go through getAtlas,
 * which builds the atlas on first use, while the menu and board images are separate textures. The
 * skin can be built either by getSkin or by loadSkin, and only loadSkin also sets up its default
 * font.
 */
package com.game.dama.assets;

import static com.badlogic.gdx.graphics.Texture.TextureFilter.Linear;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.moribitotech.mtx.asset.AbstractAssets;
import com.moribitotech.mtx.interfaces.IAssets;
import com.moribitotech.mtx.settings.AppSettings;

public class Assets extends AbstractAssets implements IAssets {
    private static final String FILE_UI_SKIN = "skin/uiskin.json";
    /**
     * Like every path here, this is read as an internal file packaged with the application.
     */
    static final String FILE_IMAGE_ATLAS = "gfx/atlas.pack";

    public static TextureAtlas imageAtlas;
    
    public static TextureRegion mTipImage;
    public static TextureRegion mMainmenu;
    public static TextureRegion mOneplayer_button;
    public static TextureRegion mTwoplayer_button;
    public static TextureRegion mOptions_button;
    public static TextureRegion mFb_button;
    public static TextureRegion mTwitter_button;
    public static TextureRegion mUndo;
    public static TextureRegion mBack;
    public static TextureRegion mReset;
    public static TextureRegion mSoundOn;
    public static TextureRegion mSoundOff;
    public static TextureRegion mStart_button;
    public static TextureRegion mGameboard_8;
    public static TextureRegion mUndoCounterBack;
    public static TextureRegion mMenu_button;
    public static TextureRegion playerFirst;
    public static TextureRegion androidFirst;
    public static TextureRegion mInfoButton;
    public static TextureRegion mCloseButton;

    public static TextureRegion[][] players;
    public static TextureRegion[][] player_back;

    public static TextureRegion[][] piece_green;
    public static TextureRegion[][] piece_red;

    public static Animation winEmoji;
    public static Animation loseEmoji;

    public static Skin skin;

    public static BitmapFont font;

    public static Sound clickFx, chatFx, moveFx;

    public static Texture loadTexture(String file) {
        return new Texture(Gdx.files.internal(file));
    }

    public static TextureAtlas getAtlas() {
        if (imageAtlas == null) {
            // The atlas is built once and shared until releaseResources clears it.
            imageAtlas = new TextureAtlas(Gdx.files.internal(FILE_IMAGE_ATLAS));
        }
        return imageAtlas;
    }

    @Override
    public Skin getSkin() {
        // Unlike loadSkin, this builds the skin without the default-font filter and scale, and
        // whichever of the two runs first decides how the shared skin is set up.
        if (skin == null) {
            FileHandle skinFile = Gdx.files.internal(FILE_UI_SKIN);
            skin = new Skin(skinFile);
        }
        return skin;
    }

    @Override
    public void loadAll() {
        // What an earlier load made is disposed and the skin and atlas cleared first. Without this,
        // the lazy getAtlas and the null check in loadSkin would reuse the objects from that load.
        releaseResources();
        loadImages();
        loadButtons();
        loadFonts();
        loadAnimations();
        loadSkin();
        loadSoundsAndMusics();
    }

    private static void releaseResources() {
        if (imageAtlas != null) {
            imageAtlas.dispose();
        }
        if (skin != null) {
            skin.dispose();
        }
        // The font serves as a marker that images, font and sounds were loaded together by an
        // earlier loadAll, so their resources are disposed only when it is non-null.
        if (font != null) {
            mMainmenu.getTexture().dispose();
            mGameboard_8.getTexture().dispose();
            font.dispose();
            moveFx.dispose();
            clickFx.dispose();
            chatFx.dispose();
        }
        // Only the skin and atlas are nulled, so the next getAtlas and loadSkin calls build them
        // again, while the other static fields keep their old references until the loads overwrite
        // them.
        skin = null;
        imageAtlas = null;
    }

    @Override
    public void loadTextureAtlas() {

    }

    @Override
    public void loadImages() {
        // Each image is cut to a 480 by 800 pixel region starting at the texture's top-left
        // corner.
        mMainmenu = new TextureRegion(loadTexture("gfx/main-menu.jpg"), 0, 0, 480, 800);
        mGameboard_8 = new TextureRegion(loadTexture("gfx/board-8.jpg"), 0, 0, 480, 800);

        // Linear filtering for both minification and magnification smooths these full-screen
        // images when they are scaled to the display.
        mMainmenu.getTexture().setFilter(Linear, Linear);
        mGameboard_8.getTexture().setFilter(Linear, Linear);
    }

    public void loadButtons() {
        mOneplayer_button = getAtlas().findRegion("one-player-button");
        mTwoplayer_button = getAtlas().findRegion("two-player-button");
        mOptions_button = getAtlas().findRegion("options-button");
        mFb_button = getAtlas().findRegion("small-button-facebook");
        mTwitter_button = getAtlas().findRegion("small-button-twitter");
        mStart_button = getAtlas().findRegion("start-button");
        mMenu_button = getAtlas().findRegion("menu-button");
        mTipImage = getAtlas().findRegion("tip");
        mUndoCounterBack = getAtlas().findRegion("count-back");

        mBack = getAtlas().findRegion("misc-back");
        mUndo = getAtlas().findRegion("misc-undo");
        mReset = getAtlas().findRegion("misc-reset");

        // split cuts the region into a [row][col] grid of 64-pixel tiles, and the first row holds
        // the sound-on tile in column 0 and the sound-off tile in column 1.
        TextureRegion[][] soundTexture = getAtlas().findRegion("misc-sound").split(64,64);
        mSoundOn = soundTexture[0][0];
        mSoundOff = soundTexture[0][1];

        // 48-pixel tiles match the size PieceSprite is built with, and PieceSprite reads column 0
        // for normal pieces and column 1 for kings.
        piece_green = getAtlas().findRegion("piece_green").split(48,48);
        piece_red = getAtlas().findRegion("piece_red").split(48,48);

        TextureRegion[][] whofirstTexture = getAtlas().findRegion("who-first-two").split(64,64);
        playerFirst = whofirstTexture[0][0];
        androidFirst = whofirstTexture[0][1];

        mInfoButton = getAtlas().findRegion("info-button");
        mCloseButton = getAtlas().findRegion("close");


        player_back = getAtlas().findRegion("player-back").split(100,100);
        players = getAtlas().findRegion("players").split(64,64);
    }

    @Override
    public void loadFonts() {
        font = new BitmapFont(Gdx.files.internal("font/JackStory.fnt"), false);
        font.getRegion().getTexture().setFilter(Linear, Linear);
    }

    @Override
    public void loadAnimations() {
        TextureRegion winTxt = getAtlas().findRegion("win");
        TextureRegion[] keyFrames = new TextureRegion[3];

        for (int i = 0; i < 3; i++) {
            // The strip is cut into three equal frames, so a 300-pixel-wide region gives frames at
            // x 0, 100 and 200, each 100 wide, and integer division drops any leftover pixels.
            keyFrames[i] = new TextureRegion(winTxt, winTxt.getRegionWidth()/3 * i, 0, winTxt.getRegionWidth()/3, winTxt.getRegionHeight());
        }
        // Each win frame shows for 0.4 seconds.
        winEmoji = new Animation(0.4f, keyFrames);

        // The same variable is reused for the lose strip, which is cut into six frames of 0.3
        // seconds each.
        winTxt = getAtlas().findRegion("lose");
        keyFrames = new TextureRegion[6];

        for (int i = 0; i < 6; i++) {
            keyFrames[i] = new TextureRegion(winTxt, winTxt.getRegionWidth()/6 * i, 0, winTxt.getRegionWidth()/6, winTxt.getRegionHeight());
        }
        loseEmoji = new Animation(0.3f, keyFrames);
    }

    @Override
    public void loadSkin() {
        // loadAll has just cleared the skin, so on that path this check always passes and the skin
        // is rebuilt.
        if (skin == null) {
            FileHandle skinFile = Gdx.files.internal(FILE_UI_SKIN);
            skin = new Skin(skinFile);

            skin.getFont("default-font").getRegion().getTexture().setFilter(Linear, Linear);
            // The default font is scaled by the world size ratio, so skin text grows or shrinks
            // with the rest of the scaled world.
            skin.getFont("default-font").getData().setScale(AppSettings.getWorldSizeRatio());
        }
    }

    @Override
    public void loadSoundsAndMusics() {
        FileHandle moveFxFile = Gdx.files.internal("mfx/move.mp3");
        // These sounds stay loaded until the next loadAll disposes them through releaseResources.
        moveFx = Gdx.audio.newSound(moveFxFile);

        FileHandle clickFxFile = Gdx.files.internal("mfx/click.mp3");
        clickFx = Gdx.audio.newSound(clickFxFile);

        FileHandle chatFxFile = Gdx.files.internal("mfx/chat.wav");
        chatFx = Gdx.audio.newSound(chatFxFile);

    }
}

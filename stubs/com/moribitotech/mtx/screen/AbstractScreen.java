// Stand-in for the MTX toolkit's screen class (com.moribitotech.mtx): a libGDX screen with a
// stage in screen pixels (AppSettings.SCREEN_W x SCREEN_H, y up) that takes the input.
package com.moribitotech.mtx.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.moribitotech.mtx.game.AbstractGame;
import com.moribitotech.mtx.settings.AppSettings;

public abstract class AbstractScreen implements Screen {
    private final AbstractGame game;
    private final Stage stage;

    /**
     * In this stub the screenName argument is ignored, while the MTX toolkit's screen keeps it as
     * the screen's name.
     */
    public AbstractScreen(AbstractGame game, String screenName) {
        this.game = game;
        stage = new Stage(new StretchViewport(AppSettings.SCREEN_W, AppSettings.SCREEN_H));
    }

    public AbstractGame getGame() {
        return game;
    }

    public Stage getStage() {
        return stage;
    }

    @Override
    public void show() {
        Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void render(float delta) {
        ScreenUtils.clear(0, 0, 0, 1);
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
        stage.dispose();
    }
}

// Stand-in for the MTX toolkit's game class (com.moribitotech.mtx), which no registry serves:
// only the members this project calls, on plain libGDX.
package com.moribitotech.mtx.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.moribitotech.mtx.managers.MusicManager;
import com.moribitotech.mtx.screen.AbstractScreen;

public abstract class AbstractGame extends Game {
    private final MusicManager musicManager = new MusicManager();

    public MusicManager getMusicManager() {
        return musicManager;
    }

    /**
     * Runs outAction on the current screen, then shows the next one with inAction. The current
     * screen is disposed after the frame that finished it, so its stage is not drawn disposed.
     */
    public void setScreenWithTransition(final AbstractScreen current, Action outAction, final AbstractScreen next,
                                        final Action inAction, final boolean disposeCurrent) {
        current.getStage().getRoot().addAction(Actions.sequence(outAction, Actions.run(new Runnable() {
            @Override
            public void run() {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        setScreen(next);
                        next.getStage().getRoot().getColor().a = 0;
                        next.getStage().getRoot().addAction(inAction);
                        if (disposeCurrent) {
                            current.dispose();
                        }
                    }
                });
            }
        })));
    }
}

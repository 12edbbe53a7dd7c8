/*
 * Helpers for the screen tests. game() starts the desktop game once and hands it out. onRender and
 * waitFor run work and checks on the render thread, each within 20 seconds. tap and click send
 * touches to a stage, and countingSound builds a Sound proxy that counts its plays.
 */
package com.game.dama.screens;

import static org.junit.Assert.fail;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.game.dama.DamaGame;
import com.game.dama.desktop.DesktopLauncher;

import java.lang.reflect.Proxy;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs the game as DesktopLauncher starts it, once for all the screen tests, and works on its
 * render thread.
 */
public class GameRunner {
    private static DamaGame game;
    // The screen that the game showed when it started.
    static Screen firstScreen;

    public static synchronized DamaGame game() throws Exception {
        if (game == null) {
            // Lwjgl3Application's constructor runs the render loop until the window closes, so it
            // gets its own thread; making it a daemon keeps it from holding the test JVM open.
            Thread launcher = new Thread(() -> DesktopLauncher.main(new String[0]));
            launcher.setDaemon(true);
            launcher.start();
            // Gdx.app is set once the application starts, so the test polls for it every 50 ms.
            while (Gdx.app == null) {
                Thread.sleep(50);
            }
            game = onRender(() -> (DamaGame) Gdx.app.getApplicationListener());
            firstScreen = game.getScreen();
        }
        return game;
    }

    public static <T> T onRender(Callable<T> task) throws Exception {
        FutureTask<T> future = new FutureTask<T>(task);
        Gdx.app.postRunnable(future);
        // A failed assertion or other exception in the task comes back wrapped in
        // ExecutionException and fails the test; a task not run within 20 seconds gives
        // TimeoutException.
        return future.get(20, TimeUnit.SECONDS);
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        // Each check runs on the render thread, so it reads state that thread changes; polling
        // stops about 20 seconds after the start.
        while (!onRender(condition)) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(20);
        }
    }

    /**
     * A touch at (x, y) on the stage, which clicks what lies there.
     */
    public static void tap(Stage stage, float x, float y) {
        // Stage.touchDown takes screen coordinates, so the stage point is converted first; a down
        // and then an up at the same spot makes a ClickListener fire clicked.
        Vector2 screen = stage.stageToScreenCoordinates(new Vector2(x, y));
        stage.touchDown((int) screen.x, (int) screen.y, 0, 0);
        stage.touchUp((int) screen.x, (int) screen.y, 0, 0);
    }

    public static void click(Actor actor) {
        Vector2 center = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        tap(actor.getStage(), center.x, center.y);
    }

    /**
     * A sound that counts how often it is played.
     */
    public static Sound countingSound(AtomicInteger plays) {
        return (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class[]{Sound.class}, (proxy, method, args) -> {
            if (method.getName().equals("play")) {
                plays.incrementAndGet();
            }
            // play returns a long id, and a proxy handler may not return null for a primitive
            // return type, so methods returning long get 0.
            return method.getReturnType() == long.class ? 0L : null;
        });
    }
}

package com.game.dama;

/**
 * The options of this run, read when a game starts.
 */
public class Settings {

    public enum Level {
        BEGINNER, INTERMEDIATE, EXPERT
    }

    public enum GameType {
        ONE_PLAYER, TWO_PLAYER
    }

    public static Level level = Level.INTERMEDIATE;
    // The computer plays only the longest capture chains.
    public static boolean forceJump = true;
    public static GameType gameType = GameType.ONE_PLAYER;
    // In a one-player game, the person moves first.
    public static boolean playerFirst = true;
}

// Stand-in for the MTX toolkit's music manager (com.moribitotech.mtx): it only hands on the audio
// manager that the project's sounds go through.
package com.moribitotech.mtx.managers;

public class MusicManager {
    private final AudioManager audioManager = new AudioManager();

    public AudioManager getAudioManager() {
        return audioManager;
    }
}

// Stand-in for the MTX toolkit's audio manager (com.moribitotech.mtx): plays the project's sounds.
package com.moribitotech.mtx.managers;

import com.badlogic.gdx.audio.Sound;

public class AudioManager {

    public void playSound(Sound sound, float volume) {
        sound.play(volume);
    }
}

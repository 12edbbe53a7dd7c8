// Stand-in for the MTX toolkit's audio manager (com.moribitotech.mtx): plays the project's sounds
// unless they are switched off.
package com.moribitotech.mtx.managers;

import com.badlogic.gdx.audio.Sound;

public class AudioManager {
    private boolean soundOn = true;

    public boolean isSoundOn() {
        return soundOn;
    }

    public void setSoundOn(boolean soundOn) {
        this.soundOn = soundOn;
    }

    public void playSound(Sound sound, float volume) {
        if (soundOn) {
            sound.play(volume);
        }
    }
}

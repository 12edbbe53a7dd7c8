package com.game.dama.android;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.game.dama.DamaGame;
import com.game.dama.interfaces.AndroidListener;

/**
 * Starts the game on Android and opens the pages behind the main menu's social buttons.
 */
public class AndroidLauncher extends AndroidApplication implements AndroidListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize(new DamaGame(this), new AndroidApplicationConfiguration());
    }

    @Override
    public void openFacebook() {
        open("https://www.facebook.com/sharer/sharer.php?u=" + storePage());
    }

    @Override
    public void openTwitter() {
        open("https://twitter.com/intent/tweet?url=" + storePage());
    }

    // The game's store page, named by the app's package, encoded to stand in another page's query.
    private String storePage() {
        return Uri.encode("https://play.google.com/store/apps/details?id=" + getPackageName());
    }

    private void open(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}

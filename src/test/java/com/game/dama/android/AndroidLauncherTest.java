/*
 * Checks under Robolectric that each social button, reached through the game's AndroidListener,
 * starts a VIEW intent at the share page with the encoded store page as its query.
 */
package com.game.dama.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.game.dama.DamaGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
    // The launcher is built without onCreate, whose initialize() needs libGDX's Android natives.
    AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).get();
    DamaGame game = new DamaGame(launcher);
    /**
     * Built the way the launcher builds it, so the expected URL follows the test package's name.
     */
    String storePage = Uri.encode("https://play.google.com/store/apps/details?id=" + launcher.getPackageName());

    void assertOpened(String url) {
        // Each test starts exactly one activity, so the next started intent is the one its button
        // opened.
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    @Test
    public void theFacebookButtonSharesTheStorePage() {
        game.getAndroidListener().openFacebook();
        assertOpened("https://www.facebook.com/sharer/sharer.php?u=" + storePage);
    }

    @Test
    public void theTwitterButtonTweetsTheStorePage() {
        game.getAndroidListener().openTwitter();
        assertOpened("https://twitter.com/intent/tweet?url=" + storePage);
    }
}

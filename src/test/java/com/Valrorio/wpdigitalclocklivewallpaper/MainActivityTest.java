/*
 * Robolectric tests for MainActivity's launch-time layout and its Rate, Share and Menu buttons.
 * launch and tap are shared helpers that GmsTest, SettingsTest and WallpaperTest also call. The
 * tests work on stored preferences and started intents, so no real store or share target is
 * needed.
 */
package com.Valrorio.wpdigitalclocklivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Display;
import android.widget.RelativeLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static MainActivity launch() {
        // setup runs create, start, post-create, resume and visible in order, so the returned
        // activity has its layout built and its first-launch values stored.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    // Clicks a button and waits out the bounce before its action runs.
    static void tap(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Advances the main looper by one second of virtual time; nothing actually waits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void theApplicationIsGlobal() {
        assertTrue(launch().getApplication() instanceof Global);
    }

    @Test
    public void firstLaunchStoresTheScreenAndLaterLaunchesKeepIt() {
        // On first launch the display size is stored and the clock defaults are derived from it;
        // on a 480×800 display, the clock size is 80 and the clock space 266.
        MainActivity activity = launch();
        Display display = activity.getWindowManager().getDefaultDisplay();
        int width = display.getWidth(), height = display.getHeight();
        assertEquals(width, CommomPref.getwidth(activity));
        assertEquals(height, CommomPref.getheight(activity));
        assertEquals(width / 6, CommomPref.getclock_size(activity));
        assertEquals(height / 3, CommomPref.getclock_space(activity));
        assertEquals(1, CommomPref.getmain(activity));

        // After width is changed, a relaunch keeps the stored 500 and leaves the clock size at the
        // first launch's value.
        CommomPref.setwidth(activity, 500);
        activity = launch();
        assertEquals(500, CommomPref.getwidth(activity));
        assertEquals(width / 6, CommomPref.getclock_size(activity));
        // The layout follows the stored width: with 500, the main area is 500 tall and the setting
        // button gets width 100, left margin 333 (500/1.5 truncated) and bottom margin 100.
        assertEquals(500, activity.findViewById(R.id.Main_Ui).getLayoutParams().height);
        RelativeLayout.LayoutParams setting = (RelativeLayout.LayoutParams) activity.findViewById(R.id.Setting).getLayoutParams();
        assertEquals(100, setting.width);
        assertEquals((int) (500 / 1.5), setting.leftMargin);
        assertEquals(100, setting.bottomMargin);
    }

    @Test
    public void menuBouncesAndDoesNothingElse() {
        MainActivity activity = launch();
        // Clearing first means any animation found below can only be the bounce this click
        // started.
        activity.findViewById(R.id.Menu).clearAnimation();
        activity.findViewById(R.id.Menu).performClick();
        assertNotNull(activity.findViewById(R.id.Menu).getAnimation());
        // Even after the bounce has finished, no activity has been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void rateUsOpensTheStorePageOrToasts() {
        MainActivity activity = launch();
        tap(activity, R.id.Rate_uS);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.Valrorio.wpdigitalclocklivewallpaper", rate.getDataString());

        // With checkActivities on, startActivity throws ActivityNotFoundException for any intent
        // that nothing resolves, so the second tap takes the toast path.
        shadowOf(activity.getApplication()).checkActivities(true);
        tap(activity, R.id.Rate_uS);
        assertEquals("You don't have Google Play installed or Internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOffersTheAppAndItsStoreLink() {
        MainActivity activity = launch();
        tap(activity, R.id.Share_App);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The share intent is wrapped in a chooser; the text intent itself travels in
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains(activity.getString(R.string.app_name)));
        assertTrue(text.contains("https://play.google.com/store/apps/details?id=com.Valrorio.wpdigitalclocklivewallpaper"));
    }
}

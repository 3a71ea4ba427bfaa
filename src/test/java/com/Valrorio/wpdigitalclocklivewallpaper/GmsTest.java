/*
 * Robolectric tests for Gms, driven through MainActivity's static gms instance. They cover the
 * compulsory interstitial on every fifth settings tap, banner unit ids chosen by argument, and
 * interstitial preloading. Counters are read and preset through appprefads, so each assertion can
 * see exactly which step changed them.
 */
package com.Valrorio.wpdigitalclocklivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GmsTest {

    @Test
    public void everyFifthSettingTapShowsTheCompulsoryInterstitial() {
        // interstitialAds_Comp is static, so it is cleared before the test relies on it being
        // null.
        Gms.interstitialAds_Comp = null;
        MainActivity activity = MainActivityTest.launch();
        // The splash counter is preset so that its reset to 0 after the fifth tap can be seen.
        appprefads.setsplash(activity, 3);
        // Taps one to four each open settings directly and leave the compulsory interstitial
        // unloaded, while count climbs from 1 to 5.
        for (int tap = 1; tap <= 4; tap++) {
            MainActivityTest.tap(activity, R.id.Setting);
            Intent settings = shadowOf(activity).getNextStartedActivity();
            assertEquals(MyWallpaperSettings.class.getName(), settings.getComponent().getClassName());
        }
        assertNull(Gms.interstitialAds_Comp);
        assertEquals(5, appprefads.getcount(activity));

        MainActivityTest.tap(activity, R.id.Setting);
        // The fifth tap loads the compulsory interstitial with the first unit id.
        assertEquals(activity.getString(R.string.ii1), MainActivity.gms.Inter);
        // Shown on load, which resets the splash counter; the count starts again.
        assertEquals(0, appprefads.getsplash(activity));
        assertEquals(1, appprefads.getcount(activity));
    }

    @Test
    public void bannerAlternatesItsIdsAndShowsOrSizesItsLayout() {
        MainActivity activity = MainActivityTest.launch();
        RelativeLayout layout = new RelativeLayout(activity);
        layout.setVisibility(View.GONE);
        // Argument 1 selects bb1 and argument 2 selects bb2; idling lets the load callback run,
        // which turns a gone layout visible.
        MainActivity.gms.Banner(layout, 1);
        assertEquals(activity.getString(R.string.bb1), MainActivity.gms.Banner);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, layout.getVisibility());
        MainActivity.gms.Banner(layout, 2);
        assertEquals(activity.getString(R.string.bb2), MainActivity.gms.Banner);
        shadowOf(Looper.getMainLooper()).idle();

        // An empty unit id fails to load: the layout gets a tenth of the portrait height.
        appprefads.setsplash(activity, 2);
        RelativeLayout failed = new RelativeLayout(activity);
        failed.setLayoutParams(new RelativeLayout.LayoutParams(100, 100));
        // All four ids are empty, so the failure callback sizes the layout, for example 80 on an
        // 800-pixel-tall portrait screen, and raises splash from 2 to 3.
        new Gms(activity, "", "", "", "").Banner(failed, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getResources().getDisplayMetrics().heightPixels / 10, failed.getLayoutParams().height);
        assertEquals(3, appprefads.getsplash(activity));
    }

    @Test
    public void interstitialPreloadAlternatesAndReloadsWhenOpened() {
        MainActivity activity = MainActivityTest.launch();
        // Preloading selects ii1; showing that ad starts a reload that switches to ii2 and
        // replaces the static interstitialAds instance.
        MainActivity.gms.Load_StatusGalleryZone_Google_Itrestial_Ads();
        assertEquals(activity.getString(R.string.ii1), MainActivity.gms.Inter);
        InterstitialAd first = Gms.interstitialAds;
        // Idling lets the ad finish loading before show is called.
        shadowOf(Looper.getMainLooper()).idle();
        first.show();
        assertEquals(activity.getString(R.string.ii2), MainActivity.gms.Inter);
        assertNotSame(first, Gms.interstitialAds);
    }
}

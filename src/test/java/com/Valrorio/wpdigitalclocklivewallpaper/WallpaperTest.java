/*
 * Tests both wallpaper classes with Robolectric. One test checks SetWallpaperActivity's picker
 * intent and its fallback toast. The other renders ClockEngine frames into bitmaps, scans their
 * pixels and checks the one-second schedule on the main looper.
 */
package com.Valrorio.wpdigitalclocklivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {

    @Test
    public void setWallpaperAsksAndroidToSetThisWallpaper() {
        MainActivity main = MainActivityTest.launch();
        MainActivityTest.tap(main, R.id.Set_Wallpaper);
        // MainActivity's Set_Wallpaper button starts SetWallpaperActivity, and that same intent is
        // used to build it here.
        Intent started = shadowOf(main).getNextStartedActivity();
        SetWallpaperActivity activity = Robolectric.buildActivity(SetWallpaperActivity.class, started).setup().get();
        Intent change = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, change.getAction());
        assertEquals(new ComponentName(activity, MyWallpaperService.class),
                change.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        // onCreate calls finish itself, so the activity is already finishing.
        assertTrue(activity.isFinishing());

        // With activity checks on, the picker intent cannot resolve, so the toast branch runs.
        shadowOf(main.getApplication()).checkActivities(true);
        activity = Robolectric.buildActivity(SetWallpaperActivity.class, started).setup().get();
        assertEquals("Live wallpapers are not supported on this device", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    // Rows of the frame that hold a pixel of the colour.
    static int[] rowsOf(Bitmap frame, int color) {
        // -1 means that no pixel matched; top keeps the first matching row and bottom the last.
        int top = -1, bottom = -1;
        for (int y = 0; y < frame.getHeight(); y++) {
            for (int x = 0; x < frame.getWidth(); x++) {
                if (frame.getPixel(x, y) == color) {
                    top = top < 0 ? y : top;
                    bottom = y;
                }
            }
        }
        return new int[] {top, bottom};
    }

    @Test
    public void engineDrawsTheClockWithTheStoredValuesEachSecondWhileVisible() {
        // setupService gives the service a context, so CommomPref can read and write its
        // preferences.
        MyWallpaperService service = Robolectric.setupService(MyWallpaperService.class);
        CommomPref.setcolor(service, Color.RED);
        CommomPref.setclock_size(service, 40);
        CommomPref.setclock_space(service, 150);
        MyWallpaperService.ClockEngine engine = (MyWallpaperService.ClockEngine) service.onCreateEngine();
        Bitmap frame = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        // With text size 40 and the baseline at 150 on a 320×240 frame, the glyph tops land
        // between rows 110 and 150, and nothing red passes the baseline because digits and colons
        // have no descenders.
        engine.drawClock(new Canvas(frame));
        int[] rows = rowsOf(frame, Color.RED);
        assertTrue(rows[0] > 110 && rows[0] < 150);
        assertTrue(rows[1] <= 150);
        // Below the text, the frame keeps the black painted by drawColor.
        assertEquals(Color.BLACK, frame.getPixel(160, 200));

        CommomPref.setcolor(service, Color.GREEN);
        engine.drawClock(new Canvas(frame));
        // drawColor repaints the whole frame on every draw, so no old red pixel survives.
        assertEquals(-1, rowsOf(frame, Color.RED)[0]);
        assertTrue(rowsOf(frame, Color.GREEN)[0] > 0);

        // Earlier posts are drained first, so the next scheduled task below is the engine's.
        shadowOf(Looper.getMainLooper()).idle();
        engine.onVisibilityChanged(true);
        // Becoming visible draws a frame and posts drawRunner to run 1000 ms from now.
        assertEquals(SystemClock.uptimeMillis() + 1000, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis());
        engine.onVisibilityChanged(false);
        // Hiding removes drawRunner, so no task is left scheduled, which is reported as zero.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }
}

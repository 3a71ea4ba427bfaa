/*
 * Runs the settings flow from end to end with native graphics. It opens MyWallpaperSettings
 * through MainActivity's setting button, moves both seek bars and taps a colour swatch, then
 * resumes MainActivity and checks that its button images carry the new colour.
 */
package com.Valrorio.wpdigitalclocklivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {

    /**
     * Reads the centre pixel of a button's bitmap background; native graphics mode makes these
     * real rendered pixels.
     */
    static int centreOf(MainActivity activity, int id) {
        Bitmap button = ((BitmapDrawable) activity.findViewById(id).getBackground()).getBitmap();
        return button.getPixel(button.getWidth() / 2, button.getHeight() / 2);
    }

    @Test
    public void settingsChangeTheColourAndTheClockLayout() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivityTest.tap(main.get(), R.id.Setting);
        Intent started = shadowOf(main.get()).getNextStartedActivity();
        // MainActivity is paused before settings opens and resumed afterwards, as on a device, so
        // the colour check sees what MainActivity applies when it returns.
        main.pause();
        MyWallpaperSettings settings = Robolectric.buildActivity(MyWallpaperSettings.class, started).setup().get();

        SeekBar size = (SeekBar) settings.findViewById(R.id.Clock_Size);
        SeekBar space = (SeekBar) settings.findViewById(R.id.Clock_Space);
        assertEquals(CommomPref.getclock_size(settings), size.getProgress());
        // The size maximum is a quarter of the stored width, for example 120 for a width of 480.
        assertEquals(CommomPref.getwidth(settings) / 4, size.getMax());
        assertEquals(CommomPref.getheight(settings), space.getMax());
        // setProgress fires onProgressChanged, which saves each value at once.
        size.setProgress(30);
        space.setProgress(200);
        assertEquals(30, CommomPref.getclock_size(settings));
        assertEquals(200, CommomPref.getclock_space(settings));

        LinearLayout colors = (LinearLayout) settings.findViewById(R.id.Colors);
        // The fourth swatch's background colour is saved exactly as it is.
        colors.getChildAt(3).performClick();
        assertEquals(0xFFA5D6A7, CommomPref.getcolor(settings));

        main.resume();
        assertEquals(0xFFA5D6A7, centreOf(main.get(), R.id.Menu));
        assertEquals(0xFFA5D6A7, centreOf(main.get(), R.id.Share_App));
    }
}

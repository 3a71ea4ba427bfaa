/*
 * Stores four integer counters under the keys splash, banner, inter and count. Each counter has a
 * static setter that commits and a static getter that supplies a default. No method here
 * increments or resets a value, so callers do the counting and write back the result.
 */
package com.Valrorio.wpdigitalclocklivewallpaper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The counters Gms keeps between calls, in the same SharedPreferences file as CommomPref.
 */
public class appprefads {

    private static String SPLASH = "splash";
    public static void setsplash(Context context, int splash) {
        // Each call looks up the file named after the package, the same file that
        // HttpProcessJsonRequestParserLogger uses for its PRE_ flags, so keys must stay distinct
        // across both classes.
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // commit writes synchronously and returns only after the value is stored, so a getter
        // called next reads it.
        settings.edit().putInt(SPLASH, splash).commit();
    }
    public static int getsplash(Context context) {
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // Reads 0 until the counter is first set.
        return settings.getInt(SPLASH, 0);
    }

    private static String BANNER = "banner";
    public static void setbanner(Context context, int banner) {
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        settings.edit().putInt(BANNER, banner).commit();
    }
    public static int getbanner(Context context) {
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // Reads 0 until the counter is first set.
        return settings.getInt(BANNER, 0);
    }

    private static String INTER = "inter";
    public static void setinter(Context context, int inter) {
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        settings.edit().putInt(INTER, inter).commit();
    }
    public static int getinter(Context context) {
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // Reads 0 until the counter is first set.
        return settings.getInt(INTER, 0);
    }

    private static String COUNT = "count";
    public static void setcount(Context context, int count) {
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // GmsTest shows this value reaching 5 after four settings taps and back at 1 after the
        // fifth, with the wrapping done by the caller.
        settings.edit().putInt(COUNT, count).commit();
    }
    /**
     * Starts at 1, so Inter_Counted(5) shows on the 5th call.
     */
    public static int getcount(Context context) {
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return settings.getInt(COUNT, 1);
    }
}

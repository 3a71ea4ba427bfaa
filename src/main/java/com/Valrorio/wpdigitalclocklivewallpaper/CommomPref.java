/*
 * Persists the wallpaper's settings as typed values, one key per setting. Each pair of static
 * methods writes its key with commit() and reads it back with a fixed default for when the key was
 * never written. The class keeps no state of its own; everything lives in the preferences file, so
 * a getter called after a setter returns sees the new value. Setters block the calling thread
 * until the write is done, and they discard the boolean success result that commit() returns.
 */
package com.Valrorio.wpdigitalclocklivewallpaper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * All settings share one SharedPreferences file named after the package and opened in private
 * mode. Each key holds one type. Reading a key with a getter of another type throws
 * ClassCastException, so keep each setter and getter pair on the same type. Changing a key string
 * orphans any value already saved under the old name.
 */
public class CommomPref {
	
	/**
	 * Defaults to 0, so callers cannot tell an unset key from an explicit 0.
	 */
	private static String MAIN = "main";
    public static void setmain(Context context, int main) {
        // Each accessor fetches the SharedPreferences again instead of caching it; Android returns
        // the same instance for the same name, so repeated lookups do not reload the file.
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        settings.edit().putInt(MAIN, main).commit();
    }
    public static int getmain(Context context) {
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return settings.getInt(MAIN, 0);
    }
	
    /**
     * Unset width reads as 480. The setters store whatever int they get, with no check for zero or
     * negative sizes.
     */
    private static String WIDTH = "width";
    public static void setwidth(Context context, int width) {
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        settings.edit().putInt(WIDTH, width).commit();
    }
    public static int getwidth(Context context) {
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return settings.getInt(WIDTH, 480);
    }
	
    private static String HEIGHT = "height";
    public static void setheight(Context context, int height) {
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        settings.edit().putInt(HEIGHT, height).commit();
    }
    /**
     * Defaults to 800, which pairs with getwidth's 480. Before either setter runs, a reader sees a
     * 480 by 800 size.
     */
    public static int getheight(Context context) {
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return settings.getInt(HEIGHT, 800);
    }
    
    /**
     * Defaults to 1 rather than 0, so a reader sees 0 here only after a caller stores it.
     */
    private static String CLOCK_SIZE = "clock_size";
    public static void setclock_size(Context context, int clock_size) {
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        settings.edit().putInt(CLOCK_SIZE, clock_size).commit();
    }
    public static int getclock_size(Context context) {
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return settings.getInt(CLOCK_SIZE, 1);
    }
    
    
    /**
     * The tt, bt, ws and cs keys below each default to 0 and follow the same put-and-commit
     * pattern. Nothing here limits their range.
     */
    private static String TT = "tt";
    public static void settt(Context context, int tt) {
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        settings.edit().putInt(TT, tt).commit();
    }
    public static int gettt(Context context) {
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return settings.getInt(TT, 0);
    }
    
    private static String BT = "bt";
    public static void setbt(Context context, int bt) {
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        settings.edit().putInt(BT, bt).commit();
    }
    public static int getbt(Context context) {
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return settings.getInt(BT, 0);
    }
    
    private static String WS = "ws";
    public static void setws(Context context, int ws) {
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        settings.edit().putInt(WS, ws).commit();
    }
    public static int getws(Context context) {
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return settings.getInt(WS, 0);
    }
    
    private static String CS = "cs";
    public static void setcs(Context context, int cs) {
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        settings.edit().putInt(CS, cs).commit();
    }
    public static int getcs(Context context) {
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return settings.getInt(CS, 0);
    }
    
    /**
     * Stored as a bare int with default 0. Nothing in this class ties it to a calendar, so its
     * range is whatever the setter is given.
     */
    private static String WEEK_OF_YEAR = "week_of_year";
    public static void setweek_of_year(Context context, int week_of_year) {
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        settings.edit().putInt(WEEK_OF_YEAR, week_of_year).commit();
    }
    public static int getweek_of_year(Context context) {
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return settings.getInt(WEEK_OF_YEAR, 0);
    }
    
    /**
     * Holds an int flag rather than a boolean, defaulting to 1. Any int the caller stores,
     * including values other than 0 and 1, comes back unchanged.
     */
    private static String STROKE_Y_N = "stroke_y_n";
    public static void setstroke_y_n(Context context, int stroke_y_n) {
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        settings.edit().putInt(STROKE_Y_N, stroke_y_n).commit();
    }
    public static int getstroke_y_n(Context context) {
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return settings.getInt(STROKE_Y_N, 1);
    }
    
    
    private static String COLOR = "color";
    public static void setcolor(Context context, int color) {
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        settings.edit().putInt(COLOR, color).commit();
    }
    /**
     * Negative values are legal because an int key keeps the full signed 32-bit range. The default
     * -1250073 round-trips like any other value.
     */
    public static int getcolor(Context context) {
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return settings.getInt(COLOR, -1250073);
    }
    
    /**
     * Defaults to 0 and is returned exactly as stored, with no range check here.
     */
    private static String FONT = "font";
    public static void setfont(Context context, int font) {
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        settings.edit().putInt(FONT, font).commit();
    }
    public static int getfont(Context context) {
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return settings.getInt(FONT, 0);
    }
    
    /**
     * neon, neon_speed and neon_size default to 1, 500 and 8. They are independent keys, so
     * writing one never changes the others.
     */
    private static String NEON = "neon";
    public static void setneon(Context context, int neon) {
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        settings.edit().putInt(NEON, neon).commit();
    }
    public static int getneon(Context context) {
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return settings.getInt(NEON, 1);
    }
    private static String NEON_SPEED = "neon_speed";
    public static void setneon_speed(Context context, int neon_speed) {
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        settings.edit().putInt(NEON_SPEED, neon_speed).commit();
    }
    public static int getneon_speed(Context context) {
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return settings.getInt(NEON_SPEED, 500);
    }
    private static String NEON_SIZE = "neon_size";
    public static void setneon_size(Context context, int neon_size) {
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        settings.edit().putInt(NEON_SIZE, neon_size).commit();
    }
    public static int getneon_size(Context context) {
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return settings.getInt(NEON_SIZE, 8);
    }
    
    /**
     * Defaults to 0. It is stored apart from back_image, so changing it does not clear back_image.
     */
    private static String BACK = "back";
    public static void setback(Context context, int back) {
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        settings.edit().putInt(BACK, back).commit();
    }
    public static int getback(Context context) {
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return settings.getInt(BACK, 0);
    }
    
    private static String BACK_IMAGE = "back_image";
    /**
     * Passing null to putString removes the key. A later getback_image then returns the
     * empty-string default, never null.
     */
    public static void setback_image(Context context, String back_image) {
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        settings.edit().putString(BACK_IMAGE, back_image).commit();
    }
    public static String getback_image(Context context) {
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return settings.getString(BACK_IMAGE, "");
    }
    
    /**
     * Defaults to 0 when nothing has been committed.
     */
    private static String CLOCK_SPACE = "clock_space";
    public static void setclock_space(Context context, int clock_space) {
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        settings.edit().putInt(CLOCK_SPACE, clock_space).commit();
    }
    public static int getclock_space(Context context) {
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return settings.getInt(CLOCK_SPACE, 0);
    }
    
    /**
     * Defaults to 7, while its companion adssssss_count defaults to 1. Both are plain ints with no
     * bounds, so logic built on them must cope with any stored value.
     */
    private static String ADSSSSSS = "adssssss";
    public static void setadssssss(Context context, int adssssss) {
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        settings.edit().putInt(ADSSSSSS, adssssss).commit();
    }
    public static int getadssssss(Context context) {
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return settings.getInt(ADSSSSSS, 7);
    }
    private static String ADSSSSSS_COUNT = "adssssss_count";
    public static void setadssssss_count(Context context, int adssssss_count) {
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        settings.edit().putInt(ADSSSSSS_COUNT, adssssss_count).commit();
    }
    public static int getadssssss_count(Context context) {
        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return settings.getInt(ADSSSSSS_COUNT, 1);
    }
    
}

/*
 * Opens the system live-wallpaper picker with MyWallpaperService preselected, then finishes
 * whether or not the picker started.
 */
package com.Valrorio.wpdigitalclocklivewallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Asks Android to show this app's live wallpaper for setting, then closes.
 */
public class SetWallpaperActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
		intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this, MyWallpaperService.class));
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// Without a picker there is no activity for this action, so startActivity throws
			// instead.
			Toast.makeText(this, "Live wallpapers are not supported on this device", Toast.LENGTH_LONG).show();
		}
		// This activity sets no layout and finishes in onCreate, so it never shows a screen of its
		// own.
		finish();
	}
}

/*
 * Runs the clock wallpaper's engine as a self-repeating draw loop. A visibility change to true
 * draws a frame, and each frame posts the same Runnable on the handler to run again 1000 ms later,
 * so drawing continues while the shared visible flag stays true. Hiding, losing the surface and
 * destroying the engine all go through onVisibilityChanged(false), which removes the pending
 * Runnable.
 */
package com.Valrorio.wpdigitalclocklivewallpaper;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The live wallpaper: a digital clock in CommomPref's colour, size and height, redrawn each second
 * while it is visible.
 */
public class MyWallpaperService extends WallpaperService {

	@Override
	public Engine onCreateEngine() {
		return new ClockEngine();
	}

	class ClockEngine extends Engine {

		private final Handler handler = new Handler();
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		private boolean visible;
		private final Runnable drawRunner = new Runnable() {
			@Override
			public void run() {
				draw();
			}
		};

		ClockEngine() {
			paint.setTextAlign(Paint.Align.CENTER);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			// Set before draw(), which reads it to decide whether to schedule the next frame.
			this.visible = visible;
			if (visible) {
				draw();
			} else {
				handler.removeCallbacks(drawRunner);
			}
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			// Routed through the visibility path so the pending frame is removed and the flag
			// cleared.
			onVisibilityChanged(false);
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			onVisibilityChanged(false);
		}

		private void draw() {
			SurfaceHolder holder = getSurfaceHolder();
			Canvas canvas = holder.lockCanvas();
			// lockCanvas can return null when no surface is ready; that frame is skipped, but the
			// next is still scheduled.
			if (canvas != null) {
				drawClock(canvas);
				holder.unlockCanvasAndPost(canvas);
			}
			// Clearing first keeps at most one frame queued; two visible notifications in a row
			// would otherwise start two chains.
			handler.removeCallbacks(drawRunner);
			if (visible) {
				handler.postDelayed(drawRunner, 1000);
			}
		}

		// The values are read on every frame, so a change in the settings shows at once.
		void drawClock(Canvas canvas) {
			canvas.drawColor(Color.BLACK);
			paint.setColor(CommomPref.getcolor(MyWallpaperService.this));
			paint.setTextSize(CommomPref.getclock_size(MyWallpaperService.this));
			// The time is in 24-hour form and always eight characters, such as 09:05:07.
			String time = new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date());
			canvas.drawText(time, canvas.getWidth() / 2f, CommomPref.getclock_space(MyWallpaperService.this), paint);
		}
	}
}

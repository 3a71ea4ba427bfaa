package com.Valrorio.wpdigitalclocklivewallpaper;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * The clock's settings: its colour, size and height, saved in CommomPref as they change.
 */
public class MyWallpaperSettings extends Activity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

	SeekBar Clock_Size, Clock_Space;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);

		// Each swatch's background is the colour it saves.
		LinearLayout colors = (LinearLayout) findViewById(R.id.Colors);
		for (int i = 0; i < colors.getChildCount(); i++) {
			colors.getChildAt(i).setOnClickListener(this);
		}

		// The ranges keep the time, eight characters wide, across the width and its baseline
		// within the height.
		Clock_Size = (SeekBar) findViewById(R.id.Clock_Size);
		Clock_Size.setMax(CommomPref.getwidth(this) / 4);
		Clock_Size.setProgress(CommomPref.getclock_size(this));
		Clock_Size.setOnSeekBarChangeListener(this);

		Clock_Space = (SeekBar) findViewById(R.id.Clock_Space);
		Clock_Space.setMax(CommomPref.getheight(this));
		Clock_Space.setProgress(CommomPref.getclock_space(this));
		Clock_Space.setOnSeekBarChangeListener(this);
	}

	@Override
	public void onClick(View v) {
		CommomPref.setcolor(this, ((ColorDrawable) v.getBackground()).getColor());
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (seekBar == Clock_Size) {
			CommomPref.setclock_size(this, progress);
		} else {
			CommomPref.setclock_space(this, progress);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}

/*
 * Builds the home screen: a square area sized from the stored screen width, holding six tinted and
 * rotated buttons that bounce when shown or tapped. On the first run, onCreate records the screen
 * size and default clock settings in CommomPref. It then sizes and places each button from the
 * stored width. onResume re-tints all six buttons with the currently stored color and replays
 * their bounce. Each tap bounces its button and, through a Handler, runs the button's action one
 * second later. The Gms and Adservice objects made in onCreate are used again by later taps and by
 * the back key.
 */
package com.Valrorio.wpdigitalclocklivewallpaper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;
import android.widget.Toast;

import xrp.xmr.mmg.Adservice;

public class MainActivity extends Activity implements View.OnClickListener {
	    
	    Context mContext = this;
	    /**
	     * Static, so every instance of this class shares one reference; each onCreate replaces it
	     * with a new object.
	     */
	    public static Gms gms;
	    
	    Adservice adservice;
	    String Acccccc = "Example+Dev+Apps";
	    Context aContext  = this;
	    
	    /**
	     * These are assigned only in onCreate, and onResume dereferences them, so onResume relies
	     * on the lifecycle calling onCreate first.
	     */
	    RelativeLayout Set_Wallpaper,Setting,More_App,Rate_uS,Share_App,Menu,Main_Ui;
	    int screenWidth;

		@SuppressLint("NewApi")
		@Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        // requestWindowFeature has to run before setContentView, or the framework throws.
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	        setContentView(R.layout.main);
	        
	        gms = new Gms(mContext,mContext.getResources().getString(R.string.ii1),mContext.getResources().getString(R.string.ii2),mContext.getResources().getString(R.string.bb1),mContext.getResources().getString(R.string.bb2));
			gms.Splash_Screen( R.drawable.app_icon, "#FFFFFF" , mContext.getResources().getString(R.string.app_name));

			adservice = new Adservice(aContext, aContext.getPackageName());
			// The ad container is looked up in the inflated layout, so this has to follow
			// setContentView.
			adservice.Enter_Ads(aContext,(RelativeLayout)findViewById(R.id.adview));
			
			
		
			// First launch: store the screen size and default clock layout
			if (CommomPref.getmain(mContext) == 0) {
				Display display = getWindowManager().getDefaultDisplay();
				int x_pixel = display.getWidth();
				int y_pixel = display.getHeight();
				CommomPref.setwidth(mContext, x_pixel);
				CommomPref.setheight(mContext, y_pixel);
				// With a 1080 by 1920 display this stores clock size 180 and clock space 640.
				// Setting main to 1 skips this branch on every later launch, so these values keep
				// their first-run size even if the display reports different sizes later.
				CommomPref.setclock_size(mContext, CommomPref.getwidth(mContext) / 6);
				CommomPref.setmain(mContext, 1);
				CommomPref.setclock_space(mContext,y_pixel/3);
				
			}
			// Every button size and margin below comes from this stored width, not from the live
			// display.
			screenWidth = CommomPref.getwidth(mContext);
			
			Main_Ui = (RelativeLayout) findViewById(R.id.Main_Ui);
			// Width is used for both sides, so this area is square.
			Main_Ui.getLayoutParams().height = screenWidth;
			Main_Ui.getLayoutParams().width = screenWidth;
			
	    
			Menu = (RelativeLayout) findViewById(R.id.Menu);
			Menu.setBackground(new BitmapDrawable(getResources(), GetTintedImage(BitmapFactory.decodeResource(mContext.getResources(),R.drawable.s_menu),CommomPref.getcolor(mContext))));
			Menu.setAlpha(0.6f);
			// Each button is a fifth of the width; at 1080 that is 216 px.
			Menu.getLayoutParams().height = screenWidth/5;
			Menu.getLayoutParams().width = screenWidth/5;
			
			// The cast requires the view's parent to be a RelativeLayout. The margins then shift
			// each button away from the anchor its layout gives it.
			RelativeLayout.LayoutParams relativeParams0 = (RelativeLayout.LayoutParams) Menu.getLayoutParams();
			relativeParams0.setMargins(0, 0, 0, 0);
			Menu.setLayoutParams(relativeParams0);
			
			Anima(Menu);
			
			Set_Wallpaper = (RelativeLayout) findViewById(R.id.Set_Wallpaper);
			Set_Wallpaper.setBackground(new BitmapDrawable(getResources(), GetTintedImage(BitmapFactory.decodeResource(mContext.getResources(),R.drawable.s_setwallpaper),CommomPref.getcolor(mContext))));
			Set_Wallpaper.setAlpha(0.6f);
			Set_Wallpaper.getLayoutParams().height = screenWidth/5;
			Set_Wallpaper.getLayoutParams().width = screenWidth/5;
			
			RelativeLayout.LayoutParams relativeParams1 = (RelativeLayout.LayoutParams) Set_Wallpaper.getLayoutParams();
			// At width 1080 the bottom margin is 1080 / 3.2 = 337.5, truncated to 337.
			relativeParams1.setMargins(0, 0, 0, (int) (screenWidth/3.2));
			Set_Wallpaper.setLayoutParams(relativeParams1);
			
			Anima(Set_Wallpaper);
			
			Setting = (RelativeLayout) findViewById(R.id.Setting);
			Setting.setBackground(new BitmapDrawable(getResources(), GetTintedImage(BitmapFactory.decodeResource(mContext.getResources(),R.drawable.s_setting),CommomPref.getcolor(mContext))));
			Setting.setAlpha(0.6f);
			Setting.setRotation(50);
			Setting.getLayoutParams().height = screenWidth/5;
			Setting.getLayoutParams().width = screenWidth/5;
			
			RelativeLayout.LayoutParams relativeParams2 = (RelativeLayout.LayoutParams) Setting.getLayoutParams();
			// At width 1080 this gives a left margin of 720 and a bottom margin of 216.
			relativeParams2.setMargins((int) (screenWidth/1.5), 0, 0, screenWidth/5);
			Setting.setLayoutParams(relativeParams2);
			
			Anima(Setting);
			
			More_App = (RelativeLayout) findViewById(R.id.More_App);
			More_App.setBackground(new BitmapDrawable(getResources(), GetTintedImage(BitmapFactory.decodeResource(mContext.getResources(),R.drawable.s_moreapp),CommomPref.getcolor(mContext))));
			More_App.setAlpha(0.6f);
			More_App.setRotation(85);
			More_App.getLayoutParams().height = screenWidth/5;
			More_App.getLayoutParams().width = screenWidth/5;
			
			RelativeLayout.LayoutParams relativeParams3 = (RelativeLayout.LayoutParams) More_App.getLayoutParams();
			// At width 1080, 1080 / 1.33 is about 812.03, so the left margin is 812.
			relativeParams3.setMargins((int) (screenWidth/1.33), 0, 0, 0);
			More_App.setLayoutParams(relativeParams3);
			
			Anima(More_App);
			
			Rate_uS = (RelativeLayout) findViewById(R.id.Rate_uS);
			Rate_uS.setBackground(new BitmapDrawable(getResources(), GetTintedImage(BitmapFactory.decodeResource(mContext.getResources(),R.drawable.s_rate),CommomPref.getcolor(mContext))));
			Rate_uS.setAlpha(0.6f);
			Rate_uS.setRotation(-48);
			Rate_uS.getLayoutParams().height = screenWidth/5;
			Rate_uS.getLayoutParams().width = screenWidth/5;
			
			RelativeLayout.LayoutParams relativeParams4 = (RelativeLayout.LayoutParams) Rate_uS.getLayoutParams();
			// At width 1080 this gives a left margin of 154 (integer division) and a bottom margin
			// of 216.
			relativeParams4.setMargins(screenWidth/7, 0, 0, screenWidth/5);
			Rate_uS.setLayoutParams(relativeParams4);
			
			Anima(Rate_uS);
			
			Share_App = (RelativeLayout) findViewById(R.id.Share_App);
			Share_App.setBackground(new BitmapDrawable(getResources(), GetTintedImage(BitmapFactory.decodeResource(mContext.getResources(),R.drawable.s_share),CommomPref.getcolor(mContext))));
			Share_App.setAlpha(0.6f);
			Share_App.setRotation(-87);
			Share_App.getLayoutParams().height = screenWidth/5;
			Share_App.getLayoutParams().width = screenWidth/5;
			
			RelativeLayout.LayoutParams relativeParams5 = (RelativeLayout.LayoutParams) Share_App.getLayoutParams();
			// At width 1080 the left margin is 72.
			relativeParams5.setMargins(screenWidth/15, 0, 0, 0);
			Share_App.setLayoutParams(relativeParams5);
			
			Anima(Share_App);
			
			// All six buttons share this activity as their listener, and onClick tells them apart
			// by view id.
			Menu.setOnClickListener(this);
			Set_Wallpaper.setOnClickListener(this);
			Setting.setOnClickListener(this);
			More_App.setOnClickListener(this);
			Rate_uS.setOnClickListener(this);
			Share_App.setOnClickListener(this);
	

	    }
		

		// Returns a copy of the bitmap tinted with the given color
		private Bitmap GetTintedImage(Bitmap source, int color) {

			// The copy has the source's size and config. SRC_ATOP paints the color only where the
			// source has pixels, so the icon's shape and transparency survive while its colors
			// become the given one.
			Bitmap dest = Bitmap.createBitmap(source.getWidth(), source.getHeight(),
					source.getConfig());
			Canvas cv = new Canvas(dest);
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setFilterBitmap(true);
			paint.setDither(true);
			paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
			cv.drawBitmap(source, 0, 0, paint);

			return dest;
		}

		@Override
	    public void onClick(View v) {
	        // Each case bounces the tapped button first, then posts its action 1000 ms later so
	        // the animation is seen before anything else happens. Each Handler is created here on
	        // the main thread, so the posted code also runs on the UI thread.
	        switch (v.getId()) {
			case R.id.Menu:
				
				Anima(Menu);
				Handler handler0 = new Handler();
		        handler0.postDelayed(new Runnable() {
		            @Override
		            public void run() {
		            	
		    			   
	            	
		            }
		        }, 1000);
				break;
			case R.id.Set_Wallpaper:
				
				Anima(Set_Wallpaper);
				Handler handler2 = new Handler();
		        handler2.postDelayed(new Runnable() {
		            @Override
		            public void run() {
		            	
		    				  // Opening the wallpaper screen runs inside the delayed runnable, so
		    				  // a second tap within the second posts a second launch.
		    				  Intent webIntent2 = new Intent(MainActivity.this,SetWallpaperActivity.class);
		    				  startActivity(webIntent2);
		    			   
	            	
		            }
		        }, 1000);
				break;
			case R.id.Setting:
				
				Anima(Setting);
				Handler handler3 = new Handler();
		        handler3.postDelayed(new Runnable() {
		            @Override
		            public void run() {
		            	
		            	Intent webIntent3 = new Intent(MainActivity.this,MyWallpaperSettings.class);
		    			startActivity(webIntent3);
		            	// The counter call with 5 runs after the settings screen has been started.
		            	gms.Inter_Counted(5);

		            }
		        }, 1000);
				break;
			case R.id.More_App:
				
				Anima(More_App);
				Handler handler1 = new Handler();
		        handler1.postDelayed(new Runnable() {
		            @Override
		            public void run() {
		            	
		            	
		            	// This action is handed entirely to Adservice, using the activity as
		            	// context.
		            	adservice.Top_Trending_App(aContext);
		            	
		            }
		        }, 1000);
				break;
			case R.id.Rate_uS:
				
				Anima(Rate_uS);
				Handler handler4 = new Handler();
		        handler4.postDelayed(new Runnable() {
		            @Override
		            public void run() {
		            	
		               
		            	// If no installed app handles the market scheme, startActivity throws
		            	// ActivityNotFoundException. The catch shows a long toast instead of
		            	// letting the activity crash.
		            	Intent rate = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+getPackageName()));
		                try {
		                    startActivity(rate);
		                } catch (ActivityNotFoundException e) {
		                    Toast.makeText(MainActivity.this, "You don't have Google Play installed or Internet connection", Toast.LENGTH_LONG).show();
		                }
		            	
		            	
		            }
		        }, 1000);
				break;
			case R.id.Share_App:
				
				Anima(Share_App);
				Handler handler5 = new Handler();
		        handler5.postDelayed(new Runnable() {
		            @Override
		            public void run() {
		            	
		               
		            	try {
		   					Intent i = new Intent(Intent.ACTION_SEND);
		   					i.setType("text/plain");
		   					i.putExtra(Intent.EXTRA_SUBJECT, "" + getString(R.string.app_name));
		   					// The share text is a blank line, the app name, and the store link
		   					// built from this package name.
		   					String sAux = "\n" + getString(R.string.app_name) + " Application & Live Wallpapers\n\n";
		   					sAux = sAux + "https://play.google.com/store/apps/details?id=" + getPackageName() + " \n\n";
		   					i.putExtra(Intent.EXTRA_TEXT, sAux);
		   					// createChooser always shows a picker, even when a default app for
		   					// text/plain exists.
		   					startActivity(Intent.createChooser(i, "choose one"));
		   				} catch (Exception e) {
		   				}
		            	
		            	
		            }
		        }, 1000);
				break;
			default:
				break;
			}
	    
	    }
		
		
		@SuppressLint("NewApi")
		@Override
		protected void onResume() {
			super.onResume();
			
			// Each resume reads the stored color again and decodes and tints a fresh bitmap per
			// button, so a color changed on another screen shows once the user comes back.
			Menu.setBackground(new BitmapDrawable(getResources(), GetTintedImage(BitmapFactory.decodeResource(mContext.getResources(),R.drawable.s_menu),CommomPref.getcolor(mContext))));
			Set_Wallpaper.setBackground(new BitmapDrawable(getResources(), GetTintedImage(BitmapFactory.decodeResource(mContext.getResources(),R.drawable.s_setwallpaper),CommomPref.getcolor(mContext))));
			More_App.setBackground(new BitmapDrawable(getResources(), GetTintedImage(BitmapFactory.decodeResource(mContext.getResources(),R.drawable.s_moreapp),CommomPref.getcolor(mContext))));
			Rate_uS.setBackground(new BitmapDrawable(getResources(), GetTintedImage(BitmapFactory.decodeResource(mContext.getResources(),R.drawable.s_rate),CommomPref.getcolor(mContext))));
			Setting.setBackground(new BitmapDrawable(getResources(), GetTintedImage(BitmapFactory.decodeResource(mContext.getResources(),R.drawable.s_setting),CommomPref.getcolor(mContext))));
			Share_App.setBackground(new BitmapDrawable(getResources(), GetTintedImage(BitmapFactory.decodeResource(mContext.getResources(),R.drawable.s_share),CommomPref.getcolor(mContext))));
			
			// startAnimation replaces any running animation on the view, so every button restarts
			// its bounce each time this screen returns to the foreground, including right after
			// onCreate.
			Anima(Menu);
			Anima(Set_Wallpaper);
			Anima(More_App);
			Anima(Rate_uS);
			Anima(Setting);
			Anima(Share_App);

		}
		
		
		private void Anima(View v) {
			// The bounce resource is loaded anew for every call. The interpolator set below
			// replaces whatever timing curve the resource defines.
			Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
            // Amplitude 0.2 makes the swing die out quickly, and frequency 20 gives about three
            // full swings over the run.
            MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
            myAnim.setInterpolator(interpolator);
			v.startAnimation(myAnim);

		}
		
		
		// Damped oscillation: 1 - e^(-t/amplitude) * cos(frequency * t)
		class MyBounceInterpolator implements Interpolator {
			/**
			 * These defaults never take effect, because the only constructor overwrites both
			 * fields.
			 */
			private double mAmplitude = 1;
			private double mFrequency = 10;
			
			MyBounceInterpolator(double amplitude, double frequency) {
				mAmplitude = amplitude;
				mFrequency = frequency;
			}
			
			@Override
			public float getInterpolation(float time) {
				// At time 0 this gives -1 * 1 * 1 + 1 = 0. At time 1, e^(-1/0.2) is about 0.0067
				// and cos(20) is about 0.408, giving about 0.997. The animation therefore starts
				// at 0, overshoots past 1, and settles just short of 1.
				return (float) (-1 * Math.pow(Math.E, -time/mAmplitude) *
						Math.cos(mFrequency * time) + 1);
			}
		}
		
		
		

		@Override
		public void onBackPressed() {
			
			// This override does not call super.onBackPressed, so the default finish does not run
			// here. Whether the screen closes is left to Exit_Ads.
			adservice.Exit_Ads(aContext);
			
		}
		
			  
	

}

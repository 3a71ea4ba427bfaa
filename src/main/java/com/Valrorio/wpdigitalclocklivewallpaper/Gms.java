/*
 * Loads Google Mobile Ads banners and interstitials, choosing one of two ad unit ids per ad kind.
 * The next-id flags, a splash value and a call counter are read and written through appprefads
 * rather than held in Gms fields. Banner attaches an AdView to a caller's layout and adjusts that
 * layout on load or failure. The two interstitial methods fill static slots: one ad is kept for
 * callers to show, the other is shown as soon as it loads. Inter_Counted decides when the
 * shown-on-load path runs.
 */
package com.Valrorio.wpdigitalclocklivewallpaper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Gms {

	String Main_Url;
	String Package;
	String App_Name;
	String Banner;
	String Inter;
	String App_Icon;
	Context mContext;
	RelativeLayout relative;
	String Link_Bottom_Slider;
	String Link_For_Popup;
	String Link_For_Heart;
	ConnectivityManager connec;
	WebView wv1;
	
	String Inter1, Inter2, Banner1, Banner2;
	/**
	 * Static, so every Gms instance shares this slot, and each preload replaces the previous ad
	 * object.
	 */
	public static InterstitialAd interstitialAds;
	public Gms(Context  mcontext,
			String 	Inter_ID, 
			String 	Inter_ID1, 
			String 	Banner_ID, 
			String 	Banner_ID1) {
		Main_Url 			= "";
		Package 			= "";
		App_Name 			= "";
		App_Icon 			= "";
		Link_Bottom_Slider = "";
		Link_For_Popup		= "";
		Link_For_Heart		= "";
		mContext 			= mcontext;
		Inter1 			= Inter_ID;
		Inter2 			= Inter_ID1;
		Banner1 			= Banner_ID;
		Banner2 			= Banner_ID1;
		connec = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
	}
	
	public void Splash_Screen(int icon,String Color,String App_Name) {
		appprefads.getsplash(mContext);
	}
	
	/**
	 * Type 2 selects LARGE_BANNER; 1 and every other value fall back to SMART_BANNER, so the size
	 * is never left null.
	 */
	public void Banner(RelativeLayout Ad_Layout, int Banner_Type) {
		AdSize Banner_Type_Size = null;
		if (Banner_Type == 1) {
			Banner_Type_Size = AdSize.SMART_BANNER;
		} else if(Banner_Type==2){
			Banner_Type_Size = AdSize.LARGE_BANNER;
		}else{
			Banner_Type_Size = AdSize.SMART_BANNER;
		}
		// Alternate between the two banner unit ids on each call
		if (appprefads.getbanner(mContext) == 0) {
			Banner = Banner1;
			appprefads.setbanner(mContext, 1);
		}else{
			Banner = Banner2;
			appprefads.setbanner(mContext, 0);
		}
		AdView mAdView = new AdView(mContext);
		mAdView.setAdSize(Banner_Type_Size);
		mAdView.setAdUnitId(Banner);
		AdRequest adre =  new AdRequest.Builder().build();
		mAdView.loadAd(adre);
		Ad_Layout.addView(mAdView);
		mAdView.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
				// The layout is made visible only on success. On failure its visibility is left as
				// the caller set it, though its height still changes.
				Ad_Layout.setVisibility(View.VISIBLE);
				appprefads.setsplash(mContext, 0);
				super.onAdLoaded();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				DisplayMetrics metrics = mContext.getResources()
						.getDisplayMetrics();
				// Portrait and square screens reserve a tenth of the height, landscape screens
				// height/6.5 truncated. A 1920 px tall portrait screen gives 192; a 1080 px tall
				// landscape screen gives 166.
				if (metrics.heightPixels > metrics.widthPixels) {
					Ad_Layout.getLayoutParams().height = metrics.heightPixels / 10;
				} else if (metrics.widthPixels > metrics.heightPixels) {
					Ad_Layout.getLayoutParams().height = (int) (metrics.heightPixels / 6.5);
				} else {
					Ad_Layout.getLayoutParams().height = metrics.heightPixels / 10;
				}
				// Failure adds one to the splash value. A loaded banner or a loaded forced
				// interstitial resets it to 0.
				appprefads.setsplash(mContext, appprefads.getsplash(mContext)+1);
			}

		});
	}
	
	public void Load_StatusGalleryZone_Google_Itrestial_Ads() {
		// The same getinter/setinter flag drives Itrestial_Ads_Compelsry, so calls to the two
		// methods together alternate between Inter1 and Inter2, not each method separately.
		if(appprefads.getinter(mContext)==0){
			Inter = Inter1;
			appprefads.setinter(mContext, 1);
		}else{
			Inter = Inter2;
			appprefads.setinter(mContext, 0);
		}
		try {
			AdRequest adRequest = new AdRequest.Builder().build();
			// This method only loads the ad; showing it is left to callers through the static
			// field.
			interstitialAds = new InterstitialAd(mContext);
			interstitialAds.setAdUnitId(Inter);
			interstitialAds.loadAd(adRequest);
			interstitialAds.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					
				}
				@Override
				public void onAdFailedToLoad(int errorCode) {
					
				}
				@Override
				public void onAdClosed() {
				}
				@Override
				public void onAdOpened() {
					// Preload the next interstitial once this one is shown
					Load_StatusGalleryZone_Google_Itrestial_Ads();
				}
			});
		} catch (Exception e) {

		}
	}
	
	public static InterstitialAd interstitialAds_Comp;
	public void Itrestial_Ads_Compelsry(){
		if(appprefads.getinter(mContext)==0){
			Inter = Inter1;
			appprefads.setinter(mContext, 1);
		}else{
			Inter = Inter2;
			appprefads.setinter(mContext, 0);
		}
		try {
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAds_Comp = new InterstitialAd(mContext);
			interstitialAds_Comp.setAdUnitId(Inter);
			interstitialAds_Comp.loadAd(adRequest);
			interstitialAds_Comp.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					// The ad is shown the moment it loads, whenever the request finishes, and the
					// splash value goes back to 0.
					interstitialAds_Comp.show();
					appprefads.setsplash(mContext, 0);
				}
				@Override
				public void onAdFailedToLoad(int errorCode) {
					
				}
				
			});
		} catch (Exception e) {

		}
	}
	
	public static InterstitialAd interstitialAds_Splash;
	
	
	
	public void Inter_Counted(int Count){
		// Show a forced interstitial every Count calls
		if (Count==appprefads.getcount(mContext)) {
			Itrestial_Ads_Compelsry();
			// With Count 3 and a stored 1, the calls that read 1 and 2 only increment. The third
			// call reads 3, forces an ad and stores 1 again.
			appprefads.setcount(mContext,1);
		}else{
			appprefads.setcount(mContext,appprefads.getcount(mContext)+1);
		}
	}
	
}

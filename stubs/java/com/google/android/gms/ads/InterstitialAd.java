// Stand-in for the Google Mobile Ads SDK's InterstitialAd: an ad service that is not rebuilt here.
// No ad network is reached, and show() puts nothing on screen.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    // Answers later on the main thread: loaded when an ad unit id is set, failed when it is empty.
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId.isEmpty()) {
                adListener.onAdFailedToLoad(1);
            } else {
                loaded = true;
                adListener.onAdLoaded();
            }
        });
    }

    // Reports onAdOpened, and only after a load.
    public void show() {
        if (loaded) {
            adListener.onAdOpened();
        }
    }
}

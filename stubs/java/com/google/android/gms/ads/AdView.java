// Stand-in for the Google Mobile Ads SDK's AdView: an ad service that is not rebuilt here. It is
// an empty View; no ad network is reached.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {

    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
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
                adListener.onAdLoaded();
            }
        });
    }
}

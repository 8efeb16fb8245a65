// Stand-in for Google Mobile Ads' interstitial (ad service, not rebuilt): loading succeeds at once and
// tells the listener a(); a() answers whether it is loaded, b() "shows" it by logging.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * This stub succeeds at once, while Google's loads over the network and reports
     * asynchronously.
     */
    public void loadAd(AdRequest request) {
        loaded = true;
        if (listener != null) {
            listener.a();
        }
    }

    public boolean a() {
        return loaded;
    }

    public void b() {
        Log.d("InterstitialAd", "shown " + adUnitId);
    }
}

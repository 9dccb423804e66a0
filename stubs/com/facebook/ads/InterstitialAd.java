// Plain stand-in for the Facebook Audience Network SDK's interstitial: a load makes it ready, show logs the placement.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd implements Ad {
    private final String placementId;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
    }

    public void loadAd() {
        loaded = true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        Log.i("ads", "facebook interstitial shown: " + placementId);
        loaded = false;
    }

    public void destroy() {
        loaded = false;
    }
}

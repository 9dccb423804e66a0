// Plain stand-in for the StartApp SDK's ad: a load makes it ready, showAd logs the app id and mode.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartAppAd extends Ad {
    private AdMode mode;
    private boolean ready;

    public enum AdMode {
        OFFERWALL,
        REWARDED_VIDEO
    }

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public static void disableAutoInterstitial() {
    }

    public void loadAd(AdMode mode) {
        this.mode = mode;
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(AdDisplayListener listener) {
        Log.i("ads", "startapp " + mode + " shown: " + StartAppSDK.appId);
        ready = false;
    }

    public void close() {
        ready = false;
    }
}

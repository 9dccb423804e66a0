// Plain stand-in for the ironSource SDK: init makes the offerwall and rewarded video ready, loadInterstitial the
// interstitial; each show logs the placement.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.util.Log;

import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSource {
    private static String appKey;
    private static boolean interstitialReady;
    private static boolean offerwallAvailable;
    private static boolean rewardedVideoAvailable;

    public static void init(Activity activity, String key) {
        appKey = key;
        offerwallAvailable = true;
        rewardedVideoAvailable = true;
    }

    /**
     * Ignored in this stub, so unlike the ironSource SDK no interstitial callback ever fires.
     */
    public static void setInterstitialListener(InterstitialListener listener) {
    }

    public static void setOfferwallListener(OfferwallListener listener) {
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
    }

    /**
     * The interstitial is ready at once here, whereas the SDK loads in the background and reports
     * through the listener.
     */
    public static void loadInterstitial() {
        interstitialReady = true;
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static boolean isOfferwallAvailable() {
        return offerwallAvailable;
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedVideoAvailable;
    }

    public static void showInterstitial(String placement) {
        Log.i("ads", "ironsource " + appKey + " interstitial shown: " + placement);
        interstitialReady = false;
    }

    public static void showOfferwall(String placement) {
        Log.i("ads", "ironsource " + appKey + " offerwall shown: " + placement);
        offerwallAvailable = false;
    }

    public static void showRewardedVideo(String placement) {
        Log.i("ads", "ironsource " + appKey + " rewarded video shown: " + placement);
        rewardedVideoAvailable = false;
    }
}

/*
 * Drives several ad SDKs through one static facade, choosing the SDK by the name stored with
 * setNetwork. loadAd keeps the calling activity and the SDK's ad object in static fields, and
 * later calls use them: isAdReady asks that object for readiness, showWithDelay shows it at once
 * or after the detailed wait screen, and destroyAd releases it. setNetwork must run before the
 * other calls, and loadAd before isAdReady or a show. Clicks reported by most networks raise a
 * per-day counter in the "sponsored" preferences, which getCaptures reads.
 */
package com.Ixberix.lovely.hd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.apptracker.android.listener.AppModuleListener;
import com.apptracker.android.track.AppTracker;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.sql.Date;

public class noun {

    /**
     * Selected network name; every method switches on it, so each call acts on whatever network
     * was set last.
     */
    private static String network;

    /**
     * SDK objects from the most recent loadAd; each load replaces the earlier object in its field.
     */
    private static com.google.android.gms.ads.InterstitialAd admobInterstitial;
    private static MoPubInterstitial mopubInterstitial;
    private static AdRequest admobRequest;
    private static InterstitialAd facebookAd;
    /**
     * Both hold the activity passed to the latest loadAd. Listeners use context for toasts and the
     * click counter, and showWithDelay uses activity to start the wait screen.
     */
    private static Context context;
    private static Activity activity;
    private static StartAppAd startAppAd;

    /**
     * Counts loadAd calls since the last reset; isAdReady reports false while it is 0.
     */
    private static int loadAttempts;

    /**
     * Lowercasing lets mixed-case input such as "AdMob" match the switch cases. A null lib throws
     * here. A network that is never set makes every later switch throw: loadAd and isAdReady
     * swallow this, but showLoadedAd does not when handleActivityResult calls it.
     */
    public static void setNetwork(String lib) {
        network = lib.toLowerCase();
    }

    /**
     * After this, isAdReady returns false until loadAd runs again, whatever state the SDK is in.
     */
    public static void resetAttempts() {
        loadAttempts = 0;
    }

    // Number of ad clicks recorded for the current day.
    public static long getCaptures(Activity a) {
        // java.sql.Date prints yyyy-mm-dd in the default time zone. Dropping the dashes leaves
        // yyyymmdd, so each calendar day gets its own key: "captures" plus eight digits. A new day
        // starts again from 0.
        String day = new Date(System.currentTimeMillis()).toString().replace("-", "");
        String dayKey = "captures" + day;
        SharedPreferences mPrefs = a.getSharedPreferences("sponsored", Activity.MODE_PRIVATE);
        // Returns 0 when no click has been stored for today.
        return mPrefs.getLong(dayKey, 0);
    }

    /**
     * Creates an ad for the current network and starts loading it, handing key to that SDK's own
     * setup call. Each call stores a as the shared activity and context and bumps loadAttempts
     * before the switch, so the counter rises even when the SDK call then throws.
     */
    public static void loadAd(String key, Activity a) {
        try {
            activity = a;
            context = a;
            loadAttempts++;
            switch (network) {
                case "admob":
                    // A new interstitial and listener are built on every call, replacing the
                    // object from the previous load.
                    admobInterstitial = new com.google.android.gms.ads.InterstitialAd(a);
                    admobInterstitial.setAdUnitId(key);

                    admobRequest = new AdRequest.Builder().build();

                    admobInterstitial.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            // A load error shows up only as a long toast with the numeric code;
                            // nothing is retried.
                            Toast.makeText(context, "camel: " + errorCode, Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onAdOpened() {
                        }

                        @Override
                        public void onAdLeftApplication() {
                            // For admob, leaving the app from the ad counts as a click. Today's
                            // key is read and written back plus one, so 4 becomes 5. apply updates
                            // the in-memory preferences at once, so getCaptures sees the new value
                            // right away.
                            String day = new Date(System.currentTimeMillis()).toString().replace("-", "");
                            String dayKey = "captures" + day;
                            SharedPreferences mPrefs = context.getSharedPreferences("sponsored", Activity.MODE_PRIVATE);
                            SharedPreferences.Editor edit = mPrefs.edit();
                            edit.putLong(dayKey, 1 + mPrefs.getLong(dayKey, 0));
                            edit.apply();
                        }

                        @Override
                        public void onAdClosed() {
                        }
                    });
                    admobInterstitial.loadAd(admobRequest);
                    break;
                case "facebook":

                    // key is passed as the interstitial's placement ID.
                    facebookAd = new InterstitialAd(a, key);

                    facebookAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {

                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            Toast.makeText(context, "camel: " + adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {

                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            // This bumps the same per-day counter as the other networks, here on a
                            // direct click.
                            String day = new Date(System.currentTimeMillis()).toString().replace("-", "");
                            String dayKey = "captures" + day;
                            SharedPreferences mPrefs = context.getSharedPreferences("sponsored", Activity.MODE_PRIVATE);
                            SharedPreferences.Editor edit = mPrefs.edit();
                            edit.putLong(dayKey, 1 + mPrefs.getLong(dayKey, 0));
                            edit.apply();
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    });
                    facebookAd.loadAd();
                    break;
                case "mopub":
                    // The same key serves as the ad unit for both SDK initialization and the
                    // interstitial.
                    SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(key).build();

                    MoPub.initializeSdk(activity, sdkConfiguration, new SdkInitializationListener() {
                        @Override
                        public void onInitializationFinished() {

                        }
                    });

                    mopubInterstitial = new MoPubInterstitial(activity, key);
                    mopubInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                        @Override
                        public void onInterstitialLoaded(MoPubInterstitial interstitial) {

                        }

                        @Override
                        public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                            // Unlike the other toasts, this one uses activity rather than context;
                            // both fields hold the same object.
                            Toast.makeText(activity, "resolved " + errorCode.toString(), Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onInterstitialShown(MoPubInterstitial interstitial) {
                        }

                        @Override
                        public void onInterstitialClicked(MoPubInterstitial interstitial) {
                            // A MoPub click raises today's counter by one, in the same way as the
                            // other networks.
                            String day = new Date(System.currentTimeMillis()).toString().replace("-", "");
                            String dayKey = "captures" + day;
                            SharedPreferences mPrefs = context.getSharedPreferences("sponsored", Activity.MODE_PRIVATE);
                            SharedPreferences.Editor edit = mPrefs.edit();
                            edit.putLong(dayKey, 1 + mPrefs.getLong(dayKey, 0));
                            edit.apply();
                        }

                        @Override
                        public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                        }
                    });
                    mopubInterstitial.load();
                    break;
                case "leadbolt_reward":
                    // Of these callbacks, only onModuleClicked does anything, raising the per-day
                    // counter.
                    AppTracker.setModuleListener(new AppModuleListener() {
                        @Override
                        public void onModuleLoaded(String s) {
                        }

                        @Override
                        public void onModuleFailed(String s, String s1, boolean b) {
                        }

                        @Override
                        public void onModuleClosed(String s, boolean b) {
                        }

                        @Override
                        public void onModuleCached(String s) {
                        }

                        @Override
                        public void onModuleClicked(String s) {
                            String day = new Date(System.currentTimeMillis()).toString().replace("-", "");
                            String dayKey = "captures" + day;
                            SharedPreferences mPrefs = context.getSharedPreferences("sponsored", Activity.MODE_PRIVATE);
                            SharedPreferences.Editor edit = mPrefs.edit();
                            edit.putLong(dayKey, 1 + mPrefs.getLong(dayKey, 0));
                            edit.apply();
                        }
                    });

                    // Caches the "reward" module. isAdReady and showLoadedAd use the same "reward"
                    // name, so all three must change together.
                    AppTracker.startSession(context, key, true);
                    AppTracker.loadModuleToCache(context, "reward");
                    break;

                case "startapp":
                    // Init and consent run on every load; the consent call passes "pas", the
                    // current time and false. The next two calls stop the SDK's splash and
                    // automatic interstitials.
                    StartAppSDK.init(activity, key, false);
                    StartAppSDK.setUserConsent(activity,
                            "pas",
                            System.currentTimeMillis(),
                            false);
                    StartAppAd.disableSplash();
                    StartAppAd.disableAutoInterstitial();

                    startAppAd = new StartAppAd(activity);
                    // Offerwall mode. startapp_reward differs only in requesting a rewarded video,
                    // and both share startAppAd.
                    startAppAd.loadAd(StartAppAd.AdMode.OFFERWALL);
                    break;

                case "startapp_reward":
                    StartAppSDK.init(activity, key, false);
                    StartAppSDK.setUserConsent(activity,
                            "pas",
                            System.currentTimeMillis(),
                            false);
                    StartAppAd.disableSplash();
                    StartAppAd.disableAutoInterstitial();

                    startAppAd = new StartAppAd(activity);
                    startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);
                    break;

                case "ironsource":
                    // IronSource.init runs with the key on every load, for all three ironsource
                    // names.
                    IronSource.init(a, key);

                    IronSource.setInterstitialListener(new InterstitialListener() {
                        @Override
                        public void onInterstitialAdReady() {
                        }

                        @Override
                        public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                            Toast.makeText(context, "Error: " + ironSourceError.getErrorCode() + " " + ironSourceError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onInterstitialAdOpened() {
                        }

                        @Override
                        public void onInterstitialAdClosed() {
                            // Reloading on close prepares the next interstitial without another
                            // loadAd call, so loadAttempts is not raised by it.
                            IronSource.loadInterstitial();
                        }

                        @Override
                        public void onInterstitialAdShowSucceeded() {
                        }

                        @Override
                        public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                        }

                        @Override
                        public void onInterstitialAdClicked() {
                        }
                    });

                    // Unlike the offerwall and rewarded cases below, the interstitial case starts
                    // a load explicitly.
                    IronSource.loadInterstitial();
                    break;

                case "ironsource_offer":
                    IronSource.init(a, key);
                    // No load call follows for the offerwall or the rewarded video; isAdReady asks
                    // the SDK for their availability instead.
                    IronSource.setOfferwallListener(new OfferwallListener() {
                        @Override
                        public void onOfferwallAvailable(boolean b) {
                        }

                        @Override
                        public void onOfferwallOpened() {
                        }

                        @Override
                        public void onOfferwallShowFailed(IronSourceError ironSourceError) {
                        }

                        @Override
                        public boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag) {
                            // Returns true for every credit report and keeps no count of credits.
                            return true;
                        }

                        @Override
                        public void onGetOfferwallCreditsFailed(IronSourceError ironSourceError) {
                        }

                        @Override
                        public void onOfferwallClosed() {
                        }
                    });
                    break;

                case "ironsource_reward":
                    IronSource.init(a, key);
                    IronSource.setRewardedVideoListener(new RewardedVideoListener() {
                        @Override
                        public void onRewardedVideoAvailabilityChanged(boolean b) {
                        }

                        @Override
                        public void onRewardedVideoAdOpened() {
                        }

                        @Override
                        public void onRewardedVideoAdStarted() {
                        }

                        @Override
                        public void onRewardedVideoAdEnded() {
                        }

                        @Override
                        public void onRewardedVideoAdRewarded(Placement placement) {
                        }

                        @Override
                        public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
                        }

                        @Override
                        public void onRewardedVideoAdClicked(Placement placement) {
                        }

                        @Override
                        public void onRewardedVideoAdClosed() {
                        }
                    });
                    break;

                default:
                    // Unknown names print a marker and load nothing.
                    System.out.println("zaafir");
                    break;
            }
        } catch (Exception e) {
            // Any exception, including the NullPointerException from switching on a null network,
            // is printed as a marker and dropped, so the caller never learns that the load failed.
            System.out.println("rodgers");
        }
    }

    /**
     * Asks the SDK object from the last loadAd whether its ad can be shown. It returns false
     * before any load or after resetAttempts, for an unknown name, and when a check throws. For
     * example, loading with "admob" and then calling setNetwork("facebook") leaves facebookAd
     * null, so the NullPointerException is caught and false is returned.
     */
    public static boolean isAdReady() {
        try {
            if (loadAttempts == 0) {
                return false;
            }
            boolean result = false;
            switch (network) {
                case "admob":
                    result = admobInterstitial.isLoaded();
                    break;
                case "facebook":
                    result = facebookAd.isAdLoaded();
                    break;
                case "mopub":
                    result = mopubInterstitial.isReady();
                    break;
                case "leadbolt_reward":
                    result = AppTracker.isAdReady("reward");
                    break;
                // Both startapp names share one startAppAd, so readiness reflects whichever mode
                // was loaded last.
                case "startapp":
                    result = startAppAd.isReady();
                    break;
                case "startapp_reward":
                    result = startAppAd.isReady();
                    break;
                case "ironsource":
                    result = IronSource.isInterstitialReady();
                    break;
                case "ironsource_offer":
                    // Offerwall and rewarded video readiness comes from SDK availability, not from
                    // a load started in loadAd.
                    result = IronSource.isOfferwallAvailable();
                    break;
                case "ironsource_reward":
                    result = IronSource.isRewardedVideoAvailable();
                    break;
                default:
                    System.out.println("zaafir");
            }
            return result;
        } catch (Exception e) {
            System.out.println("rodgers");
        }
        return false;
    }

    /**
     * A nonzero delay opens the detailed wait screen, passing the delay as "hush" and request code
     * 789; the ad appears later, when handleActivityResult gets RESULT_OK back. A delay of 0 shows
     * the ad at once. Negative values also open the wait screen, whose timer then finishes
     * immediately. For example, 3000 gives about 3 s of "Please wait" before the ad. If loadAd
     * never ran, the null activity and context make this throw, and the catch drops the exception.
     */
    public static void showWithDelay(long delayMillis) {
        try {
            if (delayMillis != 0) {
                Intent intent = new Intent(context, detailed.class);
                intent.putExtra("hush", delayMillis);
                activity.startActivityForResult(intent, 789);
            } else {
                showLoadedAd();
            }
        } catch (Exception e) {
            System.out.println("rodgers occurred");
        }
    }

    /**
     * Releases the SDK objects for facebook, mopub and the two startapp names; the other networks
     * release nothing here. Returns early if no network was set, and leaves the fields and
     * loadAttempts unchanged.
     */
    public static void destroyAd() {
        if (network == null) {
            return;
        }
        switch (network) {
            case "admob":
                break;
            case "facebook":
                if (facebookAd != null) {
                    facebookAd.destroy();
                }
                break;
            case "mopub":
                if (mopubInterstitial != null) {
                    mopubInterstitial.destroy();
                }
                break;
            case "startapp":
                if (startAppAd != null) {
                    startAppAd.close();
                }
                break;
            case "startapp_reward":
                if (startAppAd != null) {
                    startAppAd.close();
                }
                break;
            case "leadbolt_reward":
                break;
            case "ironsource":
                break;
            case "ironsource_offer":
                break;
            case "ironsource_reward":
                break;
            default:
                // Unknown names print a marker.
                System.out.println("dhvanya");
        }
    }

    /**
     * Request code 789 must match the one in showWithDelay. Other codes, and any result other than
     * RESULT_OK (such as leaving the wait screen before the timer ends), show nothing. Exceptions
     * from showLoadedAd are not caught here.
     */
    static void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 789) {
            if (resultCode == Activity.RESULT_OK) {
                showLoadedAd();
            }
        }
    }

    /**
     * Shows whatever loadAd prepared for the current network without checking readiness, so
     * callers check isAdReady first. admob and facebook skip a null object, while mopub and
     * startapp need loadAd to have run for that network. For leadbolt_reward, loading the cached
     * "reward" module is what displays it.
     */
    static void showLoadedAd() {
        switch (network) {
            case "admob":
                if (admobInterstitial != null) {
                    admobInterstitial.show();
                }
                break;
            case "facebook":
                if (facebookAd != null) {
                    facebookAd.show();
                }
                break;
            case "mopub":
                mopubInterstitial.show();
                break;
            case "leadbolt_reward":
                AppTracker.loadModule(context, "reward");
                break;
            case "startapp":
                // For startapp, the click listener is attached at show time rather than at load
                // time as with the other networks; a click raises the same per-day counter.
                startAppAd.showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                    }

                    @Override
                    public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                    }

                    @Override
                    public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
                        String day = new Date(System.currentTimeMillis()).toString().replace("-", "");
                        String dayKey = "captures" + day;
                        SharedPreferences mPrefs = context.getSharedPreferences("sponsored", Activity.MODE_PRIVATE);
                        SharedPreferences.Editor edit = mPrefs.edit();
                        edit.putLong(dayKey, 1 + mPrefs.getLong(dayKey, 0));
                        edit.apply();
                    }

                    @Override
                    public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                    }
                });
                break;
            case "startapp_reward":
                startAppAd.showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                    }

                    @Override
                    public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                    }

                    @Override
                    public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
                        String day = new Date(System.currentTimeMillis()).toString().replace("-", "");
                        String dayKey = "captures" + day;
                        SharedPreferences mPrefs = context.getSharedPreferences("sponsored", Activity.MODE_PRIVATE);
                        SharedPreferences.Editor edit = mPrefs.edit();
                        edit.putLong(dayKey, 1 + mPrefs.getLong(dayKey, 0));
                        edit.apply();
                    }

                    @Override
                    public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                    }
                });
                break;
            case "ironsource":
                // Fixed placement names are passed to the SDK for each ironsource mode.
                IronSource.showInterstitial("DefaultInterstitial");
                break;
            case "ironsource_offer":
                IronSource.showOfferwall("DefaultOfferWall");
                break;
            case "ironsource_reward":
                IronSource.showRewardedVideo("DefaultRewardedVideo");
                break;
            default:
                // Unknown names print a marker; a null network throws from the switch before
                // reaching here.
                System.out.println("zaafir");
        }
    }

}

/*
 * Shows a prompt screen whose image, layout and button actions depend on counters and settings
 * kept in one private SharedPreferences file. onCreate reads those values into fields and the
 * shared pool object, then picks the image and layout and may load an ad through noun.
 * RateListener opens a store page or StoreLinksActivity, and ContinueListener may show an ad and
 * count it. Both listeners write counters back to the preferences and to their mirror fields.
 * onResume closes the screen when the user comes back from whatever a tap opened, and adDelay
 * decides how many resumes that takes.
 */
package com.Ixberix.lovely.hd;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

/**
 * The nested listeners get this activity as their outer reference and read and write its fields
 * and preferences directly.
 */
public class rice extends Activity {

    /**
     * A fresh editor is taken before each group of writes, and each group ends with apply.
     */
    SharedPreferences.Editor editor;
    SharedPreferences prefs;
    /**
     * These counters are copied from stored longs once in onCreate. The listeners update a field
     * and its stored key together, but some checks read the preferences directly instead of the
     * field.
     */
    long galleryAds;
    long continueAds;
    long kamaraja;
    long totalContinueAds;
    long wallpapersSet;
    long wallpapersDownloaded;
    long totalWallpapersSet;
    long totalWallpapersDownloaded;
    long benson;
    Button rateButton;
    Button continueButton;
    long rateTaps;
    long compactShows;
    /**
     * Counted in onResume and compared against 1 or 2 to decide when to close.
     */
    long resumeCount;
    /**
     * Stays 0 until ContinueListener shows an ad, which changes how many resumes onResume allows.
     */
    long adDelay;
    public Activity activity;
    pools pool;
    String getty;
    String sung;
    private InterstitialAd trac;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reset so that each new instance starts counting resumes from zero.
        resumeCount = 0L;
        pool = new pools();
        // The file name comes from a string resource, and every key below is read from this one
        // file.
        prefs = getSharedPreferences(getString(R.string.races), Context.MODE_PRIVATE);

        // Missing strings default to null, except "cascade", which defaults to "" so the equals
        // checks on pool.subtitle never see null. Missing longs default to 0.
        pool.label = prefs.getString("bowman",null);
        pool.subtitle = prefs.getString("cascade","");
        pool.startTime = prefs.getLong("ferrari",0L);
        pool.endTime = prefs.getLong("loss",0L);
        pool.count = prefs.getLong("hulk",0L);
        pool.interval = prefs.getLong("willow",0L);
        pool.timestamp = prefs.getLong("ekaraj",0L);
        pool.owner = prefs.getString("penguins",null);
        pool.category = prefs.getString("warranted",null);
        pool.url = prefs.getString("floyd",null);
        galleryAds = prefs.getLong("decades",0L);
        continueAds = prefs.getLong("alarm",0L);
        kamaraja = prefs.getLong("parole",0L);
        totalContinueAds = prefs.getLong("shutter",0L);
        wallpapersSet = prefs.getLong("slipped",0L);
        wallpapersDownloaded = prefs.getLong("selvakumaran",0L);
        totalWallpapersSet = prefs.getLong("tarpan",0L);
        totalWallpapersDownloaded = prefs.getLong("nimai",0L);
        benson = prefs.getLong("jhoomer",0L);
        rateTaps = prefs.getLong("nomination",0L);
        compactShows = prefs.getLong("coma",0L);

        // The layout must be set before the findViewById calls below, or they find no views.
        setContentView(R.layout.fund);

        rateButton = findViewById(R.id.inevitable);
        continueButton = findViewById(R.id.huron);
        rateButton.setOnClickListener(new RateListener(this));
        continueButton.setOnClickListener(new ContinueListener(this));

        ImageView rateImage = findViewById(R.id.rate_5star_img);
        final Button close = findViewById(R.id.streamline);
        // The close button stays hidden unless the compact layout below is chosen.
        close.setVisibility(View.GONE);
        close.setOnClickListener(new FinishListener(this));

        // Any shown ad, any rate tap, or three compact showings select the first image. For
        // example, with both ad counts 0, rateTaps 0 and compactShows 3, the first branch runs.
        if((galleryAds+continueAds != 0) || rateTaps >= 1 || compactShows >= 3){
            rateImage.setImageResource(R.drawable.discussing);
        }else{
            rateImage.setImageResource(R.drawable.leaning);

            // adsOff holds when "loss" is 0 or "cascade" is empty.
            boolean adsOff = (pool.endTime == 0 || pool.subtitle.equals(""));
            boolean rateDue = adsOff && wallpapersSet > pool.timestamp && pool.owner.equals("RATE");

            // Show only the centered rate button plus a close button
            if(rateDue || (totalWallpapersSet+totalWallpapersDownloaded > 10 && wallpapersSet+wallpapersDownloaded > 1)){
                continueButton.setVisibility(View.GONE);
                // Passing 0 removes the right alignment so that the centering rule alone places
                // the button.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rateButton.getLayoutParams();
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                rateButton.setLayoutParams(params);
                close.setVisibility(View.VISIBLE);
                editor = prefs.edit();
                // "coma" is saved and mirrored in compactShows, so after three compact showings the check
                // above takes the first branch.
                editor.putLong("coma",prefs.getLong("coma",0)+1L);
                editor.apply();
                compactShows = compactShows + 1;
            }
        }

        TextView message = findViewById(R.id.admins);
        // Shows the stored "porch" text, which is null when the key is missing.
        message.setText( prefs.getString("porch",null) );

        // An ad is loaded only with a non-empty "cascade" and a non-zero "willow". For example,
        // with "loss" = 0, "ekaraj" = 2, wallpapersSet = 3 and "penguins" = "AD", the load
        // happens.
        if(!pool.subtitle.equals("") && pool.interval != 0 && (
                (pool.endTime == 0 && wallpapersSet > pool.timestamp && pool.owner.equals("AD"))
                        || pool.endTime > 0L || compactShows > 0L ) ){
            noun.setNetwork(pool.label);
            noun.loadAd(pool.subtitle,this);
        }
    }

    @Override
    protected void onDestroy() {
        // The ad is released before the activity's own teardown.
        noun.destroyAd();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Close the screen when returning from an opened ad or store page
        resumeCount = resumeCount+1;
        if(adDelay != 0) {
            // resumeCount counts resumes and the first one is the initial display, so without a pending
            // value the second resume closes the screen. Once ContinueListener sets adDelay to a
            // non-zero value, one extra resume is allowed, so the third closes it.
            if (resumeCount > 2) {
                finish();
            }
        }else{
            if (resumeCount > 1) {
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is forwarded to noun.
        noun.handleActivityResult(requestCode,resultCode,data);
    }

    class RateListener implements View.OnClickListener {

        final rice outer;

        RateListener(rice rice){
            outer = rice;
        }

        @Override
        public void onClick(View view) {
            // This is the same test that chose the image in onCreate, so the tap's action matches
            // the image shown.
            if(outer.galleryAds+outer.continueAds != 0 || outer.rateTaps >= 1 || outer.compactShows >= 3) {
                // With "both", the developer page and the other-apps screen alternate by the parity of
                // wallpapersSet+wallpapersDownloaded, e.g. a sum of 4 opens the developer page and 5 opens the other-apps screen.
                // "publisher" always opens the developer page.
                if (((outer.wallpapersSet + outer.wallpapersDownloaded) % 2 == 0 && outer.pool.category.toLowerCase().equals("both") )
                        || outer.pool.category.toLowerCase().equals("publisher")) {
                    // The developer id comes from the same "floyd" value that onCreate put in
                    // pool.url.
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/developer?id="+outer.prefs.getString("floyd",null)));
                    // NO_HISTORY keeps the opened page out of the back stack. MULTIPLE_TASK with
                    // NEW_DOCUMENT opens it as a separate document task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    try {
                        outer.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        outer.finish();
                    }
                } else {
                    Intent intent = new Intent(outer,StoreLinksActivity.class);
                    outer.startActivity(intent);
                }
            }else {
                try {
                    // "nomination" is counted only if openStorePage started an activity without
                    // throwing.
                    rice.openStorePage(outer, outer.getPackageName());
                    outer.editor = outer.prefs.edit();
                    outer.editor.putLong("nomination", outer.prefs.getLong("nomination",0)+1L);
                    outer.editor.apply();
                    outer.rateTaps = outer.rateTaps + 1;
                } catch (ActivityNotFoundException e) {
                    outer.finish();
                }
            }
            // Every path ends here, including the ones that started another activity. The finish
            // calls in the catch blocks run before this one.
            outer.finish();
        }
    }

    class ContinueListener implements View.OnClickListener {

        final rice outer;

        ContinueListener(rice rice){
            outer = rice;
        }

        @Override
        public void onClick(View view) {
            // The value stored under "willow" caps continue ads against the stored "alarm" count.
            // With "willow" = 3 and "alarm" = 2 an ad is due. After one more is shown, "alarm"
            // becomes 3 and it is no longer due.
            boolean adDue =  (outer.prefs.getLong("willow",0) > outer.prefs.getLong("alarm",0)) && (
                    (outer.pool.endTime == 0 && outer.wallpapersSet > outer.pool.timestamp && outer.pool.owner.equals("AD"))
                            || outer.prefs.getLong("loss",0) > 0L || outer.compactShows > 0L );
            // A stored "nomination" of 1 or more means Rate was already tapped, so Continue only
            // closes the screen. The counter from noun.getCaptures caps this path at fewer than 5.
            if(!adDue || 5 <= noun.getCaptures(outer) || 1 <= outer.prefs.getLong("nomination",0)) {
                outer.finish();
            }else if(noun.isAdReady() && 5 > noun.getCaptures(outer)){
                outer.editor = outer.prefs.edit();
                // The per-screen count under "alarm" and the total under "shutter" both grow, and
                // their fields below are kept in step.
                outer.editor.putLong("alarm",1L+outer.prefs.getLong("alarm",0L));
                outer.editor.putLong("shutter",1L+outer.prefs.getLong("shutter",0L));
                outer.editor.apply();
                outer.continueAds = outer.continueAds+1;
                outer.totalContinueAds = outer.totalContinueAds+1;
                String[] delays = outer.prefs.getString("pitcher","").split(",");
                // This assigns the activity's own adDelay, which onResume reads. "pitcher" must hold
                // at least two comma-separated fields, and the second must be a decimal long. For
                // "x,30" the value is 30.
                adDelay = Long.parseLong( delays[1] );
                // The screen stays open here, and the following onResume calls close it.
                noun.showWithDelay(adDelay);
            }else{
                // If the ad is not ready, the screen simply closes.
                outer.finish();
            }
        }
    }

    /**
     * Attached to the close button, which becomes visible only in the compact layout.
     */
    class FinishListener implements View.OnClickListener {

        final rice outer;

        FinishListener(rice rice){
            outer = rice;
        }

        @Override
        public void onClick(View view) {
            outer.finish();
        }
    }

    // Opens the app's page in the Play Store app, or in the browser if the store is missing
    public static void openStorePage(Context context, String appPackageName){

        // Without an explicit component, this intent could resolve to any app that handles market
        // links.
        Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));

        boolean marketFound = false;

        // The loop looks for a handler from the com.android.vending package and sends the intent
        // straight to that activity.
        final List<ResolveInfo> otherApps = context.getPackageManager().queryIntentActivities( rateIntent, 0);
        for ( ResolveInfo otherApp: otherApps ) {
            if ( otherApp.activityInfo.applicationInfo.packageName.equals("com.android.vending") ) {

                ActivityInfo otherAppActivity = otherApp.activityInfo;
                ComponentName componentName = new ComponentName(
                        otherAppActivity.applicationInfo.packageName,
                        otherAppActivity.name
                );
                // NEW_TASK lets startActivity work when the context is not an Activity. CLEAR_TOP
                // with RESET_TASK_IF_NEEDED brings the store task to a fresh state.
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                rateIntent.setComponent(componentName);
                context.startActivity(rateIntent);
                marketFound = true;
                // Only the first matching handler is used.
                break;

            }
        }

        if (!marketFound) {
            // The browser fallback can still throw ActivityNotFoundException, which RateListener
            // catches by finishing the screen.
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+ appPackageName));
            context.startActivity(webIntent);
        }
    }

}

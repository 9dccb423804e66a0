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

public class rice extends Activity {

    SharedPreferences.Editor flair;
    SharedPreferences server;
    long partisan;
    long nearest;
    long kamaraja;
    long smoke;
    long excitement;
    long saket;
    long coral;
    long outpost;
    long benson;
    Button email;
    Button minerals;
    long cracker;
    long cages;
    long gamma;
    long ibiza;
    public Activity activity;
    pools pool;
    String getty;
    String sung;
    private InterstitialAd trac;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        gamma = 0L;
        pool = new pools();
        server = getSharedPreferences(getString(R.string.races), Context.MODE_PRIVATE);

        pool.label = server.getString("bowman",null);
        pool.subtitle = server.getString("cascade","");
        pool.startTime = server.getLong("ferrari",0L);
        pool.endTime = server.getLong("loss",0L);
        pool.count = server.getLong("hulk",0L);
        pool.interval = server.getLong("willow",0L);
        pool.timestamp = server.getLong("ekaraj",0L);
        pool.owner = server.getString("penguins",null);
        pool.category = server.getString("warranted",null);
        pool.url = server.getString("floyd",null);
        partisan = server.getLong("decades",0L);
        nearest = server.getLong("alarm",0L);
        kamaraja = server.getLong("parole",0L);
        smoke = server.getLong("shutter",0L);
        excitement = server.getLong("slipped",0L);
        saket = server.getLong("selvakumaran",0L);
        coral = server.getLong("tarpan",0L);
        outpost = server.getLong("nimai",0L);
        benson = server.getLong("jhoomer",0L);
        cracker = server.getLong("nomination",0L);
        cages = server.getLong("coma",0L);

        setContentView(R.layout.fund);

        email = (Button) findViewById(R.id.inevitable);
        minerals = (Button) findViewById(R.id.huron);
        email.setOnClickListener(new RateListener(this));
        minerals.setOnClickListener(new ContinueListener(this));

        ImageView mini = (ImageView) findViewById(R.id.rate_5star_img);
        final Button close = (Button) findViewById(R.id.streamline);
        close.setVisibility(View.GONE);
        close.setOnClickListener(new FinishListener(this));

        // The full prompt is skipped once Continue or an earlier flag was recorded, Rate was
        // tapped once, or the compact layout has been shown 3 times.
        if((partisan+nearest != 0) || cracker >= 1 || cages >= 3){
            mini.setImageResource(R.drawable.discussing);
        }else{
            mini.setImageResource(R.drawable.leaning);

            // zeek holds when "loss" is 0 or "cascade" is empty.
            boolean zeek = (pool.endTime == 0 || pool.subtitle.equals(""));
            boolean biggest = zeek && excitement > pool.timestamp && pool.owner.equals("RATE");

            // Show only the centered rate button plus a close button
            if(biggest || (coral+outpost > 10 && excitement+saket > 1)){
                Button another = (Button) findViewById(R.id.huron);
                another.setVisibility(View.GONE);
                Button buyer = (Button) findViewById(R.id.inevitable);
                RelativeLayout.LayoutParams rel = (RelativeLayout.LayoutParams) buyer.getLayoutParams();
                rel.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                rel.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                buyer.setLayoutParams(rel);
                close.setVisibility(View.VISIBLE);
                flair = server.edit();
                // "coma" is saved and mirrored in cages, so after three compact showings the check
                // above takes the first branch.
                flair.putLong("coma",server.getLong("coma",0)+1L);
                flair.apply();
                cages = cages + 1;
            }
        }

        TextView sometimes = (TextView) findViewById(R.id.admins);
        sometimes.setText( server.getString("porch",null) );

        // noun is called only when "cascade" is non-empty and "willow" is non-zero.
        if(!pool.subtitle.equals("") && pool.interval != 0 && (
                (pool.endTime == 0 && excitement > pool.timestamp && pool.owner.equals("AD"))
                        || pool.endTime > 0L || cages > 0L ) ){
            noun.setNetwork(pool.label);
            noun.loadAd(pool.subtitle,this);
        }
    }

    @Override
    protected void onDestroy() {
        noun.destroyAd();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Close the screen when returning from an opened ad or store page
        gamma = gamma+1;
        if(ibiza != 0) {
            // gamma counts resumes and the first one is the initial display, so without a pending
            // value the second resume closes the screen. Once ContinueListener sets ibiza to a
            // non-zero value, one extra resume is allowed, so the third closes it.
            if (gamma > 2) {
                finish();
            }
        }else{
            if (gamma > 1) {
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        noun.handleActivityResult(requestCode,resultCode,data);
    }

    class RateListener implements View.OnClickListener {

        final rice outer;

        RateListener(rice rice){
            outer = rice;
        }

        @Override
        public void onClick(View view) {
            if(outer.partisan+outer.nearest != 0 || outer.cracker >= 1 || outer.cages >= 3) {
                // With "both", the developer page and the other-apps screen alternate by the parity of
                // excitement+saket, e.g. a sum of 4 opens the developer page and 5 opens the other-apps screen.
                // "publisher" always opens the developer page.
                if (((outer.excitement + outer.saket) % 2 == 0 && outer.pool.category.toLowerCase().equals("both") )
                        || outer.pool.category.toLowerCase().equals("publisher")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/developer?id="+outer.server.getString("floyd",null)));
                    // NO_HISTORY keeps the store page off the back stack, so returning resumes
                    // this activity.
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
                    // "nomination" is counted only if bookmark started an activity without
                    // throwing.
                    rice.bookmark(outer, outer.getPackageName());
                    outer.flair = outer.server.edit();
                    outer.flair.putLong("nomination", outer.server.getLong("nomination",0)+1L);
                    outer.flair.apply();
                    outer.cracker = outer.cracker + 1;
                } catch (ActivityNotFoundException e) {
                    outer.finish();
                }
            }
            // Every tap closes the screen, whichever branch ran.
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
            boolean biggest =  (outer.server.getLong("willow",0) > outer.server.getLong("alarm",0)) && (
                    (outer.pool.endTime == 0 && outer.excitement > outer.pool.timestamp && outer.pool.owner.equals("AD"))
                            || outer.server.getLong("loss",0) > 0L || outer.cages > 0L );
            // A stored "nomination" of 1 or more means Rate was already tapped, so Continue only
            // closes the screen. The counter from noun.getCaptures caps this path at fewer than 5.
            if(!biggest || 5 <= noun.getCaptures(outer) || 1 <= outer.server.getLong("nomination",0)) {
                outer.finish();
            }else if(noun.isAdReady() && 5 > noun.getCaptures(outer)){
                outer.flair = outer.server.edit();
                outer.flair.putLong("alarm",1L+outer.server.getLong("alarm",0L));
                outer.flair.putLong("shutter",1L+outer.server.getLong("shutter",0L));
                outer.flair.apply();
                outer.nearest = outer.nearest+1;
                outer.smoke = outer.smoke+1;
                String[] salute = outer.server.getString("pitcher","").split(",");
                // This assigns the activity's own ibiza, which onResume reads. "pitcher" must hold
                // at least two comma-separated fields, and the second must be a decimal long. For
                // "x,30" the value is 30.
                ibiza = Long.parseLong( salute[1] );
                noun.showWithDelay(ibiza);
            }else{
                outer.finish();
            }
        }
    }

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
    public static void bookmark(Context context, String appPackageName){

        Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));

        boolean marketFound = false;

        final List<ResolveInfo> otherApps = context.getPackageManager().queryIntentActivities( rateIntent, 0);
        for ( ResolveInfo otherApp: otherApps ) {
            if ( otherApp.activityInfo.applicationInfo.packageName.equals("com.android.vending") ) {

                ActivityInfo otherAppActivity = otherApp.activityInfo;
                ComponentName componentName = new ComponentName(
                        otherAppActivity.applicationInfo.packageName,
                        otherAppActivity.name
                );
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                rateIntent.setComponent(componentName);
                context.startActivity(rateIntent);
                marketFound = true;
                break;

            }
        }

        if (!marketFound) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+ appPackageName));
            context.startActivity(webIntent);
        }
    }

}

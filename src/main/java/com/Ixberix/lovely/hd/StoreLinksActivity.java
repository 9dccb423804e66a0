package com.Ixberix.lovely.hd;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public class StoreLinksActivity extends Activity {
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    /**
     * Has the View-argument signature of a click handler; it only finishes this activity,
     * returning to whatever is below it in the back stack.
     */
    public void exits(View view){
        finish();

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.josef);

        prefs = getSharedPreferences("exposing", Context.MODE_PRIVATE);


        TextView appName = findViewById(R.id.changing);
        appName.setText(R.string.engraving);
        ImageView wingItIcon = findViewById(R.id.buffers);
        // Each of the eight blocks pairs a label string with a separate package-name string, so
        // changing a link means editing that string resource, not this listener.
        wingItIcon.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                openStorePage(StoreLinksActivity.this, getString(R.string.ilango));

            }
        });

        TextView appName2 = findViewById(R.id.education);
        appName2.setText(R.string.brent);
        ImageView wingItIcon2 = findViewById(R.id.cheese);
        wingItIcon2.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                openStorePage(StoreLinksActivity.this, getString(R.string.rock));

            }
        });

        TextView appName3 = findViewById(R.id.geared);
        appName3.setText(R.string.carlisle);
        ImageView wingItIcon3 = findViewById(R.id.fritz);
        wingItIcon3.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                openStorePage(StoreLinksActivity.this, getString(R.string.clinically));

            }
        });

        TextView appName4 = findViewById(R.id.paul);
        appName4.setText(R.string.exhibited);
        ImageView wingItIcon4 = findViewById(R.id.arnesh);
        wingItIcon4.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                openStorePage(StoreLinksActivity.this, getString(R.string.aruni));

            }
        });

        TextView appName5 = findViewById(R.id.rijul);
        appName5.setText(R.string.worldsex);
        ImageView wingItIcon5 = findViewById(R.id.tomcat);
        wingItIcon5.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                openStorePage(StoreLinksActivity.this, getString(R.string.lionel));

            }
        });

        TextView appName6 = findViewById(R.id.fabulous);
        appName6.setText(R.string.meghnad);
        ImageView wingItIcon6 = findViewById(R.id.driven);
        wingItIcon6.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                openStorePage(StoreLinksActivity.this, getString(R.string.chalk));

            }
        });

        TextView appName7 = findViewById(R.id.isbn);
        appName7.setText(R.string.teamwork);
        ImageView wingItIcon7 = findViewById(R.id.scissors);
        wingItIcon7.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                openStorePage(StoreLinksActivity.this, getString(R.string.textbooks));

            }
        });

        TextView appName8 = findViewById(R.id.angry);
        appName8.setText(R.string.glenn);
        ImageView wingItIcon8 = findViewById(R.id.shelf);
        wingItIcon8.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                openStorePage(StoreLinksActivity.this, getString(R.string.sons));

            }
        });
        RelativeLayout mainLayout = findViewById(R.id.mainLL);
        mainLayout.setBackgroundColor(Color.BLACK);
        // The bitmap is decoded at full size on the main thread each time the screen is created,
        // and this drawable becomes the layout's background.
        mainLayout.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.distressed)));


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The shared text is the http store URL with this app's package appended, e.g. package a.b
        // gives ...details?id=a.b. No chooser is wrapped around it, so the system's own resolver
        // decides which app receives it.
        if (id == R.id.action_share) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getPackageName());
            intent.setType("text/plain");
            startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onPause() {

        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }
    /**
     * Needs a Context able to start activities; the package name is appended to the URI unescaped.
     */
    public static void openStorePage(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        boolean marketFound = false;
        // Lists every activity that can handle the market URI; flags 0 applies no match filtering
        // beyond the intent itself.
        final List<ResolveInfo> otherApps = context.getPackageManager()
                .queryIntentActivities(intent, 0);
        for (ResolveInfo otherApp : otherApps) {
            if (otherApp.activityInfo.applicationInfo.packageName
                    .equals("com.android.vending")) {
                final ActivityInfo otherAppActivity = otherApp.activityInfo;
                final ComponentName componentName = new ComponentName(
                        otherAppActivity.applicationInfo.packageName,
                        otherAppActivity.name
                );
                // NEW_TASK lets a non-Activity context start the store. RESET_TASK_IF_NEEDED and
                // CLEAR_TOP bring an existing store task to the front on this details page instead
                // of stacking another copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Pinning the component sends the intent straight to that store activity, so no
                // disambiguation dialog appears.
                intent.setComponent(componentName);
                context.startActivity(intent);
                marketFound = true;
                break;

            }
        }

        // Fall back to the web store page when the Play Store app is missing
        if (!marketFound) {
            // Reached only when no matching store activity was found; whichever app handles https
            // URLs opens the page.
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            context.startActivity(webIntent);
        }
    }
}

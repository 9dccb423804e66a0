/*
 * Shows a full-screen, title-less wait screen with centered white "Please wait" text for a delay
 * read from the "hush" extra, then finishes with RESULT_OK. noun.showWithDelay starts this screen
 * with request code 789. noun.handleActivityResult shows the loaded ad only when that code comes
 * back with RESULT_OK, so the timer's finish is what triggers the ad.
 */
package com.Ixberix.lovely.hd;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class detailed extends Activity {

    /**
     * Wait length in milliseconds, used as both the total time and the tick interval of the timer.
     */
    long delayMillis;
    Bundle extras;
    /**
     * Kept in a field so onDestroy can cancel it.
     */
    CountDownTimer timer;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        extras = getIntent().getExtras();

        if (extras == null) {
            delayMillis = 0;
        } else {
            // getLong returns 0 when the key is missing, so a bundle without "hush" also means no
            // wait.
            delayMillis = extras.getLong("hush");
        }

        // Both window calls must come before setContentView below, because requesting a window
        // feature after content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        RelativeLayout mainLayout = new RelativeLayout(this);
        TextView loadingText = new TextView(this);

        mainLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        loadingText.setText("Please wait, ad is loading...");
        loadingText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        loadingText.setTextColor(Color.WHITE);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The centering rule keeps the text in the middle of the full-screen layout at any screen
        // size.
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        mainLayout.addView(loadingText, params);

        setContentView(mainLayout);

        // The total and the interval are equal, so onTick has no work to do. With a delay of 0 or
        // less, CountDownTimer calls onFinish at once. For example, "hush" 3000 finishes after
        // about 3 s.
        timer = new CountDownTimer(delayMillis, delayMillis) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                Intent returnIntent = new Intent();
                // The empty "result" extra carries no data; handleActivityResult checks only the
                // request and result codes.
                returnIntent.putExtra("result", "");
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
            }
        }.start();
    }

    /**
     * Only delegates to the superclass; no state is refreshed on resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // A screen left before the delay ends no longer reports RESULT_OK.
        timer.cancel();
        super.onDestroy();
    }

}

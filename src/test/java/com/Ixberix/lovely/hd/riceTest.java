/*
 * Tests the result screen rice: rate, the compact layout, continue with its ad, and closing when
 * the user comes back. openRice does a real set through the picker, so the message in "porch" and
 * the "slipped" count exist, then fixes "loss" before rice opens. started() reads the
 * application's queue of started intents, which also holds the picker's own start of rice, so
 * tests drain that one first. installPlayStore makes one market link resolve to the store app.
 */
package com.Ixberix.lovely.hd;

import static com.Ixberix.lovely.hd.WallpaperPickerActivityTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class riceTest {

    /** Sets a wallpaper as the user does, then opens the result screen with "loss" fixed. */
    static ActivityController<rice> openRice(long loss) {
        // The set click writes the picker's preferences and queues a start of rice, which callers
        // must drain with started() before checking their own intents.
        WallpaperPickerActivityTest.launch().findViewById(R.id.fragile).performClick();
        prefs().edit().putLong("loss", loss).apply();
        // "loss" is written after the set click, so this value is the one rice reads.
        return Robolectric.buildActivity(rice.class).setup();
    }

    static Intent started() {
        // The application's queue holds intents started by every activity, the picker's included.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void installPlayStore(String packageName) {
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "com.android.vending.AssetBrowserActivity";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = "com.android.vending";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)), store);
    }

    @Test
    public void rateOpensTheStorePageAndCountsTheRating() {
        rice screen = openRice(3).get();
        started();
        assertEquals("Your wallpaper is set successfully.", ((TextView) screen.findViewById(R.id.admins)).getText().toString());
        // With "loss" 3 the full layout shows, so the continue button huron is visible.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.huron).getVisibility());

        screen.findViewById(R.id.inevitable).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.Ixberix.lovely.hd", started().getDataString());
        // Rating raises "nomination" to 1, which turns off the reward ad in the picker and changes
        // what rate does next time.
        assertEquals(1, prefs().getLong("nomination", 0));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void rateGoesToThePlayStoreAppWhenItIsInstalled() {
        installPlayStore("com.Ixberix.lovely.hd");
        rice screen = openRice(3).get();
        started();
        screen.findViewById(R.id.inevitable).performClick();
        Intent store = started();
        assertEquals("com.android.vending", store.getComponent().getPackageName());
        assertEquals("market://details?id=com.Ixberix.lovely.hd", store.getDataString());
    }

    /**
     * Writes "slipped" after the set click, replacing the 1 that click stored, then returns what
     * rate starts once the user has already rated.
     */
    static Intent rateOnceRated(String warranted, long sets) {
        WallpaperPickerActivityTest.launch().findViewById(R.id.fragile).performClick();
        prefs().edit().putLong("nomination", 1).putString("warranted", warranted).putLong("slipped", sets).apply();
        rice screen = Robolectric.buildActivity(rice.class).setup().get();
        started();
        screen.findViewById(R.id.inevitable).performClick();
        return started();
    }

    @Test
    public void onceRatedRateFollowsWarranted() {
        // Worked cases: "publisher" with 1 set and "both" with 2 sets open the developer page,
        // while "both" with 1 set and "other" with 2 sets open StoreLinksActivity.
        String developerPage = "https://play.google.com/store/apps/developer?id=Ixberix";
        assertEquals(developerPage, rateOnceRated("publisher", 1).getDataString());
        assertEquals(developerPage, rateOnceRated("both", 2).getDataString());
        assertEquals(StoreLinksActivity.class.getName(), rateOnceRated("both", 1).getComponent().getClassName());
        assertEquals(StoreLinksActivity.class.getName(), rateOnceRated("other", 2).getComponent().getClassName());
    }

    @Test
    public void theCompactLayoutShowsOnlyRateAndClose() {
        WallpaperPickerActivityTest.launch().findViewById(R.id.fragile).performClick();
        // "loss" 0 with 3 sets must give the compact layout: huron gone, streamline visible and
        // "coma" raised to 1.
        prefs().edit().putLong("loss", 0).putLong("slipped", 3).apply();
        rice screen = Robolectric.buildActivity(rice.class).setup().get();

        assertEquals(View.GONE, screen.findViewById(R.id.huron).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.streamline).getVisibility());
        assertEquals(1, prefs().getLong("coma", 0));
        screen.findViewById(R.id.streamline).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void continueShowsTheAdAfterTheSecondPitcherDelay() {
        ActivityController<rice> controller = openRice(3);
        rice screen = controller.get();
        screen.findViewById(R.id.huron).performClick();
        // Continue raises "alarm" to 1 and starts the waiting screen.
        assertEquals(1, prefs().getLong("alarm", 0));

        Intent waiting = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The wait is the second value of the default "pitcher" "3000,5", so "hush" is 5 here,
        // unlike the 3000 the picker uses.
        assertEquals(5, waiting.getLongExtra("hush", 0));
        shadowOf(screen).receiveResult(waiting, Activity.RESULT_OK, new Intent());
        assertEquals("admob interstitial shown: lovely-interstitial-unit", ShadowLog.getLogsForTag("ads").get(0).msg);

        // The first return comes back from the ad and must keep the screen open; only the second
        // return closes it.
        controller.pause().resume();
        assertFalse(screen.isFinishing());
        controller.pause().resume();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theScreenOpensBeforeAnyPreferenceIsSaved() {
        // rice is opened with no set before it, so nothing this test stored is in the preferences;
        // it must still open and show the full layout.
        rice screen = Robolectric.buildActivity(rice.class).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.huron).getVisibility());
    }

    @Test
    public void theScreenClosesWhenTheUserComesBack() {
        ActivityController<rice> controller = openRice(3);
        assertFalse(controller.get().isFinishing());
        // With no ad shown, the first pause and resume already finish the screen.
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
    }
}

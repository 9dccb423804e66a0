/*
 * Drives the wallpaper picker through Robolectric: browsing the gallery, setting, downloading and
 * sharing the selected wallpaper, turning the database node into the "lovely_settings"
 * preferences, and the interstitial flow through the waiting screen. launch() runs setup and then
 * idles the main looper, so the database callback has already run before any assertion reads the
 * preferences. setUp clears the node, because the database map is static and shared by the whole
 * process, so a value written by one test would reach the next. The static helpers are also used
 * by riceTest and StoreLinksActivityTest.
 */
package com.Ixberix.lovely.hd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperPickerActivityTest {
    static final String NODE = "VClovely_settings";

    @Before
    public void setUp() {
        // Makes AsyncTask work run inline on the calling thread, so a download or save has
        // finished by the time performClick returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Writing null leaves the node empty for reads, which is the state the default-settings
        // test relies on; tests that need remote values write them after this.
        FirebaseDatabase.getInstance().getReference(NODE).setValue(null);
    }

    static WallpaperPickerActivity launch() {
        WallpaperPickerActivity activity = Robolectric.buildActivity(WallpaperPickerActivity.class).setup().get();
        // The database answers through a Handler post on the main looper, so without this idle the
        // settings callback would not have run yet.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE; the file name must match the one the app writes, or
        // every assertion would read only defaults.
        return RuntimeEnvironment.getApplication().getSharedPreferences("lovely_settings", 0);
    }

    static Bitmap decode(String name) {
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), id(name));
    }

    static int id(String drawable) {
        // getIdentifier returns 0 for a name with no drawable, so a mistyped name breaks decode
        // and raw.
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(drawable, "drawable", "com.Ixberix.lovely.hd");
    }

    static void grantStorage() {
        // Granting on the application before launch lets the download run without a permission
        // request; the test of the request leaves this out.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static File downloaded(String name) {
        // For "sunrise" this gives Download/lovely_sunrise.jpg under the public Downloads folder,
        // the same path the success message names.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "lovely_" + name + ".jpg");
    }

    static byte[] raw(String name) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(id(name))) {
            // The raw resource bytes let the tests check that the download is a byte-for-byte copy
            // and not a re-encoded bitmap.
            return in.readAllBytes();
        }
    }

    static void installPlayServices() {
        // Play services counts as available when a package named com.google.android.gms is
        // installed, so an empty PackageInfo with only the name is enough.
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gms);
    }

    @Test
    public void browsingShowsEveryThumbnailAndPreviewsTheSelectedWallpaper() {
        WallpaperPickerActivity activity = launch();
        Gallery gallery = activity.findViewById(R.id.brijmohan);
        // The gallery adapter must expose all three wallpapers.
        assertEquals(3, gallery.getAdapter().getCount());

        gallery.setSelection(1);
        // Idling lets the selection listener run, so the preview shows index 1, whose bitmap must
        // match "lagoon" pixel for pixel.
        shadowOf(Looper.getMainLooper()).idle();
        ImageView preview = activity.findViewById(R.id.godfather);
        assertTrue(((BitmapDrawable) preview.getDrawable()).getBitmap().sameAs(decode("lagoon")));
    }

    @Test
    public void setMakesTheSelectedWallpaperTheDeviceWallpaperAndOpensTheResult() {
        WallpaperPickerActivity activity = launch();
        // With nothing selected the first wallpaper, "sunrise", is used, so one set gives
        // "slipped" 1 and the success text in "porch".
        activity.findViewById(R.id.fragile).performClick();

        // The shadow WallpaperManager keeps the bitmap last set for FLAG_SYSTEM, which is compared
        // pixel by pixel with the decoded drawable.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertTrue(wallpaper.sameAs(decode("sunrise")));
        assertEquals(1, prefs().getLong("slipped", 0));
        assertEquals("Your wallpaper is set successfully.", prefs().getString("porch", null));
        assertEquals(rice.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void downloadCopiesTheDrawableBytesAndRegistersTheFile() throws Exception {
        grantStorage();
        WallpaperPickerActivity activity = launch();
        activity.findViewById(R.id.prajesh).performClick();

        File file = downloaded("sunrise");
        assertArrayEquals(raw("sunrise"), Files.readAllBytes(file.toPath()));
        // The download must also be registered in MediaStore, with the title lacking the .jpg, a
        // relative path under Download and the JPEG MIME type.
        try (Cursor row = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns.TITLE, MediaStore.MediaColumns.RELATIVE_PATH, MediaStore.MediaColumns.MIME_TYPE},
                null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals("lovely_sunrise", row.getString(0));
            assertTrue(row.getString(1).startsWith(Environment.DIRECTORY_DOWNLOADS));
            assertEquals("image/jpeg", row.getString(2));
        }
        assertEquals("Your wallpaper is downloaded as Download/lovely_sunrise.jpg", prefs().getString("porch", null));
        assertEquals(rice.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A second download of the same wallpaper must leave the same bytes at the same path and
        // must not fail on the existing file.
        activity.findViewById(R.id.prajesh).performClick();
        assertArrayEquals(raw("sunrise"), Files.readAllBytes(file.toPath()));
    }

    @Test
    public void aFailedDownloadIsNotReportedAsDone() {
        grantStorage();
        WallpaperPickerActivity activity = launch();
        // A directory at the target path makes the file write fail, and mkdirs returning true
        // proves the path was free before; the failed download must leave "selvakumaran" at 0 and
        // start no result screen.
        assertTrue(downloaded("sunrise").mkdirs());
        activity.findViewById(R.id.prajesh).performClick();

        assertEquals(0, prefs().getLong("selvakumaran", 0));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void downloadAsksForStorageAndResumesOnlyAfterAGrant() throws Exception {
        WallpaperPickerActivity activity = launch();
        activity.findViewById(R.id.prajesh).performClick();
        // Without storage permission the click must ask for it with request code 101 instead of
        // writing.
        assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        // Drains any intent started so far, so the assertNull after the denial checks only what
        // the denial does.
        shadowOf(activity).getNextStartedActivity();

        activity.onRequestPermissionsResult(101, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(downloaded("sunrise").exists());
        assertNull(shadowOf(activity).getNextStartedActivity());

        grantStorage();
        // After a grant, the permission callback alone must carry out the download that the
        // earlier click asked for, with no second click.
        activity.onRequestPermissionsResult(101, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        assertArrayEquals(raw("sunrise"), Files.readAllBytes(downloaded("sunrise").toPath()));
    }

    @Test
    public void shareSendsTheCachedImageThroughTheFileProvider() {
        grantStorage();
        WallpaperPickerActivity activity = launch();
        // The share button must start a chooser wrapping ACTION_SEND, whose content URI comes from
        // the package's FileProvider authority and points at images/image.png in the cache folder,
        // which must not be empty.
        activity.findViewById(R.id.virendra).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.Ixberix.lovely.hd/shared_images/image.png", uri.toString());
        assertEquals("image/png", send.getType());
        assertTrue(new File(activity.getCacheDir(), "images/image.png").length() > 0);
    }

    @Test
    public void anEmptyNodeGetsTheDefaultsAndTheNextLaunchReadsThem() {
        // Play services is installed so the launch goes on past the availability check.
        installPlayServices();
        launch();
        // On an empty node the first launch leaves "jhoomer" at 0 and the second raises it to 1,
        // where the defaults "admob" and "3000,5" are read back.
        assertEquals(0, prefs().getLong("jhoomer", 0));

        launch();
        assertEquals(1, prefs().getLong("jhoomer", 0));
        assertEquals("admob", prefs().getString("bowman", null));
        assertEquals("3000,5", prefs().getString("pitcher", null));
    }

    @Test
    public void aFilledNodeOverwritesThePreferencesAndLoadsItsNetwork() {
        installPlayServices();
        pools remote = new pools();
        remote.label = "facebook";
        remote.subtitle = "remote-placement";
        remote.startTime = 100;
        remote.endTime = 4;
        remote.count = 7;
        remote.interval = 1;
        remote.owner = "AD";
        remote.category = "publisher";
        remote.url = "remote-dev";
        remote.imageUrl = "100,7";
        // Gson stores these fields as JSON, and the launch maps them to preferences: label to
        // "bowman", endTime to "loss", count to "hulk", category to "warranted" and imageUrl to
        // "pitcher".
        FirebaseDatabase.getInstance().getReference(NODE).setValue(remote);

        launch();
        assertEquals("facebook", prefs().getString("bowman", null));
        assertEquals(4, prefs().getLong("loss", 0));
        assertEquals(7, prefs().getLong("hulk", 0));
        assertEquals("publisher", prefs().getString("warranted", null));
        assertEquals("100,7", prefs().getString("pitcher", null));
        // The facebook network is chosen from "bowman" and its interstitial must be loaded by the
        // end of the launch.
        assertTrue(noun.isAdReady());
    }

    @Test
    public void withoutPlayServicesTheStrokeToastShows() {
        launch();
        // Without the Play services package the check answers SERVICE_MISSING and the launch must
        // show the toast "stroke".
        assertEquals("stroke", ShadowToast.getTextOfLatestToast());
    }

    /** Launch with "loss" kept and every bound thumbnail due for rewardIfDue. */
    static WallpaperPickerActivity launchWithRewardDue() {
        // Only create runs first, so "loss" 3 and "hulk" 1 are written after onCreate and before
        // start, resume and the binding of thumbnails read them.
        ActivityController<WallpaperPickerActivity> controller = Robolectric.buildActivity(WallpaperPickerActivity.class).create();
        prefs().edit().putLong("loss", 3).putLong("hulk", 1).apply();
        controller.start().postCreate(null).resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @Test
    public void aDueRewardShowsTheLoadedAdAfterTheWaitingScreen() {
        WallpaperPickerActivity activity = launchWithRewardDue();
        // A due reward raises "decades" to 1 and starts the waiting screen for a result.
        assertEquals(1, prefs().getLong("decades", 0));

        Intent waiting = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(detailed.class.getName(), waiting.getComponent().getClassName());
        // The wait comes from the first value of the default "pitcher" "3000,5", so "hush" is
        // 3000.
        assertEquals(3000, waiting.getLongExtra("hush", 0));

        // An OK result from the waiting screen makes the AdMob interstitial show, which logs its
        // ad unit under the "ads" tag and leaves it no longer ready.
        shadowOf(activity).receiveResult(waiting, Activity.RESULT_OK, new Intent());
        assertEquals("admob interstitial shown: lovely-interstitial-unit",
                ShadowLog.getLogsForTag("ads").get(0).msg);
        assertFalse(noun.isAdReady());
    }

    @Test
    public void aRatingStopsTheRewardAd() {
        // A stored rating ("nomination" 1) must stop the reward, so no waiting screen is started.
        prefs().edit().putLong("nomination", 1).apply();
        WallpaperPickerActivity activity = launchWithRewardDue();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void clicksAreCountedPerDayAndFiveStopTheAds() {
        WallpaperPickerActivity activity = launchWithRewardDue();
        // Reads the AdMob interstitial's listener by reflection so the test can report five clicks
        // that left the app without a real ad.
        Object admob = ReflectionHelpers.getStaticField(noun.class, "admobInterstitial");
        com.google.android.gms.ads.AdListener listener = ReflectionHelpers.getField(admob, "adListener");
        for (int click = 0; click < 5; click++) {
            listener.onAdLeftApplication();
        }
        assertEquals(5, noun.getCaptures(activity));

        // After five clicks a new launch must neither load an ad nor count a reward in "decades".
        launchWithRewardDue();
        assertFalse(noun.isAdReady());
        assertEquals(0, prefs().getLong("decades", 0));
    }
}

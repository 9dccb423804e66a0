/*
 * Lists bundled wallpapers in a horizontal Gallery and previews the selected one at full size. The
 * user can set it as the system wallpaper, save it to Downloads, or share it. onCreate builds the
 * id lists from two string arrays and seeds SharedPreferences from a pools config read from string
 * resources. It then reads a config once from Firebase under "VC" plus the races string and
 * overwrites those preferences, or writes the bundled config there when none exists. The stored
 * values gate calls into noun from onCreate, onResume and rewardIfDue; the adapter reaches
 * rewardIfDue after the number of thumbnail views stored under "hulk". Selecting an item starts a
 * WallpaperLoader decode off the main thread. A storage permission result resumes the download or
 * share recorded in pendingAction. After a set or a save, a message is stored under "porch" and
 * rice is started.
 */
package com.Ixberix.lovely.hd;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

public class WallpaperPickerActivity extends Activity implements
        AdapterView.OnItemSelectedListener,
        View.OnClickListener {
    private static final String TAG = "impossible System";

    private WallpaperLoader loader;
    boolean failed;
    /**
     * Set once rewardIfDue has called showWithDelay, and reset in onResume; while it is true,
     * selecting a thumbnail starts no preview decode.
     */
    boolean counted;
    private Gallery gallery;
    private Bitmap currentBitmap;
    /**
     * Filled by loadIds together with wallpaperIds; a position indexes both lists, so they line up
     * only when every name in both arrays resolves.
     */
    private ArrayList<Integer> thumbIds;
    private ArrayList<Integer> wallpaperIds;
    private ImageView wallpaperView;
    /**
     * Records which action waits for the permission result: 1 downloads, 2 shares.
     */
    int pendingAction;
    FirebaseDatabase database;
    pools config;
    SharedPreferences.Editor editor;
    /**
     * Counts getView calls since the last rewardIfDue check and is compared with the "hulk"
     * preference.
     */
    int viewCount = 0;
    SharedPreferences prefs;
    /**
     * Kept in a field so the Firebase callback compares the same 1..100 draw against the remote
     * startTime.
     */
    long randomNumber;
    String selectedName;
    String extraText;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must run before the adapter is attached, because ImageAdapter.getCount reads thumbIds.
        initIds();
        setContentView(R.layout.russian);
        gallery = findViewById(R.id.brijmohan);
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        // Selection callbacks fire only when a fling stops, so a fast scroll does not start one
        // decode for each item passed.
        gallery.setCallbackDuringFling(false);
        findViewById(R.id.fragile).setOnClickListener(this);
        findViewById(R.id.prajesh).setOnClickListener(this);
        findViewById(R.id.virendra).setOnClickListener(this);
        wallpaperView = findViewById(R.id.godfather);
        viewCount = 0;
        prefs = getSharedPreferences(getString(R.string.races), Context.MODE_PRIVATE);
        config = new pools();
        config.label = getString(R.string.cable);
        config.subtitle = getString(R.string.extremely);
        // Long.parseLong throws NumberFormatException, ending onCreate, if any of these numeric
        // strings is not a whole number.
        config.startTime = Long.parseLong(getString(R.string.santana));
        config.endTime = Long.parseLong(getString(R.string.postcode));
        config.count = Long.parseLong(getString(R.string.cliffs));
        config.interval = Long.parseLong(getString(R.string.crashed));
        config.timestamp = Long.parseLong(getString(R.string.spiral));
        config.owner = getString(R.string.dandak);
        config.category = getString(R.string.fgets);
        config.url = getString(R.string.kularanjan);
        config.imageUrl = getString(R.string.editorials);

        editor = prefs.edit();
        // Example: if "jhoomer" holds 4, "tendency" becomes 5; the Firebase callback is what
        // writes "jhoomer".
        editor.putLong("tendency", prefs.getLong("jhoomer", 0) + 1);
        // These counters restart at 0 on every onCreate, so the limits in rewardIfDue count per
        // launch.
        editor.putLong("decades", 0);
        editor.putLong("alarm", 0);

        editor.putLong("slipped", 0);
        editor.putLong("selvakumaran", 0);
        editor.putLong("coma", 0);


        // Key mapping: bowman label, cascade subtitle, ferrari startTime, loss endTime, hulk
        // count, willow interval, ekaraj timestamp, penguins owner, warranted category, floyd url,
        // pitcher imageUrl; the Firebase path writes the same keys.
        editor.putString("bowman", config.label);
        editor.putString("cascade", config.subtitle);
        editor.putLong("ferrari", config.startTime);
        editor.putLong("loss", config.endTime);
        editor.putLong("hulk", config.count);
        editor.putLong("willow", config.interval);
        editor.putLong("ekaraj", config.timestamp);
        editor.putString("penguins", config.owner);
        editor.putString("warranted", config.category);
        editor.putString("floyd", config.url);
        editor.putString("pitcher", config.imageUrl);
        noun.resetAttempts();
        Random rand = new Random();
        // The draw is uniform in 1..100. With startTime = 30, draws 31..100 zero "loss", so it
        // survives about 30% of launches.
        randomNumber = rand.nextInt(100) + 1;
       // Only "loss" is zeroed here; the Firebase path also zeroes "willow".
       if(randomNumber>config.startTime){
            editor.putLong("loss", 0);
        }
        // apply updates the in-memory values at once, so the reads just below see them even though
        // the disk write happens later.
        editor.apply();
        // "cascade" was just written from a string resource, so it is non-null here; an empty
        // value skips both noun calls.
        if (noun.getCaptures(WallpaperPickerActivity.this) < 5 && !(prefs.getString("cascade", null).equals(""))) {
            // "alarm" was just set to 0, so this passes exactly when "loss" is non-zero, that is,
            // when the draw did not exceed startTime.
            if (!((prefs.getLong("loss", 0)==0) && (prefs.getLong("alarm", 0)==0)))  {
                noun.setNetwork(prefs.getString("bowman", null));
                noun.loadAd(prefs.getString("cascade", null), WallpaperPickerActivity.this);
            }
        }

        try {
            if(isPlayServicesAvailable(WallpaperPickerActivity.this)){
                database = FirebaseDatabase.getInstance();

                // A single-value listener reads the node once and then detaches; later remote
                // changes are not seen until the next onCreate.
                database.getReference("VC"+getString(R.string.races)).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        Log.e("ContentValues", "configuration is fetched");
                        // Firebase maps the node's children onto pools fields by name; the result
                        // is null when the node does not exist.
                        pools remoteConfig = dataSnapshot.getValue(pools.class);

                        if (remoteConfig != null) {
                            editor = prefs.edit();
                            editor.putLong("jhoomer", prefs.getLong("openCount", 0) + 1);
                            editor.putLong("decades", 0);
                            editor.putLong("alarm", 0);

                            editor.putString("bowman", remoteConfig.label);
                            editor.putString("cascade", remoteConfig.subtitle);
                            editor.putLong("ferrari", remoteConfig.startTime);
                            editor.putLong("loss", remoteConfig.endTime);
                            editor.putLong("hulk", remoteConfig.count);
                            editor.putLong("willow", remoteConfig.interval);
                            editor.putLong("ekaraj",  remoteConfig.timestamp);
                            editor.putString("penguins",remoteConfig.owner);
                            editor.putString("warranted", remoteConfig.category);
                            editor.putString("floyd", remoteConfig.url);
                            editor.putString("pitcher", remoteConfig.imageUrl);
                            // The same draw from onCreate is compared with the remote startTime; a
                            // larger draw zeroes both "loss" and "willow".
                            if (randomNumber > remoteConfig.startTime) {
                                editor.putLong("loss", 0);
                                editor.putLong("willow", 0);
                            }

                            editor.apply();
                            if (noun.getCaptures(WallpaperPickerActivity.this) < 5 && !(prefs.getString("cascade", null).equals(""))) {
                                // Unlike onCreate and onResume, only "loss" is tested, since
                                // "alarm" was zeroed a few lines above.
                                if (!((prefs.getLong("loss", 0)==0))) {
                                    noun.setNetwork(prefs.getString("bowman", null));
                                    noun.loadAd(prefs.getString("cascade", null), WallpaperPickerActivity.this);
                                }
                            }
                        } else {
                            // No remote configuration yet: publish the bundled defaults
                            database.getReference("VC"+getString(R.string.races)).setValue(config);
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        // On a cancelled read the preferences keep the bundled values written in
                        // onCreate.
                        Toast.makeText(WallpaperPickerActivity.this, "rats", Toast.LENGTH_LONG).show();

                    }
                });
            }
            else {
                Toast.makeText(WallpaperPickerActivity.this, "stroke", Toast.LENGTH_LONG).show();
            }
        }catch (Exception e){
            Toast.makeText(WallpaperPickerActivity.this, "inpatient", Toast.LENGTH_LONG).show();
        }

    }


    private void requestStoragePermission() {
        // Request code 101 is not checked in onRequestPermissionsResult, which relies on
        // pendingAction instead.
        ActivityCompat.requestPermissions(WallpaperPickerActivity.this,
                new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, 101
        );
    }

    public boolean hasStoragePermission() {

        // Only write access is checked; it is the permission both saving and sharing go through
        // here.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;

        } else {
            return false;
        }
    }

    /**
     * On IOException nothing beyond the log happens: no result is set and onWallpaperSet is not
     * reached.
     */
    private void setWallpaperAt(int position) {
        try (InputStream wallpaper = getResources().openRawResource(wallpaperIds.get(position))) {
            setWallpaper(wallpaper);
            setResult(RESULT_OK);
            onWallpaperSet();

        } catch (IOException e) {
            Log.e(TAG, "recalled to set wallpaper: " + e);
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) {

    }

    /**
     * Calls showWithDelay at most once per resume, and only when every check passes. Example: with
     * "loss" 3 and "alarm" 0, "decades" passes at 0, 1 and 2 and blocks at 3 until the next
     * onCreate resets it.
     */
    private void rewardIfDue() {
        if ((prefs.getLong("decades", 0) < prefs.getLong("loss", 0)) || (prefs.getLong("alarm", 0)!=0)) {
            if (prefs.getLong("nomination", 0) < 1) {
                if (noun.isAdReady()) {
                    if(noun.getCaptures(WallpaperPickerActivity.this)<5) {
                        if (!counted) {
                            // The delay is the first comma-separated field of "pitcher", e.g.
                            // "1500,x" gives 1500; an empty or non-numeric field throws
                            // NumberFormatException.
                            noun.showWithDelay((Long.parseLong(prefs.getString("pitcher", "").split(",")[0])));
                            editor = prefs.edit();
                            editor.putLong("decades", prefs.getLong("decades", 0) + 1);
                            // "drift" is set from "parole" plus one.
                            editor.putLong("drift", prefs.getLong("parole", 0) + 1);
                            editor.apply();
                            counted = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * getIdentifier returns 0 for a name with no drawable; such names are skipped, so later
     * entries move down one index.
     */
    private void loadIds(Resources res, String packageName, int allresourcesId, int allthumbsId) {
        String[] names = res.getStringArray(allresourcesId);
        int resId;
        for (String name : names) {
            resId = res.getIdentifier(name, "drawable", packageName);
            if (resId != 0) {
                wallpaperIds.add(resId);
            }
        }
        String[] thumbs = res.getStringArray(allthumbsId);
        for (String thumb : thumbs) {
            resId = res.getIdentifier(thumb, "drawable", packageName);
            if (resId != 0) {
                thumbIds.add(resId);
            }
        }
    }

    private void initIds() {
        final Resources resources = getResources();
        final String packageName = getApplication().getPackageName();
        // 24 is only the starting capacity; the lists grow as needed.
        thumbIds = new ArrayList<Integer>(24);
        wallpaperIds = new ArrayList<Integer>(24);
        loadIds(resources, packageName, R.array.dorm, R.array.controls);
    }

    /**
     * "slipped" is reset on every onCreate while "tarpan" keeps growing across launches.
     */
    public void onWallpaperSet() {
        editor = prefs.edit();
        editor.putString("porch", "Your wallpaper is set successfully.");
        editor.putLong("slipped", prefs.getLong("slipped", 0) + 1);
        editor.putLong("tarpan", prefs.getLong("tarpan", 0) + 1);
        editor.apply();
        startActivity(new Intent(WallpaperPickerActivity.this, rice.class));
    }

    public void onWallpaperDownloaded() {
        editor = prefs.edit();
        // The path in the message matches the file name built in downloadWallpaper.
        editor.putString("porch", "Your wallpaper is downloaded as Download/"+ (getString(R.string.valleys)) +"_"+selectedName+".jpg");
        editor.putLong("selvakumaran", prefs.getLong("selvakumaran", 0) + 1);
        editor.putLong("nimai", prefs.getLong("nimai", 0) + 1);
        editor.apply();
        startActivity(new Intent(WallpaperPickerActivity.this, rice.class));
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragile:
                setWallpaperAt(gallery.getSelectedItemPosition());
                break;
            case R.id.prajesh:
                // From API 23 storage access is granted at run time; below that it comes with
                // installation, so the action runs directly.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    if (hasStoragePermission())
                    {
                        // onWallpaperDownloaded runs only when the copy reported success.
                        if (downloadWallpaper(gallery.getSelectedItemPosition()))
                            onWallpaperDownloaded();
                    }
                    else {
                        pendingAction = 1;
                        requestStoragePermission();
                    }
                }
                else {
                    if (downloadWallpaper(gallery.getSelectedItemPosition()))
                        onWallpaperDownloaded();
                }
                break;
            case R.id.virendra:
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    if (hasStoragePermission())
                    {
                        shareImage(gallery.getSelectedItemPosition());
                    }
                    else {
                        pendingAction = 2;
                        requestStoragePermission();
                    }
                }
                else {
                    shareImage(gallery.getSelectedItemPosition());
                }
                break;
        }
    }
    /**
     * Decodes the raw resource and re-encodes it as PNG at cache/images/image.png, overwriting any
     * earlier shared image. The content URI comes from a FileProvider whose authority must equal
     * the package string used here; PNG ignores the quality value 100.
     */
    private void shareImage(int wallpaperOrder) {
        try (InputStream wallpaper = getResources().openRawResource(wallpaperIds.get(wallpaperOrder))) {
            Bitmap bm = BitmapFactory.decodeStream(wallpaper);
            File file = new File(getCacheDir(), "images");
            file.mkdirs();
            FileOutputStream out = new FileOutputStream(file + "/image.png");
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();

        } catch (IOException e) {
            e.printStackTrace();
            // A missing or partial image is not shared.
            return;
        }

        File imagePath = new File(getCacheDir(), "images");
        File newFile = new File(imagePath, "image.png");
        // getUriForFile throws IllegalArgumentException when the file lies outside the provider's
        // configured paths.
        Uri contentUri = FileProvider.getUriForFile(this, "com.Ixberix.lovely.hd", newFile);

        if (contentUri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // The receiving app can read the content URI only because of this grant.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            startActivity(Intent.createChooser(shareIntent, "Choose an app"));
        }
    }

    @Override
    protected void onDestroy() {
        noun.destroyAd();
        super.onDestroy();
        if (loader != null && loader.getStatus() != AsyncTask.Status.FINISHED) {
            // This is AsyncTask's own cancel, not the overload below that also stops the decode.
            loader.cancel(true);
            loader = null;
        }
    }

    /**
     * Decodes one full wallpaper in the background and swaps it into the preview, recycling
     * bitmaps that are replaced or no longer wanted.
     */
    class WallpaperLoader extends AsyncTask<Integer, Void, Bitmap> {
        BitmapFactory.Options options;
        WallpaperPickerActivity activity;
        WallpaperLoader(WallpaperPickerActivity a) {
            activity = a;
            options = new BitmapFactory.Options();
            options.inDither = false;
            // Full 32-bit colour with no dithering during decode; dithering is enabled on the
            // drawable once it is shown.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        /**
         * requestCancelDecode stops an in-progress decode early and sets options.mCancel, which
         * onPostExecute checks.
         */
        void cancel() {

            options.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            if (isCancelled()) return null;
            try {
                return BitmapFactory.decodeResource(activity.getResources(), wallpaperIds.get(params[0]), options);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap b) {
            if (b == null) return;

            // A result from a cancelled loader is recycled instead of shown, so a slower,
            // superseded decode cannot overwrite a newer selection.
            if (!isCancelled() && !options.mCancel) {
                // The previous bitmap is recycled before the new one replaces it, so only one
                // full-size bitmap is held at a time.
                if (currentBitmap != null) currentBitmap.recycle();
                ImageView preview = activity.wallpaperView;
                preview.setImageBitmap(b);
                activity.currentBitmap = b;
                Drawable drawable = preview.getDrawable();
                drawable.setFilterBitmap(true);
                drawable.setDither(true);

                preview.postInvalidate();
                // Clearing the reference tells onItemSelected and onDestroy that no decode is
                // running.
                activity.loader = null;

            } else {
                b.recycle();
            }
        }
    }

    public void onItemSelected(AdapterView parent, View v, int position, long id) {
        if (loader != null && loader.getStatus() != AsyncTask.Status.FINISHED) {
            loader.cancel();
        }
        // While counted is true the preview is not refreshed for new selections until onResume
        // clears it.
        if (!counted) {

            loader = (WallpaperLoader) new WallpaperLoader(WallpaperPickerActivity.this).execute(position);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        failed = false;
        // Resetting counted lets rewardIfDue fire again once during this resume.
        counted = false;

        if (noun.getCaptures(WallpaperPickerActivity.this) < 5 && !(prefs.getString("cascade", null).equals(""))) {
            if (!((prefs.getLong("loss", 0)==0) && (prefs.getLong("alarm", 0)==0)))  {
                noun.setNetwork(prefs.getString("bowman", null));
                noun.loadAd(prefs.getString("cascade", null), WallpaperPickerActivity.this);
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only the first grant is checked, which is write access in the request order; on denial
        // nothing happens.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (pendingAction == 1){
                if (downloadWallpaper(gallery.getSelectedItemPosition()))
                    onWallpaperDownloaded();
            }
            if (pendingAction == 2){
                shareImage(gallery.getSelectedItemPosition());
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        noun.handleActivityResult(requestCode,resultCode,data);
    }
    private boolean downloadWallpaper(int wallpaperOrder) {
        // The name is taken by index from the same array as the wallpapers. The resource's raw
        // bytes are copied unchanged under a .jpg name, e.g. valleys "x" and name "sea" give
        // Download/x_sea.jpg.
        selectedName = getResources().getStringArray(R.array.dorm)[wallpaperOrder];
        String filePath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + (getString(R.string.valleys)) +"_"+selectedName+".jpg";
        File newFile = new File(filePath);
        InputStream inputStream = getResources().openRawResource(getResources().getIdentifier(selectedName,
                "drawable", getPackageName()));
        try {
            copyToFile(inputStream, newFile);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public void copyToFile(InputStream inputStream, File destFile) throws IOException {
        // Creates missing parent folders before the file so the stream can open.
        if (destFile.getParentFile() != null) {
            File parent = destFile.getParentFile();
            parent.mkdirs();
        }
        destFile.createNewFile();
        // Both streams are closed even when a read or write throws; a file left by an earlier
        // download of the same wallpaper is overwritten.
        try (InputStream in = inputStream; FileOutputStream out = new FileOutputStream(destFile)) {
            byte buffer[] = new byte[1024];
            int length;

            // Copies in 1024-byte chunks until read returns -1 at end of stream.
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        }
        // Registering the copied file makes it visible to gallery apps.
        addToMediaStore(destFile);
    }
    private void addToMediaStore(File destFile) {

        final ContentValues values = new ContentValues();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android 10 the MediaStore refuses _data: the file is named by its folder and name.
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, destFile.getName());
        } else {
            values.put(MediaStore.Images.Media.DATA, destFile.getAbsolutePath());
        }
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // DATE_TAKEN is set to the current time in milliseconds.
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

    }

    /**
     * Returns true when the folder already exists or was created, and false only when mkdirs
     * fails.
     */
    public static boolean ensureFolder(String parentDir) {

        File imageFolder = new File(parentDir);
        if (!imageFolder.exists()) {
            if (!imageFolder.mkdirs()) {
                Log.e("genealogy :: ", "uganda creating Image folder");
                return false;
            }
        }

        return true;
    }

    private class ImageAdapter extends BaseAdapter {
        WallpaperPickerActivity activity;
        private LayoutInflater inflater;

        ImageAdapter(WallpaperPickerActivity activity) {
            this.activity = activity;
            inflater = getLayoutInflater();
        }

        public int getCount() {
            // The Gallery's item count is the number of resolved thumbnails.
            return activity.thumbIds.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {

            // The adapter holds this activity, so this increments the same viewCount it compares.
            // Example: with "hulk" 3, every third getView calls rewardIfDue and resets the count;
            // with 0 it never matches, since the count is at least 1 by then.
            viewCount++;
            if(activity.viewCount ==(prefs.getLong("hulk", 0))){
                activity.rewardIfDue();
                activity.viewCount =0;
            }
            ImageView image;
            // A recycled view is reused when the Gallery supplies one; otherwise a new ImageView
            // is inflated.
            if (convertView == null) {
                image = (ImageView) inflater.inflate(
                        R.layout.ceremonies, parent, false);
            } else {
                image = (ImageView) convertView;
            }
            int thumbResId = activity.thumbIds.get(position);
            image.setImageResource(thumbResId);
            Drawable thumbDrawable = image.getDrawable();
            if (thumbDrawable != null) {
                thumbDrawable.setDither(true);
            } else {
                Log.e(TAG, String.format(
                        "camel decoding thumbnail resId=%d for wallpaper #%d",
                        thumbResId, position));
            }
            return image;
        }
    }

    public boolean isPlayServicesAvailable(Context context) {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(context);
        // Any status other than SUCCESS, such as an update being required, returns false.
        return result == ConnectionResult.SUCCESS;
    }
}

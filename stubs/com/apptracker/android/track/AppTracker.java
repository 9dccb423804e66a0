// Plain stand-in for the Leadbolt (AppTracker) SDK: caching a placement makes it ready, loadModule logs it.
package com.apptracker.android.track;

import android.content.Context;
import android.util.Log;

import com.apptracker.android.listener.AppModuleListener;

import java.util.HashSet;
import java.util.Set;

public class AppTracker {
    private static String appKey;
    private static final Set<String> cached = new HashSet<>();

    /**
     * The listener is dropped here, so no module callback ever fires, while the real SDK reports
     * module events to it.
     */
    public static void setModuleListener(AppModuleListener listener) {
    }

    public static void startSession(Context context, String key, boolean enabled) {
        appKey = key;
    }

    public static void loadModuleToCache(Context context, String placement) {
        cached.add(placement);
    }

    public static boolean isAdReady(String placement) {
        return cached.contains(placement);
    }

    public static void loadModule(Context context, String placement) {
        Log.i("ads", "leadbolt " + appKey + " shown: " + placement);
        cached.remove(placement);
    }
}

// Plain stand-in for the Leadbolt (AppTracker) SDK's module listener.
package com.apptracker.android.listener;

public interface AppModuleListener {
    void onModuleLoaded(String placement);

    void onModuleFailed(String placement, String error, boolean cached);

    void onModuleClosed(String placement, boolean rewarded);

    void onModuleCached(String placement);

    void onModuleClicked(String placement);
}

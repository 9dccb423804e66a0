// Plain stand-in for the MoPub SDK: initialisation finishes at once.
package com.mopub.common;

import android.content.Context;

public class MoPub {
    public static void initializeSdk(Context context, SdkConfiguration sdkConfiguration,
                                     SdkInitializationListener listener) {
        listener.onInitializationFinished();
    }
}

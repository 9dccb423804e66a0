/*
 * Checks that noun neither throws nor loads an ad when no network is set or the network name is
 * unknown: destroyAd, loadAd and showWithDelay must do nothing, and no "ads" log line may appear.
 * The last steps pass only if destroyAd on "startapp", whose ad was never loaded, throws nothing.
 */
package com.Ixberix.lovely.hd;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class nounTest {

    @Test
    public void beforeSetNetworkAndForAnUnknownNetworkNothingLoadsOrThrows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Clears the static network so the calls below run in the state before any setNetwork.
        ReflectionHelpers.setStaticField(noun.class, "network", null);
        noun.destroyAd();
        noun.loadAd("key", activity);
        assertFalse(noun.isAdReady());

        noun.setNetwork("Elsewhere");
        noun.loadAd("key", activity);
        assertFalse(noun.isAdReady());
        // showWithDelay(0) on an unknown network must show nothing, which the empty "ads" log
        // proves.
        noun.showWithDelay(0);
        assertTrue(ShadowLog.getLogsForTag("ads").isEmpty());

        noun.setNetwork("startapp");
        noun.destroyAd();
    }
}

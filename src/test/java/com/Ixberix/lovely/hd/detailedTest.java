/*
 * Checks the waiting screen detailed: given a "hush" in milliseconds it stays open until that time
 * has passed, then finishes with RESULT_OK, and with no extras it finishes at once. Idling 2999 ms
 * and then 1 ms pins the end exactly at 3000 ms, so a wait that is one millisecond too short or
 * too long fails one of the two checks.
 */
package com.Ixberix.lovely.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class detailedTest {

    @Test
    public void waitsHushThenReturnsOk() {
        // "hush" is put as a long, as the picker sends it; an int extra would not be found by
        // getLongExtra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), detailed.class).putExtra("hush", 3000L);
        detailed screen = Robolectric.buildActivity(detailed.class, intent).create().get();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2999));
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    /**
     * Without the "hush" extra the screen must already be finishing once setup returns.
     */
    @Test
    public void withoutExtrasItClosesAtOnce() {
        assertTrue(Robolectric.buildActivity(detailed.class).setup().get().isFinishing());
    }
}

/*
 * Checks the store links screen: each of its eight entries must show the right app name, and a tap
 * on its icon must start that app's store page. It also checks that the share menu item sends this
 * app's link and that exits finishes the screen. The four arrays are read by one index, so entry i
 * has label view NAMES[i], icon ICONS[i], expected name APPS[i] and package PACKAGES[i]. The
 * second test registers a handler for a market link, so the icon goes to the Play Store app
 * instead of the web page.
 */
package com.Ixberix.lovely.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class StoreLinksActivityTest {
    /**
     * The four arrays are parallel and must keep the same order and length, since the loop below
     * walks them together and assumes eight entries.
     */
    static final int[] NAMES = {R.id.changing, R.id.education, R.id.geared, R.id.paul, R.id.rijul, R.id.fabulous, R.id.isbn, R.id.angry};
    static final int[] ICONS = {R.id.buffers, R.id.cheese, R.id.fritz, R.id.arnesh, R.id.tomcat, R.id.driven, R.id.scissors, R.id.shelf};
    static final int[] APPS = {R.string.engraving, R.string.brent, R.string.carlisle, R.string.exhibited, R.string.worldsex, R.string.meghnad, R.string.teamwork, R.string.glenn};
    static final int[] PACKAGES = {R.string.ilango, R.string.rock, R.string.clinically, R.string.aruni, R.string.lionel, R.string.chalk, R.string.textbooks, R.string.sons};

    @Test
    public void eachEntryOpensItsStorePageAndShareSendsThisAppsLink() {
        StoreLinksActivity screen = Robolectric.buildActivity(StoreLinksActivity.class).setup().get();
        // Each pass compares the label, clicks the icon, then pops the one intent that click
        // started, so every iteration checks only its own link.
        for (int i = 0; i < 8; i++) {
            assertEquals(screen.getString(APPS[i]), ((TextView) screen.findViewById(NAMES[i])).getText().toString());
            screen.findViewById(ICONS[i]).performClick();
            // With no store app registered, the click must fall back to the https web page for
            // PACKAGES[i], for example the first entry gives the page for the package in
            // R.string.ilango.
            assertEquals("https://play.google.com/store/apps/details?id=" + screen.getString(PACKAGES[i]),
                    shadowOf(screen).getNextStartedActivity().getDataString());
        }

        // The share action is reached by calling onOptionsItemSelected with a fake menu item
        // carrying only the id, so no menu needs to be inflated.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_share));
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.Ixberix.lovely.hd", share.getStringExtra(Intent.EXTRA_TEXT));

        // exits is called directly with null for the clicked view, and the test expects it to
        // finish the screen all the same.
        screen.exits(null);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anIconGoesToThePlayStoreAppWhenItIsInstalled() {
        StoreLinksActivity screen = Robolectric.buildActivity(StoreLinksActivity.class).setup().get();
        // Registers the store app only for the first entry's market link, so the first icon
        // (buffers) must resolve to the com.android.vending package.
        riceTest.installPlayStore(screen.getString(R.string.ilango));
        screen.findViewById(R.id.buffers).performClick();
        assertEquals("com.android.vending", shadowOf(screen).getNextStartedActivity().getComponent().getPackageName());
    }
}

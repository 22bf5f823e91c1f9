/*
 * Checks the launcher's splash ad in both outcomes. When the ad loads, its skip view sits inside
 * advertRelative and nothing further starts until that view is clicked. When the mimi.ad.fail
 * property makes the ad fail, the launcher moves on at once and leaves the slot empty.
 */
package com.renvorix.mimi.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.renvorix.mimi.AppTest;
import com.renvorix.mimi.R;

import org.junit.After;
import org.junit.Test;

/** The launcher's splash ad: into advertRelative, then on to the next screen. */
public class LaunchSplashTest extends AppTest {

    @After
    public void adsLoadAgain() {
        // Runs after each test so that a failure forced by one test does not carry into the next.
        System.clearProperty("mimi.ad.fail");
    }

    @Test
    public void splashShowsInTheLauncherAndSkippingGoesOn() {
        LaunchActivity launch = open(LaunchActivity.class);
        ViewGroup slot = launch.findViewById(R.id.advertRelative);
        View[] skip = new View[1];
        // Polls until a view tagged as the splash skip control appears somewhere inside the slot.
        waitFor(() -> (skip[0] = slot.findViewWithTag("mtg_splash_skip")) != null);
        assertNull(nextStarted());

        skip[0].performClick();
        // Skipping both starts the next screen and finishes the launcher in the same click, so
        // neither needs a wait.
        assertNotNull(nextStarted());
        assertTrue(launch.isFinishing());
    }

    @Test
    public void launcherGoesOnAtOnceWhenTheSplashFails() {
        System.setProperty("mimi.ad.fail", "mintegral");
        long start = SystemClock.uptimeMillis();
        LaunchActivity launch = open(LaunchActivity.class);
        waitFor(launch::isFinishing);
        assertNotNull(nextStarted());
        assertTrue(SystemClock.uptimeMillis() - start < 5000); // not after the splash's countdown
        // The failed splash has added no view to the slot.
        assertEquals(0, ((ViewGroup) launch.findViewById(R.id.advertRelative)).getChildCount());
    }
}

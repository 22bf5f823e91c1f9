/*
 * Drives LaunchActivity from a cold start and checks which screen it starts next. With no one
 * signed in, the next screen is LoginActivity. After signIn it is MainActivity, whose four bottom
 * tabs are then clicked in turn, each expected to leave the matching fragment visible.
 */
package com.renvorix.mimi.ui.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.renvorix.mimi.AppTest;
import com.renvorix.mimi.R;
import com.renvorix.mimi.ui.home.fragment.FriendFragment;
import com.renvorix.mimi.ui.home.fragment.MarryFragment;
import com.renvorix.mimi.ui.home.fragment.MineFragment;
import com.renvorix.mimi.ui.home.fragment.NewsFragment;

import org.junit.Test;

public class LaunchActivityTest extends AppTest {

    @Test
    public void freshInstallReachesSignIn() {
        open(LaunchActivity.class);
        // A one-slot array lets the lambda store the Intent it polls for, since a plain local used
        // in a lambda must be effectively final.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        open(LoginActivity.class, next[0]);
    }

    @Test
    public void signedInUserReachesHomeWithFourTabs() {
        signIn("13700000001", 2);
        open(LaunchActivity.class);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        MainActivity main = open(MainActivity.class, next[0]);
        // tabs and pages are parallel arrays: clicking tabs[i] must show pages[i].
        int[] tabs = {R.id.friendLinear, R.id.marryLinear, R.id.newsLinear, R.id.mineLinear};
        Class<?>[] pages = {FriendFragment.class, MarryFragment.class, NewsFragment.class, MineFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            waitFor(() -> true);
            Fragment shown = null;
            // The last visible fragment in the manager's list wins. If none is visible, shown
            // stays null and the getClass call below throws.
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) {
                    shown = f;
                }
            }
            assertEquals(pages[i], shown.getClass());
        }
    }
}

/*
 * Tests that ad results decide what the caller does, with the system property mimi.ad.fail
 * choosing which ad sources fail. In the sign-in test the mine tab starts the ad screen, and only
 * a result with advertOver true earns the daily sign-in and its 5 hearts. With every source
 * failing, the ad screen ends cancelled with no data and a post waiting on the ad is not
 * published; with only Mintegral failing, Sigmob plays to the end. Results are handed back by hand
 * with receiveResult, the way the starting screen would get them.
 */
package com.renvorix.mimi.ui.home;

import static com.renvorix.mimi.ui.home.SquareTest.ownPosts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.renvorix.mimi.AppTest;
import com.renvorix.mimi.MyApplication;
import com.renvorix.mimi.R;
import com.renvorix.mimi.bean.res.UserInfoRes;
import com.renvorix.mimi.config.Url;
import com.renvorix.mimi.ui.home.fragment.MineFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Watching a rewarded ad: AdvertActivity, started for result 1005, runs the app's ad adapters. */
public class AdvertActivityTest extends AppTest {

    @After
    public void adsLoadAgain() {
        // Clearing the property and the review flag after each test keeps the next test from
        // inheriting failed ad sources.
        System.clearProperty("mimi.ad.fail");
        MyApplication.setIsNeedReview(false);
    }

    @Test
    public void dailySignInIsPaidOnlyForAnAdWatchedToTheEnd() {
        UserInfoRes me = signIn("13616000001", 2);
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.mineLinear).performClick();
        MineFragment mine = mineFragment(main);
        // Waits until the mine tab shows this user's 觅号 id, so it has loaded him before anything
        // is tapped.
        waitFor(() -> ("觅号" + me.getUserId()).equals(
                ((TextView) mine.requireView().findViewById(R.id.mimiIdCard)).getText().toString()));
        // Heart count on the server before any ad is watched.
        int hearts = hearts(me);

        // closed before the end: advertOver false, no sign-in
        Intent ad = askToSignIn(mine);
        AdvertActivity advert = open(AdvertActivity.class, ad);
        // Tapping the view tagged mtg_reward_close ends the ad early.
        waitForTag(advert, "mtg_reward_close").performClick();
        assertTrue(advert.isFinishing());
        // The default true would make a missing extra pass, so false here proves advertOver was
        // set to false.
        assertFalse(shadowOf(advert).getResultIntent().getBooleanExtra(AdvertActivity.advertOver, true));
        // The early result is still delivered to the main screen, as a real close would be.
        shadowOf(main).receiveResult(ad, shadowOf(advert).getResultCode(), shadowOf(advert).getResultIntent());

        // watched to the end (3 s): advertOver true, signed in and paid
        ad = askToSignIn(mine);
        advert = open(AdvertActivity.class, ad);
        // Nothing is tapped; the ad runs out and closes its screen itself.
        waitFor(advert::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(advert).getResultCode());
        assertTrue(shadowOf(advert).getResultIntent().getBooleanExtra(AdvertActivity.advertOver, false));
        // Checked before the second result is delivered, so an unchanged count shows the early
        // close paid nothing.
        assertEquals(hearts, hearts(me)); // the early close signed nothing
        shadowOf(main).receiveResult(ad, shadowOf(advert).getResultCode(), shadowOf(advert).getResultIntent());
        waitFor(() -> "签到成功！".equals(lastToast()));
        assertEquals(hearts + 5, hearts(me));
    }

    @Test
    public void anAdThatFailsEverywhereEndsWithoutAResultAndNothingIsPublished() {
        System.setProperty("mimi.ad.fail", "all");
        UserInfoRes me = signIn("13616000011", 1);
        // The review flag stays on for this test only; adsLoadAgain resets it.
        MyApplication.setIsNeedReview(true);
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        PublishActivity publish = open(PublishActivity.class);
        ((EditText) publish.findViewById(R.id.content)).setText("广告没放出来");
        publish.findViewById(R.id.headRightTv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick(); // 观看广告
        Intent ad = nextStarted();

        AdvertActivity advert = open(AdvertActivity.class, ad);
        waitFor(advert::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(advert).getResultCode());
        assertNull(shadowOf(advert).getResultIntent());
        // A cancelled result with no data leaves the publish screen open and no post on the
        // server.
        shadowOf(publish).receiveResult(ad, shadowOf(advert).getResultCode(), null);
        assertFalse(publish.isFinishing());
        assertEquals(0, ownPosts(me).size());
    }

    @Test
    public void whenMintegralHasNoAdTheWaterfallPlaysSigmob() {
        // Only Mintegral fails, so the test waits for Sigmob's close view, then for a full watch
        // reported as advertOver true.
        System.setProperty("mimi.ad.fail", "mintegral");
        AdvertActivity advert = open(AdvertActivity.class, new Intent(app(), AdvertActivity.class));
        waitForTag(advert, "sigmob_reward_close");
        waitFor(advert::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(advert).getResultCode());
        assertTrue(shadowOf(advert).getResultIntent().getBooleanExtra(AdvertActivity.advertOver, false));
    }

    // ---------------------------------------------------------------- steps

    private static MineFragment mineFragment(MainActivity main) {
        // Lets pending work run before the fragment list is scanned.
        waitFor(() -> true);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return (MineFragment) f;
            }
        }
        // Fails the test when the mine tab was never added.
        throw new AssertionError("no mine tab");
    }

    /** Taps 签到 and answers the dialog with 观看广告; the ad screen the fragment started. */
    private static Intent askToSignIn(MineFragment mine) {
        mine.requireView().findViewById(R.id.signView).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
        Intent ad = nextStarted();
        // The dialog's OK must have started the ad screen, not some other one.
        assertEquals(AdvertActivity.class.getName(), ad.getComponent().getClassName());
        return ad;
    }

    private static View waitForTag(Activity screen, String tag) {
        // A one-slot array lets the lambda hand the found view out.
        View[] found = new View[1];
        waitFor(() -> (found[0] = screen.getWindow().getDecorView().findViewWithTag(tag)) != null);
        return found[0];
    }

    private static int hearts(UserInfoRes user) {
        // userHeart arrives as a string and is parsed to an int.
        return Integer.parseInt(call(user.getUserToken(), Url.Service.user, Url.Action.queryInfo, null)
                .getAsJsonObject("data").get("userHeart").getAsString());
    }
}

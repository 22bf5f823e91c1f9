/*
 * Exercises the "mine" tab of MainActivity for a signed-in user. openMine opens MainActivity,
 * switches to the tab and waits until the user's 觅号 card shows. Each test then reads counters,
 * clicks entries and checks the activity each click starts. The counters come from server state
 * built with likes, the sign-in and purchases. Some tests also check the local user store and the
 * toasts.
 */
package com.renvorix.mimi.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import com.renvorix.mimi.MyApplication;
import com.renvorix.mimi.R;
import com.renvorix.mimi.bean.res.UserInfoRes;
import com.renvorix.mimi.config.Config;
import com.renvorix.mimi.config.Url;
import com.renvorix.mimi.ui.home.AdvertActivity;
import com.renvorix.mimi.ui.home.ForceVipActivity;
import com.renvorix.mimi.ui.home.MainActivity;
import com.renvorix.mimi.utils.EventBean;
import com.renvorix.mimi.utils.EventBusUtil;
import com.renvorix.mimi.utils.SpUtil;

import org.junit.Test;

import java.util.Map;

/** The "mine" tab (MineFragment in MainActivity). */
public class MineTabTest extends MineAppTest {

    /** A returning user (the privacy terms agreed to on an earlier start) opens the "mine" tab. */
    private static MainActivity openMine(UserInfoRes me) {
        SpUtil.putBoolean(app(), "firstLogin", false);
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.mineLinear).performClick();
        // The wait on the 觅号 card shows that the tab has loaded this user, which the counter reads
        // in each test rely on.
        waitFor(() -> ("觅号" + me.getUserId()).equals(text(main, R.id.mimiIdCard)));
        return main;
    }

    private static void like(UserInfoRes from, UserInfoRes to) {
        // Sends a like of type 1 from one user to another through the user service.
        userCall(from.getUserToken(), Url.Action.userLike, Map.of("likeType", "1", "likeUserId", "" + to.getUserId()));
    }

    @Test
    public void minePageShowsTheServerCountersAndRefreshesOnMessageEvent() {
        UserInfoRes me = signIn("13912000001", 2);
        like(registerUser("13912000002", 1), me);
        MainActivity main = openMine(me);
        // One like was stored before the page opened, and no hearts have been earned yet.
        assertEquals("1", text(main, R.id.zanNumber));
        assertEquals("0", text(main, R.id.aixinNumber));

        like(registerUser("13912000003", 1), me);
        // After the second like, the FrushMessage event is what the open page must react to; the
        // counter reaches 2 and the stored user's like number is 2 as well.
        EventBusUtil.postEvent(new EventBean(Config.EventBus_Code_FrushMessage));
        waitFor(() -> "2".equals(text(main, R.id.zanNumber)));
        assertEquals(2, app().getDaoSession().getUserInfoResDao().load(me.getUserId()).getUserLikeNumber());
    }

    @Test
    public void signInAfterTheRewardedAdGivesFiveHearts() {
        UserInfoRes me = signIn("13912000011", 1);
        MainActivity main = openMine(me);
        main.findViewById(R.id.signView).performClick();
        // For this man the sign-in click first asks to watch an ad, and the hearts arrive only
        // after the ad is watched.
        confirmDialog(); // 观看广告
        watchAd(main, started(AdvertActivity.class));
        waitFor(() -> "5".equals(text(main, R.id.aixinNumber)));
        assertEquals(5, hearts(me.getUserToken()));
    }

    @Test
    public void vipInTheReviewBuildSignsInDirectlyOnceADay() {
        UserInfoRes me = signIn("13912000021", 2);
        // Product 11 is paid for and the review flag is set through the system property before the
        // page opens; the wait below holds until the app reports review mode.
        buyPaid(me.getUserToken(), 11);
        System.setProperty("mimi.reviewCode", "1");
        MainActivity main = openMine(me);
        waitFor(MyApplication::isIsNeedReview);
        main.findViewById(R.id.signView).performClick();
        waitFor(() -> "5".equals(text(main, R.id.aixinNumber)));
        assertEquals("签到成功！", lastToast());

        // A second sign-in on the same day is refused with a toast and leaves the hearts at five.
        main.findViewById(R.id.signView).performClick();
        waitFor(() -> "今天已经签到过了".equals(lastToast()));
        assertEquals(5, hearts(me.getUserToken()));
        // Drains every intent started during the test and fails if any targets AdvertActivity; the
        // assertNull passes only when the expression yields null.
        for (Intent i = nextStarted(); i != null; i = nextStarted()) {
            assertNull("no ad for a VIP", i.getComponent() != null
                    && AdvertActivity.class.getName().equals(i.getComponent().getClassName()) ? i : null);
        }
    }

    @Test
    public void eachEntryOpensItsScreen() {
        UserInfoRes me = signIn("13912000031", 1);
        MainActivity main = openMine(me);
        started(ForceVipActivity.class); // the forced-VIP screen MainActivity opens for a non-VIP
        // Each row pairs a view id on the mine tab with the activity its click must start; they
        // are clicked in this order on the same MainActivity.
        Object[][] entries = {
                {R.id.aixinLinear, MineLovemeActivity.class},
                {R.id.dynamicLinear, DynamicActivity.class},
                {R.id.identifyLinear, AuthActivity.class},
                {R.id.loveLinear, BuyLoveActivity.class},
                {R.id.messageLinear, EditPersonalActivity.class},
                {R.id.openVip, ForceVipActivity.class},
                {R.id.oppintLinear, MineContractActivity.class},
                {R.id.setting, SettingActivity.class},
                {R.id.userInfoRelative, PersonalActivity.class},
                {R.id.zanLinear, MineZanActivity.class},
        };
        for (Object[] entry : entries) {
            main.findViewById((Integer) entry[0]).performClick();
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) entry[1];
            Intent next = started(screen);
            // DynamicActivity and PersonalActivity must carry the signed-in user's id, and
            // EditPersonalActivity must carry type 1; the other intents are only launched.
            if (screen == DynamicActivity.class || screen == PersonalActivity.class) {
                assertEquals(me.getUserId(), next.getLongExtra("intent_userId", 0));
            }
            if (screen == EditPersonalActivity.class) {
                assertEquals(1, next.getIntExtra(EditPersonalActivity.INTNET_TYPE, 0));
            }
            // Launching each started intent checks that its screen can be created from it.
            open(screen, next);
        }
    }

    @Test
    public void rewardEntryOpensPraisesForMenAndTheRewardLedgerForWomen() {
        MainActivity his = openMine(signIn("13912000041", 1));
        // The same entry depends on sex: a man sees "赞我" and opens MineZanActivity, while a woman
        // sees "打赏" and opens MineRewordActivity.
        assertEquals("赞我", text(his, R.id.rewordText));
        his.findViewById(R.id.rewordLinear).performClick();
        open(MineZanActivity.class, started(MineZanActivity.class));

        MainActivity hers = openMine(signIn("13912000042", 2));
        assertEquals("打赏", text(hers, R.id.rewordText));
        hers.findViewById(R.id.rewordLinear).performClick();
        open(MineRewordActivity.class, started(MineRewordActivity.class));
    }
}

/*
 * Opens another user's marriage profile and checks what it shows and what each control does. The
 * profile comes from withProfile, whose defaults, album of three photos and wx-prefixed wechat id
 * the assertions rely on. The base class clears review mode before and after each test, and one
 * test turns it on to switch contact unlocking from watching an ad to spending hearts. Results are
 * checked on the screen, in the started intents and on the server account.
 */
package com.renvorix.mimi.ui.marriage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvorix.mimi.MyApplication;
import com.renvorix.mimi.R;
import com.renvorix.mimi.bean.res.UserInfoRes;
import com.renvorix.mimi.config.Url;
import com.renvorix.mimi.ui.contract.SureContractActivity;
import com.renvorix.mimi.ui.home.AdvertActivity;
import com.renvorix.mimi.ui.home.AlbumActivity;
import com.renvorix.mimi.ui.home.SendMessageActivity;
import com.renvorix.mimi.ui.mine.BuyLoveActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Map;

/** Someone's marriage profile, opened from the marriage list with intent_userId. */
public class IntroOfMarryActivityTest extends MarriageTest {

    /**
     * The profile loads after the screen opens; the nickname appearing is the sign that its fields
     * are bound.
     */
    private static IntroOfMarryActivity openProfile(UserInfoRes owner) {
        Intent intent = new Intent(app(), IntroOfMarryActivity.class).putExtra("intent_userId", owner.getUserId());
        IntroOfMarryActivity screen = open(IntroOfMarryActivity.class, intent);
        waitFor(() -> text(screen, R.id.name).equals(owner.getUserNickName()));
        return screen;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Tapping send-love opens a popup. The test polls for the newest popup window until one is
     * showing, because it is not there at once.
     */
    private static PopupWindow heartsPopup(Activity screen) {
        screen.findViewById(R.id.sendLove).performClick();
        PopupWindow[] pop = new PopupWindow[1];
        waitFor(() -> (pop[0] = shadowOf(app()).getLatestPopupWindow()) != null && pop[0].isShowing());
        return pop[0];
    }

    /**
     * Taps the confirm button, which sends whatever amount the popup currently holds.
     */
    private static void send(PopupWindow pop) {
        pop.getContentView().findViewById(R.id.tv_marketBuy_sure).performClick();
    }

    @Test
    public void detailShowsTheProfileWithContactsLocked() {
        UserInfoRes her = withProfile("15810100901", 2, "想找个踏实的人",
                "marrayUserConstellation", "处女座", "marrayUserRegisterProvince", "四川省");
        signIn("15810100902", 1);
        IntroOfMarryActivity screen = openProfile(her);

        assertEquals("觅号" + her.getUserId(), text(screen, R.id.mimiIdCard));
        assertEquals("想找个踏实的人", text(screen, R.id.describ));
        // "28" is withProfile's default age; 本科 on the left column is its default study entry.
        assertEquals("28", text(screen, R.id.ageAndSexTv));
        assertTrue(text(screen, R.id.leftBasic), text(screen, R.id.leftBasic).contains("学历: 本科"));
        // The overridden constellation must be the first line of the right column, ending in a
        // line break.
        assertTrue(text(screen, R.id.rightBasic), text(screen, R.id.rightBasic).startsWith("星座: 处女座\n"));
        assertTrue(text(screen, R.id.rightBasic).contains("户口: 四川省"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.contactLockLinear).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.contactLinear).getVisibility());
        // Review mode is off here, so the lock button offers the ad.
        assertEquals("看广告解锁", text(screen, R.id.loveUnlock));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.headRightTv).getVisibility());   // he may invite her

        // the first photo is the header; the others open the album at the one tapped
        GridView album = screen.findViewById(R.id.circleImageGroup).findViewById(R.id.img_gridview);
        // Three photos were stored but the grid shows two, because the first one is the header.
        waitFor(() -> album.getChildCount() == 2);
        album.getChildAt(1).findViewById(R.id.pic).performClick();
        Intent next = nextStarted();
        assertEquals(AlbumActivity.class.getName(), next.getComponent().getClassName());
        // Tapping the grid's second cell gives index 1 in a list of two images ending in the c
        // photo, so the index counts only the grid photos.
        assertEquals(1, next.getIntExtra("extra_index", -1));
        ArrayList<String> images = next.getStringArrayListExtra("extra_image");
        assertEquals(2, images.size());
        assertTrue(images.get(1).endsWith("15810100901c.jpg"));
    }

    @Test
    public void inReviewHeartsUnlockTheContactsAndTooFewAreRefused() {
        UserInfoRes her = withProfile("15810101001", 2, "解锁我");
        MyApplication.setIsNeedReview(true);

        signIn("15810101002", 1);                                   // no hearts
        IntroOfMarryActivity poor = openProfile(her);
        // With no hearts the screen refuses with a toast and never asks for confirmation.
        poor.findViewById(R.id.loveUnlock).performClick();
        assertEquals("您的爱心不足，请通过签到获取", lastToast());
        assertNull(dialogWith("是否花费五颗爱心解锁?"));

        UserInfoRes me = signInWithHearts("15810101003", 1);        // 5 hearts
        IntroOfMarryActivity screen = openProfile(her);
        assertEquals("爱心解锁", text(screen, R.id.loveUnlock));
        screen.findViewById(R.id.loveUnlock).performClick();
        confirm("是否花费五颗爱心解锁?");
        waitFor(() -> "解锁成功".equals(lastToast()));
        // Unlocking costs five hearts: the signed-in balance of 5 drops to 0, and the server then
        // reports userIsUnLock as 1 for this viewer.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.contactLinear).getVisibility());
        assertEquals("wx15810101001", text(screen, R.id.contactWchat));
        assertEquals("0", account(me).getUserHeart());
        assertEquals(1, call(me.getUserToken(), Url.Service.user, Url.Action.userMarryDetail,
                Map.of("userId", her.getUserId() + "")).getAsJsonObject("data")
                .getAsJsonObject("marryDetail").get("userIsUnLock").getAsInt());
    }

    @Test
    public void outsideReviewAWatchedAdShowsTheContacts() {
        UserInfoRes her = withProfile("15810101101", 2, "看广告");
        signIn("15810101102", 1);
        IntroOfMarryActivity screen = openProfile(her);

        screen.findViewById(R.id.loveUnlock).performClick();
        ShadowActivity.IntentForResult ad = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(AdvertActivity.class.getName(), ad.intent.getComponent().getClassName());
        // The ad screen is started for a result. Only a result of RESULT_OK with advertOver set to
        // true is fed back, and it swaps the lock panel for the contacts.
        assertEquals(1005, ad.requestCode);
        shadowOf(screen).receiveResult(ad.intent, Activity.RESULT_OK, new Intent().putExtra("advertOver", true));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.contactLinear).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.contactLockLinear).getVisibility());
    }

    @Test
    public void heartsAreGivenAndRefusedPastTheBalance() {
        UserInfoRes her = withProfile("15810101201", 2, "送我爱心");
        UserInfoRes me = signInWithHearts("15810101202", 1);        // 5 hearts, and this device knows it
        IntroOfMarryActivity screen = openProfile(her);

        send(heartsPopup(screen));                                  // 5
        waitFor(() -> "赠送成功".equals(lastToast()));
        // The popup's default amount is 5, the whole balance, so one gift moves all five hearts: 5
        // to 0 for him and 0 to 5 for her.
        assertEquals("0", account(me).getUserHeart());
        assertEquals("5", account(her).getUserHeart());

        // The device's copy still shows 5, so the popup lets the gift through, and the server
        // refuses it; her balance stays at 5.
        send(heartsPopup(screen));                                  // the device still counts 5
        waitFor(() -> "您的爱心不足".equals(lastToast()));
        assertEquals("5", account(her).getUserHeart());

        PopupWindow pop = heartsPopup(screen);
        // One tap raises the amount to 6, above the 5 the device counts. This time the device
        // itself asks to recharge, and confirming opens the purchase screen.
        pop.getContentView().findViewById(R.id.iv_marketBuy_add).performClick();   // 6 > 5
        send(pop);
        confirm("您的爱心数量不足，是否充值爱心?");
        assertEquals(BuyLoveActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void reportIsStored() {
        UserInfoRes her = withProfile("15810101301", 2, "举报我");
        signIn("15810101302", 1);
        IntroOfMarryActivity screen = openProfile(her);

        screen.findViewById(R.id.report).performClick();
        confirm("是否确认举报？");
        waitFor(() -> "举报成功".equals(lastToast()));
    }

    @Test
    public void chatOpensTheConversationWithTheOwner() {
        UserInfoRes her = withProfile("15810101401", 2, "聊聊");
        signIn("15810101402", 1);
        IntroOfMarryActivity screen = openProfile(her);

        screen.findViewById(R.id.sendMessage).performClick();
        Intent next = nextStarted();
        assertEquals(SendMessageActivity.class.getName(), next.getComponent().getClassName());
        // The conversation id is the owner's user id as a string.
        assertEquals(her.getUserId() + "", next.getStringExtra("conversationId"));
    }

    @Test
    public void videoDateInviteIsDesignatedToTheOwner() {
        UserInfoRes her = withProfile("15810101501", 2, "约我");
        signIn("15810101502", 1);
        IntroOfMarryActivity screen = openProfile(her);

        screen.findViewById(R.id.headRightTv).performClick();
        Intent next = nextStarted();
        assertEquals(SureContractActivity.class.getName(), next.getComponent().getClassName());
        // The invite names the owner as contractId, with position 1 and the video-date aim passed
        // along.
        assertEquals(her.getUserId(), next.getLongExtra("contractId", 0));
        assertEquals(1, next.getIntExtra("intent_pos", 0));
        assertEquals("视频约会", next.getStringExtra("intent_aim"));
    }
}

/*
 * Tests the profile page opened for another user by passing her id as "intent_userId". her()
 * registers a woman with a WeChat contact and a sign, and openProfile waits until her nickname
 * shows. contactsShown tells whether the contact block is visible with its lock hidden. The tests
 * cover the locked view, unlocking with hearts in the review build or with an ad otherwise, giving
 * hearts, reporting, VIP actions, post pictures and the refresh after a VIP payment. Heart
 * balances are checked on the server for both users.
 */
package com.renvorix.mimi.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renvorix.mimi.MyApplication;
import com.renvorix.mimi.R;
import com.renvorix.mimi.bean.res.UserInfoRes;
import com.renvorix.mimi.config.Config;
import com.renvorix.mimi.config.Url;
import com.renvorix.mimi.ui.contract.SureContractActivity;
import com.renvorix.mimi.ui.home.AdvertActivity;
import com.renvorix.mimi.ui.home.AlbumActivity;
import com.renvorix.mimi.ui.home.SendMessageActivity;
import com.renvorix.mimi.utils.EventBean;
import com.renvorix.mimi.utils.EventBusUtil;

import org.junit.Test;

import java.util.List;
import java.util.Map;

/** A user's profile page (PersonalActivity with "intent_userId"). */
public class PersonalActivityTest extends MineAppTest {

    /** Another user, with a WeChat contact on her profile. */
    private static UserInfoRes her(String mobile) {
        UserInfoRes her = registerUser(mobile, 2);
        // The WeChat value is "wx_" plus the mobile, which the VIP test later expects to find in
        // the clipboard.
        userCall(her.getUserToken(), Url.Action.updateInfo, Map.of("userWechat", "wx_" + mobile, "userSign", "你好呀"));
        return her;
    }

    /** The signed-in user with the day's five hearts, stored on the device. */
    private static UserInfoRes meWithFiveHearts(String mobile, int sex) {
        UserInfoRes me = signIn(mobile, sex);
        // The day's sign-in grants the hearts on the server, and restore then reloads the user so
        // the device copy holds them too.
        userCall(me.getUserToken(), Url.Action.userDaySign, null);
        return restore(me.getUserToken());
    }

    private static PersonalActivity openProfile(UserInfoRes user) {
        Intent intent = new Intent(app(), PersonalActivity.class);
        intent.putExtra("intent_userId", user.getUserId());
        PersonalActivity page = open(PersonalActivity.class, intent);
        // Waiting for the nickname shows that the profile data has arrived before a test reads or
        // clicks anything.
        waitFor(() -> user.getUserNickName().equals(text(page, R.id.name)));
        return page;
    }

    private static boolean contactsShown(PersonalActivity page) {
        // Both conditions must hold: the contact block visible and the lock block gone.
        return page.findViewById(R.id.contactLinear).getVisibility() == View.VISIBLE
                && page.findViewById(R.id.contactLockLinear).getVisibility() == View.GONE;
    }

    @Test
    public void profileShowsTheUserWithContactsLocked() {
        signIn("13912000101", 1);
        UserInfoRes her = her("13912000102");
        PersonalActivity page = openProfile(her);
        assertEquals("觅号" + her.getUserId(), text(page, R.id.mimiIdCard));
        assertEquals("你好呀", text(page, R.id.describ));
        // A non-VIP man sees the lock and not the contact, together with the bottom bar and the
        // header button.
        assertEquals(View.VISIBLE, page.findViewById(R.id.contactLockLinear).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.contactLinear).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.bottomLinear).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.headRightTv).getVisibility());
    }

    @Test
    public void reviewBuildUnlocksTheContactForFiveHearts() {
        // The review flag is set directly here, before any screen opens.
        MyApplication.setIsNeedReview(true);
        UserInfoRes me = meWithFiveHearts("13912000111", 1);
        UserInfoRes her = her("13912000112");
        PersonalActivity page = openProfile(her);
        page.findViewById(R.id.loveUnlock).performClick();
        confirmDialog(); // 是否花费五颗爱心解锁?
        waitFor(() -> "解锁成功".equals(lastToast()));
        assertTrue(contactsShown(page));
        // The five hearts move from him to her, so he ends with 0 and she with 5.
        assertEquals(0, hearts(me.getUserToken()));
        assertEquals(5, hearts(her.getUserToken()));
        // A freshly opened profile page shows the contact too, so the unlock is kept by the
        // server.
        assertTrue("the server keeps the unlock", contactsShown(openProfile(her)));
    }

    @Test
    public void unlockIsRefusedWithoutAContactOrWithFewerThanFiveHearts() {
        MyApplication.setIsNeedReview(true);
        signIn("13912000121", 1);
        UserInfoRes quiet = registerUser("13912000122", 2);
        // Unlike her(), this user gets no WeChat contact, and the page answers the unlock click
        // with the no-contact toast.
        userCall(quiet.getUserToken(), Url.Action.updateInfo, Map.of("userMobile", ""));
        PersonalActivity noContact = openProfile(quiet);
        noContact.findViewById(R.id.loveUnlock).performClick();
        assertEquals("当前用户未填写联系方式！", lastToast());

        UserInfoRes her = her("13912000123");
        // This man signed in without the day's sign-in, so the unlock is refused for too few
        // hearts and nothing reaches her.
        openProfile(her).findViewById(R.id.loveUnlock).performClick();
        assertEquals("您的爱心不足，请通过签到获取", lastToast());
        assertEquals(0, hearts(her.getUserToken()));
    }

    @Test
    public void outsideTheReviewBuildTheRewardedAdUnlocksTheContact() {
        signIn("13912000131", 1);
        PersonalActivity page = openProfile(her("13912000132"));
        page.findViewById(R.id.loveUnlock).performClick();
        // Outside the review build the click starts the ad screen, and the contact shows once the
        // ad is watched.
        watchAd(page, started(AdvertActivity.class));
        assertTrue(contactsShown(page));
    }

    @Test
    public void givesHeartsToTheUser() {
        UserInfoRes me = meWithFiveHearts("13912000141", 1);
        UserInfoRes her = her("13912000142");
        PersonalActivity page = openProfile(her);
        page.findViewById(R.id.sendLove).performClick();
        // The gift is confirmed in a popup window rather than a dialog, so its button is found
        // through the latest popup's content view.
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_marketBuy_sure).performClick();
        waitFor(() -> hearts(her.getUserToken()) == 5);
        assertEquals(0, hearts(me.getUserToken()));
    }

    @Test
    public void reportsTheUser() {
        signIn("13912000151", 1);
        PersonalActivity page = openProfile(her("13912000152"));
        page.findViewById(R.id.report).performClick();
        confirmDialog(); // 是否确认举报？
        waitFor(() -> "举报成功".equals(lastToast()));
    }

    @Test
    public void vipCopiesTheContactAndOpensChatAndVideoDate() {
        UserInfoRes me = signIn("13912000161", 1);
        // Product 11 is bought and restore reloads the user, so the page sees a VIP and shows the
        // contact without any unlock.
        buyPaid(me.getUserToken(), 11);
        restore(me.getUserToken());
        UserInfoRes her = her("13912000162");
        PersonalActivity page = openProfile(her);
        assertTrue(contactsShown(page));
        page.findViewById(R.id.contactWchat).performClick();
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("wx_13912000162", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", lastToast());

        page.findViewById(R.id.sendMessage).performClick();
        // The chat is keyed by her id as a string.
        assertEquals("" + her.getUserId(), started(SendMessageActivity.class).getStringExtra("conversationId"));

        page.findViewById(R.id.headRightTv).performClick();
        Intent date = started(SureContractActivity.class);
        // The header button starts a video date carrying her id as contractId.
        assertEquals(her.getUserId(), date.getLongExtra("contractId", 0));
        assertEquals("视频约会", date.getStringExtra("intent_aim"));
    }

    @Test
    public void aPostPictureOnTheProfileOpensTheAlbum() {
        signIn("13912000181", 1);
        UserInfoRes her = her("13912000182");
        // The picture URL points at the test server, and the same string must come back in the
        // album intent's "extra_image" list.
        String picture = server.url() + "/files/beach.jpg";
        userCall(her.getUserToken(), Url.Action.userDynamicCreate, Map.of("dynamicType", 2, "dynamicContent", "海边",
                "dynamicFileData", List.of(Map.of("url", picture, "fileType", 1))));
        PersonalActivity page = openProfile(her);
        RecyclerView posts = page.findViewById(R.id.dynamicRecycle);
        // Posts load after the profile, so this waits for the first row's holder before clicking
        // its picture.
        waitFor(() -> posts.findViewHolderForAdapterPosition(0) != null);
        posts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.dargImage).performClick();
        Intent album = started(AlbumActivity.class);
        assertEquals(List.of(picture), album.getStringArrayListExtra("extra_image"));
        open(AlbumActivity.class, album);
    }

    @Test
    public void vipPaymentRefreshesTheProfileWithContactsShown() {
        UserInfoRes me = signIn("13912000171", 1);
        PersonalActivity page = openProfile(her("13912000172"));
        assertEquals(View.GONE, page.findViewById(R.id.contactLinear).getVisibility());
        // The page is not reopened. After the purchase, the VipPaySuccess event is what the open
        // page must react to, and the wait holds until the contact shows.
        buyPaid(me.getUserToken(), 11);
        EventBusUtil.postEvent(new EventBean(Config.EventBus_Code_VipPaySuccess));
        waitFor(() -> contactsShown(page));
    }
}

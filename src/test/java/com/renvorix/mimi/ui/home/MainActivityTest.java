/*
 * Checks MainActivity's own start-up and shell behaviour under Robolectric. This covers the review
 * flag and polling service, the update offer, first-run privacy consent, the centre button and
 * back-to-exit. It also covers the IM client's sign-in, the own chat profile row, unread badges,
 * notifications, remote sign-out and the push alias. Tests sign a user in, then open home either
 * through openHome, which marks consent as given and waits for ForceVipActivity, or directly with
 * open when the consent dialog is under test. Server-driven cases are chosen with mimi.* system
 * properties, each cleared in a finally block so that later tests start clean.
 */
package com.renvorix.mimi.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.renvorix.mimi.AppTest;
import com.renvorix.mimi.MyApplication;
import com.renvorix.mimi.R;
import com.renvorix.mimi.bean.EaseMineUser;
import com.renvorix.mimi.bean.res.UserInfoRes;
import com.renvorix.mimi.config.Config;
import com.renvorix.mimi.config.Url;
import com.renvorix.mimi.greendao.EaseMineUserDao;
import com.renvorix.mimi.service.PollingService;
import com.renvorix.mimi.ui.contract.ContractCenterActivity;
import com.renvorix.mimi.ui.contract.PublishContractActivity;
import com.renvorix.mimi.ui.webview.WebViewActivity;
import com.renvorix.mimi.utils.EventBean;
import com.renvorix.mimi.utils.SpUtil;
import com.renvorix.mimi.service.UpdateService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The home screen's own jobs: start-up checks, privacy consent, centre button, back, IM and push. */
public class MainActivityTest extends AppTest {

    // ---------------------------------------------------------------- start-up checks

    @Test
    public void startUpSendsANonVipToForceVipAndPollsAsNonVip() {
        // Review mode is switched on beforehand so the test can show that start-up switches it off
        // for a build not under review.
        MyApplication.setIsNeedReview(true);
        signIn("13707000101", 1);
        openHome();
        assertFalse(MyApplication.isIsNeedReview());
        // The first started service must be PollingService.
        Intent polling = shadowOf(app()).getNextStartedService();
        assertEquals(PollingService.class.getName(), polling.getComponent().getClassName());
        // The default of true means only an explicit false extra passes.
        assertFalse(polling.getBooleanExtra("isVip", true));
        // A null lookup means no dialog with that title is showing.
        assertNull("no update offered when the server's version is this one", dialog("有新的版本啦~"));
    }

    @Test
    public void reviewBuildSetsReviewModeAndPollsAsVip() {
        MyApplication.setIsNeedReview(false);
        // Cleared in finally even if signIn or openHome throws, so that no other test runs as the
        // build under review.
        System.setProperty("mimi.reviewCode", "1"); // this build (versionCode 1) is the one under review
        try {
            signIn("13707000102", 2);
            openHome();
        } finally {
            System.clearProperty("mimi.reviewCode");
        }
        assertTrue(MyApplication.isIsNeedReview());
        // Here the default is false, so only an explicit true extra passes.
        assertTrue(shadowOf(app()).getNextStartedService().getBooleanExtra("isVip", false));
    }

    @Test
    public void newerServiceCodeOffersTheUpdateInTheMarket() {
        // A server code of 2, above this build's, makes start-up offer the update.
        System.setProperty("mimi.serviceCode", "2");
        try {
            signIn("13707000103", 1);
            openHome();
        } finally {
            System.clearProperty("mimi.serviceCode");
        }
        Dialog dialog = dialog("有新的版本啦~");
        assertEquals("版本 2", text(dialog, R.id.tv_dialog_message));
        dialog.findViewById(R.id.btn_dialog_ok).performClick();
        // With no package file on offer, confirming opens the store page for this package through
        // an ACTION_VIEW Intent.
        Intent market = nextScreen();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.renvorix.mimi", market.getDataString());
    }

    @Test
    public void updateWithAPackageDownloadsIt() throws Exception {
        // A real temporary file whose path the server is told to offer as the update package.
        java.io.File apk = java.io.File.createTempFile("mimi-update", ".apk");
        System.setProperty("mimi.serviceCode", "2");
        System.setProperty("mimi.downloadFile", apk.getPath());
        try {
            signIn("13707000113", 1);
            openHome();
        } finally {
            System.clearProperty("mimi.serviceCode");
            System.clearProperty("mimi.downloadFile");
        }
        dialog("有新的版本啦~").findViewById(R.id.btn_dialog_ok).performClick();
        Intent download;
        // Services started earlier, such as PollingService, are drained until UpdateService turns
        // up or the queue runs out.
        do {
            download = shadowOf(app()).getNextStartedService();
        } while (download != null && !download.getComponent().getClassName().equals(UpdateService.class.getName()));
        assertEquals(UpdateService.class.getName(), download.getComponent().getClassName());
        // The download URL must end with the temporary file's name under /files/.
        assertTrue(download.getStringExtra("url").endsWith("/files/" + apk.getName()));
    }

    @Test
    public void firstRunAsksForPrivacyConsentBeforeTheUpdateCheck() {
        UserInfoRes me = signIn("13707000104", 1);
        MainActivity main = open(MainActivity.class);
        Dialog dialog = dialog("用户使用协议");
        // Half a second of real time gives any early update request the chance to reach the server
        // before calls are counted.
        pause(500);
        assertEquals("no update check before consent", 0, server.calls(me.getUserToken(), Url.Action.appUpdata));

        TextView message = dialog.findViewById(R.id.tv_dialog_message);
        Spanned links = (Spanned) message.getText();
        // Each clickable span in the message must open WebViewActivity with a title and a URL that
        // match the link.
        for (ClickableSpan link : links.getSpans(0, links.length(), ClickableSpan.class)) {
            link.onClick(message);
            Intent page = nextScreen();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            // A span is the agreement link when it starts where the agreement title text first
            // appears in the message; any other span is treated as the policy link.
            boolean agreement = links.getSpanStart(link) == links.toString().indexOf("《用户协议》");
            assertEquals(agreement ? "用户协议" : "隐私政策", page.getStringExtra("title"));
            assertTrue(page.getStringExtra("url").endsWith(agreement ? "/serviceagreement" : "/privacypolicy"));
        }

        // Accepting closes the dialog, stores firstLogin as false, and lets start-up carry on to
        // ForceVipActivity while home stays open.
        dialog.findViewById(R.id.btn_dialog_ok).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(SpUtil.getBoolean(app(), "firstLogin", true));
        waitForScreen(ForceVipActivity.class);
        assertFalse(main.isFinishing());
    }

    @Test
    public void decliningPrivacySignsOutAndAsksAgainNextTime() {
        UserInfoRes me = signIn("13707000105", 2);
        MainActivity main = open(MainActivity.class);
        // Declining the consent dialog is the cancel button.
        dialog("用户使用协议").findViewById(R.id.btn_dialog_cancel).performClick();

        Intent login = nextScreen();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // CLEAR_TASK means nothing is left behind the login screen.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(main.isFinishing());
        // Declining also removes the token and the stored user row.
        assertEquals("", MyApplication.getToken());
        assertNull(app().getDaoSession().getUserInfoResDao().load(me.getUserId()));

        // firstLogin was never set to false, so signing in again brings the dialog back.
        signIn("13707000105", 2);
        open(MainActivity.class);
        assertNotNull(dialog("用户使用协议"));
    }

    // ---------------------------------------------------------------- the shell

    @Test
    public void centreButtonOpensTheDateScreenBySex() {
        // The second argument of signIn picks the route: 1 leads to PublishContractActivity, 2 to
        // ContractCenterActivity.
        signIn("13707000106", 1);
        openHome().findViewById(R.id.centerLinear).performClick();
        Intent themes = nextScreen();
        assertEquals(PublishContractActivity.class.getName(), themes.getComponent().getClassName());
        // Each target screen is opened from the Intent the app built, to check that it starts with
        // that Intent.
        open(PublishContractActivity.class, themes);

        signIn("13707000107", 2);
        openHome().findViewById(R.id.centerLinear).performClick();
        Intent centre = nextScreen();
        assertEquals(ContractCenterActivity.class.getName(), centre.getComponent().getClassName());
        open(ContractCenterActivity.class, centre);
    }

    @Test
    public void backTwiceWithinThreeSecondsLeaves() {
        signIn("13707000108", 2);
        MainActivity main = openHome();
        main.onBackPressed();
        assertEquals("再按一次退出程序", lastToast());
        // Idling the main looper for 3.1 s lets the three-second window after the first press run
        // out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        main.onBackPressed();
        assertFalse("a second press after 3 s only warns again", main.isFinishing());
        // This third press falls within three seconds of the second, so it finishes the screen.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    // ---------------------------------------------------------------- IM and push

    @Test
    public void signsInToImAndKeepsTheOwnChatProfile() {
        UserInfoRes me = signIn("13707000109", 1);
        openHome();
        // The IM user id is the app user id as a string.
        assertEquals(String.valueOf(me.getUserId()), EMClient.getInstance().getCurrentUser());
        List<EaseMineUser> own = ownRows(me);
        // Exactly one own chat profile row is kept, holding the current nickname and avatar.
        assertEquals(1, own.size());
        assertEquals(me.getUserNickName(), own.get(0).getUsername());
        assertEquals(me.getUserAvatar(), own.get(0).getAvatar());
    }

    @Test
    public void staleOwnChatProfileIsUpdated() {
        UserInfoRes me = signIn("13707000110", 2);
        // A stale row with an old nickname and chat unlock set to 1 is put in before home opens.
        EaseMineUser stale = new EaseMineUser();
        stale.setUserId(String.valueOf(me.getUserId()));
        stale.setUsername("旧昵称");
        stale.setUserChatIsUnLock(1);
        app().getDaoSession().getEaseMineUserDao().insert(stale);
        openHome();
        List<EaseMineUser> own = ownRows(me);
        // Still a single row, so the stale one is updated rather than duplicated; the nickname is
        // refreshed and the unlock value reset to 0.
        assertEquals(1, own.size());
        assertEquals(me.getUserNickName(), own.get(0).getUsername());
        assertEquals(0, own.get(0).getUserChatIsUnLock());
    }

    @Test
    public void failedImSignInRegistersTheImAccountAndRetries() {
        UserInfoRes me = signIn("13707000111", 1);
        // The IM client rejects the next login with USER_NOT_FOUND, so home must register the IM
        // account and try again.
        EMClient.failNextLogin(EMError.USER_NOT_FOUND);
        openHome();
        String id = String.valueOf(me.getUserId());
        waitFor(() -> id.equals(EMClient.getInstance().getCurrentUser()));
        // Exactly one registration call reaches the server, and the profile's easemobId is then
        // set to the user id.
        assertEquals(1, server.calls(me.getUserToken(), Url.Action.userEasemob));
        assertEquals(id, call(me.getUserToken(), Url.Service.user, Url.Action.queryInfo, null)
                .getAsJsonObject("data").get("easemobId").getAsString());
    }

    @Test
    public void deliveredMessageRaisesTheUnreadBadgeAndRefreshesTheNews() {
        UserInfoRes me = signIn("13707000112", 1);
        UserInfoRes her = registerUser("13707000113", 2);
        MainActivity main = openHome();
        TextView badge = main.findViewById(R.id.newsAmount);
        assertEquals(View.GONE, badge.getVisibility());
        // The subscriber is registered only around the delivery and removed in finally so it does
        // not stay on the default bus for later tests.
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            deliver(her, me, "在吗");
        } finally {
            EventBus.getDefault().unregister(events);
        }
        assertEquals(View.VISIBLE, badge.getVisibility());
        // One delivered message gives a visible badge reading "1" and posts the refresh code for
        // the news list.
        assertEquals("1", badge.getText().toString());
        assertTrue(events.codes.contains(Config.EventBus_Code_FrushNewsList));
    }

    @Test
    public void messageNotifiesOnlyWhenHomeIsNotInFront() {
        UserInfoRes me = signIn("13707000114", 2);
        UserInfoRes him = registerUser("13707000115", 1);
        openHome();
        NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // inFront fakes the running task so that the given screen is the top activity.
        inFront(MainActivity.class);
        deliver(him, me, "你好");
        // Home in front means no notification is posted.
        assertEquals(0, shadowOf(notifications).size());
        inFront(SendMessageActivity.class);
        deliver(him, me, "晚上好");
        // With another screen in front, the message posts one notification whose text ends with
        // the message body.
        assertEquals(1, shadowOf(notifications).size());
        assertTrue(shadowOf(notifications).getAllNotifications().get(0).extras
                .getCharSequence("android.text").toString().endsWith("晚上好"));
    }

    @Test
    public void signingInOnAnotherDeviceSignsOutHere() {
        UserInfoRes me = signIn("13707000116", 1);
        MainActivity main = openHome();
        // The IM client reports this user signed in elsewhere; home must finish, open
        // LoginActivity and clear the token and user row.
        EMClient.loginFromAnotherDevice(String.valueOf(me.getUserId()));
        Intent login = nextScreen();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertEquals("", SpUtil.getString(app(), "token"));
        assertNull(app().getDaoSession().getUserInfoResDao().load(me.getUserId()));
        // The last JPushInterface log line shows the push alias being deleted.
        assertTrue(lastJPushLog().startsWith("deleteAlias"));
    }

    @Test
    public void pushAliasIsTheUserId() {
        UserInfoRes me = signIn("13707000117", 2);
        openHome();
        // The log text is the assertion message, so a failure shows what was actually logged.
        assertTrue(lastJPushLog(), lastJPushLog().endsWith("alias=" + me.getUserId()));
    }

    // ---------------------------------------------------------------- steps

    /** A returning user (privacy consent given) opens the home screen; a non-VIP is sent on to ForceVipActivity. */
    private static MainActivity openHome() {
        // Marking consent as given skips the privacy dialog, so start-up goes straight to its
        // checks.
        SpUtil.putBoolean(app(), "firstLogin", false);
        MainActivity main = open(MainActivity.class);
        // Only fits users whom start-up sends to ForceVipActivity; any other first screen fails
        // the assertion.
        waitForScreen(ForceVipActivity.class);
        return main;
    }

    private static void waitForScreen(Class<?> screen) {
        assertEquals(screen.getName(), nextScreen().getComponent().getClassName());
    }

    /** The next screen the app starts (waiting for it), passing over the home tab's location permission request. */
    private static Intent nextScreen() {
        Intent[] next = new Intent[1];
        // Permission-request Intents are skipped; the wait ends on the first started Intent with
        // any other action.
        waitFor(() -> (next[0] = nextStarted()) != null
                && !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next[0].getAction()));
        return next[0];
    }

    private static void pause(long millis) {
        // Measured in wall-clock time, so waitFor keeps running its checks until the given span
        // has passed.
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** The dialog on screen with this title, or null. */
    private static Dialog dialog(String title) {
        // Returns the first shown dialog that is still showing and whose title view holds exactly
        // this text; dialogs without a title view are skipped.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View v = d.findViewById(R.id.tv_dialog_title);
            if (d.isShowing() && v instanceof TextView && title.equals(((TextView) v).getText().toString())) {
                return d;
            }
        }
        return null;
    }

    private static String text(Dialog dialog, int id) {
        // Fails with a clear assertion rather than a NullPointerException when the dialog is not
        // on screen.
        assertNotNull(dialog);
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static List<EaseMineUser> ownRows(UserInfoRes me) {
        // Own chat profile rows are matched by user id as a string, the same form the IM client
        // uses.
        return app().getDaoSession().getEaseMineUserDao().queryBuilder()
                .where(EaseMineUserDao.Properties.UserId.eq(String.valueOf(me.getUserId()))).list();
    }

    private static void deliver(UserInfoRes from, UserInfoRes to, String text) {
        // A text message addressed to the recipient's id, with its sender set to the other user's
        // id, is handed to the IM client as if it had arrived.
        EMMessage message = EMMessage.createTxtSendMessage(text, String.valueOf(to.getUserId()));
        message.setFrom(String.valueOf(from.getUserId()));
        EMClient.deliver(message);
    }

    private static void inFront(Class<?> screen) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app(), screen);
        ActivityManager am = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setTasks(Collections.singletonList(task));
    }

    private static String lastJPushLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("JPushInterface");
        // At least one JPushInterface log line must exist; the message of the latest one is
        // returned.
        assertFalse(logs.isEmpty());
        return logs.get(logs.size() - 1).msg;
    }

    public static class Events {
        final List<Integer> codes = new ArrayList<>();

        @Subscribe
        public void on(EventBean event) {
            codes.add(event.getEventCode());
        }
    }
}

/*
 * Exercises LoginActivity's sign-in routes under Robolectric: a stored phone number, the carrier
 * one-click page, the fallback to SMS sign-in, and the WeChat and QQ answers, plus the privacy
 * tick that gates them all. openLogin grants permissions, builds each screen and records its
 * controller so the @After method can tear every one down. Carrier behaviour is chosen per test
 * through mimi.onelogin.* system properties, which the same method clears. After a click,
 * waitForNext polls for the next started Intent, and openPage turns the carrier page's Intent into
 * a live activity.
 */
package com.renvorix.mimi.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.callenex.onelogin.sdk.ui.OneLoginPageActivity;
import com.renvorix.mimi.AppTest;
import com.renvorix.mimi.MyApplication;
import com.renvorix.mimi.R;
import com.renvorix.mimi.config.Config;
import com.renvorix.mimi.config.Url;
import com.renvorix.mimi.ui.mine.EditPersonalActivity;
import com.renvorix.mimi.ui.webview.WebViewActivity;
import com.renvorix.mimi.utils.SpUtil;
import com.renvorix.mimi.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** LoginActivity's own sign-in jobs: the stored number, carrier one-click, WeChat, QQ, and the privacy checkbox in front of them all. */
public class LoginActivityTest extends AppTest {

    /**
     * Every LoginActivity controller built by openLogin, kept so teardown can destroy each one.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreensAndCarrier() {
        // the screens leave EventBus, so a later test's WeChat answer reaches only its own screen
        for (ActivityController<?> c : opened) {
            // Runs pause, stop and destroy in lifecycle order, taking each screen through the
            // steps the system would take before it is gone.
            c.pause().stop().destroy();
        }
        // Cleared so that the carrier setup of one test cannot reach another.
        System.clearProperty("mimi.onelogin.network");
        System.clearProperty("mimi.onelogin.phone");
    }

    @Test
    public void storedNumberSignsInAndRoutesByProfile() {
        // a complete profile reaches the home screen
        registerUser("13911110002", 2);
        // With a number stored under "phone", the screen offers it for sign-in, shown with the
        // middle four digits starred.
        SpUtil.putString(app(), "phone", "13911110002");
        LoginActivity login = openLogin().get();
        assertEquals("139****0002", ((TextView) login.findViewById(R.id.phoneNumber)).getText().toString());
        // The privacy tick must come first; without it, the sign-in button only shows a toast, as
        // the last test checks.
        login.findViewById(R.id.selectPrivacy).performClick();
        login.findViewById(R.id.phoneLogin).performClick();
        Intent main = waitForNext();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Masking with the two flags ignores any other flag on the Intent while requiring both, so
        // home opens as a fresh task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                main.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

        // an avatar but no age, height or weight goes to the profile editor
        String token = call(null, Url.Service.user, Url.Action.phoneLogin, Map.of("mobile", "13911110003"))
                .getAsJsonObject("data").get("userToken").getAsString();
        // The server account created just above gets only an avatar; the stored number is then
        // switched so that a fresh screen signs this user in.
        call(token, Url.Service.user, Url.Action.updateInfo, Map.of("userAvatar", server.url() + "/files/none.png"));
        SpUtil.putString(app(), "phone", "13911110003");
        login = openLogin().get();
        login.findViewById(R.id.selectPrivacy).performClick();
        login.findViewById(R.id.phoneLogin).performClick();
        assertEquals(EditPersonalActivity.class.getName(), waitForNext().getComponent().getClassName());
        // Even when the user is sent to the editor, sign-in has already stored a token and a user
        // row keyed by MyApplication's current user id.
        assertFalse(SpUtil.getString(app(), "token").isEmpty());
        assertNotNull(app().getDaoSession().getUserInfoResDao().load(MyApplication.getUserId_2()));
    }

    @Test
    public void oneClickSignsInOnceThroughTheCarrierPage() {
        // Both properties set up the carrier for this test: network "2" and the number it reports,
        // which the page shows masked.
        System.setProperty("mimi.onelogin.network", "2");
        System.setProperty("mimi.onelogin.phone", "13944440001");
        ActivityController<LoginActivity> login = openLogin();
        // With a carrier available, the button shows the one-click label instead of a stored
        // number.
        assertEquals("本机一键登录", ((TextView) login.get().findViewById(R.id.phoneNumber)).getText().toString());
        login.get().findViewById(R.id.selectPrivacy).performClick();
        login.get().findViewById(R.id.phoneLogin).performClick();

        // openPage waits for the carrier page's Intent and pauses the login screen beneath it.
        OneLoginPageActivity page = openPage(login);
        assertEquals("139****0001", ((TextView) page.findViewById(R.id.callenex_login_number)).getText().toString());
        assertEquals("手机认证服务由小沃提供", ((TextView) page.findViewById(R.id.callenex_login_provider)).getText().toString());
        // Submitting finishes the page; the login screen acts on the result only once it is
        // resumed.
        page.findViewById(R.id.callenex_login_submit_layout).performClick();
        waitFor(page::isFinishing);

        // The login screen is resumed here as it would be when the page above it closes.
        login.resume();
        Intent next = waitForNext();
        assertEquals(FillMessageActivity.class.getName(), next.getComponent().getClassName());
        // The carrier's number becomes the stored phone, and the saved token matches the one
        // MyApplication holds.
        assertEquals("13944440001", SpUtil.getString(app(), "phone"));
        assertEquals(MyApplication.getToken(), SpUtil.getString(app(), "token"));

        // coming back to the screen later signs in no one again
        login.pause().resume();
        // A one-second wall-clock wait gives a repeated sign-in time to appear; nextStarted must
        // still be null afterwards.
        long until = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > until);
        assertNull(nextStarted());
    }

    @Test
    public void chinaMobilePageOffersSmsInstead() {
        // Network "1" with no phone property set; the page still shows a masked number and offers
        // the switch link.
        System.setProperty("mimi.onelogin.network", "1");
        ActivityController<LoginActivity> login = openLogin();
        login.get().findViewById(R.id.selectPrivacy).performClick();
        login.get().findViewById(R.id.phoneLogin).performClick();

        OneLoginPageActivity page = openPage(login);
        assertEquals("138****8000", ((TextView) page.findViewById(R.id.callenex_login_number)).getText().toString());
        // The switch link closes the page and opens SMS sign-in in the same click, so nextStarted
        // is read without waiting.
        page.findViewById(R.id.callenex_login_switch_tv).performClick();
        assertTrue(page.isFinishing());
        assertEquals(LoginFastActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void backLeavesTheCarrierPage() {
        System.setProperty("mimi.onelogin.network", "2");
        ActivityController<LoginActivity> login = openLogin();
        login.get().findViewById(R.id.selectPrivacy).performClick();
        login.get().findViewById(R.id.phoneLogin).performClick();

        OneLoginPageActivity page = openPage(login);
        // The page's back control finishes the page, which is all this test checks.
        page.findViewById(R.id.callenex_login_nav_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void noCarrierFallsBackToSmsSignIn() {
        // No onelogin properties are set, so the one-click attempt fails, shows a toast and moves
        // on to LoginFastActivity.
        ActivityController<LoginActivity> login = openLogin();
        login.get().findViewById(R.id.selectPrivacy).performClick();
        login.get().findViewById(R.id.phoneLogin).performClick();
        Intent next = waitForNext();
        assertEquals("获取手机号码失败，请使用短信验证码登录！", lastToast());
        assertEquals(LoginFastActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void weChatAnswerSignsIn() {
        ActivityController<LoginActivity> login = openLogin();
        login.get().findViewById(R.id.selectPrivacy).performClick();
        // Tapping WeChat starts no screen inside the app; sign-in goes on only when the answer
        // arrives at WXEntryActivity.
        login.get().findViewById(R.id.loginWchat).performClick();
        assertNull(nextStarted());

        // WeChat hands its SendAuth answer to the app's WXEntryActivity
        open(WXEntryActivity.class, fromWeChat("wx-code-6001"));
        // The answer carrying the code from fromWeChat ends at FillMessageActivity, the same place
        // as the one-click route.
        Intent next = waitForNext();
        assertEquals(FillMessageActivity.class.getName(), next.getComponent().getClassName());
        String token = SpUtil.getString(app(), "token");
        // The token saved by the WeChat route must be one the server accepts: queryInfo called
        // with it answers code 200.
        assertEquals(200, call(token, Url.Service.user, Url.Action.queryInfo, null).get("code").getAsInt());
    }

    @Test
    public void qqAnswerReachesTheListener() {
        ActivityController<LoginActivity> login = openLogin();
        login.get().findViewById(R.id.selectPrivacy).performClick();
        // QQ sign-in fails in this setup: a failure toast, no new screen and an empty stored
        // token.
        login.get().findViewById(R.id.loginQq).performClick();
        assertEquals("登录失败", lastToast());
        assertNull(nextStarted());
        assertEquals("", SpUtil.getString(app(), "token"));
    }

    @Test
    public void everySignInWaitsForThePrivacyTickAndTheAgreementsOpen() {
        LoginActivity login = openLogin().get();
        // Each sign-in button, tapped while the privacy box is unticked, must show exactly one
        // toast and start nothing.
        int[] buttons = {R.id.phoneLogin, R.id.fastLogin, R.id.codeLogin, R.id.loginWchat, R.id.loginQq};
        for (int id : buttons) {
            // Counting toasts before and after proves each tap adds a new toast, rather than an
            // older one merely still being the last.
            int shown = ShadowToast.shownToastCount();
            login.findViewById(id).performClick();
            assertEquals(shown + 1, ShadowToast.shownToastCount());
            assertEquals("请阅读并同意用户服务协议和用户隐私政策", lastToast());
            assertNull(nextStarted());
        }

        // The agreement and policy links work without the tick and pass the page address in the
        // "url" extra.
        login.findViewById(R.id.privacy).performClick();
        Intent agreement = nextStarted();
        assertEquals(WebViewActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("http://admin.app.example/serviceagreement", agreement.getStringExtra("url"));
        // Opening WebViewActivity from the Intent the app built checks that the page starts with
        // it.
        open(WebViewActivity.class, agreement);
        login.findViewById(R.id.policy).performClick();
        assertEquals("http://admin.app.example/privacypolicy", nextStarted().getStringExtra("url"));

        // selectPrivacy toggles: the first tap selects it and lets fastLogin through, and the
        // second clears it so fastLogin is blocked again.
        login.findViewById(R.id.selectPrivacy).performClick();
        assertTrue(login.findViewById(R.id.selectPrivacy).isSelected());
        login.findViewById(R.id.fastLogin).performClick();
        assertEquals(PhoneLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        login.findViewById(R.id.selectPrivacy).performClick();
        assertFalse(login.findViewById(R.id.selectPrivacy).isSelected());
        login.findViewById(R.id.fastLogin).performClick();
        assertNull(nextStarted());
    }

    private ActivityController<LoginActivity> openLogin() {
        // Granted before setup(), which drives the screen through create, start and resume, so the
        // permissions are held from its first step.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
        // Recorded for the @After teardown.
        opened.add(c);
        return c;
    }

    private static Intent waitForNext() {
        // The same one-slot array trick: the lambda stores each polled Intent, and the wait ends
        // on the first non-null one.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    /** The carrier page SubSDK opened over the login screen. */
    private OneLoginPageActivity openPage(ActivityController<LoginActivity> login) {
        Intent intent = waitForNext();
        assertEquals(OneLoginPageActivity.class.getName(), intent.getComponent().getClassName());
        // Paused as the system pauses a screen covered by another; the one-click test resumes it
        // later to receive the result.
        login.pause();
        // Built from the exact Intent the app started, so the page receives whatever configuration
        // the app put into it.
        OneLoginPageActivity page = Robolectric.buildActivity(OneLoginPageActivity.class, intent).setup().get();
        assertFalse("the page's config fits its layout", page.isFinishing());
        return page;
    }

    /** The Intent WeChat sends back after the user allowed sign-in, built by the WeChat SDK's own channel. */
    private static Intent fromWeChat(String code) {
        // A successful auth response carrying the given code; toBundle writes its fields into the
        // bundle the channel sends.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = "wx_login_renvorix";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // Adds the SDK's token key with its message value alongside the response fields.
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        // The Intent is aimed at this app's package, and its content names the app's WeChat app
        // id.
        args.targetPkgName = app().getPackageName();
        args.content = "weixin://sendresp?appid=" + Config.WX_APP_ID;
        args.bundle = bundle;
        // send must report success, and the Intent it started must aim at WXEntryActivity before
        // it is handed back to the test.
        assertTrue(MMessageActV2.send(app(), args));
        Intent intent = nextStarted();
        assertEquals(WXEntryActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }
}

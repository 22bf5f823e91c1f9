/*
 * Covers the settings screen and the screens it starts, for a signed-in user. Each test opens an
 * activity directly and clicks views by id. It then checks the started intents, the toasts, the
 * values the server returns and the user row in the local store. type fills an EditText on a page
 * and is used by the feedback test.
 */
package com.renvorix.mimi.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.renvorix.mimi.MyApplication;
import com.renvorix.mimi.R;
import com.renvorix.mimi.bean.res.UserInfoRes;
import com.renvorix.mimi.config.Url;
import com.renvorix.mimi.ui.home.LoginActivity;
import com.renvorix.mimi.ui.webview.WebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** Settings (SettingActivity, opened from the mine page) and the screens it opens. */
public class SettingActivityTest extends MineAppTest {

    private static void type(android.app.Activity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    @Test
    public void entriesOpenTheirScreens() {
        signIn("13912000401", 2);
        SettingActivity page = open(SettingActivity.class);
        // Entries are clicked in turn on the same page; some started screens are also launched to
        // check they can be created, while others are only checked as started.
        page.findViewById(R.id.bindAlipay).performClick();
        open(BindAlipayActivity.class, started(BindAlipayActivity.class));
        page.findViewById(R.id.phoneRecordLinear).performClick();
        started(PhoneRecordActivity.class);
        page.findViewById(R.id.suggestionBack).performClick();
        started(SuggestActivity.class);
        page.findViewById(R.id.serviceContent).performClick();
        Intent service = started(WebViewActivity.class);
        assertEquals("用户协议", service.getStringExtra("title"));
        open(WebViewActivity.class, service);
        // Both text links open WebViewActivity and differ only in the title extra.
        page.findViewById(R.id.privicyContent).performClick();
        assertEquals("隐私政策", started(WebViewActivity.class).getStringExtra("title"));
        page.findViewById(R.id.contactOur).performClick();
        // The contact entry opens a dialog, found as the latest one, whose view tree holds the
        // "联系我们" text.
        assertTrue(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "联系我们") != null);
    }

    @Test
    public void sameCitySwitchIsKeptByTheServer() {
        UserInfoRes me = signIn("13912000411", 2);
        SettingActivity page = open(SettingActivity.class);
        View shown = page.findViewById(R.id.isShowSameCity);
        // The switch starts selected, and selected means shown. Deselecting it sets
        // userIsHiddenFriends to 1 on the server and in the local user row, and selecting it again
        // sets the server value back to 0.
        assertTrue(shown.isSelected());
        shown.performClick();
        waitFor(() -> !shown.isSelected());
        assertEquals(1, profile(me.getUserToken()).get("userIsHiddenFriends").getAsInt());
        assertEquals(1, app().getDaoSession().getUserInfoResDao().load(me.getUserId()).getUserIsHiddenFriends());
        shown.performClick();
        waitFor(shown::isSelected);
        assertEquals(0, profile(me.getUserToken()).get("userIsHiddenFriends").getAsInt());
    }

    @Test
    public void womenSetTheirTalkPriceAndMenHaveNone() {
        UserInfoRes me = signIn("13912000421", 2);
        SettingActivity page = open(SettingActivity.class);
        // A woman's price starts at 10 hearts a minute here and is changed through a text input
        // dialog.
        waitFor(() -> "10爱心/分钟".equals(text(page, R.id.priceTv)));
        page.findViewById(R.id.lovePriceLinear).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtTxt_txt_input)).setText("20");
        dialog.findViewById(R.id.btn_txt_sure).performClick();
        waitFor(() -> "20爱心/分钟".equals(text(page, R.id.priceTv)));
        // The server's price query must return the new value 20.
        assertEquals(20, userCall(me.getUserToken(), Url.Action.userTalkPriceQry, Map.of("userId", ""))
                .getAsJsonObject("data").get("talkPrice").getAsInt());

        // Signing in as a man within the same test, a fresh settings page hides the price row.
        signIn("13912000422", 1);
        assertEquals(View.GONE, open(SettingActivity.class).findViewById(R.id.lovePriceLinear).getVisibility());
    }

    @Test
    public void callRecordsShowTheServersRecords() {
        UserInfoRes him = registerUser("13912000431", 1);
        // He buys product 1 first, then a talk from him to her is started and finished, which
        // leaves her with one call record.
        buyPaid(him.getUserToken(), 1);
        UserInfoRes me = signIn("13912000432", 2);
        long talkId = userCall(him.getUserToken(), Url.Action.userTalkStart, Map.of("userId", "" + me.getUserId()))
                .getAsJsonObject("data").get("talkId").getAsLong();
        userCall(him.getUserToken(), Url.Action.userTalkFinish, Map.of("talkId", "" + talkId));

        PhoneRecordActivity page = open(PhoneRecordActivity.class);
        RecyclerView list = page.findViewById(R.id.recycleview);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        // The row title names the other side by his id.
        assertEquals("视频约会(对方觅号" + him.getUserId() + ")",
                text(list.findViewHolderForAdapterPosition(0).itemView, R.id.transTitle));
    }

    @Test
    public void feedbackNeedsEveryFieldAndIsSent() {
        signIn("13912000441", 1);
        SuggestActivity page = open(SuggestActivity.class);
        // Each pair holds the toast expected after a click and the text typed just before it into
        // the field with the same index in fields. The first step types nothing, so fields[0] is
        // never used. For example, step 1 types "视频卡顿" into the title, and the toast then asks for
        // the content.
        String[][] steps = {{"请输入反馈标题!", null}, {"请输入反馈内容!", "视频卡顿"}, {"请输入您的姓名!", "视频聊天时画面卡住"},
                {"请留下您的联系方式!", "王先生"}};
        int[] fields = {0, R.id.suggestTitle, R.id.suggestDes, R.id.suggestName};
        for (int i = 0; i < steps.length; i++) {
            if (steps[i][1] != null) {
                type(page, fields[i], steps[i][1]);
            }
            page.findViewById(R.id.post).performClick();
            assertEquals(steps[i][0], lastToast());
        }
        // With the phone filled in, every field is set, so the post goes through and the activity
        // finishes.
        type(page, R.id.suggestPhone, "13912000441");
        page.findViewById(R.id.post).performClick();
        waitFor(page::isFinishing);
        assertEquals("提交成功，感谢您的反馈!", lastToast());
    }

    @Test
    public void signOutReturnsToSignIn() {
        UserInfoRes me = signIn("13912000451", 1);
        SettingActivity page = open(SettingActivity.class);
        page.findViewById(R.id.exitLogin).performClick();
        confirmDialog(); // 是否确认退出登录？
        Intent login = started(LoginActivity.class);
        // The login intent must have FLAG_ACTIVITY_CLEAR_TASK set, which is checked by masking
        // that one bit out of its flags.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertTrue(page.isFinishing());
        // Signing out resets the stored token and deletes the user's row from the local store.
        assertEquals("", MyApplication.getToken());
        assertNull(app().getDaoSession().getUserInfoResDao().load(me.getUserId()));
        open(LoginActivity.class, login);
    }

    @Test
    public void closingTheAccountSignsOutForGood() {
        UserInfoRes me = signIn("13912000461", 2);
        SettingActivity page = open(SettingActivity.class);
        page.findViewById(R.id.unRegisterAccount).performClick();
        confirmDialog(); // 注销后…是否确认注销？
        started(LoginActivity.class);
        assertEquals("账号已注销", lastToast());
        // After the account is closed, the server rejects the old token with code 401.
        assertEquals(401, userCall(me.getUserToken(), Url.Action.queryInfo, null).get("code").getAsInt());
    }
}

/*
 * Tests SMS-code sign-in across two screens. LoginFastActivity checks the number and requests a
 * code. LoginCodeActivity then shows a 59-second countdown on its resend label, re-enables the
 * label when the time is up, and sends a new code when tapped. The user is signed in once the
 * right code is typed. The test server's lastCode reveals the code that was sent, so a test can
 * type it or alter it; a wrong code must leave no token and no saved user.
 */
package com.renvorix.mimi.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.renvorix.mimi.AppTest;
import com.renvorix.mimi.MyApplication;
import com.renvorix.mimi.R;
import com.renvorix.mimi.utils.SpUtil;

import org.junit.Test;

import java.time.Duration;

/** Sign in with an SMS code: LoginFastActivity sends it, LoginCodeActivity counts down, resends and checks it. */
public class SmsSignInTest extends AppTest {

    @Test
    public void codeSentCountedDownResentAndAccepted() {
        LoginCodeActivity screen = sendCodeTo("13922220001");
        TextView count = screen.findViewById(R.id.codeCount);
        assertEquals("59秒后重新获取验证码", count.getText().toString());
        assertFalse(count.isEnabled());

        // Advances the main looper's clock by the full 59 seconds, so the countdown ends without
        // waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals("重新获取验证码", count.getText().toString());
        assertTrue(count.isEnabled());
        // The first code is kept so that the wait below can tell the resend produced a different
        // code.
        String first = server.lastCode("13922220001");
        count.performClick();
        waitFor(() -> !first.equals(server.lastCode("13922220001")));
        waitFor(() -> !count.isEnabled());
        assertEquals("短信发送成功!", lastToast());
        // The countdown has restarted, and it may already have ticked when read, so any value from
        // 50 to 59 is accepted.
        assertTrue(count.getText().toString().matches("5\\d秒后重新获取验证码"));

        // Typing the code alone starts the check; no button is pressed.
        typeCode(screen, server.lastCode("13922220001"));
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        assertEquals(FillMessageActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("13922220001", SpUtil.getString(app(), "phone"));
        assertEquals(MyApplication.getToken(), SpUtil.getString(app(), "token"));
        assertEquals("13922220001", app().getDaoSession().getUserInfoResDao()
                .load(MyApplication.getUserId_2()).getUserAccount());
    }

    @Test
    public void wrongCodeShowsTheServersMessageAndSignsNobodyIn() {
        LoginCodeActivity screen = sendCodeTo("13922220002");
        String code = server.lastCode("13922220002");
        // Changes only the first digit, to one it cannot equal: a code starting with 9 gets 0, and
        // any other gets 9, so 4821 becomes 9821.
        String wrong = (code.charAt(0) == '9' ? "0" : "9") + code.substring(1);
        assertNotEquals(code, wrong);

        typeCode(screen, wrong);
        waitFor(() -> "验证码错误".equals(lastToast()));
        assertNull(nextStarted());
        // An empty stored token shows that no sign-in was saved.
        assertEquals("", SpUtil.getString(app(), "token"));
        assertEquals(0, app().getDaoSession().getUserInfoResDao().count());
    }

    /** LoginFastActivity as LoginActivity opens it: the number is refused until valid, then the code goes out. */
    private static LoginCodeActivity sendCodeTo(String mobile) {
        LoginFastActivity fast = open(LoginFastActivity.class);
        EditText phone = fast.findViewById(R.id.phoneEdit);
        fast.findViewById(R.id.getCode).performClick();
        assertEquals("请输入手机号码", lastToast());
        // Swapping the leading digit for 2 keeps the length but breaks the format: 13922220001
        // becomes 23922220001.
        phone.setText("2" + mobile.substring(1));
        fast.findViewById(R.id.getCode).performClick();
        assertEquals("手机号码格式不正确", lastToast());

        phone.setText(mobile);
        fast.findViewById(R.id.getCode).performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        assertEquals("短信发送成功!", lastToast());
        assertEquals(LoginCodeActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(mobile, next[0].getStringExtra("mobile"));
        return open(LoginCodeActivity.class, next[0]);
    }

    private static void typeCode(LoginCodeActivity screen, String code) {
        ((EditText) screen.findViewById(R.id.verifyCodeInput)).setText(code);
    }
}

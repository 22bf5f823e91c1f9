/*
 * Checks phone-number sign-in on PhoneLoginActivity. Empty and malformed numbers are refused with
 * toasts and start nothing. A valid number signs a new user in, opens FillMessageActivity, stores
 * the token and phone in preferences, and saves the user row locally. The stored token must also
 * be accepted by the server.
 */
package com.renvorix.mimi.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.renvorix.mimi.AppTest;
import com.renvorix.mimi.MyApplication;
import com.renvorix.mimi.R;
import com.renvorix.mimi.bean.res.UserInfoRes;
import com.renvorix.mimi.config.Url;
import com.renvorix.mimi.utils.SpUtil;

import org.junit.Test;

/** Sign in with a phone number on PhoneLoginActivity (LoginActivity's 手机快捷登录). */
public class PhoneSignInTest extends AppTest {

    @Test
    public void phoneNumberSignsInANewUserAndSavesIt() {
        PhoneLoginActivity screen = open(PhoneLoginActivity.class);
        EditText phone = screen.findViewById(R.id.phoneEdit);

        screen.findViewById(R.id.loginNow).performClick();
        assertEquals("请输入手机号码", lastToast());
        // Ten digits, one short of the eleven-digit number used below, so the format check refuses
        // it before anything is started.
        phone.setText("1391111000");
        screen.findViewById(R.id.loginNow).performClick();
        assertEquals("手机号码格式不正确", lastToast());
        assertNull(nextStarted());

        phone.setText("13911110001");
        screen.findViewById(R.id.loginNow).performClick();
        Intent[] next = new Intent[1];
        // nextStarted is called inside the condition, and the array keeps the intent that ended
        // the wait for the asserts below.
        waitFor(() -> (next[0] = nextStarted()) != null);

        assertEquals(FillMessageActivity.class.getName(), next[0].getComponent().getClassName());
        String token = SpUtil.getString(app(), "token");
        assertEquals(token, MyApplication.getToken());
        assertEquals("13911110001", SpUtil.getString(app(), "phone"));
        UserInfoRes saved = app().getDaoSession().getUserInfoResDao().load(MyApplication.getUserId_2());
        assertEquals("13911110001", saved.getUserAccount());
        // Querying the user's own info with the stored token proves the server accepts it and that
        // it belongs to the saved user.
        JsonObject mine = call(token, Url.Service.user, Url.Action.queryInfo, null);
        assertEquals(200, mine.get("code").getAsInt());
        assertEquals(saved.getUserId(), mine.getAsJsonObject("data").get("userId").getAsLong());
    }
}

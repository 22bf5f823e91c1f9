/*
 * Drives the Alipay binding screen as a signed-in user. The screen first reports that no account
 * is bound. Each bind tap with a field still empty reports the first missing one, in the order
 * account, real name, contact number. A complete bind finishes the screen and sets the bound flag
 * in the local user store. Opening the screen again then fills all three fields.
 */
package com.renvorix.mimi.ui.mine;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.renvorix.mimi.AppTest;
import com.renvorix.mimi.R;
import com.renvorix.mimi.bean.res.UserInfoRes;

import org.junit.Test;

public class BindAlipayActivityTest extends AppTest {

    /** Fills the screen's three fields as the user types them, then taps bind. */
    static void bind(BindAlipayActivity screen, String account, String name, String mobile) {
        ((EditText) screen.findViewById(R.id.alipayAccount)).setText(account);
        ((EditText) screen.findViewById(R.id.alipayName)).setText(name);
        ((EditText) screen.findViewById(R.id.contactPhone)).setText(mobile);
        screen.findViewById(R.id.bindAlipay).performClick();
    }

    @Test
    public void bindingNeedsEveryFieldAndShowsWhenOpenedAgain() {
        UserInfoRes me = signIn("13710000021", 2);
        BindAlipayActivity screen = open(BindAlipayActivity.class);
        // Waiting for this toast lets the screen's initial lookup of the bound account finish
        // before any tap.
        waitFor(() -> "未绑定支付宝账号".equals(lastToast()));
        View bind = screen.findViewById(R.id.bindAlipay);
        // With all fields empty, only the account prompt shows; each later tap reports the next
        // field still missing.
        bind.performClick();
        assertEquals("请输入您的支付宝账户!", lastToast());
        ((EditText) screen.findViewById(R.id.alipayAccount)).setText("xiaohua@example.com");
        bind.performClick();
        assertEquals("请输入您的真实姓名!", lastToast());
        ((EditText) screen.findViewById(R.id.alipayName)).setText("王小花");
        bind.performClick();
        assertEquals("请留下您的联系方式!", lastToast());

        bind(screen, "xiaohua@example.com", "王小花", "13710000021");
        waitFor(screen::isFinishing);
        assertEquals("账号绑定成功!", lastToast());
        // The flag is read back from the local user store by the user's id, so it shows the screen
        // wrote the bind there.
        assertEquals(1, app().getDaoSession().getUserInfoResDao().load(me.getUserId()).getUserAliBindAccount());

        BindAlipayActivity again = open(BindAlipayActivity.class);
        EditText mobile = again.findViewById(R.id.contactPhone);
        // The fields fill asynchronously, so the test waits on the phone field and then expects
        // the account and name already filled.
        waitFor(() -> mobile.getText().toString().equals("13710000021"));
        assertEquals("xiaohua@example.com", ((EditText) again.findViewById(R.id.alipayAccount)).getText().toString());
        assertEquals("王小花", ((EditText) again.findViewById(R.id.alipayName)).getText().toString());
    }
}

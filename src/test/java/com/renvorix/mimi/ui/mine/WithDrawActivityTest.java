/*
 * Drives heart withdrawal end to end against the test server, using the AppTest helpers to sign
 * in, open screens, read started intents and wait for async work. The first test shows the
 * ledger's header button sending the user to Alipay binding until an account is bound, and to the
 * withdrawal screen afterwards. The second walks the withdrawal screen's input checks in order,
 * then a refusal for a short balance, then a success once hearts have been bought.
 */
package com.renvorix.mimi.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renvorix.mimi.AppTest;
import com.renvorix.mimi.R;
import com.renvorix.mimi.bean.res.UserInfoRes;
import com.renvorix.mimi.config.Url;
import com.renvorix.mimi.server.PaidOrders;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

public class WithDrawActivityTest extends AppTest {

    @Test
    public void heartWithdrawalAsksForAnAlipayBindingFirst() {
        signIn("13710000031", 2);
        MineLovemeActivity ledger = open(MineLovemeActivity.class);
        ledger.findViewById(R.id.headRightTv).performClick();
        Intent next = nextStarted();
        assertEquals(BindAlipayActivity.class.getName(), next.getComponent().getClassName());

        BindAlipayActivity bind = open(BindAlipayActivity.class, next);
        BindAlipayActivityTest.bind(bind, "xiaohua@example.com", "王小花", "13710000031");
        // The binding must be stored before the second click; clicking while the bind screen is
        // still open could route to binding again.
        waitFor(bind::isFinishing);
        ledger.findViewById(R.id.headRightTv).performClick();
        next = nextStarted();
        assertEquals(WithDrawActivity.class.getName(), next.getComponent().getClassName());
        // getIntExtra defaults to 0 here, so a missing "type" extra fails this check rather than
        // passing by chance.
        assertEquals(1, next.getIntExtra("type", 0));
    }

    @Test
    public void amountIsCheckedAndRefusedPastTheBalance() {
        UserInfoRes me = signIn("13710000032", 2);
        // The account is bound through the server API, not the bind screen, so this test starts
        // straight on the withdrawal screen with an account to show.
        call(me.getUserToken(), Url.Service.user, Url.Action.userAliBind,
                Map.of("aliAccount", "xiaohua@example.com", "aliUserName", "王小花", "aliMobile", "13710000032"));
        WithDrawActivity screen = open(WithDrawActivity.class, new Intent(app(), WithDrawActivity.class).putExtra("type", 1));
        TextView account = screen.findViewById(R.id.accountMess);
        // The account line is filled in after a network answer, so the test polls until its text
        // appears.
        waitFor(() -> account.getText().toString().startsWith("支付宝账号: xiaohua@example.com"));
        View withDraw = screen.findViewById(R.id.withDraw);
        EditText amount = screen.findViewById(R.id.amount);

        // The checks fire in this order: empty amount, amount below 300, then the agreement box;
        // 299 fails the minimum and 300 passes it.
        withDraw.performClick();
        assertEquals("请输入提现数量!", lastToast());
        amount.setText("299");
        withDraw.performClick();
        assertEquals("提现数量必须大于300", lastToast());
        amount.setText("300");
        // The box must start ticked: one click here makes the agreement check fail and the second
        // click restores it.
        screen.findViewById(R.id.selectBox).performClick();
        withDraw.performClick();
        assertEquals("请阅读并同意提现服务协议", lastToast());
        screen.findViewById(R.id.selectBox).performClick();

        withDraw.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
        // The refusal comes back from the server, and the screen must stay open so the user can
        // retry.
        waitFor(() -> "可提现爱心不足".equals(lastToast()));
        assertFalse(screen.isFinishing());

        // Buying a product and marking its order paid on the test server credits hearts; the
        // amount field still holds 300 from before.
        call(me.getUserToken(), Url.Service.product, Url.Action.productBuy, Map.of("productId", "2", "payway", "1"));
        PaidOrders.markPaid(server, PaidOrders.lastPayOrderId(server));
        withDraw.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
        waitFor(screen::isFinishing);
        assertEquals("提现已提交，我们将在七个工作日内完成转账!", lastToast());
        assertEquals(0, BuyLoveActivityTest.hearts(me));
    }
}

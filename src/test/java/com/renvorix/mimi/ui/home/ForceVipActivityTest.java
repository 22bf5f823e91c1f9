/*
 * Tests that the VIP gate opens only when the server says the user is VIP. In the first test, back
 * is ignored and a VipPaySuccess event makes the gate ask queryInfo again; while userType is 0 it
 * stays open. After a real VIP product order is bought and marked paid with PaidOrders, the same
 * event closes it and the local record turns to type 1. In the second test, a purchase through
 * OpenVipActivity's pay sheet that is never paid leaves type 0 on server and device until
 * markPaid. userType reads the server directly, and pause waits on the wall clock.
 */
package com.renvorix.mimi.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.renvorix.mimi.AppTest;
import com.renvorix.mimi.MyApplication;
import com.renvorix.mimi.R;
import com.renvorix.mimi.bean.res.UserInfoRes;
import com.renvorix.mimi.config.Config;
import com.renvorix.mimi.config.Url;
import com.renvorix.mimi.server.PaidOrders;
import com.renvorix.mimi.ui.mine.OpenVipActivity;
import com.renvorix.mimi.utils.EventBean;
import com.renvorix.mimi.utils.EventBusUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** The VIP gate MainActivity sends a non-VIP to. */
public class ForceVipActivityTest extends AppTest {

    @Test
    public void nonVipCannotLeaveTheGateUntilTheServerGrantsVip() {
        UserInfoRes me = signIn("13707000201", 1);
        String token = me.getUserToken();
        ForceVipActivity gate = open(ForceVipActivity.class);

        gate.onBackPressed();
        assertFalse(gate.isFinishing());

        // a payment screen reports success, but the order was never paid
        int asked = server.calls(token, Url.Action.queryInfo);
        EventBusUtil.postEvent(new EventBean(Config.EventBus_Code_VipPaySuccess));
        waitFor(() -> server.calls(token, Url.Action.queryInfo) > asked);
        // Half a second for the gate to act on the answer before checking it stayed open.
        pause(500);
        assertFalse(gate.isFinishing());
        assertEquals(0, app().getDaoSession().getUserInfoResDao().load(MyApplication.getUserId_2()).getUserType());

        // the payment notification arrives at the server: now the gate opens
        long vip = call(null, Url.Service.product, Url.Action.productList, Map.of("productType", OpenVipActivity.PRODUCT_TYPE_VIP))
                .getAsJsonObject("data").getAsJsonArray("productList").get(0).getAsJsonObject().get("productId").getAsLong();
        long order = call(token, Url.Service.product, Url.Action.productBuy, Map.of("productId", vip, "payway", "1"))
                .getAsJsonObject("data").get("orderId").getAsLong();
        PaidOrders.markPaid(server, order);
        EventBusUtil.postEvent(new EventBean(Config.EventBus_Code_VipPaySuccess));
        waitFor(gate::isFinishing);
        assertEquals(1, app().getDaoSession().getUserInfoResDao().load(MyApplication.getUserId_2()).getUserType());
    }

    private static int userType(UserInfoRes user) {
        return call(user.getUserToken(), Url.Service.user, Url.Action.queryInfo, null)
                .getAsJsonObject("data").get("userType").getAsInt();
    }

    @Test
    public void unpaidVipPurchaseLeavesTheUserNonVipUntilMarkedPaid() {
        UserInfoRes me = signIn("13710000011", 1);
        ForceVipActivity offer = open(ForceVipActivity.class);
        TextView price = offer.findViewById(R.id.price);
        // The offer text appears only after prices load, so the buy tap waits for it.
        waitFor(() -> price.getText().toString().equals("会员仅需45元起"));
        offer.findViewById(R.id.buyVip).performClick();
        Intent next = nextStarted();
        assertEquals(OpenVipActivity.class.getName(), next.getComponent().getClassName());

        OpenVipActivity products = open(OpenVipActivity.class, next);
        GridView grid = products.findViewById(R.id.gridView);
        waitFor(() -> grid.getAdapter().getCount() == 3);
        // A fresh view from the adapter is built for the click, since performItemClick needs a
        // view.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        products.findViewById(R.id.openVip).performClick();
        // Tapping pay without completing a payment ends in the unfinished-payment toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_payWindows_pay).performClick();
        waitFor(() -> "支付未完成，会员未开通".equals(lastToast()));
        assertEquals(0, userType(me));
        // Neither the server nor the local record has turned VIP.
        assertEquals(0, app().getDaoSession().getUserInfoResDao().load(me.getUserId()).getUserType());
        assertFalse(products.isFinishing());

        // Marking the last pay order paid is enough for the server to report type 1.
        PaidOrders.markPaid(server, PaidOrders.lastPayOrderId(server));
        assertEquals(1, userType(me));
    }

    private static void pause(long millis) {
        // waitFor polls until the clock passes the deadline, so the wait lasts at least millis.
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
    }
}

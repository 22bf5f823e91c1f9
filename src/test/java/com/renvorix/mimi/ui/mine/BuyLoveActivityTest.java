/*
 * Checks buying hearts. The buy screen lists five products, the first worth 60 hearts. A payment
 * chosen in the popup leaves the server balance unchanged and shows the unpaid toast until the
 * order is marked paid through PaidOrders. On the WeChat path the screen also stores "love" under
 * "payuse". WXPayEntryActivity, opened with a success answer, then updates the local balance and
 * posts the buy-success event, and the buy screen shows its toast after it resumes.
 */
package com.renvorix.mimi.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;

import com.renvorix.mimi.AppTest;
import com.renvorix.mimi.R;
import com.renvorix.mimi.bean.res.UserInfoRes;
import com.renvorix.mimi.config.Config;
import com.renvorix.mimi.config.Url;
import com.renvorix.mimi.server.PaidOrders;
import com.renvorix.mimi.utils.SpUtil;
import com.renvorix.mimi.wxapi.WXPayEntryActivity;
import com.renvorix.mimi.wxapi.WXPayEntryActivityTest;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

public class BuyLoveActivityTest extends AppTest {

    private static final String UNPAID = "支付未完成，爱心未到账";

    @After
    public void stopRecording() {
        // Removes the event recorder the WeChat test sets up, so it does not carry into later
        // tests.
        WXPayEntryActivityTest.dropRecorder();
    }

    /**
     * Reads the balance from the server's own profile query, not from the local store.
     */
    static long hearts(UserInfoRes user) {
        return call(user.getUserToken(), Url.Service.user, Url.Action.queryInfo, null)
                .getAsJsonObject("data").get("userHeart").getAsLong();
    }

    /** Picks the first product (60 hearts) on the screen and pays for it with the way given. */
    private static void buyFirstProduct(BuyLoveActivity screen, int payway) {
        GridView grid = screen.findViewById(R.id.gridView);
        // The grid fills from the server, so the click waits until all five products are shown.
        waitFor(() -> grid.getAdapter().getCount() == 5);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        screen.findViewById(R.id.post).performClick();
        // The pay popup is the application's latest popup window; its content holds the pay-way
        // rows and the pay button.
        View window = shadowOf(app()).getLatestPopupWindow().getContentView();
        window.findViewById(payway).performClick();
        window.findViewById(R.id.tv_payWindows_pay).performClick();
    }

    @Test
    public void unpaidPurchaseLeavesTheBalanceUntilMarkedPaid() {
        UserInfoRes me = signIn("13710000001", 1);
        long before = hearts(me);
        buyFirstProduct(open(BuyLoveActivity.class), R.id.ll_payWindows_zhifubao);
        waitFor(() -> UNPAID.equals(lastToast()));
        assertEquals(before, hearts(me));

        PaidOrders.markPaid(server, PaidOrders.lastPayOrderId(server));
        // Once the newest order is marked paid on the server, the balance rises by the first
        // product's 60 hearts.
        assertEquals(before + 60, hearts(me));
    }

    @Test
    public void weChatPaymentIsTakenForHeartsNotForADate() {
        UserInfoRes me = signIn("13710000002", 1);
        long before = hearts(me);
        // A controller is kept instead of open() so the test can pause and resume this screen
        // around the WeChat answer.
        ActivityController<BuyLoveActivity> screen = Robolectric.buildActivity(BuyLoveActivity.class).setup();
        buyFirstProduct(screen.get(), R.id.ll_payWindows_weChat);
        waitFor(() -> UNPAID.equals(lastToast()));
        assertEquals("love", SpUtil.getString(app(), "payuse"));
        assertEquals(before, hearts(me));

        PaidOrders.markPaid(server, PaidOrders.lastPayOrderId(server));
        // posted collects event codes as they are posted; the assertion below expects exactly one,
        // the buy-success code.
        List<Integer> posted = WXPayEntryActivityTest.recordEvents();
        screen.pause();
        open(WXPayEntryActivity.class, WXPayEntryActivityTest.payAnswer(BaseResp.ErrCode.ERR_OK));
        // The local store keeps hearts as a string, so it is parsed before comparing with the
        // server figure plus 60.
        waitFor(() -> Long.parseLong(app().getDaoSession().getUserInfoResDao().load(me.getUserId()).getUserHeart()) == before + 60);
        assertEquals(List.of(Config.EventBus_Code_BuyLoveSuccess), posted);
        screen.resume();
        // The success toast is checked only after the screen has resumed.
        assertEquals("爱心购买成功!", lastToast());
    }
}

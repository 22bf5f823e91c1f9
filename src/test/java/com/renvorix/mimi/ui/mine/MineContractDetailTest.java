/*
 * Follows a date's detail screen from the publisher's side. DateTest helpers publish dates, sign
 * women up and move orders on the server. The screen shows the state text and the list of women
 * who signed up. He selects women and pays, cancels, opens a chat or rates a woman, and each
 * change is checked against the state text and the server, after a pull-to-refresh where the order
 * moved on the server.
 */
package com.renvorix.mimi.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvorix.mimi.R;
import com.renvorix.mimi.bean.res.UserInfoRes;
import com.renvorix.mimi.config.Url;
import com.renvorix.mimi.server.PaidOrders;
import com.renvorix.mimi.ui.contract.DateTest;
import com.renvorix.mimi.ui.home.SendMessageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

public class MineContractDetailTest extends DateTest {

    /** The detail of a date, started as "my dates" starts it. */
    private static MineContractDetailActivity detail(long orderId) {
        // The order id is passed as a string under "contractId".
        return open(MineContractDetailActivity.class,
                new Intent(app(), MineContractDetailActivity.class).putExtra("contractId", "" + orderId));
    }

    private static String state(MineContractDetailActivity screen) {
        return ((TextView) screen.findViewById(R.id.contractState)).getText().toString();
    }

    private static RecyclerView women(MineContractDetailActivity screen) {
        return screen.findViewById(R.id.recycleview);
    }

    private static void pullToRefresh(MineContractDetailActivity screen) {
        ((BGARefreshLayout) screen.findViewById(R.id.refreshLayout)).beginRefreshing();
    }

    @Test
    public void heSelectsFromTheWomenWhoSignedUpAndPaysButItStaysUnpaidUntilThePaymentArrives() {
        UserInfoRes him = signIn("13715000301", 1);
        UserInfoRes first = registerUser("13715000302", 2);
        UserInfoRes second = registerUser("13715000303", 2);
        long id = publish(him, inPerson("一对一晚餐", "北京市", 1));
        signUp(first, id);
        signUp(second, id);

        MineContractActivity mine = open(MineContractActivity.class);
        RecyclerView dates = MineContractTest.tab(mine, 0, 1);
        // Earlier starts are dropped so started() below finds the detail screen this tap starts.
        forgetStarted();
        button(row(dates, "主题: 一对一晚餐"), R.id.clickSure).performClick();
        // The started intent is then used to open the detail screen as the list would.
        MineContractDetailActivity screen = open(MineContractDetailActivity.class, started(MineContractDetailActivity.class));
        RecyclerView list = women(screen);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("待付款", state(screen));

        screen.findViewById(R.id.payNow).performClick();
        assertEquals("请先选择约会女生!", lastToast());
        row(list, first.getUserNickName()).performClick();
        // Tapping a row toggles its selection: two selected women exceed what this date allows,
        // and tapping the second again deselects her.
        row(list, second.getUserNickName()).performClick();
        screen.findViewById(R.id.payNow).performClick();
        assertEquals("超出可选择范围!", lastToast());
        row(list, second.getUserNickName()).performClick();
        // The last payment order id is noted so the wait below ends once the pay call has created
        // a new one.
        long paymentsBefore = PaidOrders.lastPayOrderId(server);
        screen.findViewById(R.id.payNow).performClick();
        payWith("1");
        waitFor(() -> PaidOrders.lastPayOrderId(server) != paymentsBefore);
        // The server status reads 2 here, before any payment has arrived.
        assertEquals(2, status(him, id));

        PaidOrders.markPaid(server, PaidOrders.lastPayOrderId(server));
        pullToRefresh(screen);
        // After the payment is marked and the list refreshed, the state changes and only the
        // selected woman remains.
        waitFor(() -> "约会中".equals(state(screen)) && list.getAdapter().getItemCount() == 1);
        assertNotNull(row(list, first.getUserNickName()));
        assertNull(row(list, second.getUserNickName()));
    }

    @Test
    public void heCancelsADateWomenSignedUpFor() {
        UserInfoRes him = signIn("13715000311", 1);
        UserInfoRes her = registerUser("13715000312", 2);
        long id = publish(him, inPerson("取消的约会", "北京市", 1));
        signUp(her, id);

        MineContractDetailActivity screen = detail(id);
        waitFor(() -> "待付款".equals(state(screen)));
        screen.findViewById(R.id.cancleAppoint).performClick();
        // Confirming the cancel dialog, which warns that women have signed up, cancels the date;
        // the server status then reads 5.
        answerDialog("是否确认取消此约会报名？已有女生报名此约会", true);
        waitFor(() -> "已取消".equals(state(screen)));
        assertEquals(5, status(him, id));
    }

    @Test
    public void heChatsWithTheWomanOfAPaidDateAndRatesHerOnceItIsCompleted() {
        UserInfoRes him = signIn("13715000321", 1);
        UserInfoRes her = registerUser("13715000322", 2);
        long id = publish(him, inPerson("评价的约会", "北京市", 1));
        signUp(her, id);
        paidFor(him, her, id);

        MineContractDetailActivity screen = detail(id);
        RecyclerView list = women(screen);
        waitFor(() -> "约会中".equals(state(screen)) && row(list, her.getUserNickName()) != null);
        // Earlier starts are dropped so started() finds the chat opened by this tap.
        forgetStarted();
        row(list, her.getUserNickName()).findViewById(R.id.selectTalk).performClick();
        Intent chat = started(SendMessageActivity.class);
        // The chat is addressed by the woman's id as its conversationId.
        assertEquals(id(her), chat.getStringExtra("conversationId"));

        // She checks in with a distance of "0m" and he completes the order, both directly on the
        // server.
        ok(order(her, Url.Action.orderSign, Map.of("orderId", "" + id, "clockDistance", "0m")));
        ok(order(him, Url.Action.orderComplete, Map.of("orderId", "" + id)));
        pullToRefresh(screen);
        waitFor(() -> "已完成".equals(state(screen)));
        View herRow = row(list, her.getUserNickName());
        // The rating button shows on her row once the date is completed.
        assertEquals(View.VISIBLE, herRow.findViewById(R.id.evalueAte).getVisibility());
        herRow.findViewById(R.id.evalueAte).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The rating sheet offers tags as text; picking 热情 and confirming posts the rating.
        withText(sheet.getWindow().getDecorView(), "热情").performClick();
        sheet.findViewById(R.id.chooseSure).performClick();
        waitFor(() -> "评论成功~".equals(lastToast()));
        UserInfoRes rated = serverUser(her);
        // Her server record then counts one positive feedback, with the picked tag as her comment.
        assertEquals(1, rated.getUserPositiveFeedback());
        assertEquals("热情", rated.getUserComment());
    }
}

/*
 * Drives the "my dates" screen against the test server. Each test builds dates for him and her
 * through server calls, opens MineContractActivity, and then reads or clicks rows of one tab. Rows
 * are found by their "主题: " theme text, so every date in a test gets its own theme. tab selects a
 * tab and waits until its list holds an exact row count, and state reads a row's status label.
 * Each button test checks both the label shown on the row and the order status the server then
 * stores.
 */
package com.renvorix.mimi.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.renvorix.mimi.R;
import com.renvorix.mimi.bean.res.UserInfoRes;
import com.renvorix.mimi.config.Url;
import com.renvorix.mimi.server.PaidOrders;
import com.renvorix.mimi.ui.contract.DateTest;

import org.junit.Test;

import java.util.Map;

public class MineContractTest extends DateTest {

    /** The list of one tab of "my dates" once it holds rows rows. */
    static RecyclerView tab(MineContractActivity screen, int index, int rows) {
        ((TabLayout) screen.findViewById(R.id.tabLayout)).getTabAt(index).select();
        ViewPager pager = screen.findViewById(R.id.viewpager);
        // A one-slot array lets the lambda below store the page view it finds, because a lambda
        // may only capture effectively final locals.
        View[] page = new View[1];
        // The tab's fragment view may not exist yet right after select(), so this waits until the
        // adapter's item for index has one.
        waitFor(() -> (page[0] = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView()) != null);
        RecyclerView list = page[0].findViewById(R.id.recycleview);
        // The wait is for the exact count, so a tab showing extra or too few dates keeps waiting
        // instead of passing.
        waitFor(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    private static String state(RecyclerView list, String theme) {
        // Reads the contractState view of the row whose text holds "主题: " plus theme.
        return button(row(list, "主题: " + theme), R.id.contractState).getText().toString();
    }

    @Test
    public void eachTabListsTheDatesOfItsStatus() {
        // Six dates of his are built, one per theme, each left at a different stage before the
        // screen opens.
        UserInfoRes him = signIn("13715000201", 1);
        UserInfoRes her = registerUser("13715000202", 2);
        publish(him, inPerson("刚发布", "北京市", 1));
        long wanted2 = publish(him, inPerson("要两位", "北京市", 2));
        signUp(her, wanted2);
        long going = publish(him, inPerson("进行中", "北京市", 1));
        signUp(her, going);
        paidFor(him, her, going);
        awaitingConfirmation(him, her, "待确认");
        long done = awaitingConfirmation(him, her, "已完成");
        ok(order(him, Url.Action.orderComplete, Map.of("orderId", "" + done)));
        long cancelled = publish(him, inPerson("已取消", "北京市", 1));
        ok(order(him, Url.Action.orderCancle, Map.of("orderId", "" + cancelled)));

        MineContractActivity screen = open(MineContractActivity.class);
        // The first tab lists all six dates, while each of the other three tabs lists exactly one.
        RecyclerView all = tab(screen, 0, 6);
        assertEquals("已发布", state(all, "刚发布"));
        // With no woman signed up the count label reads "暂无女生报名"; "要两位" asks for two women, has
        // one signup, and still shows "待付款".
        assertEquals("暂无女生报名", button(row(all, "主题: 刚发布"), R.id.ladyNumberTv).getText().toString());
        assertEquals("待付款", state(all, "要两位"));
        assertEquals("已有 1 名女生报名", button(row(all, "主题: 要两位"), R.id.ladyNumberTv).getText().toString());
        assertEquals("待确认", state(all, "待确认"));
        RecyclerView going7 = tab(screen, 1, 1);
        assertEquals("约会中", state(going7, "进行中"));
        RecyclerView done8 = tab(screen, 2, 1);
        assertEquals("已完成", state(done8, "已完成"));
        // The date still awaiting confirmation must not appear in the completed tab.
        assertNull(row(done8, "主题: 待确认"));
        RecyclerView cancelled5 = tab(screen, 3, 1);
        assertEquals("已取消", state(cancelled5, "已取消"));
    }

    @Test
    public void hisButtonsCancelPayCompleteAndAppealOnTheServer() {
        UserInfoRes him = signIn("13715000211", 1);
        UserInfoRes her = registerUser("13715000212", 2);
        long toCancel = publish(him, inPerson("要取消", "北京市", 1));
        // This date is addressed to her and she takes it with robOrderSingle type 1, so it is left
        // waiting for his payment.
        long toPay = publish(him, addressedTo(her, inPerson("要付款", "北京市", 1)));
        ok(order(her, Url.Action.robOrderSingle, Map.of("orderId", "" + toPay, "type", "1")));
        long toComplete = awaitingConfirmation(him, her, "要完成");
        long toAppeal = awaitingConfirmation(him, her, "要申诉");

        MineContractActivity screen = open(MineContractActivity.class);
        RecyclerView list = tab(screen, 0, 4);

        button(row(list, "主题: 要取消"), R.id.clickSure).performClick();
        answerDialog("是否确认取消此订单？", true);
        waitFor(() -> "已取消".equals(state(list, "要取消")));
        assertEquals(5, status(him, toCancel));

        // The newest pay-order id is noted first, so the wait below can tell when the pay click
        // has created a new one.
        long paymentsBefore = PaidOrders.lastPayOrderId(server);
        button(row(list, "主题: 要付款"), R.id.clickSure).performClick();
        payWith("1");
        waitFor(() -> PaidOrders.lastPayOrderId(server) != paymentsBefore);
        assertEquals(4, status(him, toPay));
        // After the pay click the status is 4; it becomes 7 only once the server marks that pay
        // order paid.
        PaidOrders.markPaid(server, PaidOrders.lastPayOrderId(server));
        assertEquals(7, status(him, toPay));

        button(row(list, "主题: 要完成"), R.id.clickSure).performClick();
        answerDialog("是否确认完成此约会？", true);
        waitFor(() -> "已完成".equals(state(list, "要完成")));
        assertEquals(8, status(him, toComplete));

        // Appeal uses the row's clickCancle button, not clickSure, and its dialog warns of a 20%
        // service fee.
        button(row(list, "主题: 要申诉"), R.id.clickCancle).performClick();
        answerDialog("申诉成功后，将会扣取20%的服务费，是否确认申诉？", true);
        waitFor(() -> "已申诉".equals(state(list, "要申诉")));
        assertEquals(12, status(him, toAppeal));
    }

    @Test
    public void herButtonsAcceptRefuseWithdrawAndClockInOnTheServer() {
        UserInfoRes him = registerUser("13715000221", 1);
        UserInfoRes her = signIn("13715000222", 2);
        long toAccept = publish(him, addressedTo(her, inPerson("请同意", "北京市", 1)));
        long toRefuse = publish(him, addressedTo(her, inPerson("请拒绝", "北京市", 1)));
        long toWithdraw = publish(him, inPerson("要退出", "北京市", 1));
        signUp(her, toWithdraw);
        long toClockIn = publish(him, inPerson("要打卡", "北京市", 1));
        signUp(her, toClockIn);
        paidFor(him, her, toClockIn);

        MineContractActivity screen = open(MineContractActivity.class);
        RecyclerView list = tab(screen, 0, 4);

        // Accepting needs no dialog, and the row changes straight to "待男生付款".
        button(row(list, "主题: 请同意"), R.id.clickSure).performClick();
        waitFor(() -> "待男生付款".equals(state(list, "请同意")));
        assertEquals(4, status(him, toAccept));

        button(row(list, "主题: 请拒绝"), R.id.clickCancle).performClick();
        waitFor(() -> "已拒绝".equals(state(list, "请拒绝")));
        assertEquals(10, status(him, toRefuse));

        button(row(list, "主题: 要退出"), R.id.clickSure).performClick();
        answerDialog("是否确认取消此订单？", true);
        // Withdrawing removes the row, so the count drops from 4 to 3, and the stored date then
        // lists no signup.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertNull(row(list, "主题: 要退出"));
        assertEquals(0, stored(him, toWithdraw).getAsJsonArray("orderRobUserDetailInfo").size());

        button(row(list, "主题: 要打卡"), R.id.clickSure).performClick();
        answerDialog("打卡后将无法再次打卡，是否确认打卡？", true);
        waitFor(() -> "打卡成功".equals(lastToast()));
        assertEquals(11, status(him, toClockIn));
        // After clocking in, the row stays in the list.
        assertNotNull(row(list, "主题: 要打卡"));
    }
}

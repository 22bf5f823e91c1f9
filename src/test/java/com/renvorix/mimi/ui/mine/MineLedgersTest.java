/*
 * Checks the three ledger screens that list hearts, rewards and likes in pages of ten. Each test
 * stores eleven rows for the signed-in woman through server calls and opens the ledger activity.
 * It then hands pagesAndRefreshes a Runnable that stores one more row of the same kind. That
 * helper finds the first tab's fragment, loads the next page, runs the Runnable, refreshes and
 * loads again, checking the list size after each step.
 */
package com.renvorix.mimi.ui.mine;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.renvorix.mimi.AppTest;
import com.renvorix.mimi.R;
import com.renvorix.mimi.bean.res.UserInfoRes;
import com.renvorix.mimi.config.Url;
import com.renvorix.mimi.server.PaidOrders;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/** The three ledgers: hearts, rewards and likes, ten rows a page. */
public class MineLedgersTest extends AppTest {

    private static View firstTab(FragmentActivity screen) {
        // Scans the activity's fragments for the one whose "position" argument is 0 and whose view
        // exists; until that view is created the method returns null, so the caller's wait keeps
        // polling.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("position") == 0 && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    /**
     * With eleven rows stored: the first tab shows ten, pulling up at the end adds the eleventh;
     * after one more row is stored, pulling down shows page one again and the next page then holds
     * the other two.
     */
    private static void pagesAndRefreshes(FragmentActivity screen, Runnable addRow) {
        // A one-slot array carries the view found inside the lambda out to the code below.
        View[] tab = new View[1];
        waitFor(() -> (tab[0] = firstTab(screen)) != null);
        RecyclerView list = tab[0].findViewById(R.id.recycleview);
        BGARefreshLayout refresh = tab[0].findViewById(R.id.refreshLayout);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        refresh.beginLoadingMore();
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        // The new row is stored before the refresh, so the refreshed list counts twelve rows: 10
        // on page one and 12 after one more page.
        addRow.run();
        refresh.beginRefreshing();
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        refresh.beginLoadingMore();
        waitFor(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void heartLedgerListsRechargesByPage() {
        UserInfoRes me = signIn("13720000001", 2);
        Runnable recharge = () -> {
            // Each recharge buys product 1 with payway 1 and at once marks the newest pay order
            // paid, so the id read is the one this purchase created.
            call(me.getUserToken(), Url.Service.product, Url.Action.productBuy, Map.of("productId", "1", "payway", "1"));
            PaidOrders.markPaid(server, PaidOrders.lastPayOrderId(server));
        };
        for (int i = 0; i < 11; i++) {
            recharge.run();
        }
        pagesAndRefreshes(open(MineLovemeActivity.class), recharge);
    }

    @Test
    public void rewardLedgerListsRewardsByPage() {
        UserInfoRes me = signIn("13720000002", 2);
        UserInfoRes man = registerUser("13720000003", 1);
        // Each reward runs a full paid date between the same man and her.
        Runnable reward = () -> dateRewarded(man, me);
        for (int i = 0; i < 11; i++) {
            reward.run();
        }
        pagesAndRefreshes(open(MineRewordActivity.class), reward);
    }

    @Test
    public void likeLedgerListsWhoLikesMeByPage() {
        UserInfoRes me = signIn("13720000004", 2);
        // A one-slot counter gives each run a new liker: the first mobile is "137200001" plus
        // "00", that is 13720000100, and the twelfth ends in "11".
        int[] likers = {0};
        Runnable like = () -> {
            UserInfoRes liker = registerUser("137200001" + String.format("%02d", likers[0]++), 1);
            call(liker.getUserToken(), Url.Service.user, Url.Action.userLike,
                    Map.of("likeType", "1", "likeUserId", String.valueOf(me.getUserId())));
        };
        for (int i = 0; i < 11; i++) {
            like.run();
        }
        pagesAndRefreshes(open(MineZanActivity.class), like);
    }

    /** An in-person date of his that she joins; he pays (marked paid), both clock in and he completes it. */
    private static void dateRewarded(UserInfoRes man, UserInfoRes woman) {
        String him = man.getUserToken();
        String her = woman.getUserToken();
        // The date is created with meet type 2 and a price of 100, and its orderId is read from
        // the reply's data object for the calls that follow.
        String orderId = call(him, Url.Service.order, Url.Action.orderCreate, Map.of("orderMeetType", 2,
                "orderTheme", "吃饭", "orderBeginTime", "今天", "orderBeginTimestamp", System.currentTimeMillis(),
                "orderAddr", "北京市朝阳区", "orderConditions", 1, "orderSinglePrice", 100))
                .getAsJsonObject("data").get("orderId").getAsString();
        call(her, Url.Service.order, Url.Action.robOrder, Map.of("orderId", orderId));
        call(him, Url.Service.order, Url.Action.orderPay, Map.of("orderId", orderId,
                "selectUserIds", List.of(String.valueOf(woman.getUserId())), "payway", "1"));
        // He pays for her alone, and the newest pay order is marked paid. Only then do both clock
        // in at distance "0", after which he completes the date.
        PaidOrders.markPaid(server, PaidOrders.lastPayOrderId(server));
        call(him, Url.Service.order, Url.Action.orderSign, Map.of("orderId", orderId, "clockDistance", "0"));
        call(her, Url.Service.order, Url.Action.orderSign, Map.of("orderId", orderId, "clockDistance", "0"));
        call(him, Url.Service.order, Url.Action.orderComplete, Map.of("orderId", orderId));
    }
}

package com.renvorix.mimi.ui.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renvorix.mimi.R;
import com.renvorix.mimi.bean.res.UserInfoRes;
import com.renvorix.mimi.config.Url;
import com.renvorix.mimi.server.PaidOrders;
import com.renvorix.mimi.ui.home.ImTest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Steps of the date tests: orders other users publish and answer on the server, pickers, rows, the pay sheet. */
public abstract class DateTest extends ImTest {

    /** The screen the app started next, once it is this one. */
    protected static Intent started(Class<?> screen) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null && next[0].getComponent() != null
                && next[0].getComponent().getClassName().equals(screen.getName()));
        return next[0];
    }

    // ------------------------------------------------------------ the server, as other clients use it

    protected static JsonObject order(UserInfoRes user, String action, Map<String, Object> data) {
        return call(user.getUserToken(), Url.Service.order, action, data);
    }

    /** An in-person date in city that began a minute ago and ends in two hours (seconds, as the app sends). */
    protected static Map<String, Object> inPerson(String theme, String city, int women) {
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> m = new HashMap<>();
        m.put("orderMeetType", 2);
        m.put("orderType", 0);
        m.put("orderTheme", theme);
        m.put("orderThemeType", "2");
        m.put("orderBeginTime", "2024-01-01 10:00");
        m.put("orderBeginTimestamp", now - 60);
        m.put("orderEndTimestamp", now + 7200);
        m.put("orderDuration", "2");
        m.put("orderAddr", "老街家常菜馆");
        m.put("orderAddrCity", city);
        m.put("orderAddrLatitude", "39.907");
        m.put("orderAddrLongitude", "116.409");
        m.put("orderConditions", women);
        m.put("orderSinglePrice", 100);
        return m;
    }

    protected static Map<String, Object> video(String theme) {
        Map<String, Object> m = new HashMap<>();
        m.put("orderMeetType", 1);
        m.put("orderType", 0);
        m.put("orderTheme", theme);
        m.put("orderThemeType", "1");
        m.put("orderLoverTalkNumber", 5);
        m.put("orderBeginTimestamp", System.currentTimeMillis());
        m.put("orderEndTimestamp", System.currentTimeMillis() + 3600000);
        return m;
    }

    protected static Map<String, Object> addressedTo(UserInfoRes her, Map<String, Object> m) {
        m.put("orderType", 1);
        m.put("selectUserId", her.getUserId());
        return m;
    }

    protected static long publish(UserInfoRes man, Map<String, Object> data) {
        JsonObject answer = order(man, Url.Action.orderCreate, data);
        assertEquals(answer.toString(), 200, answer.get("code").getAsInt());
        return answer.getAsJsonObject("data").get("orderId").getAsLong();
    }

    protected static void ok(JsonObject answer) {
        assertEquals(answer.toString(), 200, answer.get("code").getAsInt());
    }

    protected static void signUp(UserInfoRes her, long orderId) {
        ok(order(her, Url.Action.robOrder, Map.of("orderId", "" + orderId)));
    }

    /** He pays for her and the payment goes through; the date has begun, so it is in progress (7). */
    protected static void paidFor(UserInfoRes him, UserInfoRes her, long orderId) {
        ok(order(him, Url.Action.orderPay, Map.of("orderId", "" + orderId,
                "selectUserIds", List.of("" + her.getUserId()), "payway", "1")));
        PaidOrders.markPaid(server, PaidOrders.lastPayOrderId(server));
    }

    /** An open in-person date she signed up for, paid and clocked in: awaiting his confirmation (11). */
    protected static long awaitingConfirmation(UserInfoRes him, UserInfoRes her, String theme) {
        long id = publish(him, inPerson(theme, "北京市", 1));
        signUp(her, id);
        paidFor(him, her, id);
        ok(order(her, Url.Action.orderSign, Map.of("orderId", "" + id, "clockDistance", "0m")));
        return id;
    }

    /** The order as this user sees it on the server (the date detail's answer). */
    protected static JsonObject stored(UserInfoRes user, long orderId) {
        JsonObject answer = order(user, Url.Action.robOrderUserInfo, Map.of("orderId", "" + orderId));
        ok(answer);
        return answer.getAsJsonObject("data").getAsJsonObject("orderList");
    }

    protected static int status(UserInfoRes user, long orderId) {
        return stored(user, orderId).get("orderStatus").getAsInt();
    }

    /** This user's dates, newest first, as "my dates" asks for them. */
    protected static JsonArray myDates(UserInfoRes user) {
        JsonObject answer = order(user, Url.Action.orderQryByStatus,
                Map.of("pageNumber", 1, "pageSize", 50, "userSex", user.getUserSex(), "orderStatus", ""));
        ok(answer);
        return answer.getAsJsonObject("data").getAsJsonArray("orderList");
    }

    // ------------------------------------------------------------ the screens

    /** The views of a type under root that are shown. */
    protected static <T extends View> List<T> shown(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) return found;
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup && !(root instanceof NumberPicker)) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(shown(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** Turns a wheel to the row at index, as a finger does, one row at a time. */
    protected static void turn(NumberPicker wheel, int index) {
        waitFor(() -> wheel.getHeight() > 0);
        while (wheel.getValue() != index) {
            int before = wheel.getValue();
            wheel.scrollBy(0, (wheel.getValue() < index ? -1 : 1) * wheel.getHeight() / 3);
            if (wheel.getValue() == before) fail("the wheel does not turn");
        }
    }

    /** In the option picker the screen shows: turns its first wheel to row and confirms. */
    protected static void pick(View screenRoot, int row) {
        waitFor(() -> withText(screenRoot, "确定") != null && !shown(screenRoot, NumberPicker.class).isEmpty());
        turn(shown(screenRoot, NumberPicker.class).get(0), row);
        withText(screenRoot, "确定").performClick();
    }

    /** The row of a list that shows text, scrolled into view; null if no row shows it. */
    protected static View row(RecyclerView list, String text) {
        for (int pos = 0; pos < list.getAdapter().getItemCount(); pos++) {
            list.scrollToPosition(pos);
            waitFor(() -> true);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(pos);
            if (holder != null && withText(holder.itemView, text) != null) return holder.itemView;
        }
        return null;
    }

    protected static TextView button(View row, int id) {
        TextView button = row.findViewById(id);
        assertNotNull(button);
        return button;
    }

    /** Chooses a way in the pay sheet the screen opened and confirms. */
    protected static void payWith(String way) {
        waitFor(() -> shadowOf(app()).getLatestPopupWindow() != null && shadowOf(app()).getLatestPopupWindow().isShowing());
        PopupWindow sheet = shadowOf(app()).getLatestPopupWindow();
        sheet.getContentView().findViewById("2".equals(way) ? R.id.ll_payWindows_weChat : R.id.ll_payWindows_zhifubao).performClick();
        sheet.getContentView().findViewById(R.id.tv_payWindows_pay).performClick();
    }
}

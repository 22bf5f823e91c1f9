package com.renvorix.mimi.ui.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renvorix.mimi.AppTest;
import com.renvorix.mimi.MyApplication;
import com.renvorix.mimi.R;
import com.renvorix.mimi.bean.GsonFormatUtil;
import com.renvorix.mimi.bean.res.UserInfoRes;
import com.renvorix.mimi.config.Url;
import com.renvorix.mimi.server.PaidOrders;
import com.renvorix.mimi.ui.home.AdvertActivity;

import org.junit.After;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** Steps the "mine" tests share: the review build, hearts and VIP from the server, dialogs, the ad. */
abstract class MineAppTest extends AppTest {

    @After
    public void normalBuild() {
        System.clearProperty("mimi.reviewCode");
        MyApplication.setIsNeedReview(false);
    }

    static JsonObject userCall(String token, String action, Object data) {
        return call(token, Url.Service.user, action, data);
    }

    /** The own profile as the server has it now. */
    static JsonObject profile(String token) {
        return userCall(token, Url.Action.queryInfo, null).getAsJsonObject("data");
    }

    static long hearts(String token) {
        return Long.parseLong(profile(token).get("userHeart").getAsString());
    }

    /** Buys a product and has it paid, as a payment notification would. */
    static void buyPaid(String token, int productId) {
        call(token, Url.Service.product, Url.Action.productBuy, Map.of("productId", "" + productId, "payway", "1"));
        PaidOrders.markPaid(server, PaidOrders.lastPayOrderId(server));
    }

    /** Stores the signed-in user's profile as the server has it now, as the app's screens do after a change. */
    static UserInfoRes restore(String token) {
        String json = userCall(token, Url.Action.queryInfo, null).toString();
        UserInfoRes user = GsonFormatUtil.getInStance().formatUserBean(json).getData();
        app().getDaoSession().getUserInfoResDao().deleteAll();
        app().getDaoSession().getUserInfoResDao().insert(user);
        return user;
    }

    /** Waits for the app to start this screen (other screens started meanwhile are passed over). */
    static Intent started(Class<? extends Activity> screen) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent i = nextStarted(); i != null; i = nextStarted()) {
                if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Taps the confirm button of the dialog shown last (NormalDialog / NormalDialogX). */
    static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
    }

    /** Runs the ad screen the host started for a result to its end and hands its result back. */
    static void watchAd(Activity host, Intent adIntent) {
        AdvertActivity ad = open(AdvertActivity.class, adIntent);
        waitFor(ad::isFinishing);
        shadowOf(host).receiveResult(adIntent, shadowOf(ad).getResultCode(), shadowOf(ad).getResultIntent());
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The first view under root showing this text, or null. */
    static TextView findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

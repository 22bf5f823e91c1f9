package com.renvorix.mimi.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.renvorix.mimi.AppTest;
import com.renvorix.mimi.R;
import com.renvorix.mimi.bean.res.UserInfoRes;
import com.renvorix.mimi.config.Url;
import com.renvorix.mimi.service.TestUseService;
import com.renvorix.mimi.ui.mine.OpenVipActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class ForceVipActivityTest extends AppTest {

    private static int userType(UserInfoRes user) {
        return call(user.getUserToken(), Url.Service.user, Url.Action.queryInfo, null)
                .getAsJsonObject("data").get("userType").getAsInt();
    }

    @Test
    public void unpaidVipPurchaseLeavesTheUserNonVipUntilMarkedPaid() {
        UserInfoRes me = signIn("13710000011", 1);
        ForceVipActivity offer = open(ForceVipActivity.class);
        TextView price = offer.findViewById(R.id.price);
        waitFor(() -> price.getText().toString().equals("会员仅需45元起"));
        offer.findViewById(R.id.buyVip).performClick();
        Intent next = nextStarted();
        assertEquals(OpenVipActivity.class.getName(), next.getComponent().getClassName());

        OpenVipActivity products = open(OpenVipActivity.class, next);
        GridView grid = products.findViewById(R.id.gridView);
        waitFor(() -> grid.getAdapter().getCount() == 3);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        products.findViewById(R.id.openVip).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_payWindows_pay).performClick();
        waitFor(() -> "支付未完成，会员未开通".equals(lastToast()));
        assertEquals(0, userType(me));
        assertEquals(0, app().getDaoSession().getUserInfoResDao().load(me.getUserId()).getUserType());
        assertFalse(products.isFinishing());

        server.markPaid(server.lastPayOrderId());
        assertEquals(1, userType(me));
    }

    @Test
    public void trialStartsTestUseServiceWhichBringsTheOfferBackToANonVipMan() {
        signIn("13710000012", 1);
        ForceVipActivity offer = open(ForceVipActivity.class);
        offer.findViewById(R.id.testLinear).performClick();
        assertTrue(offer.isFinishing());
        Intent trial = shadowOf(app()).getNextStartedService();
        assertEquals(TestUseService.class.getName(), trial.getComponent().getClassName());

        Robolectric.buildService(TestUseService.class, trial).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertEquals(ForceVipActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}

/*
 * Checks WeChat's pay entry screen by building the intent the WeChat SDK delivers after a payment
 * and recording the EventBus events the app posts. The recorder and payAnswer are public static,
 * so other test classes can reuse them; each test that records must drop the recorder afterwards.
 * A cancelled payment shows a toast, finishes and posts nothing. A successful one posts the event
 * matching the purchase kind saved under "payuse".
 */
package com.renvorix.mimi.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.renvorix.mimi.AppTest;
import com.renvorix.mimi.config.Config;
import com.renvorix.mimi.utils.EventBean;
import com.renvorix.mimi.utils.SpUtil;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class WXPayEntryActivityTest extends AppTest {

    /** The events the app posts while a test runs. */
    public static class Events {
        public final List<Integer> codes = new ArrayList<>();

        /**
         * EventBus finds this handler by the annotation; the class and the method must be public
         * for registration to succeed.
         */
        @Subscribe
        public void on(EventBean event) {
            codes.add(event.getEventCode());
        }
    }

    /**
     * Static so other test classes can record through recordEvents; it holds one recorder at a
     * time.
     */
    private static Events events;

    /** Starts recording the app's events; the recorder is dropped after each test. */
    public static List<Integer> recordEvents() {
        // A fresh recorder each time, so codes from an earlier test never carry over.
        events = new Events();
        EventBus.getDefault().register(events);
        return events.codes;
    }

    @After
    public void stopRecording() {
        dropRecorder();
    }

    public static void dropRecorder() {
        if (events != null) {
            EventBus.getDefault().unregister(events);
            events = null;
        }
    }

    /** The intent WeChat sends back to the app's pay entry after a payment, sent through the SDK's own channel. */
    public static Intent payAnswer(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        args.launchMode = 0;
        // send reports whether it started the target; under Robolectric the start is only
        // recorded, and nextStarted hands back that intent.
        assertTrue(MMessageActV2.send(app(), args));
        return nextStarted();
    }

    @Test
    public void onlyAPaidAnswerPostsThePaymentOfWhatWasBought() {
        List<Integer> posted = recordEvents();
        // A purchase kind is saved first to show that a cancelled answer posts nothing even then.
        SpUtil.putString(app(), "payuse", "vip");
        WXPayEntryActivity screen = open(WXPayEntryActivity.class, payAnswer(BaseResp.ErrCode.ERR_USER_CANCEL));
        assertEquals("支付未完成", lastToast());
        assertTrue(screen.isFinishing());
        // List equality compares elements, so an empty ArrayList equals List.of().
        assertEquals(List.of(), posted);

        // "contract" as the saved kind must map to the contract-payment event code.
        SpUtil.putString(app(), "payuse", "contract");
        open(WXPayEntryActivity.class, payAnswer(BaseResp.ErrCode.ERR_OK));
        waitFor(() -> !posted.isEmpty());
        assertEquals(List.of(Config.EventBus_Code_ContractPaySuccess), posted);
    }
}

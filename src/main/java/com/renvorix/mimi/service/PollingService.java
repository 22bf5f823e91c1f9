/*
 * Sends a periodic heartbeat request while the app holds a login token, and for starts without the
 * VIP flag also fires a short random burst of chat-trigger requests. Each start command clears all
 * pending work on the shared main-thread handler and posts the heartbeat at once. When isVip is
 * false, it also schedules the burst 8 seconds later. The heartbeat reschedules itself every five
 * minutes until onDestroy clears the handler, while the burst runs once per start.
 */
package com.renvorix.mimi.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.renvorix.mimi.MyApplication;
import com.renvorix.mimi.bean.GsonFormatUtil;
import com.renvorix.mimi.bean.req.ChatTriggerBean;
import com.renvorix.mimi.bean.req.CommonReq;
import com.renvorix.mimi.bean.req.HeartBeatBean;
import com.renvorix.mimi.utils.okhttp.OkHttpCallBack;
import com.renvorix.mimi.utils.okhttp.OkHttpUtil;

import java.util.Random;

import okhttp3.Call;

public class PollingService extends Service {

    /**
     * Read from the start intent; a null intent keeps the previous value, which is false on a new
     * instance.
     */
    private boolean isVip = false;

    /**
     * Returns null, so the service can only be started, not bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            if (intent != null) {
                isVip = intent.getBooleanExtra("isVip",false);
            }
            // 再次启动时先停掉上一轮，只保留一条心跳
            handler.removeCallbacksAndMessages(null);
            // The heartbeat goes out at once, and its own run schedules the following ones.
            handler.post(runnable);
            if(!isVip){
                handler.postDelayed(runnableOne,8000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Bound to the main looper, so all three runnables run on the UI thread; only the HTTP calls
     * leave it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Sends one heartbeat, then reposts itself 300000 ms later; if keepLink throws, the repost is
     * skipped and the chain stops until the next start command.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                // 开始执行的代码
                keepLink();
                // 如果需要重复执行，继续发送消息来重新唤醒线程
                handler.postDelayed(runnable, 5 * 60 * 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    Runnable runnableOne = new Runnable() {
        @Override
        public void run() {
            try {
                // 开始执行的代码
                int i=new Random().nextInt(6)+1;
                // Picks i from 1 to 6 and posts i chat triggers spaced i seconds apart, e.g. i = 3
                // gives delays of 3, 6 and 9 seconds; the last one lands at i*i seconds, at most
                // 36.
                for(int m=1;m<=i;m++) {
                    handler.postDelayed(runnableTwo, m*i*1000);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    Runnable runnableTwo = () -> {
        try {
            // 开始执行的代码
            chatTrigger();
        } catch (Exception e) {
            e.printStackTrace();
        }
    };

    /**
     * Sends nothing without a token; otherwise it wraps a new HeartBeatBean in a CommonReq, posts
     * it as JSON and parses the reply, discarding isSuccess and ignoring transport errors.
     */
    private void keepLink() {
        if (TextUtils.isEmpty(MyApplication.getToken())) {
            return;
        }
        CommonReq commonReq = new CommonReq();
        HeartBeatBean heartBeatBean = new HeartBeatBean();
        commonReq.data = heartBeatBean;
        OkHttpUtil.getInstance().doPostJsonAsyn(commonReq, new OkHttpCallBack() {
            @Override
            public void onResponse(String response) {
                try {
                    GsonFormatUtil.getInStance().formatCommon(response).isSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }

    /**
     * Same request pattern as keepLink, with a ChatTriggerBean as the payload.
     */
    private void chatTrigger() {
        if (TextUtils.isEmpty(MyApplication.getToken())) {
            return;
        }
        CommonReq commonReq = new CommonReq();
        ChatTriggerBean chatTriggerBean = new ChatTriggerBean();
        commonReq.data = chatTriggerBean;
        OkHttpUtil.getInstance().doPostJsonAsyn(commonReq, new OkHttpCallBack() {
            @Override
            public void onResponse(String response) {
                try {
                    GsonFormatUtil.getInStance().formatCommon(response).isSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }
}

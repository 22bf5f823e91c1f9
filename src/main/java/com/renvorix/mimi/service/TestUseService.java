/*
 * Ten minutes after the latest start command, loads the stored user record for
 * MyApplication.getUserId_2(). For a user whose sex field is 1, it opens ForceVipActivity when the
 * app's check flag is set or the user type is 0. The check runs once per countdown, not
 * repeatedly.
 */
package com.renvorix.mimi.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.renvorix.mimi.MyApplication;
import com.renvorix.mimi.bean.res.UserInfoRes;
import com.renvorix.mimi.greendao.UserInfoResDao;
import com.renvorix.mimi.ui.home.ForceVipActivity;

public class TestUseService extends Service {
    private UserInfoResDao userInfoResDao = null;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    private Handler handler = new Handler(Looper.getMainLooper());
    Runnable runnable = () -> {
        try {
            // 开始执行的代码
            userInfoResDao = MyApplication.getApp().getDaoSession().getUserInfoResDao();
            UserInfoRes userInfo = userInfoResDao.load(MyApplication.getUserId_2());
            if (userInfo == null) {
                return;
            }
            if (userInfo.getUserSex() == 1) {
                if (MyApplication.isIsNeedCheck() || userInfo.getUserType() == 0) {
                    // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a
                    // service, not an activity.
                    startActivity(new Intent(this, ForceVipActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Cancelling first leaves only one pending check, due ten minutes after the latest start.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable,10*60*1000);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
}

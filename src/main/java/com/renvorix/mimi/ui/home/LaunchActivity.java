/*
 * Shows a splash ad, then opens the main screen for a signed-in user or the login screen
 * otherwise. The ad SDK draws into the layout's advert container and reports dismissal or failure.
 * Both of those callbacks call goNext, which opens the next screen once and finishes this one.
 */
package com.renvorix.mimi.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.start.ObvaDexAdManagerHolder;
import com.renvorix.mimi.MyApplication;
import com.renvorix.mimi.databinding.ActivityLaunchBinding;
import com.renvorix.mimi.utils.StatusBarUtil;

/**
 * 启动页：开屏广告，然后进入登录页（未登录）或首页（已登录）
 */
public class LaunchActivity extends AppCompatActivity {

    private ActivityLaunchBinding mBinding;
    //只跳转一次
    private boolean isGone = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setToppicStates(this);
        mBinding = ActivityLaunchBinding.inflate(LayoutInflater.from(this));
        setContentView(mBinding.getRoot());

        ObvaDexAD obvaDexAD = new ObvaDexAD.Builder()
                .setPositionid("48791")
                .setView(mBinding.advertRelative)
                .build();
        ObvaDexAdNative obvaDexAdNative = ObvaDexAdManagerHolder.get().createObvaDexAdNative();
        obvaDexAdNative.loadSplashAd(this, obvaDexAD, new ObvaDexAdNative.SplashListener() {
            // Display and click callbacks need no action; only dismissal and errors move on.
            @Override
            public void onShow() {
            }

            @Override
            public void onPresent() {
            }

            @Override
            public void onClicked() {
            }

            @Override
            public void onADDismissed() {
                goNext();
            }

            // A failed ad moves on the same way a dismissed one does.
            @Override
            public void onError(int code, String message) {
                Log.e("mlog", "splash onError: " + code + " " + message);
                goNext();
            }
        });
    }

    private void goNext() {
        // Dismissal and error can both fire, or the activity can already be closing; the flag
        // keeps navigation to a single start.
        if (isGone || isFinishing()) {
            return;
        }
        isGone = true;
        // Both a nonzero user id and a non-null token are needed. An id of 0 or a null token goes
        // to LoginActivity.
        boolean signedIn = MyApplication.getUserId_2() != 0 && MyApplication.getToken() != null;
        startActivity(new Intent(this, signedIn ? MainActivity.class : LoginActivity.class));
        finish();
    }
}

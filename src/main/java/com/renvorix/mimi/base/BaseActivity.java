/*
 * Base activity that can subscribe to EventBus, shows toasts, and manages one reusable loading
 * dialog. Subclasses opt in to events by returning true from isRegisterEventBus() and overriding
 * receiveEvent(). Registration happens in onCreate and is undone in onDestroy, which also
 * dismisses the dialog.
 */
package com.renvorix.mimi.base;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.renvorix.mimi.utils.EventBean;
import com.renvorix.mimi.views.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity 基类：EventBus 注册/注销、Toast、加载框
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {

    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // receiveEvent gives EventBus a subscriber method to find even when a subclass declares
        // none. The isRegistered check avoids registering the same object twice, which EventBus
        // rejects.
        if (isRegisterEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Checked by registration state rather than by the flag, so this is harmless for
        // subclasses that never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 是否注册 EventBus，需要接收事件的子类返回 true
     */
    public boolean isRegisterEventBus() {
        return false;
    }

    /**
     * 接收 EventBus 事件（主线程），子类覆写处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(EventBean event) {
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoading() {
        // Created on the first call and reused by later show and hide calls.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Only logs, with the concrete class name as the tag; nothing is shown to the user.
     */
    public void onErrorCallBack(Exception e) {
        Log.e(getClass().getSimpleName(), "request error", e);
    }
}

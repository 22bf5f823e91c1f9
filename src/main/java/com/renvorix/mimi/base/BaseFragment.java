/*
 * Base fragment with the same EventBus, toast and loading-dialog support as the activity base,
 * adapted to the fragment lifecycle. The context from onAttach is kept in mContext for toasts, and
 * the loading dialog is built on the hosting activity. Both paths return quietly when that context
 * or activity is missing. Registration happens in onCreate and is undone in onDestroy, together
 * with hiding the dialog.
 */
package com.renvorix.mimi.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.renvorix.mimi.utils.EventBean;
import com.renvorix.mimi.views.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment 基类：EventBus 注册/注销、Toast、加载框
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    private LoadingDialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Used by showToast and by subclasses; it stays null until the first attach.
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same opt-in as the activity base. The isRegistered check avoids a duplicate
        // registration, which EventBus rejects.
        if (isRegisterEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Dismisses the dialog if one was ever created, so it does not outlive the fragment.
        hideLoading();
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
        // 已脱离 Activity 时没有可用的 Context
        if (mContext == null) {
            return;
        }
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoading() {
        Activity activity = getActivity();
        // Without a hosting activity no dialog can be built, so the call does nothing.
        if (activity == null) {
            return;
        }
        if (loadingDialog == null) {
            // Bound to the activity present at the first show and reused afterwards.
            loadingDialog = new LoadingDialog(activity);
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void onErrorCallBack(Exception e) {
        Log.e(getClass().getSimpleName(), "request error", e);
    }
}

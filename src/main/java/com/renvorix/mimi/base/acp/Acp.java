/*
 * Checks a set of runtime permissions and reports the outcome through AcpListener. request()
 * collects the permissions not yet granted. If none remain, it calls onGranted() at once;
 * otherwise it adds an AcpFragment to the host activity to ask the system for just those.
 */
package com.renvorix.mimi.base.acp;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请：已全部授予则直接 onGranted；否则经由宿主 Activity 上的一个无界面 Fragment
 * 发起系统权限请求，结果回调 AcpListener。
 */
public class Acp {

    private final Context mContext;

    private Acp(Context context) {
        this.mContext = context;
    }

    public static Acp getInstance(Context context) {
        // Returns a new object on each call, so requests share no state.
        return new Acp(context);
    }

    public void request(AcpOptions options, AcpListener listener) {
        List<String> denied = new ArrayList<>();
        for (String permission : options.getPermissions()) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // Also reached when the options hold no permissions, since AcpOptions defaults to an empty
        // array.
        if (denied.isEmpty()) {
            listener.onGranted();
            return;
        }
        // 系统的权限请求需要一个前台 Activity 来接收结果
        if (!(mContext instanceof FragmentActivity) || ((FragmentActivity) mContext).isFinishing()) {
            // Without a usable activity, the missing permissions are reported as denied without
            // any prompt.
            listener.onDenied(denied);
            return;
        }
        AcpFragment fragment = AcpFragment.newInstance(denied.toArray(new String[0]), listener);
        ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction()
                .add(fragment, AcpFragment.TAG)
                .commitAllowingStateLoss();
    }
}

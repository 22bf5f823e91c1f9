/*
 * Headless fragment that Acp adds to carry one permission prompt. newInstance() puts the
 * permission names in the arguments and the listener in a field. onCreate() starts the request,
 * and onRequestPermissionsResult() sorts the answers into a denied list, removes the fragment and
 * calls the listener once.
 */
package com.renvorix.mimi.base.acp;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 无界面 Fragment：发起一次权限请求，收到结果后回调 AcpListener 并移除自己
 */
public class AcpFragment extends Fragment {

    static final String TAG = "AcpFragment";
    private static final String KEY_PERMISSIONS = "permissions";
    private static final int REQUEST_CODE_PERMISSION = 0x11;

    private AcpListener mListener;

    static AcpFragment newInstance(String[] permissions, AcpListener listener) {
        AcpFragment fragment = new AcpFragment();
        Bundle args = new Bundle();
        args.putStringArray(KEY_PERMISSIONS, permissions);
        fragment.setArguments(args);
        // Stored in a field rather than in the arguments, since a Bundle cannot hold the listener.
        // A recreated instance therefore has none.
        fragment.mListener = listener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 重建后的实例已没有回调可通知
        if (savedInstanceState != null || mListener == null) {
            removeSelf();
            return;
        }
        // Asks only for the permissions Acp found missing.
        requestPermissions(getArguments().getStringArray(KEY_PERMISSIONS), REQUEST_CODE_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE_PERMISSION) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching grant result counts as denied. For example,
            // permissions [CAMERA, RECORD_AUDIO] with results [GRANTED, DENIED] give denied
            // [RECORD_AUDIO], so onDenied is called.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // 请求被打断时系统返回空数组，按全部拒绝处理
        if (permissions.length == 0) {
            String[] requested = getArguments().getStringArray(KEY_PERMISSIONS);
            for (String permission : requested) {
                denied.add(permission);
            }
        }
        // The listener is taken and cleared before removal, so a repeated result cannot call it a
        // second time.
        AcpListener listener = mListener;
        mListener = null;
        removeSelf();
        if (listener == null) {
            return;
        }
        if (denied.isEmpty()) {
            listener.onGranted();
        } else {
            listener.onDenied(denied);
        }
    }

    private void removeSelf() {
        // Skips the transaction when the fragment is not attached to a manager, as can happen when
        // called from onCreate.
        if (isAdded() && getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}

/*
 * A full-screen camera screen: it inflates its layout in immersive mode, hands the camera view to
 * CameraUtils.takeCamera, and passes the activity's resume and pause on to that view.
 */
package com.renvorix.mimi.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.renvorix.mimi.base.BaseActivity;
import com.renvorix.mimi.databinding.ActivityTakeVideoBinding;
import com.renvorix.mimi.utils.CameraUtils;
import com.renvorix.mimi.utils.StatusBarUtil;

public class TakeVideoActivity extends BaseActivity {

    private ActivityTakeVideoBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setWindowImmersiveState(this);
        mBinding = ActivityTakeVideoBinding.inflate(LayoutInflater.from(this));
        setContentView(mBinding.getRoot());
        // The camera view is set up once here, after setContentView has attached the binding.
        CameraUtils.takeCamera(this,mBinding.cameraview);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBinding.cameraview.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBinding.cameraview.onPause();
    }

}

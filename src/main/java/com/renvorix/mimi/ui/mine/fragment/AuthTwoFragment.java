/*
 * Face-liveness step of the identity check. onCreateView sets the face detection config and starts
 * the face SDK licence setup. The setup callbacks record success or failure on the UI thread in
 * mIsInitSuccess and AUTH_ALERT. The next button needs the agreement box selected and a successful
 * setup, then starts FaceLivenessExpActivity under code 1004. The image path that activity returns
 * is passed to NextPagerListener.
 */
package com.renvorix.mimi.ui.mine.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.idl.face.platform.listener.IInitCallback;
import com.renvorix.mimi.R;
import com.renvorix.mimi.base.BaseFragment;
import com.renvorix.mimi.databinding.FragmentAuthTwoBinding;
import com.renvorix.mimi.ui.mine.FaceLivenessExpActivity;
import com.renvorix.mimi.ui.mine.LocalAgreementActivity;

import java.util.ArrayList;
import java.util.List;

public class AuthTwoFragment extends BaseFragment implements View.OnClickListener {


    private FragmentAuthTwoBinding mBinding;
    private NextPagerListener nextPagerListener;
    private String TAG = "AuthActivity";
    /**
     * Written only on the UI thread by the setup callbacks and read by the next button; it is
     * false until setup succeeds.
     */
    private boolean mIsInitSuccess = false;
    /**
     * The message shown when next is tapped before setup succeeds. It starts as the waiting text
     * and becomes a success or failure text once the SDK answers.
     */
    private String AUTH_ALERT = "初始化中，请稍候...";

    public void setNextPagerListener(NextPagerListener nextPagerListener) {
        this.nextPagerListener = nextPagerListener;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentAuthTwoBinding.inflate(getLayoutInflater(), container, false);
        initView();
        // Setup runs after the listeners are attached, so next can be tapped before it finishes;
        // the button then shows AUTH_ALERT.
        initLicense();
        return mBinding.getRoot();
    }


    private void initView() {
        mBinding.nextStep.setOnClickListener(this);
        mBinding.selectPrivacy.setOnClickListener(this);
        mBinding.faceAgreement.setOnClickListener(this);
    }

    private void initLicense() {
        // The config is applied before initialize is called, so setup starts with these settings.
        setFaceConfig();
        FaceSDKManager.getInstance().initialize(getContext(), "comRenvorixRelease-face-android", "idl-license.face-android", new IInitCallback() {
            @Override
            public void initSuccess() {
                Activity activity = getActivity();
                // If the fragment is no longer attached to an activity, the result is dropped and
                // the flag keeps its last value.
                if (activity == null) return;
                activity.runOnUiThread(() -> {
                    AUTH_ALERT = "初始化成功";
                    mIsInitSuccess = true;
                });
            }

            @Override
            public void initFailure(final int errCode, final String errMsg) {
                Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(() -> {
                    AUTH_ALERT = "初始化失败";
                    // The failure is logged with the SDK's code and message, and the next button
                    // keeps refusing.
                    Log.e(TAG, "初始化失败 = " + errCode + " " + errMsg);
                    mIsInitSuccess = false;
                });
            }
        });
    }

    private void setFaceConfig() {
        // Takes the SDK's current config, changes it in place and writes it back at the end.
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        // 根据实际需求调整人脸检测参数
        config.setMinFaceSize(200);
        config.setNotFaceValue(0.6f);
        config.setBlurnessValue(0.3f);
        config.setBrightnessValue(82);
        config.setOcclusionValue(0.5f);
        config.setHeadPitchValue(8);
        config.setHeadYawValue(8);
        config.setEyeClosedValue(0.7f);
        config.setCacheImageNum(3);
        // 开启口罩检测
        config.setOpenMask(true);
        // 设置口罩检测的阈值
        config.setMaskValue(0.7f);
        // 活体动作：眨眼
        List<LivenessTypeEnum> livenessList = new ArrayList<>();

        // Blinking is the only liveness action, and with random order off it is the action always
        // requested.
        livenessList.add(LivenessTypeEnum.Eye);
        config.setLivenessTypeList(livenessList);
        // 动作活体的动作随机开关
        config.setLivenessRandom(false);
        // 开启活体检测声音提示功能
        config.setSound(true);
        config.setScale(1f);
        // 截取人脸图片的高度
        config.setCropHeight(640);
        // 设置人脸图片的放大倍数
        config.setEnlargeRatio(1.5f);
        // 默认提供的加密算法
        config.setSecType(0);
        // Writing the edited config back makes these settings take effect in the SDK.
        FaceSDKManager.getInstance().setFaceConfig(config);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nextStep:
                // The agreement box's selected state serves as the consent flag; each tap on the
                // box flips it.
                if (!mBinding.selectPrivacy.isSelected()) {
                    showToast("请先同意《人脸验证协议》");
                    return;
                }
                if (!mIsInitSuccess) {
                    showToast(AUTH_ALERT);
                    return;
                }
                Intent intent = new Intent(getActivity(), FaceLivenessExpActivity.class);
                // The liveness result comes back to onActivityResult under code 1004.
                startActivityForResult(intent, 1004);
                break;
            case R.id.selectPrivacy:
                mBinding.selectPrivacy.setSelected(!mBinding.selectPrivacy.isSelected());
                break;

            case R.id.faceAgreement:
                Intent agreementIntent = new Intent(getActivity(), LocalAgreementActivity.class);
                // The agreement screen receives type 0 as its extra.
                agreementIntent.putExtra("type", 0);
                startActivity(agreementIntent);
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // 从FaceLivenessExpActivity页面返回
        if (requestCode == 1004) {
            // Only the image this liveness run returned counts; a cancelled run returns none.
            authResult(resultCode == Activity.RESULT_OK && data != null ? data.getStringExtra(FaceLivenessExpActivity.authBaseBmp) : null);
        }


    }


    /**
     * Receives the face image path from the liveness screen. A null or empty path counts as
     * failure and shows a toast; otherwise the path goes to the listener when one is set.
     */
    private void authResult(String bitmapPath) {
        if (TextUtils.isEmpty(bitmapPath)) {
            showToast("认证失败");
            return;
        }
        if (nextPagerListener != null) {
            nextPagerListener.onClickNext(bitmapPath);
        }
    }


    public interface NextPagerListener {
        void onClickNext(String farImgPath);
    }

}

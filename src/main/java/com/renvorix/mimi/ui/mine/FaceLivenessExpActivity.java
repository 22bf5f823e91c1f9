/*
 * Extends a liveness-detection activity to hand the captured face image back to its caller and to
 * handle detection timeouts. When detection ends with OK and the inherited completion flag is set,
 * the inherited Base64 image string is stored in the IntentUtils holder and returned as a result
 * extra under authBaseBmp, then the activity finishes. On a reminder timeout it shows the
 * inherited background view, opens a non-cancelable dialog and calls onPause. The dialog then
 * either calls onResume to retry or finishes.
 */
package com.renvorix.mimi.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.model.ImageInfo;
import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.baidu.idl.face.platform.ui.utils.IntentUtils;
import com.renvorix.mimi.views.NormalDialog;

import java.util.HashMap;

public class FaceLivenessExpActivity extends FaceLivenessActivity  {

    private NormalDialog mTimeoutDialog;
    /**
     * Extra key under which the Base64 image string is returned to the caller.
     */
    public static final String authBaseBmp = "authBaseBmp";//base64的图片

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * @param status        活体检测结果
     * @param currentLiveness 当前动作
     */
    @Override
    public void onLivenessCompletion(FaceStatusNewEnum status, String checkResult,
                                     HashMap<String, ImageInfo> imgCurrent, HashMap<String, ImageInfo> imgReference, int currentLiveness) {
        super.onLivenessCompletion(status, checkResult, imgCurrent, imgReference, currentLiveness);
        if (status == FaceStatusNewEnum.OK && mIsCompletion) {
            IntentUtils.getInstance().setBitmap(mBmpStr);


            // The intent names AuthActivity, but setResult only delivers its extras to whichever
            // activity started this one for a result.
            Intent intent = new Intent(this,AuthActivity.class);
            intent.putExtra(authBaseBmp, mBmpStr);
            setResult(RESULT_OK,intent);
            finish();
        } else if (status == FaceStatusNewEnum.DetectRemindCodeTimeout) {
            if (mViewBg != null) {
                mViewBg.setVisibility(View.VISIBLE);
            }
            showMessageDialog();
        }

    }

    /**
     * 展示超时Dialog
     */
    private void showMessageDialog() {
        mTimeoutDialog = new NormalDialog(this);
        mTimeoutDialog.setTitleText("温馨提示");
        // Both flags are off, so the dialog can only close through its two buttons.
        mTimeoutDialog.setCanceledOnTouchOutside(false);
        mTimeoutDialog.setCancelable(false);
        mTimeoutDialog.setOkText("重新采集");
        mTimeoutDialog.setCancelText("返回上一页");
        mTimeoutDialog.setOnDialogCalback(new NormalDialog.OnDialogCalback() {
            @Override
            public void onOk(NormalDialog normalDialog) {
                if (mViewBg != null) {
                    mViewBg.setVisibility(View.GONE);
                }
                // Retrying hides the background again and calls onResume, pairing with the onPause
                // made when the dialog opened.
                onResume();
            }

            @Override
            public void onCancel(NormalDialog normalDialog) {
                finish();
            }
        });
        mTimeoutDialog.show();
        // Stays paused until the dialog's OK calls onResume or its cancel finishes the activity.
        onPause();
    }

    @Override
    public void finish() {
        super.finish();
    }
}

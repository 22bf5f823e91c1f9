/*
 * Feedback form. onClick reads the four text fields, trims them and checks them in the order
 * title, content, name, contact. It stops at the first empty field with a toast naming that field.
 * When all four are filled, postSuggest sends them in a SuggestBean inside a CommonReq through
 * OkHttpUtil. On success the screen shows a thanks toast and closes; otherwise it stays open with
 * the server message or a generic failure toast so the user can retry.
 */
package com.renvorix.mimi.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.renvorix.mimi.R;
import com.renvorix.mimi.base.BaseActivity;
import com.renvorix.mimi.bean.GsonFormatUtil;
import com.renvorix.mimi.bean.req.CommonReq;
import com.renvorix.mimi.bean.req.SuggestBean;
import com.renvorix.mimi.databinding.ActivitySuggestBinding;
import com.renvorix.mimi.utils.StatusBarUtil;
import com.renvorix.mimi.utils.okhttp.BaseResponse;
import com.renvorix.mimi.utils.okhttp.OkHttpCallBack;
import com.renvorix.mimi.utils.okhttp.OkHttpUtil;

import okhttp3.Call;

/**
 * 意见反馈：标题、内容、姓名、联系方式都必须填写
 */
public class SuggestActivity extends BaseActivity {

    private ActivitySuggestBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setToppicStates(this);
        mBinding = ActivitySuggestBinding.inflate(LayoutInflater.from(this));
        setContentView(mBinding.getRoot());
        mBinding.commonHead.headTitle.setText("意见反馈");
    }

    /**
     * Handles the header back mark and the submit button, matched by view id.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.headLeftBack) {
            finish();
        } else if (id == R.id.post) {
            // Trimming makes whitespace-only input count as empty in the checks below.
            String title = mBinding.suggestTitle.getText().toString().trim();
            String desc = mBinding.suggestDes.getText().toString().trim();
            String name = mBinding.suggestName.getText().toString().trim();
            String mobile = mBinding.suggestPhone.getText().toString().trim();
            if (TextUtils.isEmpty(title)) {
                showToast("请输入反馈标题!");
                return;
            }
            if (TextUtils.isEmpty(desc)) {
                showToast("请输入反馈内容!");
                return;
            }
            if (TextUtils.isEmpty(name)) {
                showToast("请输入您的姓名!");
                return;
            }
            if (TextUtils.isEmpty(mobile)) {
                showToast("请留下您的联系方式!");
                return;
            }
            // Reached only when all four fields are non-empty, in the order they were checked.
            postSuggest(title, desc, name, mobile);
        }
    }

    private void postSuggest(String title, String desc, String name, String mobile) {
        // The loading indicator is hidden in both callbacks before any toast.
        showLoading();
        CommonReq req = new CommonReq();
        SuggestBean suggestBean = new SuggestBean();
        suggestBean.data = new SuggestBean.Data(title, desc, name, mobile);
        req.data = suggestBean;
        OkHttpUtil.getInstance().doPostJsonAsyn(req, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                if (isFinishing()) {
                    return;
                }
                hideLoading();
                showToast("连接失败...");
            }

            @Override
            public void onResponse(String response) {
                if (isFinishing()) {
                    return;
                }
                if (response == null) {
                    return;
                }
                hideLoading();
                try {
                    BaseResponse baseRes = GsonFormatUtil.getInStance().formatCommon(response);
                    if (baseRes.isSuccess()) {
                        showToast("提交成功，感谢您的反馈!");
                        // Closes the form only after a successful reply, so failed submissions
                        // keep the typed text.
                        finish();
                    } else {
                        showToast(baseRes.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse errors also get a toast so the user knows to retry.
                    showToast("提交失败，请稍后重试!");
                }
            }
        });
    }
}

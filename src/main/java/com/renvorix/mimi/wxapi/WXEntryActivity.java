package com.renvorix.mimi.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.renvorix.mimi.MyApplication;
import com.renvorix.mimi.base.BaseActivity;
import com.renvorix.mimi.config.Config;
import com.renvorix.mimi.databinding.ActivityWxentryBinding;
import com.renvorix.mimi.utils.EventBean;
import com.renvorix.mimi.utils.EventBusUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信授权登录的回调：授权成功把 code 交给 LoginActivity（EventBus_Code_WchatLogin），然后关闭
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityWxentryBinding mBinding = ActivityWxentryBinding.inflate(LayoutInflater.from(this));
        setContentView(mBinding.getRoot());
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // 不是微信的回调时直接关闭
        if (!MyApplication.getApp().getApi().handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                String code = ((SendAuth.Resp) baseResp).code;
                EventBusUtil.postEvent(new EventBean<>(Config.EventBus_Code_WchatLogin, code));
            } else {
                showToast("微信授权未完成");
            }
        }
        finish();
    }
}

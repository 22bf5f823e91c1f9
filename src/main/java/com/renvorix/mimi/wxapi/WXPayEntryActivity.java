package com.renvorix.mimi.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.renvorix.mimi.MyApplication;
import com.renvorix.mimi.base.BaseActivity;
import com.renvorix.mimi.config.Config;
import com.renvorix.mimi.databinding.PayResultBinding;
import com.renvorix.mimi.utils.EventBean;
import com.renvorix.mimi.utils.EventBusUtil;
import com.renvorix.mimi.utils.SpUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信支付的回调：只有 errCode 为 0 时才按 SpUtil "payuse" 发出对应的支付成功事件
 * （"contract" 约会支付，"love" 购买爱心，"vip" 开通会员），其余结果提示支付未完成
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PayResultBinding mBinding = PayResultBinding.inflate(LayoutInflater.from(this));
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
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                String payuse = SpUtil.getString(this, "payuse");
                if ("contract".equals(payuse)) {
                    EventBusUtil.postEvent(new EventBean<>(Config.EventBus_Code_ContractPaySuccess));
                } else if ("love".equals(payuse)) {
                    EventBusUtil.postEvent(new EventBean<>(Config.EventBus_Code_BuyLoveSuccess));
                } else if ("vip".equals(payuse)) {
                    EventBusUtil.postEvent(new EventBean<>(Config.EventBus_Code_VipPaySuccess));
                }
            } else {
                showToast("支付未完成");
            }
        }
        finish();
    }
}

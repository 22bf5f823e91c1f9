/*
 * Lets the user view and set the Alipay account used for transfers. On opening, it queries the
 * server and fills the account, name and phone fields with any existing binding. The bind button
 * checks that all three fields are non-empty and posts them. On a successful reply it sets the
 * local user record's bind flag to 1 and closes.
 */
package com.renvorix.mimi.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.renvorix.mimi.MyApplication;
import com.renvorix.mimi.R;
import com.renvorix.mimi.base.BaseActivity;
import com.renvorix.mimi.bean.GsonFormatUtil;
import com.renvorix.mimi.bean.req.CommonReq;
import com.renvorix.mimi.bean.req.UserAliBindBean;
import com.renvorix.mimi.bean.req.UserAliQueryBean;
import com.renvorix.mimi.bean.res.UserAliQueryRes;
import com.renvorix.mimi.bean.res.UserInfoRes;
import com.renvorix.mimi.databinding.ActivityBindAlipayBinding;
import com.renvorix.mimi.greendao.UserInfoResDao;
import com.renvorix.mimi.utils.StatusBarUtil;
import com.renvorix.mimi.utils.okhttp.BaseResponse;
import com.renvorix.mimi.utils.okhttp.OkHttpCallBack;
import com.renvorix.mimi.utils.okhttp.OkHttpUtil;

import okhttp3.Call;

public class BindAlipayActivity extends BaseActivity {


    private ActivityBindAlipayBinding mBinding;
    /**
     * Assigned only in updataUserInfo, after a successful bind.
     */
    private UserInfoResDao userBeanDao;
    private UserInfoRes userInfoRes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setToppicStates(this);
        mBinding = ActivityBindAlipayBinding.inflate(LayoutInflater.from(this));
        setContentView(mBinding.getRoot());
        // The query fills views through mBinding, so the binding must be inflated and set before
        // this call.
        init();
        queryAlipayAccount();//查询支付宝账号
    }

    private void init() {
        mBinding.commonHead.headTitle.setText("填写账号");
        mBinding.explain.setText("1.请填写真实正确的支付宝账号和姓名联系方式。\n" +
                "2.若因填写信息不正确导致不能转账成功将与平台无关。\n" +
                "3.若无支付宝账户，您可以在我的-设置-意见反馈中联系我们");
    }


    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.headLeftBack) {
            finish();
        } else if (id == R.id.bindAlipay) {
            String alipayAccount = mBinding.alipayAccount.getText().toString();
            String alipayName = mBinding.alipayName.getText().toString();
            String contactPhone = mBinding.contactPhone.getText().toString();

            // Checks run in order (account, then name, then phone), and only the first empty
            // field's toast is shown. TextUtils.isEmpty is true for null or length 0, so a field
            // with only spaces passes.
            if (TextUtils.isEmpty(alipayAccount)) {
                showToast("请输入您的支付宝账户!");
                return;
            }
            if (TextUtils.isEmpty(alipayName)) {
                showToast("请输入您的真实姓名!");
                return;
            }
            if (TextUtils.isEmpty(contactPhone)) {
                showToast("请留下您的联系方式!");
                return;
            }

            bindAlipayAccount(alipayAccount, alipayName, contactPhone);
        }
    }

    /**
     * 查询支付宝账号
     */
    private void queryAlipayAccount() {

        showLoading();

        // Built without a URL argument. The request carries only an empty UserAliQueryBean as its
        // data.
        CommonReq req = new CommonReq();
        UserAliQueryBean userAliQueryBean = new UserAliQueryBean();
        req.data = userAliQueryBean;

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
                    BaseResponse<UserAliQueryRes> baseRes = GsonFormatUtil.getInStance().formatUserAliQueryBean(response);
                    if (baseRes.isSuccess()) {


                        // If the reply succeeds but has no data object, getData() returns null and
                        // the exception is caught below, leaving the fields blank.
                        mBinding.alipayAccount.setText(baseRes.getData().getAliAccount());
                        mBinding.alipayName.setText(baseRes.getData().getAliUserName());
                        mBinding.contactPhone.setText(baseRes.getData().getAliUserMobile());


                    } else {
                        showToast(baseRes.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Wraps the three values in UserAliBindBean.Data, nests that in the bean and posts it as JSON.
     */
    private void bindAlipayAccount(String alipayAccount, String alipayName, String contactPhone) {
        showLoading();

        CommonReq req = new CommonReq();
        UserAliBindBean userAliBindBean = new UserAliBindBean();
        UserAliBindBean.Data data = new UserAliBindBean.Data(alipayAccount, alipayName, contactPhone);
        userAliBindBean.data = data;
        req.data = userAliBindBean;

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
                BaseResponse baseRes = GsonFormatUtil.getInStance().formatCommon(response);
                if (baseRes.isSuccess()) {
                    showToast("账号绑定成功!");

                    // The local record is updated before finish so the stored user shows the
                    // binding as soon as this screen closes.
                    updataUserInfo();

                    finish();
                } else {
                    showToast(baseRes.getMessage());
                }

            }
        });
    }

    /**
     * Loads the current user's row by primary key, sets the Alipay bind flag to 1 and writes the
     * row back, so the local store matches the server after a bind.
     */
    private void updataUserInfo() {
        userBeanDao = MyApplication.getApp().getDaoSession().getUserInfoResDao();
        userInfoRes = userBeanDao.load(MyApplication.getUserId_2());//主键查询
        userInfoRes.setUserAliBindAccount(1);//绑定支付宝账户
        userBeanDao.update(userInfoRes);


    }


}

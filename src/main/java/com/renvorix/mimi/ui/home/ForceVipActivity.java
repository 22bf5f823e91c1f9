/*
 * Keeps a non-member on a membership prompt until the server confirms membership. On create it
 * fetches the membership products and shows the cheapest price. The two buttons lead either to the
 * purchase page or to starting the free-trial service and closing. Back is allowed only when the
 * locally stored user has userType 1. A pay-success event triggers a server user query, which
 * rewrites the local user table and closes the page once the new record is a member.
 */
package com.renvorix.mimi.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.renvorix.mimi.MyApplication;
import com.renvorix.mimi.R;
import com.renvorix.mimi.base.BaseActivity;
import com.renvorix.mimi.bean.GsonFormatUtil;
import com.renvorix.mimi.bean.req.CommonReq;
import com.renvorix.mimi.bean.req.ProductListBean;
import com.renvorix.mimi.bean.req.QueryUserBean;
import com.renvorix.mimi.bean.res.ProductListRes;
import com.renvorix.mimi.bean.res.UserInfoRes;
import com.renvorix.mimi.config.Config;
import com.renvorix.mimi.databinding.ActivityForceVipBinding;
import com.renvorix.mimi.greendao.UserInfoResDao;
import com.renvorix.mimi.service.TestUseService;
import com.renvorix.mimi.ui.mine.OpenVipActivity;
import com.renvorix.mimi.utils.EventBean;
import com.renvorix.mimi.utils.StatusBarUtil;
import com.renvorix.mimi.utils.okhttp.BaseResponse;
import com.renvorix.mimi.utils.okhttp.OkHttpCallBack;
import com.renvorix.mimi.utils.okhttp.OkHttpUtil;

import java.util.List;

import okhttp3.Call;

/**
 * 强制开通会员：非会员用户进入首页或使用会员功能时被带到这里。
 * 开通会员 → 会员套餐页；免费试用 → 启动 TestUseService（十分钟后男性非会员再次被带回此页）并关闭；
 * 返回键不放行非会员，只把应用退到后台。会员支付成功（EventBus_Code_VipPaySuccess）后刷新本地用户，已是会员则关闭。
 */
public class ForceVipActivity extends BaseActivity {

    /**
     * View binding; the price text is written into it from the network callback.
     */
    private ActivityForceVipBinding mBinding;
    /**
     * Local user table, read by isVip and rewritten by queryUser; it is obtained in onCreate
     * before either can run.
     */
    private UserInfoResDao userInfoResDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setWindowImmersiveState(this);
        mBinding = ActivityForceVipBinding.inflate(LayoutInflater.from(this));
        setContentView(mBinding.getRoot());
        userInfoResDao = MyApplication.getApp().getDaoSession().getUserInfoResDao();
        getVipPrice();
    }

    public void onClick(View view) {
        // Dispatches by view id; ids other than these two do nothing.
        switch (view.getId()) {
            case R.id.buyVip://开通会员
                startActivity(new Intent(this, OpenVipActivity.class));
                break;
            case R.id.testLinear://免费试用
                // The trial service is started before finish, so it keeps running after this page
                // closes.
                startService(new Intent(this, TestUseService.class));
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // 会员可以正常返回；非会员不能越过此页，只把应用退到后台，回来时仍停在此页
        if (isVip()) {
            super.onBackPressed();
        } else {
            moveTaskToBack(true);
        }
    }

    private boolean isVip() {
        // Looks up the stored user under the current user id; a missing record counts as a
        // non-member, so back stays blocked.
        UserInfoRes userInfo = userInfoResDao.load(MyApplication.getUserId_2());
        return userInfo != null && userInfo.getUserType() == 1;
    }

    // 会员套餐中最低的价格
    private void getVipPrice() {
        CommonReq commonReq = new CommonReq();
        ProductListBean productListBean = new ProductListBean();
        // Requests only products of the membership type that OpenVipActivity defines.
        productListBean.data = new ProductListBean.Data(OpenVipActivity.PRODUCT_TYPE_VIP);
        commonReq.data = productListBean;
        OkHttpUtil.getInstance().doPostJsonAsyn(commonReq, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                // Callbacks can arrive after the page has finished; UI work and toasts are skipped
                // then.
                if (isFinishing()) {
                    return;
                }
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
                try {
                    BaseResponse<ProductListRes> result = GsonFormatUtil.getInStance().formatProductListBean(response);
                    if (result.isSuccess()) {
                        List<ProductListRes.ProductListBean> list = result.getData().getProductList();
                        // An empty or missing list leaves the price text as the layout set it.
                        if (list == null || list.size() == 0) {
                            return;
                        }
                        // Seeds with the first price and keeps the smaller price of each product:
                        // prices 30, 18, 68 give 18, shown as "会员仅需18元起".
                        int minPrice = list.get(0).getProductPrice();
                        for (ProductListRes.ProductListBean bean : list) {
                            minPrice = Math.min(minPrice, bean.getProductPrice());
                        }
                        mBinding.price.setText("会员仅需" + minPrice + "元起");
                    } else {
                        showToast(result.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void receiveEvent(EventBean event) {
        super.receiveEvent(event);
        // Other event codes get only the base handling from the super call.
        if (event.getEventCode() == Config.EventBus_Code_VipPaySuccess) {
            queryUser();
        }
    }

    // 支付成功后以服务端的用户信息为准，确认已是会员才关闭
    private void queryUser() {
        CommonReq commonReq = new CommonReq();
        commonReq.data = new QueryUserBean();
        OkHttpUtil.getInstance().doPostJsonAsyn(commonReq, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                if (isFinishing()) {
                    return;
                }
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
                try {
                    BaseResponse<UserInfoRes> result = GsonFormatUtil.getInStance().formatUserBean(response);
                    if (result.isSuccess()) {
                        UserInfoRes userBean = result.getData();
                        if (userBean == null) {
                            return;
                        }
                        // deleteAll then insert leaves the server record as the only stored user,
                        // which is the record isVip later loads by id.
                        userInfoResDao.deleteAll();
                        userInfoResDao.insert(userBean);
                        // If the refreshed record is still not a member, the page stays open and
                        // the user can buy again.
                        if (userBean.getUserType() == 1) {
                            finish();
                        }
                    } else {
                        showToast(result.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}

/*
 * Shows a paged list of date orders for the user's stored city and lets the user sign up for an
 * order or cancel a sign-up. getData posts a query for the current page and meet type. Page 1
 * clears the list first and later pages append to it, and a request sequence number drops replies
 * that a newer request has superseded. Signing up and cancelling both go through a confirmation
 * dialog and then a request whose success updates that item in place. A user who is not
 * authenticated is offered AuthActivity instead, and EventBus events either reload page 1 or
 * re-read the auth flag.
 */
package com.renvorix.mimi.ui.contract;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.renvorix.mimi.MyApplication;
import com.renvorix.mimi.R;
import com.renvorix.mimi.base.BaseActivity;
import com.renvorix.mimi.bean.GsonFormatUtil;
import com.renvorix.mimi.bean.req.CommonReq;
import com.renvorix.mimi.bean.req.OrderQueryByCityBean;
import com.renvorix.mimi.bean.req.OrderRobCancleBean;
import com.renvorix.mimi.bean.req.RobOrderBean;
import com.renvorix.mimi.bean.res.OrderQueryRes;
import com.renvorix.mimi.bean.res.UserInfoRes;
import com.renvorix.mimi.config.Config;
import com.renvorix.mimi.databinding.ActivityContractCenterBinding;
import com.renvorix.mimi.ui.contract.adapter.ContractCenterAdapter;
import com.renvorix.mimi.ui.mine.AuthActivity;
import com.renvorix.mimi.ui.mine.PersonalActivity;
import com.renvorix.mimi.utils.EventBean;
import com.renvorix.mimi.utils.SpUtil;
import com.renvorix.mimi.utils.StatusBarUtil;
import com.renvorix.mimi.utils.Utils;
import com.renvorix.mimi.utils.okhttp.BaseResponse;
import com.renvorix.mimi.utils.okhttp.OkHttpCallBack;
import com.renvorix.mimi.utils.okhttp.OkHttpUtil;
import com.renvorix.mimi.views.NormalDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ContractCenterActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private ActivityContractCenterBinding mBinding;
    private ContractCenterAdapter centerAdapter = null;
    private List<OrderQueryRes.OrderListBean> mList;
    /**
     * One-based page index: page 1 clears the list, and higher pages append to it.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Incremented for every list request; a reply is applied only while the number it captured
     * still equals this value.
     */
    private int requestSeq = 0;
    /**
     * City read from shared preferences once in init and sent with every list query.
     */
    private String userCity = "";
    private String unIdentify = "您还没有进行真人认证，是否开始认证？";
    private String cancleAlert = "是否确认取消此约会报名？三次取消后您将无法再报名此约会~";
    private String sureAlert = "是否确认报名此约会报名？报名成功后，如果取消约会将会影响您的信誉分哦~";
    private NormalDialog normalDialog = null;

    /**
     * Selected tab: 1 for the left title and 2 for the right. It is sent with each query and
     * chooses the tab backgrounds in initUi.
     */
    private int orderMeetType = 1;
    /**
     * Read from the locally cached user record by setUserAuth; it decides whether a sign-up tap
     * shows the confirmation or the authentication prompt.
     */
    private boolean isAuth = false;

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void receiveEvent(EventBean eventBean) {
        super.receiveEvent(eventBean);
        // A refresh event starts again from page 1, which clears the current rows.
        if (eventBean.getEventCode() == Config.EventBus_Code_FrushContractList) {
            pageNo = 1;
            getData();
        }
        if (eventBean.getEventCode() == Config.EventBus_Code_AuthSuccess) {
            // After a successful authentication the flag is re-read, so the next sign-up tap shows
            // the confirmation dialog.
            setUserAuth();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setToppicStates(this);
        mBinding = ActivityContractCenterBinding.inflate(LayoutInflater.from(this));
        setContentView(mBinding.getRoot());
        init();
        setListener();
        initRefresh();
        // initUi runs last because it makes the first getData call, which needs the list and
        // adapter that init creates.
        initUi();
    }

    private void init() {
        mBinding.headTitle.setText("约会中心");
        mList = new ArrayList<OrderQueryRes.OrderListBean>();
        centerAdapter = new ContractCenterAdapter(this);
        mBinding.recycleview.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recycleview.setAdapter(centerAdapter);
        userCity = SpUtil.getString(this, "userCity");
        setUserAuth();
    }

    private void setUserAuth() {
        // Loads the cached user by id; if there is no record, the user counts as not
        // authenticated.
        UserInfoRes entity = MyApplication.getApp().getDaoSession().getUserInfoResDao().load(MyApplication.getUserId_2());
        isAuth = entity != null && entity.isUserIsAuth();
    }

    private void setListener() {
        centerAdapter.setOnAppointListener(new ContractCenterAdapter.OnAppointListener() {
            @Override
            public void onClickUserInfo(int pos) {
                Intent intent = new Intent(ContractCenterActivity.this, PersonalActivity.class);
                intent.putExtra("intent_userId", mList.get(pos).getPublishUserInfo().getUserId());
                startActivity(intent);
            }

            @Override
            public void onSignAppoint(int pos) {
                // Authenticated users get type 0, the sign-up confirmation; all other users get
                // type 2, the authentication prompt.
                showAlertDialog(isAuth ? 0 : 2, pos);
            }

            @Override
            public void onCancleAppoint(int pos) {
                showAlertDialog(1, pos);
            }

            @Override
            public void onCancleAppointTooMuch() {
                showToast("您暂时不能报名此约会~");
            }

            @Override
            public void onClickItem(int pos) {
            }
        });
    }

    private void initRefresh() {
        mBinding.refreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mBinding.refreshLayout.setRefreshViewHolder(refreshViewHolder);
        mBinding.refreshLayout.setIsShowLoadingMoreView(false);
    }

    private void initUi() {
        if (orderMeetType == 1) {
            mBinding.titleLeft.setBackgroundResource(R.drawable.title_left_yellow);
            mBinding.titleRight.setBackgroundResource(R.drawable.title_right_gray);
        } else {
            mBinding.titleLeft.setBackgroundResource(R.drawable.title_left_gray);
            mBinding.titleRight.setBackgroundResource(R.drawable.title_right_yellow);
        }
        // Switching tabs always reloads from page 1, so rows from the other meet type are cleared.
        pageNo = 1;
        getData();
    }

    private void getData() {
        if (pageNo == 1) {
            // The old rows disappear as soon as the request is sent, not when the reply arrives.
            mList.clear();
            centerAdapter.notifyDataSetChanged();
        }
        CommonReq req = new CommonReq();
        OrderQueryByCityBean data = new OrderQueryByCityBean();
        data.data = new OrderQueryByCityBean.Data(pageNo, pageSize, userCity, orderMeetType);
        req.data = data;
        // seq and reqPage let the callback know which request and page it belongs to. For example,
        // a load-more sends page 3 with seq 5, and a pull-to-refresh then sends page 1 with seq 6.
        // When the page-3 reply arrives, 5 is not 6, so it is dropped and its rows never reach the
        // refreshed list.
        final int seq = ++requestSeq;
        final int reqPage = pageNo;
        OkHttpUtil.getInstance().doPostJsonAsyn(req, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                if (isFinishing()) {
                    return;
                }
                // Replies to a request that a newer one has replaced are ignored.
                if (seq != requestSeq) {
                    return;
                }
                // A failed load-more steps pageNo back, so the next load-more asks for the same
                // page again: page 3 fails, pageNo becomes 2, and the next load-more requests 3. A
                // failed page 1 leaves pageNo at 1.
                if (reqPage > 1) {
                    pageNo = reqPage - 1;
                }
                Utils.endLoadList(mBinding.refreshLayout);
                showToast("连接失败...");
            }

            @Override
            public void onResponse(String result) {
                if (isFinishing()) {
                    return;
                }
                // A null body returns before the refresh indicator is ended.
                if (result == null) {
                    return;
                }
                if (seq != requestSeq) {
                    return;
                }
                Utils.endLoadList(mBinding.refreshLayout);
                try {
                    BaseResponse<OrderQueryRes> res = GsonFormatUtil.getInStance().formatOrderQueryBean(result);
                    if (res.isSuccess()) {
                        // Rows are appended to mList; for page 1, getData cleared the list when
                        // the request was sent.
                        mList.addAll(res.getData().getOrderList());
                        setData();
                    } else {
                        showToast(res.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // On a parse failure the view is redrawn from whatever mList already holds;
                    // after a page-1 request that is empty, so the empty view shows.
                    setData();
                }
            }
        });
    }

    private void setData() {
        // An empty list shows the empty view and hides the RecyclerView; otherwise the adapter
        // gets the whole list again.
        if (mList == null || mList.size() == 0) {
            mBinding.emptyLinear.getRoot().setVisibility(View.VISIBLE);
            mBinding.recycleview.setVisibility(View.GONE);
        } else {
            mBinding.emptyLinear.getRoot().setVisibility(View.GONE);
            mBinding.recycleview.setVisibility(View.VISIBLE);
            centerAdapter.setList(mList);
        }
    }

    /**
     * 温馨提示弹窗
     *
     * @param type 0 报名，1 取消报名，2 未认证
     * @param pos  列表位置
     */
    public void showAlertDialog(int type, int pos) {
        // One dialog is created and reused. Each call resets its title, text and callback, so OK
        // always acts on the latest type and pos.
        if (normalDialog == null) {
            normalDialog = new NormalDialog(this);
        }
        normalDialog.setTitleText("温馨提示");
        // A type other than 0, 1 or 2 keeps the text from the previous call.
        switch (type) {
            case 0:
                normalDialog.setContentText(sureAlert);
                break;
            case 1:
                normalDialog.setContentText(cancleAlert);
                break;
            case 2:
                normalDialog.setContentText(unIdentify);
                break;
        }
        normalDialog.setOnDialogCalback(new NormalDialog.OnDialogCalback() {
            @Override
            public void onOk(NormalDialog dialog) {
                if (type == 0) {
                    sureAppoint(pos);
                }
                if (type == 1) {
                    cancleAppoint(pos);
                }
                if (type == 2) {
                    Intent intent = new Intent(ContractCenterActivity.this, AuthActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onCancel(NormalDialog dialog) {

            }
        });
        normalDialog.show();
    }

    /**
     * 报名约会
     *
     * @param position 列表位置
     */
    private void sureAppoint(final int position) {
        CommonReq req = new CommonReq();
        RobOrderBean data = new RobOrderBean();
        // Both ids are sent as strings, made by joining each value to an empty string.
        data.data = new RobOrderBean.Data("" + mList.get(position).getOrderId(), "" + mList.get(position).getPublishUserInfo().getUserId());
        req.data = data;
        OkHttpUtil.getInstance().doPostJsonAsyn(req, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                if (isFinishing()) {
                    return;
                }
                showToast("连接失败...");
            }

            @Override
            public void onResponse(String result) {
                if (isFinishing()) {
                    return;
                }
                if (result == null) {
                    return;
                }
                try {
                    BaseResponse res = GsonFormatUtil.getInStance().formatCommon(result);
                    if (res.isSuccess()) {
                        // On success only this item is set to status 2 and redrawn; the list is
                        // not reloaded. position is the index from when the row was tapped.
                        mList.get(position).setOrderStatus(2);
                        centerAdapter.notifyItemChange(position, mList);
                    } else {
                        showToast(res.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 取消约会
     *
     * @param position 列表位置
     */
    private void cancleAppoint(final int position) {
        CommonReq req = new CommonReq();
        OrderRobCancleBean data = new OrderRobCancleBean();
        data.data = new OrderRobCancleBean.Data("" + mList.get(position).getOrderId());
        req.data = data;
        OkHttpUtil.getInstance().doPostJsonAsyn(req, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                if (isFinishing()) {
                    return;
                }
                Utils.endLoadList(mBinding.refreshLayout);
                showToast("连接失败...");
            }

            @Override
            public void onResponse(String result) {
                if (isFinishing()) {
                    return;
                }
                if (result == null) {
                    return;
                }
                // Unlike the sign-up path, this path also ends the refresh indicator when a reply
                // arrives.
                Utils.endLoadList(mBinding.refreshLayout);
                try {
                    BaseResponse res = GsonFormatUtil.getInStance().formatCommon(result);
                    if (res.isSuccess()) {
                        // 取消满三次后不再恢复可报名状态
                        int cancleNumber = mList.get(position).getOrderCancleNumber() + 1;
                        if (cancleNumber < 3) {
                            mList.get(position).setOrderStatus(1);
                        }
                        mList.get(position).setOrderCancleNumber(cancleNumber);
                        centerAdapter.notifyItemChange(position, mList);
                    } else {
                        showToast(res.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Tab taps set the meet type and call initUi, which restyles the tabs and reloads page 1.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.headLeftBack:
                finish();
                break;
            case R.id.titleLeft:
                orderMeetType = 1;
                initUi();
                break;
            case R.id.titleRight:
                orderMeetType = 2;
                initUi();
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        pageNo = 1;
        getData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // pageNo is raised without checking for the last page; if the request fails, getData steps
        // it back.
        pageNo++;
        getData();
        return true;
    }
}

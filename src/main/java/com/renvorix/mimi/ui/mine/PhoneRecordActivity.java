/*
 * Lists paged call records with pull-to-refresh and load-more. pageNo is the shared cursor: a
 * refresh sets it to 1, a load-more increments it, and getData sends the current value with
 * pageSize. The response clears mList for page 1 and appends for later pages, then setData
 * switches between the list and the empty view. When a later page comes back empty, pageNo is
 * moved back so the next load-more asks for that page again.
 */
package com.renvorix.mimi.ui.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.renvorix.mimi.MyApplication;
import com.renvorix.mimi.R;
import com.renvorix.mimi.base.BaseActivity;
import com.renvorix.mimi.bean.GsonFormatUtil;
import com.renvorix.mimi.bean.req.CommonReq;
import com.renvorix.mimi.bean.req.PhoneRecordBean;
import com.renvorix.mimi.bean.res.PhoneRecordRes;
import com.renvorix.mimi.bean.res.UserInfoRes;
import com.renvorix.mimi.databinding.ActivityPhoneRecordBinding;
import com.renvorix.mimi.ui.mine.adapter.PhoneRecordAdapter;
import com.renvorix.mimi.utils.StatusBarUtil;
import com.renvorix.mimi.utils.Utils;
import com.renvorix.mimi.utils.okhttp.BaseResponse;
import com.renvorix.mimi.utils.okhttp.OkHttpCallBack;
import com.renvorix.mimi.utils.okhttp.OkHttpUtil;

import java.util.ArrayList;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import okhttp3.Call;

/**
 * 通话记录：视频通话的爱心收支，下拉刷新、上拉加载下一页
 */
public class PhoneRecordActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private ActivityPhoneRecordBinding mBinding;
    private ArrayList<PhoneRecordRes.TalkLogBean> mList;
    private PhoneRecordAdapter phoneRecordAdapter;
    /**
     * 1-based page number sent to the server. It changes before each request and is rolled back by
     * one when a later page returns no rows.
     */
    private int pageNo = 1;
    /**
     * Rows requested per page; nothing in this class changes it.
     */
    private int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setToppicStates(this);
        mBinding = ActivityPhoneRecordBinding.inflate(LayoutInflater.from(this));
        setContentView(mBinding.getRoot());
        init();
        initRefresh();
        getData();
    }

    private void init() {
        mBinding.commonHead.headTitle.setText("通话记录");
        mBinding.commonEmpty.emptyContent.setText("暂无通话记录~");
        mList = new ArrayList<>();
        phoneRecordAdapter = new PhoneRecordAdapter(this);
        // 男性为扣除，女性为收取
        UserInfoRes userInfoRes = MyApplication.getApp().getDaoSession().getUserInfoResDao().load(MyApplication.getUserId_2());
        if (userInfoRes != null) {
            phoneRecordAdapter.setUserSex(userInfoRes.getUserSex());
        }
        mBinding.recycleview.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recycleview.setAdapter(phoneRecordAdapter);
    }

    private void initRefresh() {
        mBinding.refreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mBinding.refreshLayout.setRefreshViewHolder(refreshViewHolder);
        mBinding.refreshLayout.setIsShowLoadingMoreView(false);
    }

    public void onClick(View view) {
        if (view.getId() == R.id.headLeftBack) {
            finish();
        }
    }

    private void getData() {
        CommonReq req = new CommonReq();
        PhoneRecordBean bean = new PhoneRecordBean();
        bean.data = new PhoneRecordBean.Data(pageNo, pageSize);
        req.data = bean;
        OkHttpUtil.getInstance().doPostJsonAsyn(req, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                if (isFinishing()) {
                    return;
                }
                // The refresh or load-more state is ended on both the error path and the response
                // path.
                Utils.endLoadList(mBinding.refreshLayout);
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
                Utils.endLoadList(mBinding.refreshLayout);
                try {
                    BaseResponse<PhoneRecordRes> baseBean = GsonFormatUtil.getInStance().formatPhoneRecordBean(response);
                    if (baseBean.isSuccess()) {
                        // Page 1 replaces the list, so a refresh drops the old rows. The clear
                        // happens only after a successful response, so a failed refresh keeps the
                        // old rows on screen.
                        if (pageNo == 1) {
                            mList.clear();
                        }
                        if (baseBean.getData().getTalkLog() != null) {
                            // For example, with pages 1 and 2 loaded, a load-more asks for page 3.
                            // If it gets 0 rows, pageNo goes back to 2, and the next load-more
                            // asks for page 3 again.
                            if (pageNo > 1 && baseBean.getData().getTalkLog().size() == 0) {
                                pageNo--;
                                showToast("没有更多了~");
                            }
                            mList.addAll(baseBean.getData().getTalkLog());
                        }
                        // setData runs even when talkLog is null, so an empty first page shows the
                        // empty view.
                        setData();
                    } else {
                        showToast(baseBean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setData() {
        if (mList.size() != 0) {
            mBinding.commonEmpty.getRoot().setVisibility(View.GONE);
            mBinding.recycleview.setVisibility(View.VISIBLE);
            phoneRecordAdapter.setList(mList);
        } else {
            // With an empty list the adapter is not updated; only the visibility of the two views
            // changes.
            mBinding.commonEmpty.getRoot().setVisibility(View.VISIBLE);
            mBinding.recycleview.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resets to the first page; the current rows stay visible until the response clears them.
        pageNo = 1;
        getData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        pageNo++;
        getData();
        // Returning true tells BGARefreshLayout that a load is in progress. Utils.endLoadList,
        // called in both callbacks of getData, ends it.
        return true;
    }
}

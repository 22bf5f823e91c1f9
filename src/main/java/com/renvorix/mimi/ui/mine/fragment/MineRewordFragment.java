/*
 * Shows one tab of reward detail records as a paged list with pull-to-refresh and load-more.
 * onCreateView inflates the layout, maps the tab position to a request type, sets up the adapter
 * and refresh layout, then fetches the first page. getData posts pageNo, pageSize and the type as
 * JSON. A page 1 request clears the list first, and each successful reply appends to it before
 * setData redraws. Load-more raises pageNo before fetching, and a connection error, a non-success
 * reply or a parse exception lowers it again.
 */
package com.renvorix.mimi.ui.mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.renvorix.mimi.base.BaseFragment;
import com.renvorix.mimi.bean.GsonFormatUtil;
import com.renvorix.mimi.bean.req.CommonReq;
import com.renvorix.mimi.bean.req.UserExptionDetailBean;
import com.renvorix.mimi.bean.res.ExceptionalChangeRes;
import com.renvorix.mimi.databinding.FragmentReycleviewBinding;
import com.renvorix.mimi.ui.mine.adapter.RewordAdapter;
import com.renvorix.mimi.utils.Utils;
import com.renvorix.mimi.utils.okhttp.BaseResponse;
import com.renvorix.mimi.utils.okhttp.OkHttpCallBack;
import com.renvorix.mimi.utils.okhttp.OkHttpUtil;

import java.util.ArrayList;

import okhttp3.Call;

public class MineRewordFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private FragmentReycleviewBinding mBinding;

    /**
     * Holds every record fetched since the last page 1 request; setData passes the whole list to
     * the adapter.
     */
    private ArrayList<ExceptionalChangeRes.ExceptionalDetailBean> mList;
    private RewordAdapter rewordAdapter;
    /**
     * One-based page for the next request, shared by getData, its callbacks and the refresh
     * callbacks.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Starts as the tab position and is overwritten by init with the value sent to the server.
     */
    private int rewordType = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentReycleviewBinding.inflate(getLayoutInflater(), container, false);
        init();
        setListener();
        initRefresh();
        getData();
        return mBinding.getRoot();
    }

    private void init() {
        // The fragment must be created with an arguments bundle carrying position.
        rewordType = getArguments().getInt("position");
        // Map the tab position to the request's reward detail type
        switch (rewordType) {
            // Position 0 sends type 1, position 1 sends type 3 and position 2 sends type 2; any
            // other position is sent unchanged.
            case 0 :
                rewordType = 1;
                break;
            case 1 :
                rewordType = 3;
                break;
            case 2 :
                rewordType = 2;
                break;
        }
        mList = new ArrayList<>();
        rewordAdapter = new RewordAdapter(getContext());
        mBinding.recycleview.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.recycleview.setAdapter(rewordAdapter);
    }

    private void setListener() {
        rewordAdapter.setOnRecyclerItemClickListener((itemView, pos) -> {
        });
    }

    private void initRefresh() {
        mBinding.refreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        mBinding.refreshLayout.setRefreshViewHolder(refreshViewHolder);
        mBinding.refreshLayout.setIsShowLoadingMoreView(false);
    }

    private void getData() {
        // Clearing before a page 1 request keeps a refresh from stacking new rows on old ones.
        if (pageNo == 1) {
            mList.clear();
            rewordAdapter.notifyDataSetChanged();
        }
        CommonReq req = new CommonReq();
        UserExptionDetailBean bean = new UserExptionDetailBean();
        bean.data = new UserExptionDetailBean.Data(pageNo, pageSize, rewordType);
        req.data = bean;
        OkHttpUtil.getInstance().doPostJsonAsyn(req, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception exception) {
                // Replies are dropped when the host activity is present and already finishing.
                if (getActivity() != null && getActivity().isFinishing()) return;
                Utils.endLoadList(mBinding.refreshLayout);
                // Steps back the page raised by load-more so the next attempt asks for it again;
                // page 1 stays at 1.
                if (pageNo > 1) pageNo--;
                showToast("连接失败...");
            }
            @Override
            public void onResponse(String response) {
                if (getActivity() != null && getActivity().isFinishing()) return;
                if (response == null) return;
                Utils.endLoadList(mBinding.refreshLayout);
                try {
                    BaseResponse<ExceptionalChangeRes> baseBean = GsonFormatUtil.getInStance().formatExceptionalChangeBean(response);
                    if (baseBean.isSuccess()) {
                        mList.addAll(baseBean.getData().getExceptionalDetail());
                        setData();
                        return;
                    }
                    // A non-success reply also steps back the page, so the next load-more retries
                    // it.
                    if (pageNo > 1) pageNo--;
                    showToast(baseBean.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure steps back the page too and still calls setData, so the
                    // empty view shows if nothing was loaded.
                    if (pageNo > 1) pageNo--;
                    setData();
                    showToast("数据异常");
                }
            }
        });
    }

    private void setData() {
        // With no records loaded, the empty view replaces the list.
        if (mList != null && mList.size() != 0) {
            mBinding.emptyLinear.getRoot().setVisibility(View.GONE);
            mBinding.recycleview.setVisibility(View.VISIBLE);
            rewordAdapter.setList(mList);
        } else {
            mBinding.emptyLinear.getRoot().setVisibility(View.VISIBLE);
            mBinding.recycleview.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        this.pageNo = 1;
        getData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Advances before the request; each failure path in getData steps it back.
        pageNo++;
        getData();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Shows one tab of heart detail records as a paged list with pull-to-refresh and load-more.
 * onCreateView inflates the layout, turns the tab position from the arguments into a request type,
 * wires row clicks and the refresh layout, then fetches the first page. getData posts a JSON
 * request built from pageNo, pageSize and that type. A page 1 request first clears the list, and a
 * successful reply appends its records and redraws through setData. The two refresh callbacks set
 * pageNo before each fetch, and tapping a row opens a profile using the sender or receiver id,
 * chosen by type.
 */
package com.renvorix.mimi.ui.mine.fragment;

import android.content.Intent;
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
import com.renvorix.mimi.bean.req.UserHeartDetailBean;
import com.renvorix.mimi.bean.res.MineHeartRes;
import com.renvorix.mimi.databinding.FragmentReycleviewBinding;
import com.renvorix.mimi.ui.mine.PersonalActivity;
import com.renvorix.mimi.ui.mine.adapter.LovemeAdapter;
import com.renvorix.mimi.utils.Utils;
import com.renvorix.mimi.utils.okhttp.BaseResponse;
import com.renvorix.mimi.utils.okhttp.OkHttpCallBack;
import com.renvorix.mimi.utils.okhttp.OkHttpUtil;

import java.util.ArrayList;

import okhttp3.Call;

public class MineLoveFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private FragmentReycleviewBinding mBinding;

    /**
     * Holds every record fetched since the last page 1 request; the adapter is handed this same
     * list on each update.
     */
    private ArrayList<MineHeartRes.HeartDetailBean> mList;
    private LovemeAdapter lovemeAdapter;
    /**
     * One-based page for the next request, shared by getData, its callbacks and both refresh
     * callbacks.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Holds the tab position from the arguments until init replaces it with the request type.
     */
    private int loveType = 0;
    private int userSex = 0;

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
        // The fragment must be created with an arguments bundle carrying position and userSex.
        loveType = getArguments().getInt("position");
        userSex = getArguments().getInt("userSex");
        // Map the tab position to the request's heart detail type
        switch (loveType) {
            // Positions 0 to 7 map to fixed request values, e.g. position 3 sends type 5 and
            // position 5 sends 11; any other position is sent unchanged.
            case 0 :
                loveType = 1;
                break;
            case 1 :
                loveType = 2;
                break;
            case 2 :
                loveType = 3;
                break;
            case 3 :
                loveType = 5;
                break;
            case 4 :
                loveType = 6;
                break;
            case 5 :
                loveType = 11;
                break;
            case 6 :
                loveType = 10;
                break;
            case 7 :
                loveType = 4;
                break;
        }
        mList = new ArrayList<>();
        lovemeAdapter = new LovemeAdapter(getContext());
        mBinding.recycleview.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.recycleview.setAdapter(lovemeAdapter);
        lovemeAdapter.setUserSex(userSex);
    }

    private void setListener() {
        lovemeAdapter.setOnRecyclerItemClickListener((itemView, pos) -> {
            try {
                String userId = "";
                // Only types 2 and 6 use the sender id and only types 3 and 5 the receiver id;
                // every other type keeps the initial value.
                switch (loveType) {
                    case 2 :
                        userId = mList.get(pos).getLoverSendUserId();
                        break;
                    case 3 :
                        userId = mList.get(pos).getLoverReceiveUserId();
                        break;
                    case 5 :
                        userId = mList.get(pos).getLoverReceiveUserId();
                        break;
                    case 6 :
                        userId = mList.get(pos).getLoverSendUserId();
                        break;
                }
                Intent intent = new Intent(getActivity(), PersonalActivity.class);
                // The id string is parsed to a long for the profile screen; if parsing or
                // launching throws, the exception is caught and printed and no screen opens.
                intent.putExtra("intent_userId", Long.valueOf(userId).longValue());
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void initRefresh() {
        mBinding.refreshLayout.setDelegate(this);
        // The true argument turns load-more on, while the footer view for it is hidden below.
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        mBinding.refreshLayout.setRefreshViewHolder(refreshViewHolder);
        mBinding.refreshLayout.setIsShowLoadingMoreView(false);
    }

    private void getData() {
        // A page 1 request empties the list before sending, so a refresh never appends to old
        // rows.
        if (pageNo == 1) {
            mList.clear();
            lovemeAdapter.notifyDataSetChanged();
        }
        CommonReq req = new CommonReq();
        UserHeartDetailBean bean = new UserHeartDetailBean();
        bean.data = new UserHeartDetailBean.Data(pageNo, pageSize, loveType);
        req.data = bean;
        OkHttpUtil.getInstance().doPostJsonAsyn(req, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception exception) {
                // Replies are dropped when the host activity is present and already finishing.
                if (getActivity() != null && getActivity().isFinishing()) return;
                // Undoes the increment made by load-more so the same page is asked for again next
                // time; page 1 is never lowered.
                if (pageNo > 1) {
                    pageNo--;
                }
                Utils.endLoadList(mBinding.refreshLayout);
                showToast("连接失败...");
            }
            @Override
            public void onResponse(String response) {
                if (getActivity() != null && getActivity().isFinishing()) return;
                if (response == null) return;
                Utils.endLoadList(mBinding.refreshLayout);
                try {
                    BaseResponse<MineHeartRes> baseBean = GsonFormatUtil.getInStance().formatMineHeartBean(response);
                    if (baseBean.isSuccess()) {
                        // Appends rather than replaces, relying on the page 1 clear; after pages 1
                        // and 2 with pageSize 10 the list holds up to 20 records.
                        mList.addAll(baseBean.getData().getHeartDetail());
                        setData();
                        return;
                    }
                    // A non-success reply only shows the server message and leaves the list as it
                    // was.
                    showToast(baseBean.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setData() {
        // With no records loaded, the empty view replaces the list.
        if (mList != null && mList.size() != 0) {
            mBinding.emptyLinear.getRoot().setVisibility(View.GONE);
            mBinding.recycleview.setVisibility(View.VISIBLE);
            lovemeAdapter.setList(mList);
        } else {
            mBinding.emptyLinear.getRoot().setVisibility(View.VISIBLE);
            mBinding.recycleview.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        pageNo = 1;
        getData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The page number moves forward before the request and steps back if the request fails to
        // connect.
        pageNo++;
        getData();
        // Returning true tells the refresh layout that a load is under way.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Shows one tab of like detail records as a paged list with pull-to-refresh and load-more, where a
 * row can open a profile or a message screen. onCreateView inflates the layout, sets the request
 * type from the tab position, wires the row actions and refresh layout, then fetches the first
 * page. getData records the page it asks for, posts it with pageSize and the type, and on success
 * appends the records and redraws through setData. On any failure restorePage lowers pageNo only
 * if no other change has moved it since the request was sent.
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
import com.renvorix.mimi.bean.req.UserLikeDetailBean;
import com.renvorix.mimi.bean.res.UserLikeDetailRes;
import com.renvorix.mimi.databinding.FragmentZanBinding;
import com.renvorix.mimi.ui.home.SendMessageActivity;
import com.renvorix.mimi.ui.mine.PersonalActivity;
import com.renvorix.mimi.ui.mine.adapter.ZanAdapter;
import com.renvorix.mimi.utils.Utils;
import com.renvorix.mimi.utils.okhttp.BaseResponse;
import com.renvorix.mimi.utils.okhttp.OkHttpCallBack;
import com.renvorix.mimi.utils.okhttp.OkHttpUtil;

import java.util.ArrayList;

import okhttp3.Call;

public class MineZanFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private FragmentZanBinding mBinding;

    /**
     * Holds every record fetched since the last page 1 request; setData hands the whole list to
     * the adapter.
     */
    private ArrayList<UserLikeDetailRes.LikeDetailBean> mList;
    private ZanAdapter zanAdapter;
    /**
     * One-based page for the next request; the refresh callbacks change it and restorePage may
     * step it back.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private int zanType = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentZanBinding.inflate(getLayoutInflater(), container, false);
        init();
        setListener();
        initRefresh();
        getData();
        return mBinding.getRoot();
    }

    private void init() {
        // The request type is the tab position plus one, e.g. position 0 sends type 1 and position
        // 2 sends type 3.
        zanType = getArguments().getInt("position") + 1;
        mList = new ArrayList<>();
        zanAdapter = new ZanAdapter(getContext());
        mBinding.recycleview.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.recycleview.setAdapter(zanAdapter);
    }

    private void setListener() {
        // A row tap opens the user's profile; the talk action opens a message screen for the same
        // user.
        zanAdapter.setOnTalkItemListener(new ZanAdapter.OnTalkItemListener() {
            @Override
            public void onClickItem(long userId) {
                Intent intent = new Intent(getActivity(), PersonalActivity.class);
                intent.putExtra("intent_userId", userId);
                startActivity(intent);
            }

            @Override
            public void onTalkWith(long userId) {
                Intent intent = new Intent(getActivity(), SendMessageActivity.class);
                // The conversation id is the numeric user id as text, e.g. 42 becomes "42".
                intent.putExtra("conversationId", "" + userId);
                startActivity(intent);
            }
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
            zanAdapter.notifyDataSetChanged();
        }
        // Captures the page this request asks for, so a late reply can tell whether pageNo has
        // changed since.
        final int requestedPage = pageNo;
        CommonReq req = new CommonReq();
        UserLikeDetailBean bean = new UserLikeDetailBean();
        bean.data = new UserLikeDetailBean.Data(pageNo, pageSize, zanType);
        req.data = bean;
        OkHttpUtil.getInstance().doPostJsonAsyn(req, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception exception) {
                // Replies are dropped when the host activity is present and already finishing.
                if (getActivity() != null && getActivity().isFinishing()) return;
                Utils.endLoadList(mBinding.refreshLayout);
                restorePage(requestedPage);
                showToast("连接失败...");
            }
            @Override
            public void onResponse(String response) {
                if (getActivity() != null && getActivity().isFinishing()) return;
                if (response == null) return;
                Utils.endLoadList(mBinding.refreshLayout);
                try {
                    BaseResponse<UserLikeDetailRes> baseBean = GsonFormatUtil.getInStance().formatUserLikeDetailBean(response);
                    if (baseBean.isSuccess()) {
                        mList.addAll(baseBean.getData().getLikeDetail());
                        setData();
                        return;
                    }
                    restorePage(requestedPage);
                    showToast(baseBean.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    restorePage(requestedPage);
                    // A parse failure still calls setData, so the empty view shows if nothing was
                    // loaded.
                    setData();
                    showToast("连接失败...");
                }
            }
        });
    }

    private void restorePage(int requestedPage) {
        // Steps back only when pageNo still equals the failed page and that page is above 1.
        // Example: load-more sets page 3, the user refreshes so pageNo is 1, then page 3 fails; 3
        // is not 1, so pageNo stays 1 and the refresh is left alone.
        if (requestedPage > 1 && pageNo == requestedPage) {
            pageNo--;
        }
    }

    private void setData() {
        if (mList != null && mList.size() != 0) {
            mBinding.emptyLinear.getRoot().setVisibility(View.GONE);
            mBinding.recycleview.setVisibility(View.VISIBLE);
            zanAdapter.setList(mList);
        } else {
            mBinding.emptyLinear.getRoot().setVisibility(View.VISIBLE);
            mBinding.recycleview.setVisibility(View.GONE);
        }
    }

    @Override
    public void onErrorCallBack(Exception e) {
        super.onErrorCallBack(e);
        if (getActivity() != null && !getActivity().isFinishing()) {
            showToast("网络连接失败...");
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Restarts at page 1; getData then clears the list before sending.
        this.pageNo = 1;
        getData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // pageNo goes up before the fetch and is rolled back if that fetch fails.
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

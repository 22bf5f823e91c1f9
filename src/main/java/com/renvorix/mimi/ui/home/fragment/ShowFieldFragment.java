/*
 * Shows a paged list of user videos filtered by province, city, sex and age, with a floating
 * button that opens the publish screen and item taps that open the video screen. Paging works as
 * in the same-city list: pageNo resets to 1 on refresh, up-fetch, filter or location change, rises
 * for load-more, and falls back one step when a later page fails. receiveEvent also reloads page 1
 * when the video-list refresh event arrives. Unlike the user list, there is no loading dialog and
 * no list header, so adapter positions equal list indexes.
 */
package com.renvorix.mimi.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.renvorix.mimi.R;
import com.renvorix.mimi.base.BaseFragment;
import com.renvorix.mimi.bean.GsonFormatUtil;
import com.renvorix.mimi.bean.req.CommonReq;
import com.renvorix.mimi.bean.req.UserShowFieldBean;
import com.renvorix.mimi.bean.res.UserShowFieldRes;
import com.renvorix.mimi.config.Config;
import com.renvorix.mimi.databinding.FragmentShowFieldBinding;
import com.renvorix.mimi.ui.home.PublishVideoActivity;
import com.renvorix.mimi.ui.home.ShowVideoActivity;
import com.renvorix.mimi.ui.home.adapter.ShowFieldAdapter;
import com.renvorix.mimi.utils.EventBean;
import com.renvorix.mimi.utils.Utils;
import com.renvorix.mimi.utils.okhttp.BaseResponse;
import com.renvorix.mimi.utils.okhttp.OkHttpCallBack;
import com.renvorix.mimi.utils.okhttp.OkHttpUtil;
import com.renvorix.mimi.views.FullLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ShowFieldFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate{
    private FragmentShowFieldBinding mBinding;
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Empty until setFilter is called, so the first queries send an empty sex value.
     */
    private String userSex = "";
    private String userMinAge = "0";
    private String userMaxAge = "100";
    private ShowFieldAdapter showFieldAdapter = null;
    private String userProvince;
    private String userCity;
    private List<UserShowFieldRes.ShowVideoListBean> mList;

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void receiveEvent(EventBean event) {
        super.receiveEvent(event);
        // 发布秀我视频后从第一页重新加载
        if (event.getEventCode() == Config.EventBus_Code_FrushVideoList) {
            pageNo = 1;
            getData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // init creates the adapter that setListener attaches to, so the order matters; the first
        // request is sent last.
        mBinding = FragmentShowFieldBinding.inflate(getLayoutInflater(),container,false);
        init();
        setListener();
        initRefresh();
        getData();
        return mBinding.getRoot();
    }


    private void init() {
        mList = new ArrayList<>();
        showFieldAdapter = new ShowFieldAdapter(mList);
        showFieldAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.common_empty, null));
        showFieldAdapter.setAnimationEnable(true);
        mBinding.recycleview.setLayoutManager(new FullLinearLayoutManager(getContext()));
        mBinding.recycleview.setAdapter(showFieldAdapter);
        // Advance the page before requesting it; the failure paths in getData undo the increment.
        showFieldAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            pageNo++;
            getData();
        });
        showFieldAdapter.getUpFetchModule().setOnUpFetchListener(() -> {
            pageNo = 1;
            getData();
        });
        mBinding.recycleview.setNestedScrollingEnabled(false);
        mBinding.recycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    //设置屏幕停止滚动的时候才去加载图片
                    Glide.with(mContext).resumeRequests();
                }else{
                    //如果是正在滚动的话，那么让Gilde停止去在当前的线程加载
                    Glide.with(mContext).pauseRequests();
                }
            }
        });
    }


    private void setListener() {
        mBinding.floatActionBtn.setOnClickListener(v -> {
            // A drag of the floating button ends with a click event too; isDrag filters that out
            // so only a real tap opens the publish screen.
            if(mBinding.floatActionBtn.isDrag()) return;
            startActivity(new Intent(getActivity(), PublishVideoActivity.class));
        });

        showFieldAdapter.setOnItemClickListener((adapter, view, position)->{
            Intent intent = new Intent(getActivity(), ShowVideoActivity.class);
            // With no header, the click position indexes mList directly, and the whole entry is
            // passed to the video screen as an extra.
            intent.putExtra("intent_video", mList.get(position));
            startActivity(intent);
        });
    }


    public void setUserCity(String province, String city) {
        userProvince = province;
        userCity = city;
        // 视图未建好时只记下地址，onCreateView 的首次查询会带上它
        if (mBinding == null) return;
        pageNo = 1;
        getData();
    }

    public void setFilter(int sex, String userProvince, String city, String userMinAge, String userMaxAge) {
        // The sex filter is stored as text, so sex 2 becomes "2".
        userSex = "" + sex;
        this.userProvince = userProvince;
        this.userCity = city;
        this.userMinAge = userMinAge;
        this.userMaxAge = userMaxAge;
        pageNo = 1;
        getData();
    }


    private void initRefresh() {
        mBinding.refreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        mBinding.refreshLayout.setRefreshViewHolder(refreshViewHolder);
        mBinding.refreshLayout.setIsShowLoadingMoreView(false);
    }

    private void getData() {
        // Emptying the list before the request clears old rows at once; a page 1 response then
        // clears it again and refills it.
        if(pageNo == 1) {
            mList.clear();
            showFieldAdapter.notifyDataSetChanged();
        }

        CommonReq req = new CommonReq();
        UserShowFieldBean bean = new UserShowFieldBean();
        bean.data = new UserShowFieldBean.Data(pageNo, pageSize, userProvince, userCity, userSex, userMinAge, userMaxAge);
        req.data = bean;
        OkHttpUtil.getInstance().doPostJsonAsyn(req, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                // A finishing activity skips all UI updates; a null activity falls through.
                if(getActivity() != null && getActivity().isFinishing()){
                    return;
                }
                Utils.endLoadList(mBinding.refreshLayout);
                // Example: loading page 4 fails, pageNo returns to 3, and the next load-more asks
                // for page 4 again.
                if(pageNo > 1){
                    pageNo--;
                    showFieldAdapter.getLoadMoreModule().loadMoreFail();
                }
                showToast("连接失败...");
            }
            @Override
            public void onResponse(String response) {
                if(getActivity() != null && getActivity().isFinishing()){
                    return;
                }
                if(response == null) return;
                Utils.endLoadList(mBinding.refreshLayout);
                try {
                    BaseResponse<UserShowFieldRes> baseResponse = GsonFormatUtil.getInStance().formatShowFieldBean(response);
                    if(baseResponse.isSuccess()){
                        List<UserShowFieldRes.ShowVideoListBean> list = baseResponse.getData().getShowVideoList();
                        // An empty later page ends load-more. An empty first page replaces the
                        // list with nothing and shows the empty view.
                        if(list.size() == 0 && pageNo != 1){
                            showToast("没有更多了~");
                            showFieldAdapter.getLoadMoreModule().loadMoreEnd();
                        }else{
                            if(pageNo == 1){
                                mList.clear();
                                mList.addAll(list);
                                // Page 1 replaces the list; later pages are appended and load-more
                                // is marked complete.
                                showFieldAdapter.setList(mList);
                            }else{
                                showFieldAdapter.addData(list);
                                showFieldAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                        }
                    }else{
                        showToast(baseResponse.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure on a later page rolls pageNo back, so the same page can be
                    // retried.
                    if(pageNo > 1){
                        pageNo--;
                        showFieldAdapter.getLoadMoreModule().loadMoreFail();
                    }
                    showToast("数据异常...");
                }
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-to-refresh restarts from page 1.
        pageNo = 1;
        getData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // False leaves load-more to the adapter's module rather than the refresh layout.
        return false;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Shows a paged list of users filtered by province, city, sex and age range, with an image banner
 * as the list header. onCreateView runs the setup steps in a fixed order. init reads the logged-in
 * user from the local database and picks the opposite sex as the default filter. The adapter and
 * banner are wired next, then the first page is requested. pageNo is shared by load-more,
 * up-fetch, pull-to-refresh and the two public setters: any reset to 1 clears and replaces the
 * list, a higher page appends, and a failed load-more moves pageNo back one step.
 */
package com.renvorix.mimi.ui.home.fragment;

import android.content.Intent;
import android.graphics.Outline;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.renvorix.mimi.MyApplication;
import com.renvorix.mimi.R;
import com.renvorix.mimi.base.BaseFragment;
import com.renvorix.mimi.bean.GsonFormatUtil;
import com.renvorix.mimi.bean.req.CityUserBean;
import com.renvorix.mimi.bean.req.CommonReq;
import com.renvorix.mimi.bean.req.UserLikeBean;
import com.renvorix.mimi.bean.res.CityUserRes;
import com.renvorix.mimi.bean.res.UserInfoRes;
import com.renvorix.mimi.databinding.FragmentSamecityBinding;
import com.renvorix.mimi.greendao.UserInfoResDao;
import com.renvorix.mimi.ui.home.SendMessageActivity;
import com.renvorix.mimi.ui.home.adapter.SameCityXAdapter;
import com.renvorix.mimi.ui.mine.LocalAgreementActivity;
import com.renvorix.mimi.ui.mine.PersonalActivity;
import com.renvorix.mimi.ui.webview.WebViewActivity;
import com.renvorix.mimi.utils.Utils;
import com.renvorix.mimi.utils.okhttp.BaseResponse;
import com.renvorix.mimi.utils.okhttp.OkHttpCallBack;
import com.renvorix.mimi.utils.okhttp.OkHttpUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SameCityFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate{

    private FragmentSamecityBinding mBinding;

    private SameCityXAdapter sameCityAdapter;


    /**
     * One-based page index. Load-more raises it before the request is sent, and the failure paths
     * lower it again, so a retry asks for the same page.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    private UserInfoResDao userBeanDao;
    /**
     * The sex value sent to the server. init sets it to the opposite of myUserSex: 1 becomes 2,
     * and any other value (including 0 when no record is found) becomes 1.
     */
    private int userSex = 0;        //选择用户的性别

    /**
     * Age bounds are sent as strings; 0 and 100 apply until setFilter replaces them.
     */
    private String userMinAge = "0";
    private String userMaxAge = "100";

    /**
     * Both stay null until setUserCity or setFilter is called, so the first query may go out
     * without a location.
     */
    private String userProvince;
    private String userCity;
    /**
     * Sex of the logged-in user, left at 0 when no cached record exists. It blocks same-sex
     * actions in the list and chooses which agreement the second banner page opens.
     */
    private int myUserSex = 0;
    private UserInfoRes userInfoRes;
    /**
     * Drawable resource ids shown by the banner, one page per entry.
     */
    private List<Integer> bannerList = new ArrayList<>();
    /**
     * Backing list handed to the adapter. The click handlers and clickZan index into it directly.
     */
    private List<CityUserRes.CityUserInfoBean> mList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding comes first because every later step uses it. initAdapter must run before
        // setBanner, which attaches the header to sameCityAdapter. init must run before setBanner,
        // which reads userInfoRes. getData runs last because it touches the adapter.
        mBinding = FragmentSamecityBinding.inflate(getLayoutInflater(),container,false);
        init();
        initAdapter();
        setListener();
        initRefresh();
        setBanner();
        getData();
        return mBinding.getRoot();
    }


    private void init() {
        mList = new ArrayList<>();
        userBeanDao = MyApplication.getApp().getDaoSession().getUserInfoResDao();
        // Looks up the cached profile by id; the result is null when nothing is stored, and init
        // then keeps myUserSex at 0.
        userInfoRes = userBeanDao.load(MyApplication.getUserId_2());
        if(userInfoRes != null){
            myUserSex = userInfoRes.getUserSex();
        }
        userSex = myUserSex == 1 ? 2 : 1;
    }


    private void initAdapter() {
        sameCityAdapter = new SameCityXAdapter(mList);
        // The empty view is shown whenever the list has no rows, for example when page 1 comes
        // back empty.
        sameCityAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.common_empty, null));
        sameCityAdapter.setAnimationEnable(false);
        mBinding.recycleview.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.recycleview.setAdapter(sameCityAdapter);
        // Advance the page, then request it. If the request fails, the callbacks undo the
        // increment.
        sameCityAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            pageNo++;
            getData();
        });
        // Up-fetch restarts from the first page, the same way pull-to-refresh does.
        sameCityAdapter.getUpFetchModule().setOnUpFetchListener(() -> {
            pageNo = 1;
            getData();
        });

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
        // With nested scrolling off, the RecyclerView does not pass its scroll to nested-scrolling
        // parents.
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
        sameCityAdapter.setOnSameAdapterListener(new SameCityXAdapter.OnSameAdapterListener() {
            @Override
            public void onClickItem(int index) {
                index = index - 1; //因为有Banner，所有索引需要-1
                // Position 0 is the banner header, so a tap on it gives -1 here and is ignored.
                if(index < 0) return;
                // Users of the same sex as the viewer cannot be opened. If myUserSex is 0, only
                // entries whose sex is 0 are blocked.
                if(mList.get(index).getUserSex() == myUserSex){
                    showToast("同性之间不可查看~");
                }else{
                    Intent intent = new Intent(getActivity(), PersonalActivity.class);
                    intent.putExtra("intent_userId", mList.get(index).getUserId());
                    startActivity(intent);
                }
            }

            @Override
            public void onClicklove(int index) {
                index = index - 1; //因为有Banner，所有索引需要-1
                if(index < 0) return;
                if(mList.get(index).getUserSex() == myUserSex){
                    showToast("同性之间不可操作~");
                }else{
                    // A user not yet liked (0) gets a like request. Any other value opens the
                    // chat, with the user id as the conversation id.
                    if(mList.get(index).getUserIsLike() == 0){
                        clickZan(index);
                    }else{
                        Intent intent = new Intent(getActivity(), SendMessageActivity.class);
                        intent.putExtra("conversationId", "" + mList.get(index).getUserId());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    private void initRefresh() {
        mBinding.refreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        mBinding.refreshLayout.setRefreshViewHolder(refreshViewHolder);
        // The library's own load-more footer is hidden; paging is handled by the adapter's
        // load-more module instead.
        mBinding.refreshLayout.setIsShowLoadingMoreView(false);
    }

    public void setUserCity(String province, String city) {
        userProvince = province;
        userCity = city;
        // 视图未建好时只记下地址，onCreateView 的首次查询会带上它
        if (mBinding == null) return;
        // Once the view exists, a location change restarts the list from page 1.
        pageNo = 1;
        getData();
    }


    /**
     * Replaces every filter and reloads page 1. getData uses sameCityAdapter, so this expects
     * onCreateView to have run.
     */
    public void setFilter(int sex, String userProvince, String city, String userMinAge, String userMaxAge) {
        userSex = sex;
        this.userProvince = userProvince;
        this.userCity = city;
        this.userMinAge = userMinAge;
        this.userMaxAge = userMaxAge;
        pageNo = 1;
        getData();
    }

    private void getData() {
        if(pageNo == 1){
            // The list is emptied before the request, so stale rows vanish at once; the response
            // clears it again before refilling.
            mList.clear();
            sameCityAdapter.notifyDataSetChanged();
        }
        showLoading();

        CommonReq req = new CommonReq();
        CityUserBean bean = new CityUserBean();
        // The sex filter is sent as text, so userSex 2 goes out as "2".
        bean.data = new CityUserBean.Data(pageNo, pageSize, userProvince, userCity,"" + userSex, userMinAge, userMaxAge);
        req.data = bean;
        OkHttpUtil.getInstance().doPostJsonAsyn(req, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                // A finishing activity skips all UI work. A null activity does not count as
                // finishing and falls through.
                if(getActivity() != null && getActivity().isFinishing()){
                    return;
                }
                hideLoading();
                Utils.endLoadList(mBinding.refreshLayout);
                // Example: loading page 3 fails, so pageNo goes back to 2 and the next load-more
                // asks for page 3 again.
                if(pageNo > 1){
                    pageNo--;
                    sameCityAdapter.getLoadMoreModule().loadMoreFail();
                }
                showToast("连接失败...");
            }
            @Override
            public void onResponse(String response) {
                if(getActivity() != null && getActivity().isFinishing()){
                    return;
                }
                if(response == null) return;
                hideLoading();
                Utils.endLoadList(mBinding.refreshLayout);
                try {
                    BaseResponse<CityUserRes> baseResponse = GsonFormatUtil.getInStance().formatCityUserBean(response);
                    if(baseResponse.isSuccess()){
                        List<CityUserRes.CityUserInfoBean> list = baseResponse.getData().getCityUserInfo();
                        // An empty later page ends load-more. An empty first page takes the else
                        // branch and sets an empty list, which shows the empty view.
                        if(list.size() == 0 && pageNo != 1){
                            showToast("没有更多了~");
                            sameCityAdapter.getLoadMoreModule().loadMoreEnd();
                        }else{
                            // Page 1 replaces the whole list; later pages are appended and the
                            // load-more state is marked complete.
                            if(pageNo == 1){
                                mList.clear();
                                mList.addAll(list);
                                sameCityAdapter.setList(mList);
                            }else{
                                sameCityAdapter.addData(list);
                                sameCityAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                        }
                    }else{
                        // A server-side failure rolls back the page the same way a connection
                        // failure does.
                        if(pageNo > 1){
                            pageNo--;
                            sameCityAdapter.getLoadMoreModule().loadMoreFail();
                        }
                        showToast(baseResponse.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private void setBanner() {
        // Cleared first so that building the banner again does not stack duplicate pages.
        bannerList.clear();
        bannerList.add(R.mipmap.banner01);
        // The second page depends on the user's sex: 1 shows banner02, anything else shows
        // banner03. With no cached user there is only one page.
        if(userInfoRes != null){
            bannerList.add(userInfoRes.getUserSex() == 1 ? R.mipmap.banner02 : R.mipmap.banner03);
        }

        View heardView = LayoutInflater.from(getContext()).inflate(R.layout.view_banner, null);
        BGABanner banner = heardView.findViewById(R.id.banner);
        banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 30);       //数字是圆角的大小
            }
        });
        // Clipping to the outline is what makes the rounded rectangle above actually round the
        // banner's corners.
        banner.setClipToOutline(true);
        // Each page binds its resource id to the ImageView; binding is skipped once the activity
        // is gone.
        banner.setAdapter((BGABanner.Adapter<ImageView, Integer>) (banner1, itemView, model, position) -> {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            itemView.setImageResource(model);
        });

        // Page 0 opens the manual in a web view. Page 1 exists only when a user record was found,
        // and it opens the local agreement with 2 for sex 1 and with 1 otherwise.
        banner.setDelegate((bba, itemView, model, position) -> {
            if(position == 0){
                WebViewActivity.startWebviewActivity(getContext(), "http://admin.app.example/userrules", "使用手册");
            }
            if(position == 1){
                if(myUserSex == 1){
                    LocalAgreementActivity.starActivity(getContext(), 2);
                }else{
                    LocalAgreementActivity.starActivity(getContext(), 1);
                }
            }
        });
        banner.setData(bannerList, null);
        // The header shifts adapter positions by one, which is why the listeners subtract 1 and
        // clickZan notifies index + 1.
        sameCityAdapter.setHeaderView(heardView);
    }


    /**
     * Sends a like for the user at the given list index and, on success, marks that entry as
     * liked, so the next tap on it opens the chat instead. The bounds check stops a stale index
     * from reading past the list.
     */
    private void clickZan(int index) {
        if(index >= mList.size()) return;
        String otherId = "" + mList.get(index).getUserId();
        showLoading();
        CommonReq req = new CommonReq();
        UserLikeBean bean = new UserLikeBean();
        // The request carries the literal "1", the other user's id, and an empty third field.
        bean.data = new UserLikeBean.Data("1", otherId, "");
        req.data = bean;
        OkHttpUtil.getInstance().doPostJsonAsyn(req, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                if(getActivity() != null && getActivity().isFinishing()){
                    return;
                }
                hideLoading();
                showToast("连接失败...");
            }
            @Override
            public void onResponse(String response) {
                if(getActivity() != null && getActivity().isFinishing()){
                    return;
                }
                if(response == null) return;
                hideLoading();
                try {
                    BaseResponse baseResponse = GsonFormatUtil.getInStance().formatCommon(response);
                    if(baseResponse.isSuccess()){
                        mList.get(index).setUserIsLike(1);
                        sameCityAdapter.setDiffNewData(mList);
                        // Index + 1 maps the list index back to the adapter position behind the
                        // header.
                        sameCityAdapter.notifyItemChanged(index + 1);
                    }else{
                        showToast(baseResponse.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-down restarts from page 1, clearing the list first.
        pageNo = 1;
        getData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false leaves load-more to the adapter's module rather than the refresh layout.
        return false;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

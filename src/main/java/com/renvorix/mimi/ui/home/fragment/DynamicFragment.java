/*
 * Shows a paged feed of nearby users' posts in a RecyclerView, with a rounded banner above it and
 * a floating button that opens the publish screen. onCreateView builds the list, the listeners,
 * the pull-to-refresh delegate and the banner, in that order, then loads page one. Every reload
 * goes through getData, which posts a query built from the shared filter fields and either
 * replaces or appends to mList. Refreshing, publish events, setUserCity and setFilter all reset
 * pageNo to 1 first. The like and report actions post their own requests and change mList in
 * place.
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
import com.renvorix.mimi.bean.req.CommonReq;
import com.renvorix.mimi.bean.req.UserDynamicQueryBean;
import com.renvorix.mimi.bean.req.UserDynamicWarnBean;
import com.renvorix.mimi.bean.req.UserLikeBean;
import com.renvorix.mimi.bean.res.UserDynamicQueryRes;
import com.renvorix.mimi.bean.res.UserInfoRes;
import com.renvorix.mimi.config.Config;
import com.renvorix.mimi.databinding.FragmentDynamicBinding;
import com.renvorix.mimi.greendao.UserInfoResDao;
import com.renvorix.mimi.ui.contract.SureContractActivity;
import com.renvorix.mimi.ui.home.PublishActivity;
import com.renvorix.mimi.ui.home.SendMessageActivity;
import com.renvorix.mimi.ui.home.adapter.CityDynamicAdapter;
import com.renvorix.mimi.ui.mine.LocalAgreementActivity;
import com.renvorix.mimi.ui.mine.PersonalActivity;
import com.renvorix.mimi.ui.webview.WebViewActivity;
import com.renvorix.mimi.utils.EventBean;
import com.renvorix.mimi.utils.Utils;
import com.renvorix.mimi.utils.okhttp.BaseResponse;
import com.renvorix.mimi.utils.okhttp.OkHttpCallBack;
import com.renvorix.mimi.utils.okhttp.OkHttpUtil;
import com.renvorix.mimi.views.NormalDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class DynamicFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Null until onCreateView runs; setUserCity checks it to know whether the views exist yet.
     */
    private FragmentDynamicBinding mBinding;
    /**
     * One-based page index for the next query. Loading more increments it before the request, and
     * the request callbacks step it back when that page fails or comes back empty.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Backing list shared with the adapter; item clicks index into it by adapter position, so it
     * must stay in step with what the adapter shows.
     */
    private List<UserDynamicQueryRes.CityUserDynamicInfoBean> mList;
    private CityDynamicAdapter cityDynamicAdapter;

    private String userProvince;
    private String userCity;
    /**
     * Sex filter sent to the server as a string. init sets it to the opposite of myUserSex, and
     * setFilter can override it.
     */
    private int userSex = 0;
    /**
     * Age bounds are kept as strings and passed to the query unchanged; the defaults cover 0 to
     * 100.
     */
    private String userMinAge = "0";
    private String userMaxAge = "100";
    /**
     * Stays 0 when no cached profile exists for the current user.
     */
    private int myUserSex = 0;
    private UserInfoRes userInfoRes;
    private UserInfoResDao userBeanDao;
    private List<Integer> bannerList = new ArrayList<>(); // 轮播

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The steps after inflating are order-dependent: init loads userInfoRes, which setBanner
        // later reads, and init creates the adapter before setListener attaches callbacks to it.
        mBinding = FragmentDynamicBinding.inflate(getLayoutInflater(), container, false);
        init();
        setListener();
        initRefresh();
        setBanner();
        getData();
        return mBinding.getRoot();
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void receiveEvent(EventBean event) {
        // Only the publish-refresh code is handled here; any other event code goes to the base
        // class alone.
        super.receiveEvent(event);
        // 发布动态成功后刷新列表
        if (event.getEventCode() == Config.EventBus_Code_FrushDynamicList) {
            pageNo = 1;
            getData();
        }
    }

    private void init() {
        mList = new ArrayList<>();
        cityDynamicAdapter = new CityDynamicAdapter(getContext());
        mBinding.recycleview.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.recycleview.setAdapter(cityDynamicAdapter);

        // 自己信息
        userBeanDao = MyApplication.getApp().getDaoSession().getUserInfoResDao();
        // Reads the signed-in user's profile from the local greenDAO cache rather than the
        // network, so it can be null on a first run.
        userInfoRes = userBeanDao.load(MyApplication.getUserId_2());
        if (userInfoRes != null) {
            myUserSex = userInfoRes.getUserSex();
        }
        // Defaults the feed to the other sex. For example, myUserSex 1 gives userSex 2, while 2 or
        // 0 (no cached profile) gives 1.
        userSex = myUserSex == 1 ? 2 : 1;
        cityDynamicAdapter.setMsex(myUserSex);

        // 关闭嵌套滑动
        mBinding.recycleview.setNestedScrollingEnabled(false);

        // 调用glide优化滚动，开始滚动时暂停加载图片，停止滚动再加载
        mBinding.recycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Image loads run only while the list is idle. Any dragging or settling state
                // pauses all Glide requests for this context.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(mContext).resumeRequests();
                } else {
                    Glide.with(mContext).pauseRequests();
                }
            }
        });
    }

    private void setListener() {
        // 发布动态
        mBinding.floatActionBtn.setOnClickListener(view -> {
            // The button can be dragged, so a click that ends a drag is ignored instead of opening
            // the publish screen.
            if (mBinding.floatActionBtn.isDrag()) return;
            startActivity(new Intent(getActivity(), PublishActivity.class));
        });

        // 切圆角
        mBinding.banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Clips the banner to a rounded rectangle with a 30-pixel corner radius; the clip
                // only applies because setClipToOutline is enabled next.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 30);
            }
        });
        mBinding.banner.setClipToOutline(true);

        // banner
        mBinding.banner.setAdapter((BGABanner.Adapter<ImageView, Integer>) (banner, itemView, model, position) -> {
            // Skips binding once the host activity is gone, so no image is set on a detached view.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            itemView.setImageResource(model);
        });

        // banner 点击事件
        mBinding.banner.setDelegate((banner, itemView, model, position) -> {
            // Positions follow the order setBanner adds images: 0 is the first fixed image, and 1
            // exists only when a cached profile is found.
            if (position == 0) {
                // 使用手册
                WebViewActivity.startWebviewActivity(getContext(), "http://admin.example/userrules", "使用手册");
            }
            if (position == 1) {
                // The agreement screen gets 2 when the current user's sex is 1, and 1 otherwise,
                // including when the sex is unknown (0).
                if (myUserSex == 1) {
                    LocalAgreementActivity.starActivity(getContext(), 2);
                } else {
                    LocalAgreementActivity.starActivity(getContext(), 1);
                }
            }
        });
        cityDynamicAdapter.setOnDynamicAdapterListener(new CityDynamicAdapter.OnDynamicAdapterListener() {
            @Override
            public void onClickItem(int position) {
                // 同性之间不能查看
                if (mList.get(position).getUserSex() == myUserSex) {
                    showToast("同性之间不可查看~");
                    return;
                }
                Intent intent = new Intent(getActivity(), PersonalActivity.class);
                intent.putExtra("intent_userId", mList.get(position).getUserId());
                startActivity(intent);
            }

            @Override
            public void onClickZan(int position) {
                // 同性之间不能操作
                if (mList.get(position).getUserSex() == myUserSex) {
                    showToast("同性之间不可操作~");
                    return;
                }
                clickZan(position);
            }

            @Override
            public void onClickMesssage(int position) {
                // 同性之间不能操作
                if (mList.get(position).getUserSex() == myUserSex) {
                    showToast("同性之间不可操作~");
                    return;
                }
                Intent intent = new Intent(getActivity(), SendMessageActivity.class);
                // The author id is turned into a string for this screen, whereas the profile and
                // contract screens receive the raw id.
                intent.putExtra("conversationId", mList.get(position).getUserId() + "");
                startActivity(intent);
            }

            @Override
            public void onClickAppoint(int position) {
                // 同性之间不能操作
                if (mList.get(position).getUserSex() == myUserSex) {
                    showToast("同性之间不可操作~");
                    return;
                }
                Intent intent = new Intent(getActivity(), SureContractActivity.class);
                // 指定约会对象：SureContractActivity 以 long 读取作者 id
                intent.putExtra("contractId", mList.get(position).getUserId());
                intent.putExtra("intent_pos", 1);
                intent.putExtra("intent_aim", "视频约会");
                intent.putExtra("intent_key", "");
                startActivity(intent);
            }

            @Override
            public void onClickReport(int position) {
                // 同性之间不能操作
                if (mList.get(position).getUserSex() == myUserSex) {
                    showToast("同性之间不可操作~");
                    return;
                }
                showReportDialog(position);
            }
        });
    }

    public void setUserCity(String userProvince, String userCity) {
        this.userProvince = userProvince;
        this.userCity = userCity;
        // 视图未建好时只记下地址，onCreateView 的首次查询会带上它
        if (mBinding == null) return;
        pageNo = 1;
        getData();
    }

    /**
     * 设置筛选条件并重新加载
     */
    public void setFilter(int userSex, String userProvince, String userCity, String userMinAge, String userMaxAge) {
        this.userSex = userSex;
        this.userProvince = userProvince;
        this.userCity = userCity;
        this.userMinAge = userMinAge;
        this.userMaxAge = userMaxAge;
        pageNo = 1;
        // Unlike setUserCity, this method reloads right away, so it relies on being called after
        // the view has been created.
        getData();
    }

    private void initRefresh() {
        mBinding.refreshLayout.setDelegate(this);
        mBinding.refreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getActivity(), true));
        // This hides the load-more footer. The load-more delegate below can still increment pageNo
        // if the layout calls it.
        mBinding.refreshLayout.setIsShowLoadingMoreView(false); // 取消加载更多
    }

    // 获取同城动态列表
    private void getData() {

        // A first-page load empties the list at once, so stale items are not shown while the new
        // request is in flight.
        if (pageNo == 1) {
            mList.clear();
            cityDynamicAdapter.setList(mList);
        }
        // Remembers which page this request was for. The callbacks roll pageNo back only if it
        // still equals that page, so a reset to 1 made while the request was pending is not
        // undone. For example, if page 3 fails while pageNo is still 3, pageNo returns to 2.
        final int reqPage = pageNo;

        // 请求头信息
        CommonReq commonReq = new CommonReq();
        // 请求参数信息
        UserDynamicQueryBean userDynamicQueryBean = new UserDynamicQueryBean();
        userDynamicQueryBean.data = new UserDynamicQueryBean.Data(
                pageNo,
                pageSize,
                userProvince,
                userCity,
                userSex + "",
                userMinAge,
                userMaxAge
        );
        commonReq.data = userDynamicQueryBean;

        OkHttpUtil.getInstance().doPostJsonAsyn(commonReq, new OkHttpCallBack() {

            // 请求失败
            @Override
            public void onError(Call call, Exception e) {
                if (getActivity() != null && getActivity().isFinishing()) return;
                // Stops the refresh spinner on failure too; otherwise it would keep spinning.
                Utils.endLoadList(mBinding.refreshLayout);
                if (reqPage > 1 && pageNo == reqPage) pageNo--;
                showToast("连接失败...");
            }

            // 请求成功
            @Override
            public void onResponse(String response) {
                if (getActivity() != null && getActivity().isFinishing()) return;
                // A null body returns before the spinner is stopped.
                if (response == null) return;
                Utils.endLoadList(mBinding.refreshLayout);
                try {
                    BaseResponse<UserDynamicQueryRes> baseResponse = GsonFormatUtil.getInStance().formatUserDynamicQueryBean(response);
                    if (baseResponse.isSuccess()) {
                        List<UserDynamicQueryRes.CityUserDynamicInfoBean> list = baseResponse.getData().getCityUserDynamicInfo();
                        // An empty later page means the end has been reached, so the page counter
                        // is restored and the list is left as it is. An empty first page instead
                        // falls through and shows the empty view.
                        if (list.size() == 0 && pageNo != 1) {
                            if (reqPage > 1 && pageNo == reqPage) pageNo--;
                            showToast("没有更多了~");
                        } else {
                            // This branch tests the current pageNo rather than reqPage, so the
                            // choice between replacing and appending follows the latest state.
                            if (pageNo == 1) {
                                mList.clear();
                                mList.addAll(list);
                                cityDynamicAdapter.setList(mList);
                                // The empty-view toggle runs only after a first-page load;
                                // appending never changes it.
                                setUi();
                            } else {
                                // The old size and the count of new items let the adapter notify
                                // just the inserted range. For example, 20 existing plus 20 new
                                // items gives an insert at 20 with a count of 20.
                                int lastSize = mList.size(); // 上次加载的数据
                                int news = list.size(); // 新加载的数据
                                mList.addAll(list);
                                cityDynamicAdapter.loadMoreData(mList, lastSize, news);
                            }
                        }
                    } else {
                        // When the server reports a failure, the page counter is rolled back the
                        // same way as for a network error, and the server's message is shown.
                        if (reqPage > 1 && pageNo == reqPage) pageNo--;
                        showToast(baseResponse.getMessage());
                    }
                } catch (Exception e) {
                    // A parse failure is only logged, leaving the list and pageNo unchanged.
                    e.printStackTrace();
                }
            }
        });
    }

    private void setUi() {
        // Shows the empty-state layout instead of the list when there are no items.
        if (mList == null || mList.size() == 0) {
            mBinding.emptyLinear.getRoot().setVisibility(View.VISIBLE);
            mBinding.recycleview.setVisibility(View.GONE);
        } else {
            mBinding.emptyLinear.getRoot().setVisibility(View.GONE);
            mBinding.recycleview.setVisibility(View.VISIBLE);
        }
    }

    private void setBanner() {
        bannerList.clear();
        // The first image is always present. A second image is added only when a cached profile
        // exists, and it depends on whether that profile's sex is 1.
        bannerList.add(R.mipmap.banner01);
        if (userInfoRes != null) {
            // 男女有区别
            if (userInfoRes.getUserSex() == 1) {
                bannerList.add(R.mipmap.banner02);
            } else {
                bannerList.add(R.mipmap.banner03);
            }
        }
        // Passing null for the tips means the banner shows no caption text.
        mBinding.banner.setData(bannerList, null);
    }

    private void clickZan(int position) {

        // Guards against a position that lies past the end of the list.
        if (position >= mList.size()) {
            return;
        }

        // Both ids are taken before the request, but the success callback reads the item at the
        // same position again. The list at that moment is the one that gets updated.
        String userId = mList.get(position).getUserId() + "";
        String dynamicId = mList.get(position).getDynamicId() + "";

        showLoading();
        // 请求头信息
        CommonReq commonReq = new CommonReq();
        // 请求参数信息
        UserLikeBean userLikeBean = new UserLikeBean();
        // The first argument is a fixed type value sent with every like request from this screen.
        userLikeBean.data = new UserLikeBean.Data(
                "2",
                userId,
                dynamicId
        );
        commonReq.data = userLikeBean;

        OkHttpUtil.getInstance().doPostJsonAsyn(commonReq, new OkHttpCallBack() {

            // 请求失败
            @Override
            public void onError(Call call, Exception e) {
                if (getActivity() != null && getActivity().isFinishing()) return;
                hideLoading();
                showToast("连接失败...");
            }

            // 请求成功
            @Override
            public void onResponse(String response) {
                if (getActivity() != null && getActivity().isFinishing()) return;
                if (response == null) return;
                hideLoading();
                try {
                    BaseResponse baseResponse = GsonFormatUtil.getInStance().formatCommon(response);
                    if (baseResponse.isSuccess()) {
                        // The like state is toggled locally instead of being reloaded. For
                        // example, a flag of 0 with a count of 5 becomes flag 1 with a count of 6,
                        // and a flag of 1 with a count of 6 goes back to flag 0 with a count of 5.
                        int count = mList.get(position).getDynamicPraiseNumber();
                        if (mList.get(position).getDynamicIsPraise() == 0) {
                            count++;
                            mList.get(position).setDynamicIsPraise(1);
                        } else {
                            count--;
                            mList.get(position).setDynamicIsPraise(0);
                        }
                        mList.get(position).setDynamicPraiseNumber(count);
                        // Re-sets the whole list so the adapter redraws the changed count and like
                        // state.
                        cityDynamicAdapter.setList(mList);
                    } else {
                        showToast(baseResponse.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Reports only after the user confirms; cancelling does nothing.
     */
    private void showReportDialog(int position) {
        NormalDialog normalDialog = new NormalDialog(getActivity());
        normalDialog.setTitleText("温馨提示");
        normalDialog.setContentText("若此动态有黄暴政等违规内容，您举报成功后将会获得爱心奖励哦，是否确认举报？");
        normalDialog.setOnDialogCalback(new NormalDialog.OnDialogCalback() {
            @Override
            public void onCancel(NormalDialog dialog) {

            }

            @Override
            public void onOk(NormalDialog dialog) {
                report(position);
            }
        });
        normalDialog.show();
    }

    private void report(int position) {

        // Same bounds check as for likes, since the list may have been reloaded while the dialog
        // was open.
        if (position >= mList.size()) {
            return;
        }
        showLoading();
        // 请求头信息
        CommonReq commonReq = new CommonReq();
        // 请求参数信息
        UserDynamicWarnBean userDynamicWarnBean = new UserDynamicWarnBean();
        // Sends the post id with a fixed reason text; the author id is not included.
        userDynamicWarnBean.data = new UserDynamicWarnBean.Data(
                mList.get(position).getDynamicId() + "",
                "动态违规"
        );
        commonReq.data = userDynamicWarnBean;

        OkHttpUtil.getInstance().doPostJsonAsyn(commonReq, new OkHttpCallBack() {

            // 请求失败
            @Override
            public void onError(Call call, Exception e) {
                if (getActivity() != null && getActivity().isFinishing()) return;
                hideLoading();
                showToast("连接失败...");
            }

            // 请求成功
            @Override
            public void onResponse(String response) {
                if (getActivity() != null && getActivity().isFinishing()) return;
                if (response == null) return;
                hideLoading();
                try {
                    BaseResponse baseResponse = GsonFormatUtil.getInStance().formatCommon(response);
                    // The server's message is shown whether or not the report succeeded.
                    showToast(baseResponse.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-down refresh always reloads from the first page.
        pageNo = 1;
        getData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The page is advanced before the request; getData's callbacks undo this if the page fails
        // or turns out to be empty.
        pageNo++;
        getData();
        // Returning true tells the layout that a load has started.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

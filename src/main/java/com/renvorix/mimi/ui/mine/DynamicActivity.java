/*
 * Shows a paged list of one user's posts, fetched from the server for the user id in the launching
 * intent, and lets the viewer like, message, invite to a video date or report each post. onCreate
 * sets up the adapter, the listeners and the pull-to-refresh layout, then calls getData for the
 * first page. After that the refresh delegate callbacks drive every further load by changing
 * pageNo before calling getData again. The loader and the like handler share pageNo, mList and the
 * adapter: the adapter is always handed mList, and like results change entries in place. Every
 * per-post action is blocked with a toast when the post author's sex equals the viewer's stored
 * sex.
 */
package com.renvorix.mimi.ui.mine;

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
import com.renvorix.mimi.bean.req.UserDynamicDetailBean;
import com.renvorix.mimi.bean.req.UserDynamicWarnBean;
import com.renvorix.mimi.bean.req.UserLikeBean;
import com.renvorix.mimi.bean.res.DynamicRes;
import com.renvorix.mimi.bean.res.UserInfoRes;
import com.renvorix.mimi.databinding.ActivityDynamicBinding;
import com.renvorix.mimi.greendao.UserInfoResDao;
import com.renvorix.mimi.ui.contract.SureContractActivity;
import com.renvorix.mimi.ui.home.SendMessageActivity;
import com.renvorix.mimi.ui.mine.adapter.DynamicAdapter;
import com.renvorix.mimi.utils.StatusBarUtil;
import com.renvorix.mimi.utils.Utils;
import com.renvorix.mimi.utils.okhttp.BaseResponse;
import com.renvorix.mimi.utils.okhttp.OkHttpCallBack;
import com.renvorix.mimi.utils.okhttp.OkHttpUtil;
import com.renvorix.mimi.views.NormalDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class DynamicActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private ActivityDynamicBinding mBinding;
    /**
     * Backing list shared with the adapter. It is cleared and refilled on page 1, appended to on
     * later pages, and indexed by adapter position in every click handler.
     */
    private List<DynamicRes.UserDynamicInfoBean> mList;
    private DynamicAdapter dynamicAdapter;

    /**
     * One-based page index sent to the server. It is incremented before a load-more request and
     * decremented when that request fails or returns nothing, so the next load-more asks for the
     * same page again.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Viewer's sex from the local database, 0 when no stored record exists. It is passed to the
     * adapter and compared with each post's author sex to block actions.
     */
    private int myUserSex = 0;
    /**
     * Id of the user whose posts are listed, taken from the "intent_userId" extra, or 0 when the
     * extra is absent. It is sent as a string in each page request.
     */
    private long userId;
    private UserInfoResDao userBeanDao;
    private UserInfoRes userInfoRes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setToppicStates(this);
        mBinding = ActivityDynamicBinding.inflate(LayoutInflater.from(this));
        setContentView(mBinding.getRoot());
        init();
        setListener();
        initRefresh();
        getData();
    }

    private void init() {
        mList = new ArrayList();
        dynamicAdapter = new DynamicAdapter(DynamicActivity.this);
        mBinding.recycleview.setLayoutManager(new LinearLayoutManager(DynamicActivity.this));
        mBinding.recycleview.setAdapter(dynamicAdapter);
        userId = getIntent().getLongExtra("intent_userId",0);
        userBeanDao= MyApplication.getApp().getDaoSession().getUserInfoResDao();
        // Loads the signed-in user's record from the local greenDAO store by id; load returns null
        // when no row matches, which leaves myUserSex at 0.
        userInfoRes= userBeanDao.load(MyApplication.getUserId_2());
        if(userInfoRes!=null){
            myUserSex=userInfoRes.getUserSex();
        }
        // Set here, before any page data reaches the adapter.
        dynamicAdapter.setMsex(myUserSex);
        // Viewing one's own id gives the first-person title; any other id, including the default
        // 0, gives the third-person title.
        if(MyApplication.getUserId_2()==userId){
            mBinding.commonHead.headTitle.setText("我的动态");
        }else {
            mBinding.commonHead.headTitle.setText("TA的动态");
        }

    }


    private void setListener() {

        dynamicAdapter.setOnDynamicAdapterListener(new DynamicAdapter.OnDynamicAdapterListener() {
            @Override
            public void onClickItem(int poistion) {

                // Position indexes mList directly, so this relies on the adapter showing mList in
                // the same order. An author of the same sex as the viewer gets a toast instead of
                // the profile.
                if(mList.get(poistion).getUserSex()==myUserSex){
                    showToast("同性之间不可查看~");
                    return;
                }
                //查看详情
                Intent intent = new Intent(DynamicActivity.this, PersonalActivity.class);
                // Opens the author's profile, keyed by the author's user id.
                intent.putExtra("intent_userId", mList.get(poistion).getUserId());
                startActivity(intent);

            }

            @Override
            public void onClickZan(int poistion) {
                if(mList.get(poistion).getUserSex()==myUserSex){
                    showToast("同性之间不可操作~");
                    return;
                }
                //点赞
                clickZan(poistion);
            }

            @Override
            public void onClickMesssage(int poistion) {
                if(mList.get(poistion).getUserSex()==myUserSex){
                    showToast("同性之间不可操作~");
                    return;
                }
                //消息
                Intent intent = new Intent(DynamicActivity.this, SendMessageActivity.class);
                // The conversation id is the author id turned into a string, so author 1052 gives
                // "1052".
                intent.putExtra("conversationId", "" + mList.get(poistion).getUserId());
                startActivity(intent);
            }

            @Override
            public void onClickAppoint(int poistion) {
                if(mList.get(poistion).getUserSex()==myUserSex){
                    showToast("同性之间不可操作~");
                    return;
                }
                //约会
                Intent intent = new Intent(DynamicActivity.this, SureContractActivity.class);
                // 指定约会对象：SureContractActivity 以 long 读取作者 id
                intent.putExtra("contractId", mList.get(poistion).getUserId());
                intent.putExtra("intent_pos", 1);
                intent.putExtra("intent_aim", "视频约会");
                intent.putExtra("intent_key", "");
                startActivity(intent);
            }

            @Override
            public void onClickReport(int poistion) {
                if(mList.get(poistion).getUserSex()==myUserSex){
                    showToast("同性之间不可操作~");
                    return;
                }
                // Reporting first asks for confirmation; the request is sent only from the
                // dialog's OK callback.
                showReportDialog(poistion);
            }
        });
    }


    private void initRefresh() {

        // The activity itself receives the refresh and load-more callbacks, which set pageNo and
        // call getData.
        mBinding.refreshLayout.setDelegate(this);
        //设置下拉刷新
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);

        mBinding.refreshLayout.setRefreshViewHolder(refreshViewHolder);
        // Hides the library's load-more footer; for pages after the first, getData shows the
        // activity's own loading indicator instead.
        mBinding.refreshLayout.setIsShowLoadingMoreView(false);

    }

    /**
     * 获取动态列表
     */
    private void getData() {

        // Page 1 empties the list and pushes the empty list to the adapter before the request, so
        // old rows vanish during a refresh. Later pages keep their rows and show a loading
        // indicator.
        if (pageNo == 1) {
            mList.clear();
            dynamicAdapter.setList(mList);
        } else {

            showLoading();
        }
        CommonReq req = new CommonReq();
        UserDynamicDetailBean bean = new UserDynamicDetailBean();
        // The request carries the page number, a page size of 20 and the listed user's id as a
        // string.
        bean.data = new UserDynamicDetailBean.Data(pageNo, pageSize,""+userId);
        req.data = bean;
        OkHttpUtil.getInstance().doPostJsonAsyn(req, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                // The callback may arrive after the activity has begun finishing; returning early
                // keeps it from touching views that are going away.
                if (isFinishing()) {
                    return;
                }
                hideLoading();
                Utils.endLoadList(mBinding.refreshLayout);
                // Undoes the load-more increment, so pageNo 3 falls back to 2 and the next pull
                // asks for page 3 again.
                if (pageNo > 1) {
                    pageNo--;
                }
                showToast("连接失败...");
            }

            @Override
            public void onResponse(String result) {
                if (isFinishing()) {
                    return;
                }
                if (null == result) {
                    return;
                }
                hideLoading();
                Utils.endLoadList(mBinding.refreshLayout);
                try {
                    BaseResponse<DynamicRes> response = GsonFormatUtil.getInStance().formatDynamicBean(result);
                    if (response.isSuccess() ) {

                        List<DynamicRes.UserDynamicInfoBean> list = response.getData().getUserDynamicInfo();
                        // An empty first page shows the empty view. An empty later page means the
                        // end was reached, so the page number is rolled back and a toast says
                        // there is no more.
                        if (list == null || list.size()==0) {
                            //没数据
                            if (pageNo == 1) {
                                setUi();
                            } else {
                                pageNo--;
                                showToast("没有更多了~");
                            }
                        } else {

                                if (pageNo == 1) {
                                    //刷新加载
                                    mList.clear();
                                    mList.addAll(list);
                                    dynamicAdapter.setList(mList);
                                    setUi();

                                } else {
                                    //加载更多
                                    final int oldDataSize = mList.size();
                                    final int newDataSize = list.size();
                                    mList.addAll(list);
                                    dynamicAdapter.loadMoreData(mList, oldDataSize, newDataSize);
                                }
                            }
                    } else {
                        // On a server-reported failure, a load-more page is rolled back and the
                        // server's message is shown.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        showToast(response.getMessage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure on page 1 still updates the empty view; on later pages only
                    // the page number is rolled back.
                    if (pageNo == 1) {
                        setUi();
                    } else {
                        pageNo--;
                    }
                }


            }
        });
    }

    private void setUi() {
        // Shows the empty placeholder when mList is null or has no rows; otherwise shows the list.
        if (mList==null|| mList.size() == 0) {
            mBinding.commonEmpty.getRoot().setVisibility(View.VISIBLE);
            mBinding.recycleview.setVisibility(View.GONE);
        } else {
            mBinding.commonEmpty.getRoot().setVisibility(View.GONE);
            mBinding.recycleview.setVisibility(View.VISIBLE);
        }
    }


    /**
     * A click on the header back arrow closes the screen; other view ids are ignored.
     */
    public void onClick(View view) {

        if (view.getId() == R.id.headLeftBack) {
            finish();
        }
    }

    /**
     * 操作点赞还是取消点赞
     */
    private void clickZan(int postion) {

        // Ignores a position that is no longer inside the current list.
        if (postion >= mList.size()) {
            return;
        }
        String userId = mList.get(postion).getUserId() + "";
        String dynamicId =mList.get(postion).getDynamicId()+"";//动态id
        showLoading();
        CommonReq req = new CommonReq();
        UserLikeBean bean = new UserLikeBean();
        // Sends the fixed type "2" together with the author id and the post id, both as strings.
        bean.data = new UserLikeBean.Data("2",userId,dynamicId);
        req.data = bean;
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
            public void onResponse(String result) {
                if (isFinishing()) {
                    return;
                }
                if (null == result) {
                    return;
                }
                hideLoading();
                try {
                    BaseResponse response = GsonFormatUtil.getInStance().formatCommon(result);
                    if (response.isSuccess()) {

                        // On success the local praise flag flips without a refetch: 0 becomes 1
                        // and any other value becomes 0. The whole list is then rebound.
                        mList.get(postion).setDynamicIsPraise(mList.get(postion).getDynamicIsPraise()==0?1:0);
                        dynamicAdapter.setList(mList);

                    } else {
                        showToast(response.getMessage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
    }

    //举报dialog
    private void showReportDialog(int position) {
        NormalDialog dialog=new NormalDialog(this);
        dialog.setTitleText("温馨提示");
        dialog.setContentText("若此动态有黄暴政等违规内容，您举报成功后将会获得爱心奖励哦，是否确认举报？");
        dialog.setOnDialogCalback(new NormalDialog.OnDialogCalback() {
            @Override
            public void onOk(NormalDialog dialog) {
                report(position);
            }

            @Override
            public void onCancel(NormalDialog dialog) { }
        });
        dialog.show();
    }
    //动态举报
    private void report(int position) {

        // Ignores a position that is no longer inside the current list.
        if (position >= mList.size()) {
            return;
        }
        showLoading();
        CommonReq req = new CommonReq();
        UserDynamicWarnBean bean = new UserDynamicWarnBean();
        // The report carries the post id as a string and a fixed reason text.
        bean.data = new UserDynamicWarnBean.Data(""+mList.get(position).getDynamicId(),"动态违规");
        req.data = bean;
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
            public void onResponse(String result) {
                if (isFinishing()) {
                    return;
                }
                if (null == result) {
                    return;
                }
                hideLoading();
                try {
                    BaseResponse response = GsonFormatUtil.getInStance().formatCommon(result);
                    // The server's message is shown whether or not the report succeeded.
                    showToast(response.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

        //下拉刷新
        pageNo = 1;
        // With pageNo reset to 1, getData clears the list and reloads from the first page.
        getData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

        //上拉获取更多数据
        pageNo++;
        // pageNo was already incremented; getData's error, empty and failure paths decrement it
        // back.
        getData();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

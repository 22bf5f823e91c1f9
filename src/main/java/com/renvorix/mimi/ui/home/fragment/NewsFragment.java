/*
 * Shows the chat conversation list by hosting an EaseUI EaseConversationListFragment in the
 * container view and by supplying EaseIM with names and avatars. init reuses a list fragment the
 * child manager already holds, or adds a new one. Clicks on "admin" open SystemActivity, and any
 * other conversation id opens SendMessageActivity. The user provider answers "admin" with a fixed
 * system entry and reads other ids from the greenDAO EaseMineUser cache. On a miss it returns null
 * and starts checkStatus, which caches the server's reply and refreshes the list so the provider
 * is asked again. loginIM hides the empty view through the main-thread handler once the chat login
 * succeeds.
 */
package com.renvorix.mimi.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.modules.conversation.EaseConversationListFragment;
import com.renvorix.mimi.MyApplication;
import com.renvorix.mimi.R;
import com.renvorix.mimi.base.BaseFragment;
import com.renvorix.mimi.bean.EaseMineUser;
import com.renvorix.mimi.bean.GsonFormatUtil;
import com.renvorix.mimi.bean.req.CommonReq;
import com.renvorix.mimi.bean.req.UserChatStatusBean;
import com.renvorix.mimi.bean.res.UserChatStatusRes;
import com.renvorix.mimi.config.Config;
import com.renvorix.mimi.databinding.FragmentNewsBinding;
import com.renvorix.mimi.greendao.EaseMineUserDao;
import com.renvorix.mimi.ui.home.SendMessageActivity;
import com.renvorix.mimi.ui.home.SystemActivity;
import com.renvorix.mimi.utils.EventBean;
import com.renvorix.mimi.utils.okhttp.BaseResponse;
import com.renvorix.mimi.utils.okhttp.OkHttpCallBack;
import com.renvorix.mimi.utils.okhttp.OkHttpUtil;

import okhttp3.Call;

/**
 * 消息
 */
public class NewsFragment extends BaseFragment {

    /**
     * Either the instance found in R.id.container after recreation or a new one; null before init.
     */
    private EaseConversationListFragment conversationListFragment;
    private EaseMineUserDao mineUserDao = null;

    private FragmentNewsBinding mBinding;

    /**
     * Bound to the main looper. loginIM's success callback sends message 0 here, and only that
     * message hides the empty view.
     */
    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0){//IM登录成功
                mBinding.emptyLinear.emptyContent.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void receiveEvent(EventBean event) {
        super.receiveEvent(event);
        // The refresh event is ignored until init has created the list fragment.
        if (event.getEventCode() == Config.EventBus_Code_FrushNewsList){
            if (conversationListFragment != null){
                conversationListFragment.onRefresh();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The list is refreshed on every resume, for example after coming back from a chat screen.
        if (conversationListFragment != null){
            conversationListFragment.onRefresh();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentNewsBinding.inflate(getLayoutInflater(),container,false);
        init();
        return mBinding.getRoot();
    }

    private void init(){

        mineUserDao = MyApplication.getApp().getDaoSession().getEaseMineUserDao();

        // After recreation the child fragment manager already holds the list in R.id.container.
        // Reusing it and skipping the add below keeps a second list from stacking in the same
        // container.
        EaseConversationListFragment restored = getChildFragmentManager().findFragmentById(R.id.container) instanceof EaseConversationListFragment
                ? (EaseConversationListFragment) getChildFragmentManager().findFragmentById(R.id.container) : null;
        conversationListFragment = restored != null ? restored : new EaseConversationListFragment();
        // The listeners are set on the restored instance as well as on a new one.
        conversationListFragment.setOnItemClickListener(s -> {


            if (s.equals("admin")){
                startActivity(new Intent(getContext(), SystemActivity.class));
            }else{
                Intent intent = new Intent(getContext(), SendMessageActivity.class);
                intent.putExtra("conversationId", s);
                startActivity(intent);
            }
        });


        conversationListFragment.setOnItemLongClickListener(s -> {


        });

        if (restored == null) {
            getChildFragmentManager().beginTransaction().add(R.id.container,conversationListFragment).commit();
        }


        // EaseIM asks this provider for a user id. A null return means no data yet, and the
        // display is filled in after checkStatus caches the user and refreshes the list.
        EaseIM.getInstance().setUserProvider(s -> {

            if (s.equals("admin")) {
                EaseUser user = new EaseUser();
                user.setAvatar("");
                user.setNickname("系统消息");
                user.setUserChatIsUnLock(0);
                return user;
            } else {

                // 先查本地缓存，查不到再请求服务器
                try {
                    // get(0) on an empty result throws IndexOutOfBoundsException, and the catch
                    // turns that into a server lookup. So a cache miss usually takes the catch
                    // path, not the else branch.
                    EaseMineUser easeMineUser = mineUserDao.queryBuilder().where(EaseMineUserDao.Properties.UserId.eq(s)).list().get(0);
                    if (easeMineUser != null) {
                        EaseUser user = new EaseUser();
                        user.setAvatar(easeMineUser.getAvatar());
                        user.setNickname(easeMineUser.getUsername());
                        user.setUserChatIsUnLock(easeMineUser.getUserChatIsUnLock());
                        return user;
                    } else {
                        checkStatus(s);
                    }
                } catch (Exception e) {
                    checkStatus(s);
                }

                // Returned for each miss while the server lookup is still pending.
                return null;
            }
        });
    }

    public void loginIM(){
        //绑定IM
        String userId = ""+MyApplication.getUserId_2();
        if (userId != null){
            // The user id string is the login name. Only success is handled: it sends message 0 to
            // the handler, and errors and progress are ignored.
            EMClient.getInstance().login(userId, "YOUR_IM_PASSWORD", new EMCallBack() {
                @Override
                public void onSuccess() {
                    handler.sendEmptyMessage(0);
                }

                @Override
                public void onError(int code, String error) {

                }

                @Override
                public void onProgress(int progress, String status) {

                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // The provider is cleared before the fragment is destroyed, so EaseIM no longer calls back
        // into this fragment's DAO and list.
        EaseIM.getInstance().setUserProvider(null);
        super.onDestroy();
    }


    /**
     * The request nests a UserChatStatusBean.Data holding the peer id inside the CommonReq.
     */
    private void checkStatus(String userId){
        showLoading();
        CommonReq req = new CommonReq();
        UserChatStatusBean bean = new UserChatStatusBean();
        bean.data = new UserChatStatusBean.Data(userId);
        req.data = bean;
        OkHttpUtil.getInstance().doPostJsonAsyn(req, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                if (getActivity() != null){
                    if (getActivity().isFinishing())return;
                }
                hideLoading();
            }

            @Override
            public void onResponse(String str) {
                // Unlike onError, this also stops when no activity is attached.
                if (getActivity() == null || getActivity().isFinishing())return;
                if (null == str)return;
                hideLoading();
                try{
                    BaseResponse<UserChatStatusRes> response = GsonFormatUtil.getInStance().formatUserChatBean(str);
                    if (response.isSuccess()){
                        EaseMineUser easeMineUser = new EaseMineUser();
                        easeMineUser.setUserId(userId);
                        easeMineUser.setUsername(response.getData().getUserNickName());
                        easeMineUser.setAvatar(response.getData().getUserAvatar());
                        easeMineUser.setUserChatIsUnLock(response.getData().getUserChatIsUnLock());
                        // One row is inserted per successful lookup, so the next provider call for
                        // this id is answered from the cache. The refresh after it makes the list
                        // ask again.
                        mineUserDao.insert(easeMineUser);
                        if (conversationListFragment != null){
                            conversationListFragment.onRefresh();
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }
}

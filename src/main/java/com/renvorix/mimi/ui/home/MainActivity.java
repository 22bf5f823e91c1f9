/*
 * Runs the app's home screen: four bottom tabs that swap fragments in one container, prompts shown
 * on first launch, a version check on the server, and the chat login whose message listener turns
 * video invite, call and end messages into screens or events. init must run before setListener and
 * getData, because it creates friendFragment and loads userInfoRes, which the location callback,
 * updateUserEase, the version check and checkVipStatus all read. Network calls go through
 * OkHttpUtil with a CommonReq wrapper, and their callbacks start more screens, services or
 * requests. Chat login and listener registration are chained: loginIM registers the listeners on
 * success, and on error it calls registerIm, which calls loginIM again once the server reports
 * success.
 */
package com.renvorix.mimi.ui.home;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseIM;
import com.renvorix.mimi.MyApplication;
import com.renvorix.mimi.R;
import com.renvorix.mimi.base.BaseActivity;
import com.renvorix.mimi.bean.EaseMineUser;
import com.renvorix.mimi.bean.GsonFormatUtil;
import com.renvorix.mimi.bean.req.AppUpdateBean;
import com.renvorix.mimi.bean.req.CommonReq;
import com.renvorix.mimi.bean.req.UpdataUserBean;
import com.renvorix.mimi.bean.req.UserChatStatusBean;
import com.renvorix.mimi.bean.req.UserEaseMobBean;
import com.renvorix.mimi.bean.req.UserTalkPriceQryBean;
import com.renvorix.mimi.bean.res.AppUpdataRes;
import com.renvorix.mimi.bean.res.UserChatStatusRes;
import com.renvorix.mimi.bean.res.UserInfoRes;
import com.renvorix.mimi.bean.res.UserTalkPriceQryRes;
import com.renvorix.mimi.config.Config;
import com.renvorix.mimi.databinding.ActivityMainBinding;
import com.renvorix.mimi.greendao.EaseMineUserDao;
import com.renvorix.mimi.greendao.UserInfoResDao;
import com.renvorix.mimi.receiver.TagAliasOperatorHelper;
import com.renvorix.mimi.service.PollingService;
import com.renvorix.mimi.service.UpdateService;
import com.renvorix.mimi.ui.chat.ConractVideoActivity;
import com.renvorix.mimi.ui.contract.ContractCenterActivity;
import com.renvorix.mimi.ui.contract.PublishContractActivity;
import com.renvorix.mimi.ui.home.fragment.FriendFragment;
import com.renvorix.mimi.ui.home.fragment.MarryFragment;
import com.renvorix.mimi.ui.home.fragment.MineFragment;
import com.renvorix.mimi.ui.home.fragment.NewsFragment;
import com.renvorix.mimi.ui.webview.WebViewActivity;
import com.renvorix.mimi.utils.EventBean;
import com.renvorix.mimi.utils.EventBusUtil;
import com.renvorix.mimi.utils.SpUtil;
import com.renvorix.mimi.utils.StatusBarUtil;
import com.renvorix.mimi.utils.Utils;
import com.renvorix.mimi.utils.okhttp.BaseResponse;
import com.renvorix.mimi.utils.okhttp.OkHttpCallBack;
import com.renvorix.mimi.utils.okhttp.OkHttpUtil;
import com.renvorix.mimi.views.NormalDialog;
import com.renvorix.mimi.views.NormalDialogX;
import com.renvorix.mimi.views.PrivacyDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MainActivity extends BaseActivity {

    private ActivityMainBinding mBinding;
    /**
     * Index of the selected tab, 0 to 3. It matches the order of fragList and is also the fragment
     * tag string used in the FragmentManager.
     */
    private int tag = 0;
    /**
     * Filled once in init in the order friend, marry, news, mine, so a list index, a tab index and
     * a fragment tag all name the same fragment.
     */
    private List<Fragment> fragList = new ArrayList<>();
    private FragmentManager mainManager;
    private UserInfoResDao userBeanDao;
    private EaseMineUserDao easeMineUserDao;
    /**
     * True only when the stored user's sex code is 1. It decides which screen the center button
     * opens and whether that button is drawn as selected.
     */
    private boolean isMale = false;
    /**
     * Loaded once from the local database in init and null when there is no record. The friend
     * location callback changes it in place, and updataUserInfo sends the whole object to the
     * server.
     */
    private UserInfoRes userInfoRes;
    private FriendFragment friendFragment = null;
    /**
     * Back-press guard: the first press sets it, and message 0 from mHandler clears it 3000 ms
     * later.
     */
    private Boolean isExit = false;
    /**
     * Bound to the main looper so the delayed reset of isExit runs on the UI thread. Only message
     * code 0 is handled.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                isExit = false;
            }
        }
    };
    /**
     * Both listeners are kept in fields so onDestroy can remove the same instances it registered.
     */
    private EMMessageListener emMessageListener;
    private MyConnectionListener connectionListener;

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void receiveEvent(EventBean event) {
        super.receiveEvent(event);
        if (event.getEventCode() == Config.EventBus_Code_FrushNewsList) {
            //更新消息数量
            setUnreadCount();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the binding must be set before init touches its views, and init must
        // finish before the listener, data load and chat login use the fragments and userInfoRes.
        super.onCreate(savedInstanceState);
        StatusBarUtil.setToppicStates(this);
        mBinding = ActivityMainBinding.inflate(LayoutInflater.from(this));
        setContentView(mBinding.getRoot());
        init();
        setListener();
        getData();
        setJpushAlias();
        loginIM();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputed on every resume so messages read on other screens clear the badge when the
        // user comes back.
        setUnreadCount();
    }

    /**
     * Reads the total unread count across all conversations from the chat manager. For example, 0
     * hides the badge and 5 shows it with the text "5".
     */
    private void setUnreadCount() {
        int unreadMsgCount = EMClient.getInstance().chatManager().getUnreadMessageCount();
        if (unreadMsgCount == 0) {
            mBinding.newsAmount.setVisibility(View.GONE);
        } else {
            mBinding.newsAmount.setVisibility(View.VISIBLE);
            mBinding.newsAmount.setText("" + unreadMsgCount);
        }
    }

    private void init() {
        userBeanDao = MyApplication.getApp().getDaoSession().getUserInfoResDao();
        easeMineUserDao = MyApplication.getApp().getDaoSession().getEaseMineUserDao();
        // The user id is used as the primary key. If no row matches, userInfoRes stays null and
        // isMale stays false.
        userInfoRes = userBeanDao.load(MyApplication.getUserId_2());
        if (userInfoRes != null) {
            isMale = userInfoRes.getUserSex() == 1;
        }
        mBinding.centerLinearImage.setSelected(isMale);
        friendFragment = new FriendFragment();
        fragList.add(friendFragment);
        fragList.add(new MarryFragment());
        fragList.add(new NewsFragment());
        fragList.add(new MineFragment());
        mainManager = getSupportFragmentManager();
        // The first tab is added with tag "0", so later findFragmentByTag("0") finds it and does
        // not add it a second time. The other three fragments are added only when their tab is
        // first chosen.
        mainManager.beginTransaction().replace(R.id.frameLayout, fragList.get(0), "0").commitAllowingStateLoss();
        mBinding.friendLinear.setSelected(true);
    }

    private void setListener() {
        // FriendFragment reports province, city and coordinates. They are written into the cached
        // user and pushed to the server, and they are ignored when no local user was loaded.
        friendFragment.setOnFriendListener((province, city, lat, lon) -> {
            if (userInfoRes == null) {
                return;
            }
            userInfoRes.setUserProvince(province);
            userInfoRes.setUserCity(city);
            userInfoRes.setUserLatitude(lat);
            userInfoRes.setUserLongitude(lon);
            updataUserInfo();
        });
    }

    private void getData() {
        // Defaults to true, so a fresh install shows the privacy dialog and the notification
        // prompt. Only agreeing in the privacy dialog stores false, and the version check waits
        // until then.
        boolean isFirstLogin = SpUtil.getBoolean(this,"firstLogin",true);
        if (isFirstLogin){
            showPrivary();
            alterOpenSetting();
        }else {
            //app版本更新
            checkAppUpdata();
        }
        //更新本地user信息
        updateUserEase();
    }

    /**
     * Agreeing stores the first-login flag and starts the version check. Cancelling logs the user
     * out through Utils.exitLogin. The two link callbacks open the agreement and privacy pages in
     * the app's web view.
     */
    private void showPrivary(){
        PrivacyDialog dialog = new PrivacyDialog(this);
        dialog.setTitleText("用户使用协议");
        dialog.setOnDialogCalback(new PrivacyDialog.OnDialogCalback() {
            @Override
            public void onOk(PrivacyDialog dialog) {
                SpUtil.putBoolean(MainActivity.this,"firstLogin",false);
                checkAppUpdata();
            }

            @Override
            public void onCancel(PrivacyDialog dialog) {
                Utils.exitLogin(MainActivity.this);
            }

            @Override
            public void onClickAgreement() {
                WebViewActivity.startWebviewActivity(MainActivity.this,"http://admin.datingapp.example/serviceagreement","用户协议");
            }

            @Override
            public void onClickPrivacy() {
                WebViewActivity.startWebviewActivity(MainActivity.this,"http://admin.datingapp.example/privacypolicy","隐私政策");
            }
        });
        dialog.show();
    }

    /**
     * Upserts the chat profile for the current user id. The first matching row is updated, or a
     * new row is inserted, and the unlock flag is reset to 0 either way. Any exception is printed
     * and ignored, which leaves the stored row as it was.
     */
    private void updateUserEase() {
        try {
            List<EaseMineUser> easeMineUsers = easeMineUserDao.queryBuilder().where
                    (EaseMineUserDao.Properties.UserId.eq(MyApplication.getUserId_2() + "")).list();
            if (easeMineUsers != null && easeMineUsers.size() > 0) {
                EaseMineUser easeMineUser = easeMineUsers.get(0);
                easeMineUser.setUserId(userInfoRes.getUserId() + "");
                easeMineUser.setAvatar(userInfoRes.getUserAvatar());
                easeMineUser.setUsername(userInfoRes.getUserNickName());
                easeMineUser.setUserChatIsUnLock(0);
                easeMineUserDao.update(easeMineUser);
            } else {
                EaseMineUser easeMineUser = new EaseMineUser();
                easeMineUser.setUserId(userInfoRes.getUserId() + "");
                easeMineUser.setAvatar(userInfoRes.getUserAvatar());
                easeMineUser.setUsername(userInfoRes.getUserNickName());
                easeMineUser.setUserChatIsUnLock(0);
                easeMineUserDao.insert(easeMineUser);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only when a login token is stored. It binds the push alias to the user id with action
     * 2.
     */
    private void setJpushAlias() {
        if (!TextUtils.isEmpty(MyApplication.getToken())) {
            TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
            tagAliasBean.action = 2;
            tagAliasBean.alias = MyApplication.getUserId_2() + "";
            tagAliasBean.isAliasAction = true;
            // The shared sequence is incremented before use, so each alias request carries a new
            // number that the helper can match to its result.
            TagAliasOperatorHelper.sequence++;
            TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), TagAliasOperatorHelper.sequence, tagAliasBean);
        }
    }

    /**
     * Handles the center button and the four tab buttons. Each tab case records its index, marks
     * only its own button as selected, and shows the matching fragment. The center button opens
     * the publish screen for male users and the contract center for everyone else.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.centerLinear:
                if (isMale) {
                    // 发布约会：主题宫格第一项即视频约会，其余为线下约会
                    startActivity(new Intent(MainActivity.this, PublishContractActivity.class));
                } else {
                    startActivity(new Intent(MainActivity.this, ContractCenterActivity.class));
                }
                break;
            case R.id.friendLinear:
                tag = 0;
                mBinding.friendLinear.setSelected(true);
                mBinding.marryLinear.setSelected(false);
                mBinding.newsLinear.setSelected(false);
                mBinding.mineLinear.setSelected(false);
                initViewpager(tag);
                break;
            case R.id.marryLinear:
                tag = 1;
                mBinding.friendLinear.setSelected(false);
                mBinding.marryLinear.setSelected(true);
                mBinding.newsLinear.setSelected(false);
                mBinding.mineLinear.setSelected(false);
                initViewpager(tag);
                break;
            case R.id.newsLinear:
                tag = 2;
                mBinding.friendLinear.setSelected(false);
                mBinding.marryLinear.setSelected(false);
                mBinding.newsLinear.setSelected(true);
                mBinding.mineLinear.setSelected(false);
                initViewpager(tag);
                break;
            case R.id.mineLinear:
                tag = 3;
                mBinding.friendLinear.setSelected(false);
                mBinding.marryLinear.setSelected(false);
                mBinding.newsLinear.setSelected(false);
                mBinding.mineLinear.setSelected(true);
                initViewpager(tag);
                break;
        }
    }

    /**
     * Shows one tab. The first time a tab is chosen its fragment is added under its index tag, and
     * then a single transaction shows the chosen fragment and hides the other three. For example,
     * tag 2: "2" is not found the first time, so NewsFragment is added, then index 2 is shown and
     * 0, 1 and 3 are hidden. Any exception is printed and the tab stays as it was.
     */
    private void initViewpager(int tag) {
        try {
            Fragment fragment = mainManager.findFragmentByTag(tag + "");
            if (fragment == null) {
                mainManager.beginTransaction().add(R.id.frameLayout, fragList.get(tag), tag + "").commitAllowingStateLoss();
            }
            FragmentTransaction ft = mainManager.beginTransaction();
            for (int i = 0; i < fragList.size(); i++) {
                if (i == tag) {
                    ft.show(fragList.get(i));
                } else {
                    ft.hide(fragList.get(i));
                }
            }
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void alterOpenSetting() {
        try {
            // The prompt appears only on API 19 and above, and only when notifications are turned
            // off for the app.
            if (Build.VERSION.SDK_INT >= 19 && !Utils.isNotificationEnabled(this)) {
                NormalDialog dialog = new NormalDialog(this);
                dialog.setTitleText("提示");
                dialog.setContentText("是否去权限管理页面开启通知、后台弹出界面等权限？");
                dialog.setOnDialogCalback(new NormalDialog.OnDialogCalback() {
                    @Override
                    public void onOk(NormalDialog dialog) {
                        dialog.dismiss();
                        // Opens this package's application-details settings page. NEW_TASK starts
                        // it as a separate task.
                        Intent localIntent = new Intent();
                        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(localIntent);
                    }

                    @Override
                    public void onCancel(NormalDialog dialog) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs in to the chat service with the user id as the username. On success it registers the
     * listeners. On error it asks the server to register the account, and registerIm calls back
     * into this method once that succeeds.
     */
    public void loginIM() {
        String username = MyApplication.getUserId_2() + "";
        if (username != null) {
            EMClient.getInstance().login(username, "IM_PASSWORD_PLACEHOLDER", new EMCallBack() {
                @Override
                public void onSuccess() {
                    Log.e("mlog", "环信登录成功");
                    registerIMListener();
                }

                @Override
                public void onProgress(int i, String s) {

                }

                @Override
                public void onError(int i, String s) {
                    Log.e("mlog", "环信登录失败");
                    registerIm();
                }
            });
        }
    }

    /**
     * Registers one message listener and one connection listener. It is called only after a
     * successful login, so a failed login leaves both unregistered.
     */
    public void registerIMListener() {
        emMessageListener = new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> messages) { //接收消息，应用不在前台时发出通知
                if (messages != null && messages.size() != 0) {
                    // A system notification is posted only when the top activity's short class
                    // name does not contain "MainActivity". While this screen is on top, no
                    // notification is shown.
                    if (!isForeground(getApplicationContext(), "MainActivity")) {
                        EaseIM.getInstance().getNotifier().notify(messages);
                    }
                    // Each message is tested for three int attributes, each inside its own try.
                    // Reading an attribute without a default throws when it is absent, so a
                    // missing attribute only skips that branch. One message can trigger more than
                    // one branch.
                    for (int i = 0; i < messages.size(); i++) {
                        //收到视频邀请（videoTalkApply 为 1 的消息），打开接听页
                        try {
                            // An invite is recognized only by the exact value 1. The sender's id
                            // is used to look up the profile and the price before the answer
                            // screen opens.
                            if (messages.get(i).getIntAttribute("videoTalkApply") == 1) {
                                showVideoApply(messages.get(i).getFrom());
                            }
                        } catch (Exception e) {
                        }
                        //收到视频通话（videoTalkCall 为通话类型的消息），以被叫身份打开通话页
                        try {
                            // Any message that carries this attribute opens the call screen as the
                            // receiver (chatType 1). The attribute value is passed as videoType,
                            // the sender as the conversation id, and videoOrderId falls back to an
                            // empty string.
                            int videoType = messages.get(i).getIntAttribute("videoTalkCall");
                            startActivity(new Intent(MainActivity.this, ConractVideoActivity.class)
                                    .putExtra("chatType", 1)
                                    .putExtra("videoType", videoType)
                                    .putExtra("conversationId", messages.get(i).getFrom())
                                    .putExtra("videoOrderId", messages.get(i).getStringAttribute("videoOrderId", "")));
                        } catch (Exception e) {
                        }
                        //对方在接通前结束了通话（videoTalkEnd），通知通话页关闭
                        try {
                            // The value is read only to test that the attribute exists. If it is
                            // present, the end event is posted with the sender's id so the call
                            // screen can close.
                            messages.get(i).getIntAttribute("videoTalkEnd");
                            EventBusUtil.postEvent(new EventBean(Config.EventBus_Code_VideoTalkEnd, messages.get(i).getFrom()));
                        } catch (Exception e) {
                        }
                    }
                    // Posted once per batch. receiveEvent picks it up and recounts the unread
                    // badge.
                    EventBusUtil.postEvent(new EventBean(Config.EventBus_Code_FrushNewsList));
                }
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> messages) {
                //收到透传消息，不做处理
            }

            @Override
            public void onMessageRead(List<EMMessage> messages) {

            }

            @Override
            public void onMessageDelivered(List<EMMessage> messages) {

            }

            @Override
            public void onMessageRecalled(List<EMMessage> messages) {

            }

            @Override
            public void onMessageChanged(EMMessage message, Object change) {

            }
        };

        EMClient.getInstance().chatManager().addMessageListener(emMessageListener);
        connectionListener = new MyConnectionListener();
        EMClient.getInstance().addConnectionListener(connectionListener);
    }

    /**
     * 视频邀请：查询邀请人的昵称、头像和视频价格后打开 ApplyVideoActivity
     */
    private void showVideoApply(String userId) {
        // Chains two requests: the inviter's chat status, which supplies the nickname and avatar,
        // and then the inviter's talk price. The answer screen opens only when both succeed. A
        // network error or an unsuccessful result at either step drops the invite silently.
        CommonReq commonReq = new CommonReq();
        UserChatStatusBean userChatStatusBean = new UserChatStatusBean();
        userChatStatusBean.data = new UserChatStatusBean.Data(userId);
        commonReq.data = userChatStatusBean;
        OkHttpUtil.getInstance().doPostJsonAsyn(commonReq, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(String result) {
                try {
                    BaseResponse<UserChatStatusRes> userRes = GsonFormatUtil.getInStance().formatUserChatBean(result);
                    if (!userRes.isSuccess()) return;
                    CommonReq priceReq = new CommonReq();
                    UserTalkPriceQryBean priceBean = new UserTalkPriceQryBean();
                    priceBean.data = new UserTalkPriceQryBean.Data(userId);
                    priceReq.data = priceBean;
                    OkHttpUtil.getInstance().doPostJsonAsyn(priceReq, new OkHttpCallBack() {
                        @Override
                        public void onError(Call call, Exception e) {
                        }

                        @Override
                        public void onResponse(String result) {
                            try {
                                BaseResponse<UserTalkPriceQryRes> priceRes = GsonFormatUtil.getInStance().formatTalkPriceBean(result);
                                if (!priceRes.isSuccess()) return;
                                Intent intent = new Intent(MainActivity.this, ApplyVideoActivity.class);
                                intent.putExtra(ApplyVideoActivity.APPLY_USERID, userId);
                                // Concatenating with an empty string turns a null avatar or
                                // nickname into the text "null" rather than a null extra.
                                intent.putExtra(ApplyVideoActivity.APPLY_USERHEAD, "" + userRes.getData().getUserAvatar());
                                intent.putExtra(ApplyVideoActivity.APPLY_USER_NICKNAME, "" + userRes.getData().getUserNickName());
                                // The price number is followed by a per-minute unit text. For
                                // example, a price of 10 produces "10" plus that suffix.
                                intent.putExtra(ApplyVideoActivity.APPLY_USER_TALKPRICE, priceRes.getData().getTalkPrice() + "爱心/分钟");
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns false for a null context or an empty name. Otherwise it takes only the top running
     * task and checks whether its top activity's short class name contains the given text, so it
     * is a substring match, not an exact one.
     */
    public static boolean isForeground(Context context, String className) {
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            if (cpn.getShortClassName().contains(className)) {
                return true;
            }
        }
        return false;
    }

    private class MyConnectionListener implements EMConnectionListener {

        @Override
        public void onConnected() {
        }

        @Override
        public void onDisconnected(final int error) {
            // 206: 帐号在其他设备登录
            if (error == 206) {
                Utils.exitLogin(MainActivity.this);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Listeners are removed before super.onDestroy, so no callbacks reach this destroyed
        // activity.
        EMClient.getInstance().chatManager().removeMessageListener(emMessageListener);
        if (connectionListener != null) {
            EMClient.getInstance().removeConnectionListener(connectionListener);
        }
        super.onDestroy();
    }

    //app版本更新
    private void checkAppUpdata() {
        // Asks the server for version data. The review code is compared with the installed version
        // code. For example, with review code 12 and installed 12, review mode is on and polling
        // starts as VIP. With installed 11, the review, check and temp-VIP flags are cleared, and
        // polling is VIP only when userType is 1. Either way, the VIP check and the update dialog
        // follow.
        CommonReq appUpdataReq = new CommonReq();
        AppUpdateBean appUpdateBean = new AppUpdateBean();
        appUpdateBean.data = new AppUpdateBean.Data();
        appUpdataReq.data = appUpdateBean;
        OkHttpUtil.getInstance().doPostJsonAsyn(appUpdataReq, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                // Nothing is done after an error. The guard only stops work once the activity is
                // finishing.
                if (isFinishing()) {
                    return;
                }
            }

            @Override
            public void onResponse(String response) {
                // Callbacks can arrive after the user has left, so they return early instead of
                // starting screens from a finishing activity.
                if (isFinishing()) {
                    return;
                }
                if (response == null) {
                    return;
                }
                try {
                    BaseResponse<AppUpdataRes> json = GsonFormatUtil.getInStance().formatAppUpdataBean(response);
                    if (json.isSuccess()) {
                        // A review code that is not numeric makes parseInt throw. The catch below
                        // then skips the flags, the polling, the VIP check and the update dialog.
                        int reviewCode = Integer.parseInt(json.getData().getReviewCode());
                        int versionCode = Utils.getVersionCode(MainActivity.this);
                        if (reviewCode <= versionCode){//当前版本为审核版
                            MyApplication.setIsNeedReview(true);
                            startPolling(true);
                        }else {
                            MyApplication.setIsNeedReview(false);
                            MyApplication.setIsNeedCheck(false);
                            MyApplication.setIsNeedTempVip(false);
                            startPolling(userInfoRes != null && userInfoRes.getUserType() == 1);
                        }
                        checkVipStatus();
                        updataApp(json.getData());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Starts PollingService with an isVip extra that tells it which mode to poll in.
     */
    private void startPolling(boolean isVip) {
        Intent intent = new Intent(MainActivity.this, PollingService.class);
        intent.putExtra("isVip",isVip);
        startService(intent);
    }

    //判断用户是否开通会员，没有会员强制开通
    private void checkVipStatus() {
        // Called only after a successful version check. A userType of 0 sends the user to
        // ForceVipActivity, and a missing local user skips the check.
        if (userInfoRes == null) {
            return;
        }
        if (userInfoRes.getUserType() == 0) {
            startActivity(new Intent(MainActivity.this, ForceVipActivity.class));
        }
    }

    /**
     * The dialog shows only when the server's version code is greater than the installed one. For
     * example, 13 against 12 shows it, while 12 against 12 returns. A null title falls back to a
     * default heading.
     */
    private void updataApp(AppUpdataRes updateInfo) {
        if (updateInfo == null) {
            return;
        }
        if (updateInfo.getServiceCode() <= Utils.getVersionCode(this)) {
            return;
        }
        NormalDialog normalDialog = new NormalDialog(this);
        normalDialog.setTitleText(updateInfo.getServiceShowTitle() == null ? "有新的版本啦~" : updateInfo.getServiceShowTitle());
        normalDialog.setCancelText("下次再说");
        normalDialog.setOkText("立即更新");
        normalDialog.setMessgaeGravityLeft();
        normalDialog.setContentText(updateInfo.getServiceShowContent());
        normalDialog.setOnDialogCalback(new NormalDialog.OnDialogCalback() {
            @Override
            public void onOk(NormalDialog dialog) {
                //有安装包地址时直接下载安装，否则跳入应用市场
                if (!TextUtils.isEmpty(updateInfo.getServiceAndroidDownFile())) {
                    // A non-empty package address is handed to UpdateService to download.
                    // Otherwise the app-store page for this package is opened.
                    startService(new Intent(MainActivity.this, UpdateService.class).putExtra("url", updateInfo.getServiceAndroidDownFile()));
                    return;
                }
                openApplicationMarket(getPackageName());
            }

            @Override
            public void onCancel(NormalDialog dialog) {
            }
        });
        normalDialog.show();
    }

    /**
     * Sends the whole cached user object as the update body. The callback is null, so the response
     * is ignored.
     */
    private void updataUserInfo() {
        CommonReq updataUserBasicInfoReq = new CommonReq();
        UpdataUserBean updataUserBean = new UpdataUserBean();
        updataUserBean.data = userInfoRes;
        updataUserBasicInfoReq.data = updataUserBean;
        OkHttpUtil.getInstance().doPostJsonAsyn(updataUserBasicInfoReq, null);
    }

    /**
     * Sends an empty UserEaseMobBean. When the response parses as a success, loginIM runs again,
     * which is how a first chat login failure is retried.
     */
    private void registerIm() {
        CommonReq req = new CommonReq();
        UserEaseMobBean user = new UserEaseMobBean();
        req.data = user;
        OkHttpUtil.getInstance().doPostJsonAsyn(req, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                if (isFinishing()) {
                    return;
                }
            }

            @Override
            public void onResponse(String response) {
                if (isFinishing()) {
                    return;
                }
                if (response == null) {
                    return;
                }
                try {
                    if (GsonFormatUtil.getInStance().formatCommon(response).isSuccess()) {
                        loginIM();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (!isExit) {
            isExit = true;
            showToast("再按一次退出程序");
            mHandler.sendEmptyMessageDelayed(0, 3000);
        } else {
            super.onBackPressed();
        }
    }

    //跳入应用市场
    private void openApplicationMarket(String appPackageName) {
        // Builds a market URI for the package. If no installed app can handle it, startActivity
        // throws, and the catch shows the fallback dialog instead.
        try {
            String str = "market://details?id=" + appPackageName;
            Intent localIntent = new Intent(Intent.ACTION_VIEW);
            localIntent.setData(Uri.parse(str));
            startActivity(localIntent);
        } catch (Exception e) {
            openLinkBySystem();
        }
    }

    /**
     * A single-button notice telling the user to update through the app store by hand. It does
     * nothing else.
     */
    private void openLinkBySystem() {
        NormalDialogX dialog = new NormalDialogX(this);
        dialog.setTitleText("温馨提示");
        dialog.setContentText("跳转应用市场失败，请打开应用市场更新～");
        dialog.setSingleButton(true);
        dialog.setOkText("知道了");
        dialog.show();
    }
}

/*
 * Runs a one-to-one chat screen with a single peer, whose id arrives as the "conversationId"
 * extra. It hosts an EaseChatFragment, adds a draggable floating call button, and routes the
 * fragment's bubble, avatar and picture callbacks into this screen's own network calls. On
 * creation it asks for camera and location permissions and posts a chat-status request. The reply
 * sets the title, stores both users' nickname and avatar as JSON in the conversation, and decides
 * whether the bottom unlock bar stays visible. The floating button, the video button and
 * video-invite bubbles all lead to checkPrice, which branches on checkRole: sex code 1 goes to
 * startCall's heart-balance dialog and any other code goes to the invite confirmation.
 */
package com.renvorix.mimi.ui.home;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.modules.chat.EaseChatFragment;
import com.hyphenate.easeui.modules.chat.interfaces.OnChatLayoutListener;
import com.hyphenate.util.UriUtils;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.renvorix.mimi.MyApplication;
import com.renvorix.mimi.R;
import com.renvorix.mimi.base.BaseActivity;
import com.renvorix.mimi.base.acp.Acp;
import com.renvorix.mimi.base.acp.AcpListener;
import com.renvorix.mimi.base.acp.AcpOptions;
import com.renvorix.mimi.bean.GsonFormatUtil;
import com.renvorix.mimi.bean.req.CommonReq;
import com.renvorix.mimi.bean.req.UserChatStatusBean;
import com.renvorix.mimi.bean.req.UserReportBean;
import com.renvorix.mimi.bean.req.UserTalkPriceQryBean;
import com.renvorix.mimi.bean.req.VideoApplyBean;
import com.renvorix.mimi.bean.res.UploadFileRes;
import com.renvorix.mimi.bean.res.UserChatStatusRes;
import com.renvorix.mimi.bean.res.UserInfoRes;
import com.renvorix.mimi.bean.res.UserTalkPriceQryRes;
import com.renvorix.mimi.config.Config;
import com.renvorix.mimi.config.Url;
import com.renvorix.mimi.databinding.ActivitySendmessageBinding;
import com.renvorix.mimi.greendao.UserInfoResDao;
import com.renvorix.mimi.listener.OnCompressImageListerer;
import com.renvorix.mimi.ui.chat.ConractVideoActivity;
import com.renvorix.mimi.ui.mine.AuthActivity;
import com.renvorix.mimi.ui.mine.BuyLoveActivity;
import com.renvorix.mimi.ui.mine.PersonalActivity;
import com.renvorix.mimi.utils.EventBean;
import com.renvorix.mimi.utils.LubanUtil;
import com.renvorix.mimi.utils.StatusBarUtil;
import com.renvorix.mimi.utils.Utils;
import com.renvorix.mimi.utils.okhttp.BaseResponse;
import com.renvorix.mimi.utils.okhttp.OkHttpCallBack;
import com.renvorix.mimi.utils.okhttp.OkHttpUtil;
import com.renvorix.mimi.views.NormalDialog;
import com.renvorix.mimi.views.NormalDialogX;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class SendMessageActivity extends BaseActivity {

    private ActivitySendmessageBinding mBinding;
    private EaseChatFragment chatFragment;
    /**
     * Static handle to the current screen. It is set in init and set back to null in onDestroy.
     */
    public static SendMessageActivity activityInstance;
    /**
     * Peer id taken from the "conversationId" extra. It keys the conversation, is the target of
     * every request here and is the key of the peer's entry in extMap.
     */
    private String toChatUserId;
    private EMConversation conversation;
    /**
     * Local user record, loaded by MyApplication.getUserId_2(). onResume reloads it, so the sex,
     * type, auth flag and heart balance read here pick up changes made on other screens.
     */
    private UserInfoResDao userInfoResDao = null;
    private UserInfoRes userInfoRes = null;

    /**
     * Maps a user id string to a UserChatStatusRes. checkStatus puts one entry for the peer and
     * one for the local user, then writes the whole map as JSON into the conversation. Repeat
     * calls reuse the same two keys and replace the values instead of growing the map.
     */
    private Map<String, Object> extMap = new HashMap<>();


    /**
     * True while the floating call window exists. It is set before the window is built and cleared
     * only by the window's dismiss callback, so onResume running many times does not stack
     * windows.
     */
    private boolean isShowCall = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //修改标题栏字体颜色
        StatusBarUtil.setToppicStates(this);

        mBinding = ActivitySendmessageBinding.inflate(LayoutInflater.from(this));
        setContentView(mBinding.getRoot());

        // init must run before checkStatus. The status request reads toChatUserId, and its reply
        // writes to conversation and reads userInfoRes, all of which init sets.
        init();





        //获取权限
        getPermission();

        //检查是否需要开通vip
        checkStatus();


    }

    @Override
    public void receiveEvent(EventBean eventBean) {
        super.receiveEvent(eventBean);
        // A payment-success event from another screen reruns the status check, so the unlock bar
        // is hidden once the server reports the chat as unlocked.
        if (eventBean.getEventCode() == Config.EventBus_Code_VipPaySuccess) {
            //消费爱心卡充值成功
            checkStatus();
        }
    }


    private void init() {

        // The header's right text becomes the report action; onClick maps its id to
        // showReportDialog.
        mBinding.commonHead.headRightTv.setText("举报");
        mBinding.commonHead.headRightTv.setVisibility(View.VISIBLE);


        activityInstance = this;



        //userId
        toChatUserId = getIntent().getExtras().getString("conversationId");
        chatFragment = new EaseChatFragment();

        // The third argument asks the SDK to create the conversation when none exists yet, so
        // checkStatus can always call setExtField on it.
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUserId, EMConversation.EMConversationType.Chat, true);

        // The fragment receives the same extras bundle as this screen, including conversationId.
        chatFragment.setArguments(getIntent().getExtras());

        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();


        userInfoResDao = MyApplication.getApp().getDaoSession().getUserInfoResDao();
        userInfoRes = userInfoResDao.load(MyApplication.getUserId_2());


        chatFragment.setOnChatLayoutListener(new OnChatLayoutListener() {
            @Override
            public void onChatError(int code, String errorMsg) {

            }

            @Override
            public void onChatExtendMenuItemClick(View view, int itemId) {

            }

            // A bubble whose int attribute "videoTalkApply" is 1 behaves like the video button,
            // but only for sex code 1. Messages without that attribute throw inside
            // getIntAttribute; the exception is swallowed and the click falls through.
            @Override
            public boolean onBubbleClick(EMMessage message) {
                try {
                    if (message.getIntAttribute("videoTalkApply") == 1) {
                        if (checkRole()) {
                            mBinding.openVideo.performClick();
                        }
                    }
                } catch (Exception e) {

                }


                // Returning false in every case leaves the fragment's own bubble handling in
                // place.
                return false;
            }

            @Override
            public boolean onBubbleLongClick(View v, EMMessage message) {
                return false;
            }

            @Override
            public void onUserAvatarClick(String username) {

                try {
                    Intent intent = new Intent(SendMessageActivity.this, PersonalActivity.class);
                    // The avatar's username must parse as a long user id. A non-numeric name
                    // raises NumberFormatException, which ends in the "user not found" toast
                    // instead of opening the profile.
                    intent.putExtra("intent_userId", Long.valueOf(username).longValue());
                    startActivity(intent);
                } catch (Exception e) {
                    showToast("搜索不到该用户");
                }
            }

            @Override
            public void onUserAvatarLongClick(String username) {

            }

            @Override
            public void onCheckPic(Uri uri) {
                // A picked picture goes through compressImage, then upLoadPicture. Only after a
                // successful upload is it handed back to the fragment.
                compressImage(uri);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume; isShowCall keeps this from building a second floating window.
        showAlertWindow();

        if (userInfoResDao == null) {
            userInfoResDao = MyApplication.getApp().getDaoSession().getUserInfoResDao();
        }
        // Refreshed on each resume so checkRole, startCall and showFemaleDialog read the latest
        // stored profile.
        userInfoRes = userInfoResDao.load(MyApplication.getUserId_2());

    }


    private void getPermission() {
//获取权限
        String[] permissions = {Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,};
        // Denial only shows a toast. The screen keeps running without camera or location access.
        Acp.getInstance(SendMessageActivity.this).request(new AcpOptions.Builder()
                        .setPermissions(permissions)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {

                    }

                    @Override
                    public void onDenied(List<String> permissions) {

                        showToast("权限拒绝");
                    }
                });
    }


    /**
     * Builds a draggable floating window from float_dial anchored at the bottom right. Its button
     * calls checkPrice, the same path as the video button.
     */
    private void showAlertWindow() {
        if (isShowCall) {
            //当前已经展示了悬浮窗口
            return;
        }
        isShowCall = true;
        EasyFloat
                .with(this)
                .setDragEnable(true)
                .setLayout(R.layout.float_dial)
                .setGravity(Gravity.BOTTOM | Gravity.RIGHT, -42, -360)
                .registerCallbacks(new OnFloatCallbacks() {
                    @Override
                    public void createdResult(boolean isCreated, String msg, View view) {
                        /**
                         * 浮窗创建成功之后返回该浮窗是否创建成功，如果创建失败返回失败的原因。并且返回创建了的view
                         */
                        ImageView btn = view.findViewById(R.id.floatActionBtn);
                        // Wired in createdResult because the button view exists only once the
                        // window is created.
                        btn.setOnClickListener((view1-> {
                            checkPrice();
                        }));
                    }

                    @Override
                    public void show(View view) {
                        /**
                         * 浮窗显示的时候被调用
                         */
                    }

                    @Override
                    public void hide(View view) {
                        /**
                         * 浮窗被隐藏的时候被调用
                         */
                    }

                    @Override
                    public void dismiss() {
                        /**
                         * 浮窗被关闭时候被调用
                         */
                        isShowCall = false;
                    }

                    @Override
                    public void touchEvent(View view, MotionEvent event) {
                        /**
                         * 返回浮窗的touch事件
                         */
                    }

                    @Override
                    public void drag(View view, MotionEvent event) {
                        /**
                         * 浮窗被拖拽的时候被调用并且返回该拖拽事件
                         */

                    }

                    @Override
                    public void dragEnd(View view) {
                        /**
                         * 浮窗被拖拽拖动停止的时候回调
                         */

                    }
                })
                .show();
    }


    /**
     * Posts the peer id to the chat-status endpoint. The reply fills the title and extMap, and
     * controls bottomLinear's visibility.
     */
    private void checkStatus() {


        showLoading();
        CommonReq commonReq = new CommonReq();
        UserChatStatusBean userChatStatusBean = new UserChatStatusBean();
        userChatStatusBean.data = new UserChatStatusBean.Data(toChatUserId);
        commonReq.data = userChatStatusBean;

        OkHttpUtil.getInstance().doPostJsonAsyn(commonReq, new OkHttpCallBack() {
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
                if (result == null) {

                    return;
                }
                try {
                    hideLoading();
                    // Parsing happens inside the try, so a malformed reply is logged and the
                    // screen stays as it was.
                    BaseResponse<UserChatStatusRes> userDetailResBaseResponse = GsonFormatUtil.getInStance().formatUserChatBean(result);

                    if (userDetailResBaseResponse.isSuccess()) {
                        //成功
                        mBinding.commonHead.headTitle.setText(userDetailResBaseResponse.getData().getUserNickName());
                        // The peer's full status object is stored under its own id. The local
                        // user's entry below carries only avatar and nickname.
                        extMap.put(toChatUserId, userDetailResBaseResponse.getData());

                        UserChatStatusRes userChatStatusRes = new UserChatStatusRes();
                        // Built from the local record so the conversation's ext field holds
                        // display data for both sides of the chat.
                        userChatStatusRes.setUserAvatar(userInfoRes.getUserAvatar());
                        userChatStatusRes.setUserNickName(userInfoRes.getUserNickName());
                        extMap.put("" + MyApplication.getUserId_2(), userChatStatusRes);

                        // The map is serialized with Gson and saved on the conversation, replacing
                        // any previous ext value.
                        conversation.setExtField(new Gson().toJson(extMap));


                        if (userInfoRes != null) {
                            // userType 1 always hides the unlock bar. For other types, only sex
                            // code 2 is examined: authenticated means hide, unauthenticated means
                            // show the auth dialog, for example sex 2 with isUserIsAuth false. Any
                            // other sex code leaves the bar as it is.
                            if (userInfoRes.getUserType() == 1) {
                                mBinding.bottomLinear.setVisibility(View.GONE);
                            } else {

                                if (userInfoRes.getUserSex() == 2) {
                                    //女用户
                                    if (userInfoRes.isUserIsAuth()) {
                                        //已认证 隐藏解锁栏
                                        mBinding.bottomLinear.setVisibility(View.GONE);
                                    } else {
                                        //弹窗提示是否认证
                                        showAuthDialog();
                                    }
                                }
                            }
                        }

                        // Applied after the role checks, so an unlock flag of 1 hides the bar even
                        // when the role branch left it visible.
                        if (userDetailResBaseResponse.getData().getUserChatIsUnLock() == 1) {
                            // 已解锁 隐藏解锁栏
                            mBinding.bottomLinear.setVisibility(View.GONE);
                        }

                    } else {
                        // Server-side failure: the server's own message is shown and the title and
                        // ext field stay unchanged.
                        showToast(userDetailResBaseResponse.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Offers two ways forward: OK opens AuthActivity, cancel opens ForceVipActivity. Each button
     * dismisses the dialog before starting its screen.
     */
    private void showAuthDialog(){
        NormalDialogX dialog = new NormalDialogX(SendMessageActivity.this);
        dialog.setTitleText("温馨提示");
        dialog.setContentText("您还不是会员，需要进行真人认证后才可无限畅聊，是否开始认证？");
        dialog.setCancelText("购买会员");
        dialog.setOkText("开始认证");
        dialog.setOnDialogCalback(new NormalDialogX.OnDialogCalback() {
            @Override
            public void onOk(NormalDialogX dialog) {
                dialog.dismiss();
                //去认证
                Intent intent = new Intent(SendMessageActivity.this, AuthActivity.class);
                startActivity(intent);

            }

            @Override
            public void onCancel(NormalDialogX dialog) {
                dialog.dismiss();
                //去开通会员
                Intent intent = new Intent(SendMessageActivity.this, ForceVipActivity.class);
                startActivity(intent);

            }
        });
        dialog.show();
    }

    @Override
    public boolean isRegisterEventBus() {
        // Always true. receiveEvent above handles the events this screen reacts to.
        return true;
    }

    /**
     * Dispatches by view id. The video button and the floating button share checkPrice, and
     * openVip goes straight to ForceVipActivity.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.headLeftBack:
                finish();
                break;
            case R.id.headRightTv://举报
                showReportDialog();
                break;
            case R.id.openVideo://视频 男用户 发起视频通话 女用户 或者发送视频邀请
                checkPrice();
                break;
            case R.id.openVip://开通vip
                Intent intentVip = new Intent(SendMessageActivity.this, ForceVipActivity.class);
                startActivity(intentVip);
                break;

        }
    }

    /**
     * Fetches the talk price, then hands the result to startCall for sex code 1 or to
     * showFemaleDialog otherwise.
     */
    private void checkPrice() {
        showLoading();
        CommonReq commonReq = new CommonReq();
        UserTalkPriceQryBean communityPublishReq = new UserTalkPriceQryBean();
        // The peer id is sent only on the sex code 1 path; the other path sends an empty id. Its
        // dialog presents the returned price as the user's own configured price.
        communityPublishReq.data = new UserTalkPriceQryBean.Data(checkRole() ? toChatUserId : "");
        commonReq.data = communityPublishReq;
        OkHttpUtil.getInstance().doPostJsonAsyn(commonReq, new OkHttpCallBack() {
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
                if (result == null) {

                    return;
                }
                hideLoading();

                try {
                    BaseResponse<UserTalkPriceQryRes> talkPriceRes = GsonFormatUtil.getInStance().formatTalkPriceBean(result);
                    if (talkPriceRes.isSuccess()) {
                        // checkRole is evaluated again here, so it uses the profile as it stands
                        // when the reply arrives.
                        if (checkRole()) {
                            //男用户
                            startCall(talkPriceRes.getData());
                        } else {
                            //女用户
                            showFemaleDialog(talkPriceRes.getData());
                        }

                    } else {
                        showToast(talkPriceRes.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * Reloads the record from the database if it is still null. Returns true only for userSex 1;
     * sex 2 or any other value returns false.
     */
    private boolean checkRole() {
        if (userInfoRes == null) {
            userInfoRes = userInfoResDao.load(MyApplication.getUserId_2());
        }

        if (userInfoRes.getUserSex() == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * An unauthenticated user gets the auth dialog instead of the invite. Otherwise confirming the
     * dialog sends the video invitation.
     */
    private void showFemaleDialog(UserTalkPriceQryRes talkPriceRes) {
        if (!userInfoRes.isUserIsAuth()) {
            showAuthDialog();


            return;
        }
        NormalDialog dialog = new NormalDialog(this);
        dialog.setTitleText("温馨提示");
        dialog.setContentText("是否确认发送视频邀请？您当前设置的视频聊天价格为" + talkPriceRes.getTalkPrice() + "颗爱心/分钟，价格可在设置中修改。");
        dialog.setOnDialogCalback(new NormalDialog.OnDialogCalback() {
            @Override
            public void onOk(NormalDialog dialog) {
                dialog.dismiss();
                sendVideoApply();
            }

            @Override
            public void onCancel(NormalDialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * OK starts the report request; cancel does nothing.
     */
    private void showReportDialog() {
        NormalDialog dialog = new NormalDialog(this);
        dialog.setTitleText("温馨提示");
        dialog.setContentText("是否确认举报？");
        dialog.setOnDialogCalback(new NormalDialog.OnDialogCalback() {
            @Override
            public void onOk(NormalDialog dialog) {
                report();

            }

            @Override
            public void onCancel(NormalDialog dialog) {

            }
        });
        dialog.show();

    }


    /**
     * Requires a balance for three minutes at the peer's price. Example: price 20 gives needHeart
     * 60, and a stored balance "50" gives 60 > 50, so the buy dialog shows. A balance of "80"
     * shows the call confirmation instead.
     */
    private void startCall(UserTalkPriceQryRes talkPriceRes) {

        //开始视频
        int talkPrice = talkPriceRes.getTalkPrice();
        //至少3分钟
        double needHeart = talkPrice * 3;

        //用户现在爱心数量

        boolean isLoveEmpty = true;
        String heartStr = userInfoRes.getUserHeart();
        // A non-numeric heart string leaves the balance at 0. Any positive price then counts as
        // too little; a price of 0 gives needHeart 0, which is not greater than 0, so the call is
        // offered.
        double userHeart = 0L;
        if (Utils.isNumeric(heartStr)) {
            userHeart = Double.parseDouble(heartStr);
        }
        if (talkPriceRes != null) {
            if (needHeart > userHeart) {
                //不够
                isLoveEmpty = true;
            } else {
                isLoveEmpty = false;
            }
        }
        // Copied into an effectively final local so the anonymous dialog callback can read it.
        boolean finalIsLoveEmpty = isLoveEmpty;
        NormalDialog dialog = new NormalDialog(this);
        dialog.setTitleText("温馨提示");
        if (finalIsLoveEmpty) {
            dialog.setContentText("视频通话三分钟起聊，您的爱心数量不足，是否购买？");
        } else {
            dialog.setContentText("此用户的视频聊天价格为:" + talkPrice + "爱心/分钟,是否确认发起视频聊天？");
        }


        dialog.setOnDialogCalback(new NormalDialog.OnDialogCalback() {
            @Override
            public void onOk(NormalDialog dialog) {
                if (finalIsLoveEmpty) {
                    Intent intentLove = new Intent(SendMessageActivity.this, BuyLoveActivity.class);
                    startActivity(intentLove);
                } else {
                    //开始聊天
                    Intent intent = new Intent(SendMessageActivity.this, ConractVideoActivity.class);
                    // The call screen gets chat type 0, video type 1 and the peer id;
                    // ConractVideoActivity reads these extras.
                    intent.putExtra("chatType", 0);
                    intent.putExtra("videoType", 1);
                    intent.putExtra("conversationId", toChatUserId);
                    startActivity(intent);
                }
            }

            @Override
            public void onCancel(NormalDialog dialog) {
            }
        });
        dialog.show();


    }

    /**
     * Posts the peer id to the report endpoint and shows a toast with the success or the server's
     * message.
     */
    private void report() {

        showLoading();
        CommonReq commonReq = new CommonReq();
        UserReportBean userReportBean = new UserReportBean();
        userReportBean.data = new UserReportBean.Data(toChatUserId);
        commonReq.data = userReportBean;
        OkHttpUtil.getInstance().doPostJsonAsyn(commonReq, new OkHttpCallBack() {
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
                if (result == null) {

                    return;
                }
                try {
                    hideLoading();
                    BaseResponse<Object> response = GsonFormatUtil.getInStance().formatCommon(result);
                    if (response.isSuccess()) {
                        //成功
                        showToast("举报成功");

                    } else {
                        showToast(response.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Resolves the picked Uri to a file path and compresses that file asynchronously. A successful
     * compression goes on to upload, and a failure shows a toast.
     */
    private void compressImage(Uri uri) {
        try {

            File oldFile;

            // A Uri that cannot be resolved to a path throws here. The exception is caught below
            // and only logged, with no toast.
            oldFile = new File(UriUtils.getFilePath(this, uri));

            LubanUtil.compressImage(this, oldFile, new OnCompressImageListerer() {
                @Override
                public void onCompressSuccess(File file) {
                    upLoadPicture(uri, file);

                }

                @Override
                public void onCompressError() {
                    showToast("图片" + uri.getHost() + "上传失败");

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uploads the compressed file as multipart under the uploadImage URL. The returned
     * UploadFileRes payload is not read; only the success flag matters.
     */
    private void upLoadPicture(Uri oldUri, File file) {

        showLoading();
        CommonReq commonReq = new CommonReq(Url.uploadImage);

        OkHttpUtil.getInstance().upFileAsyn(commonReq, 6 + "", file, new OkHttpCallBack() {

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
                if (result == null) {

                    return;
                }
                try {
                    hideLoading();
                    BaseResponse<UploadFileRes> uploadFileBean = GsonFormatUtil.getInStance().formatUploadFile(result);
                    if (uploadFileBean.isSuccess()) {

                        // The fragment gets the original Uri, not the compressed file, so the
                        // message it builds uses the user's picked image.
                        chatFragment.onCheckPicX(oldUri);
                    } else {
                        showToast(uploadFileBean.getMessage());
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }


            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the static reference so the finished screen is not reachable through
        // activityInstance.
        activityInstance = null;
    }

    /**
     * Stays only when the new intent's "conversationId" extra equals the current peer. A null or different
     * id makes this screen close and start again with the new intent, so init runs for the other
     * peer. A null toChatUserId throws here; the exception is logged and nothing changes.
     */
    @Override
    protected void onNewIntent(Intent newIntent) {
        String userId = "";
        try {
            userId = newIntent.getStringExtra("conversationId");
            if (toChatUserId.equals(userId))
                super.onNewIntent(newIntent);
            else {
                finish();
                startActivity(newIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /*------------------------视频邀请------------------------*/
    private void sendVideoApply() {
        // Guards against an empty peer id before any request is made.
        if (TextUtils.isEmpty(toChatUserId)) {
            showToast("用户不存在!");
            return;
        }

        showLoading();
        CommonReq commonReq = new CommonReq();
        VideoApplyBean videoApplyBean = new VideoApplyBean();
        videoApplyBean.data = new VideoApplyBean.Data(toChatUserId);
        commonReq.data = videoApplyBean;
        OkHttpUtil.getInstance().doPostJsonAsyn(commonReq, new OkHttpCallBack() {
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
                if (result == null) {

                    return;
                }
                hideLoading();

                try {
                    BaseResponse<BaseResponse> commonRes = GsonFormatUtil.getInStance().formatCommon(result);
                    if (commonRes.isSuccess()) {
                        showToast("视频邀请成功!");
                        // After the server accepts the invitation, the fragment is told to show
                        // the invite on its side of the chat.
                        chatFragment.onSendVideoApply();
                    } else {
                        showToast(commonRes.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}

/*
 * Shows a user's profile page for the id passed as "intent_userId", switching headings and actions
 * between viewing one's own profile and viewing someone else's. onCreate runs init to set up the
 * static parts from the locally stored record of the current user. It then runs setListener to
 * fade the header with scrolling, and getData to fetch the profile detail, whose callback fills
 * the views through setData. The click handlers share two fields: userInfoDetailBean, the server
 * detail, and userInfoRes, the local record reloaded on every onResume, whose heart count gates
 * sending hearts and unlocking contacts. Contacts unlock either by spending hearts through a
 * confirm dialog and a request, or by returning from the ad screen with request code 1005. Network
 * callbacks stop at once if the activity is finishing, then hide the loading indicator before
 * reading the result.
 */
package com.renvorix.mimi.ui.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvorix.mimi.MyApplication;
import com.renvorix.mimi.R;
import com.renvorix.mimi.base.BaseActivity;
import com.renvorix.mimi.bean.GsonFormatUtil;
import com.renvorix.mimi.bean.req.CommonReq;
import com.renvorix.mimi.bean.req.UserGivingBean;
import com.renvorix.mimi.bean.req.UserInfoDetailBean;
import com.renvorix.mimi.bean.req.UserReportBean;
import com.renvorix.mimi.bean.req.userInfoUnLock;
import com.renvorix.mimi.bean.res.UserInfoDetailRes;
import com.renvorix.mimi.bean.res.UserInfoRes;
import com.renvorix.mimi.config.Config;
import com.renvorix.mimi.databinding.ActivityPersonalBinding;
import com.renvorix.mimi.greendao.UserInfoResDao;
import com.renvorix.mimi.ui.contract.SureContractActivity;
import com.renvorix.mimi.ui.home.AdvertActivity;
import com.renvorix.mimi.ui.home.ForceVipActivity;
import com.renvorix.mimi.ui.home.SendMessageActivity;
import com.renvorix.mimi.ui.mine.adapter.DragImageAdapter;
import com.renvorix.mimi.ui.mine.adapter.MineDynamicAdapter;
import com.renvorix.mimi.utils.EventBean;
import com.renvorix.mimi.utils.EventBusUtil;
import com.renvorix.mimi.utils.SpUtil;
import com.renvorix.mimi.utils.StatusBarUtil;
import com.renvorix.mimi.utils.Utils;
import com.renvorix.mimi.utils.okhttp.BaseResponse;
import com.renvorix.mimi.utils.okhttp.OkHttpCallBack;
import com.renvorix.mimi.utils.okhttp.OkHttpUtil;
import com.renvorix.mimi.views.LovePopWindows;
import com.renvorix.mimi.views.NormalDialog;
import com.renvorix.mimi.views.NormalDialogX;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class PersonalActivity extends BaseActivity {

    private ActivityPersonalBinding mBinding;
    /**
     * Profile owner's id from the "intent_userId" extra, 0 when the extra is absent; every request
     * here sends it as a string, and it is passed on to the contract, dynamic and message screens.
     */
    private long userId;
    /**
     * Set in init when userId equals the current user's id; setData then always shows the contact
     * section unlocked.
     */
    private boolean isSelf = false;                                                                 // 是否查看自己
    /**
     * Detail from the last successful getData; null until then, and while null, setData and
     * showSendLoveDialog return without doing anything.
     */
    private UserInfoDetailRes.UserInfoDetailBean userInfoDetailBean = null;
    private DragImageAdapter dragImageAdapter;
    private MineDynamicAdapter dynamicAdapter;
    /**
     * Reused across refreshes; setData clears both lists before refilling, so a second getData
     * does not append duplicates.
     */
    private List<UserInfoRes.UserAlbumBean> albumBeanList;
    private List<String> dynamicList;
    private UserInfoResDao userInfoResDao = null;                                                   // 用户本地数据
    /**
     * Current user's local record, looked up by MyApplication.getUserId_2(); when it is null, both
     * checkLoveNum overloads report hearts as insufficient.
     */
    private UserInfoRes userInfoRes = null;
    /**
     * Copy of the saved "talkNoLimit" preference read in init; clicking nomoreAlert saves true so
     * later visits start with the prompt hidden.
     */
    private boolean talkNoLimit = false;                                                            // 禁止会话提醒
    /**
     * Bound to the main looper so delayed messages can touch views: what 0 hides the send-hearts
     * prompt 2000 ms after init shows it, and what 1 hides the loading that showSendLoveDialog
     * shows, after 500 ms.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:// 不再提醒
                    mBinding.sendLoveLinear.setVisibility(View.GONE);
                    break;
                case 1:// 隐藏loading
                    hideLoading();
                    break;
            }
        }
    };

    @Override
    public void receiveEvent(EventBean event) {
        super.receiveEvent(event);
        // Only the VIP payment event is handled; refetching makes setData redraw the page,
        // including the contact lock state, from fresh server data.
        if (event.getEventCode() == Config.EventBus_Code_VipPaySuccess) { // VIP支付成功 刷新个人详情
            getData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setWindowImmersiveState(this);
        mBinding = ActivityPersonalBinding.inflate(LayoutInflater.from(this));
        setContentView(mBinding.getRoot());
        init();
        setListener();
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (userInfoResDao == null) {
            userInfoResDao = MyApplication.getApp().getDaoSession().getUserInfoResDao();
        }
        // Reloaded on every resume, so checkLoveNum and later setData calls read the stored record
        // as of the last resume rather than as of when the page opened.
        userInfoRes = userInfoResDao.load(MyApplication.getUserId_2());
    }

    private void init() {
        // Above API 19 the header is pushed down by the status bar height, since onCreate made the
        // window immersive.
        if (Build.VERSION.SDK_INT > 19)
            mBinding.commonHead.setPadding(0, Utils.getWindowStateHeight(this), 0, 0);
        // mutate() gives this view its own copy of the drawable, so the alpha set here and in the
        // scroll listener does not change other views sharing that background resource.
        mBinding.commonHead.getBackground().mutate().setAlpha(0);
        userId = getIntent().getLongExtra("intent_userId", 0);
        // The label follows the review flag: "love unlock" when it is set, "watch an ad to unlock"
        // otherwise, matching the two branches of the loveUnlock click.
        mBinding.loveUnlock.setText(MyApplication.isIsNeedReview() ? "爱心解锁" : "看广告解锁");

        userInfoResDao = MyApplication.getApp().getDaoSession().getUserInfoResDao();
        userInfoRes = userInfoResDao.load(MyApplication.getUserId_2());
        // Own profile: appointment button, report and bottom action bar are hidden, and the
        // section headings read "my ...".
        if (MyApplication.getUserId_2() == userId) {// 查看自己
            isSelf = true;
            mBinding.headRightTv.setVisibility(View.GONE);
            mBinding.report.setVisibility(View.GONE);
            mBinding.loveHead.setText("我的爱心");
            mBinding.photoHead.setText("我的相册");
            mBinding.dynamicHead.setText("我的动态");
            mBinding.contactHead.setText("我的社交");
            mBinding.mineEvalue.setText("我的评价");
            mBinding.bottomLinear.setVisibility(View.GONE);
        } else {// 查看他人
            mBinding.report.setVisibility(View.VISIBLE);
            mBinding.loveHead.setText("TA的爱心");
            mBinding.photoHead.setText("TA的相册");
            mBinding.dynamicHead.setText("TA的动态");
            mBinding.contactHead.setText("社交联系");
            mBinding.mineEvalue.setText("TA的评价");
            mBinding.bottomLinear.setVisibility(View.VISIBLE);
            talkNoLimit = SpUtil.getBoolean(this, "talkNoLimit", false);
            // The send-hearts prompt appears only if the prompt was not turned off and the local
            // user has sex 1 and type 0; message 0 hides it again after two seconds.
            if (talkNoLimit) {
                mBinding.sendLoveLinear.setVisibility(View.GONE);
            } else {
                if (userInfoRes != null && userInfoRes.getUserSex() == 1 && userInfoRes.getUserType() == 0) {// 我是普通男用户
                    handler.sendEmptyMessageDelayed(0, 2000);
                    mBinding.sendLoveLinear.setVisibility(View.VISIBLE);
                } else {
                    mBinding.sendLoveLinear.setVisibility(View.GONE);
                }
            }
            if (userInfoRes != null) {
                // Appointment button is shown only when the current user's sex is 1; with no local
                // record it keeps the layout's visibility.
                mBinding.headRightTv.setVisibility(userInfoRes.getUserSex() == 1 ? View.VISIBLE : View.GONE);
            }
        }
        albumBeanList = new ArrayList<>();
        dragImageAdapter = new DragImageAdapter(this);
        // Horizontal lists inside the vertical scroll view; nested scrolling is disabled so they
        // do not take part in the parent's nested scroll.
        mBinding.photoRecycle.setHasFixedSize(true);
        mBinding.photoRecycle.setNestedScrollingEnabled(false);
        mBinding.photoRecycle.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mBinding.photoRecycle.setAdapter(dragImageAdapter);

        dynamicList = new ArrayList<>();
        dynamicAdapter = new MineDynamicAdapter(this);
        mBinding.dynamicRecycle.setHasFixedSize(true);
        mBinding.dynamicRecycle.setNestedScrollingEnabled(false);
        mBinding.dynamicRecycle.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mBinding.dynamicRecycle.setAdapter(dynamicAdapter);
    }

    private void setListener() {
        // Header fades with scroll: below 10 it is transparent with a white back icon and no
        // title. Above 10 its alpha equals scrollY capped at 255, so scrollY 120 gives alpha 120
        // and the light status bar turns on from 255. At exactly 10 neither branch runs and the
        // previous state stays.
        mBinding.scrollview.setOnScrollListener((scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollY < 10) {
                StatusBarUtil.StatusBarLightMode(this, false);
                mBinding.headLeftBack.setImageResource(R.mipmap.icon_back_white);
                mBinding.commonHead.getBackground().setAlpha(0);
                mBinding.headTitle.setText("");
            } else if (scrollY > 10) {
                StatusBarUtil.StatusBarLightMode(this, scrollY >= 255);
                mBinding.headLeftBack.setImageResource(R.mipmap.icon_back);
                mBinding.headTitle.setText("个人中心");
                mBinding.commonHead.getBackground().setAlpha(scrollY >= 255 ? 255 : scrollY);
            }
        });
    }

    // 个人详情
    private void getData() {
        // Loading is shown before the request and hidden in the callbacks; the body nests
        // Data(userId as text) in UserInfoDetailBean in CommonReq.
        showLoading();
        CommonReq request = new CommonReq();
        UserInfoDetailBean detailBean = new UserInfoDetailBean();
        UserInfoDetailBean.Data data = new UserInfoDetailBean.Data(userId + "");
        detailBean.data = data;
        request.data = detailBean;
        OkHttpUtil.getInstance().doPostJsonAsyn(request, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                // Each callback checks isFinishing first so nothing touches the views of a closing
                // activity.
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
                // Any parse failure, including a response with no data object, lands in the catch
                // and shows a load-failure toast instead of crashing.
                try {
                    BaseResponse<UserInfoDetailRes> response = GsonFormatUtil.getInStance().formatUserDetailsBean(result);
                    if (response.isSuccess()) {
                        userInfoDetailBean = response.getData().getUserInfoDetail();
                        setData();
                    } else {
                        showToast(response.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("数据加载失败");
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    private void setData() {
        // The monthly heart count is drawn even when getUserInfo is null; everything after that
        // needs the user info.
        if (userInfoDetailBean == null) {
            return;
        }
        // 爱心
        mBinding.loveContent.setText("本月收到的爱心:" + userInfoDetailBean.getUserLoverReceiveMonth() + "颗");
        if (userInfoDetailBean.getUserInfo() == null) {
            return;
        }
        UserInfoDetailRes.UserInfoDetailBean.UserInfoBean infoBean = userInfoDetailBean.getUserInfo();
        // 简介头像背景
        if (!TextUtils.isEmpty(infoBean.getUserAvatar())) {
            Picasso.with(this).load(infoBean.getUserAvatar())
                    .placeholder(R.mipmap.default_image)
                    .error(R.mipmap.default_image)
                    .into(mBinding.introBackground);
        }
        // 真实姓名
        if (!TextUtils.isEmpty(infoBean.getUserRealName())) {
            mBinding.name.setText(infoBean.getUserRealName());
        } else {
            mBinding.name.setText(infoBean.getUserNickName());
        }
        // 认证相关
        if (infoBean.isUserIsAuth()) {
            mBinding.identify.setImageResource(R.mipmap.ic_real_person);
        } else {
            mBinding.identify.setImageResource(R.mipmap.ic_unidentify);
        }
        // 性别&年龄
        if (infoBean.getUserSex() == 1) {
            mBinding.ageAndSex.setBackground(getResources().getDrawable(R.drawable.bg_dynamic_male));
            mBinding.ageAndSex.setSelected(true);
        } else {
            mBinding.ageAndSex.setBackground(getResources().getDrawable(R.drawable.bg_dynamic_female));
            mBinding.ageAndSex.setSelected(false);
        }
        // The VIP icon is hidden only for user type 0; any other type shows it.
        if (infoBean.getUserType() == 0) {
            mBinding.vipIcon.setVisibility(View.GONE);
        } else {
            mBinding.vipIcon.setVisibility(View.VISIBLE);
        }
        mBinding.ageAndSexTv.setText(infoBean.getUserAge() + "");
        // 简介相关
        mBinding.mimiIdCard.setText("觅号" + infoBean.getUserId());
        mBinding.describ.setText(infoBean.getUserSign());
        // Contacts show unlocked when the server reports 1, when viewing oneself, or when the
        // local user's type is 1; otherwise the lock panel shows.
        if (infoBean.getUserIsUnLock() == 1 || isSelf || (userInfoRes != null && userInfoRes.getUserType() == 1)) {// 已经解锁
            mBinding.contactLockLinear.setVisibility(View.GONE);
            mBinding.contactLinear.setVisibility(View.VISIBLE);
        } else {
            mBinding.contactLockLinear.setVisibility(View.VISIBLE);
            mBinding.contactLinear.setVisibility(View.GONE);
        }
        // 个人设置相关
        String wechat = TextUtils.isEmpty(infoBean.getUserWechat()) ? "" : infoBean.getUserWechat();
        String qq = TextUtils.isEmpty(infoBean.getUserQq()) ? "" : infoBean.getUserQq();
        String phone = TextUtils.isEmpty(infoBean.getUserMobile()) ? "" : infoBean.getUserMobile();
        mBinding.contactWchat.setText(wechat);
        mBinding.contactQQ.setText(qq);
        mBinding.contactMobile.setText(phone);
        // Comma-separated fields become tag arrays; "a,,b" splits into "a", "" and "b", and the
        // empty entry is skipped when tags are added below.
        String[] aimArray = infoBean.getUserPurpose() != null ? infoBean.getUserPurpose().split(",") : null;
        String[] likeArray = infoBean.getUserLover() != null ? infoBean.getUserLover().split(",") : null;
        String[] evalueArray = infoBean.getUserComment() != null ? infoBean.getUserComment().split(",") : null;
        albumBeanList.clear();
        if (infoBean.getUserAlbum() != null) {
            // Server album entries are converted into the UserInfoRes album type that
            // DragImageAdapter takes, with the file type turned into a string.
            for (UserInfoDetailRes.UserInfoDetailBean.UserInfoBean.UserAlbumBean albumBean : infoBean.getUserAlbum()) {
                UserInfoRes.UserAlbumBean bean = new UserInfoRes.UserAlbumBean();
                bean.setUrl(albumBean.getUrl());
                bean.setFileType(albumBean.getFileType() + "");
                albumBeanList.add(bean);
            }
        }
        dragImageAdapter.setList(albumBeanList);
        dynamicList.clear();
        // Dynamics are listed only when the hidden flag is 0; an empty list shows the noDynamic
        // placeholder and leaves the adapter's old list in place.
        if (infoBean.getUserIsHiddenDynamic() == 0 && userInfoDetailBean.getUserDynamic() != null) {
            dynamicList.addAll(userInfoDetailBean.getUserDynamic());
        }
        if (dynamicList.size() == 0) {
            mBinding.noDynamic.setVisibility(View.VISIBLE);
            mBinding.dynamicRecycle.setVisibility(View.GONE);
        } else {
            dynamicAdapter.setList(dynamicList);
            mBinding.noDynamic.setVisibility(View.GONE);
            mBinding.dynamicRecycle.setVisibility(View.VISIBLE);
        }
        // 清除旧标签，避免刷新时重复添加
        mBinding.wrapLinear.removeAllViews();
        mBinding.wrapAimLinear.removeAllViews();
        mBinding.wrapTypeLinear.removeAllViews();
        mBinding.wrapEvaluLinear.removeAllViews();
        // Basic tags are city, job, age, height and weight; only empty text is skipped, and the
        // three numeric tags always carry a suffix, so age 0 still shows as "0岁".
        List<String> tagList = new ArrayList<>();
        String city = infoBean.getUserCity() != null ? infoBean.getUserCity() : "";
        tagList.add(city);
        tagList.add(infoBean.getUserJob());
        tagList.add(infoBean.getUserAge() + "岁");
        tagList.add(infoBean.getUserHeight() + "cm");
        tagList.add(infoBean.getUserWeight() + "kg");
        for (String s : tagList) {
            if (!TextUtils.isEmpty(s)) {
                // Each tag inflates item_tag with no parent and adds its TextView to the matching
                // wrap container; the same pattern repeats for aims, liked types and comments.
                View tagView = LayoutInflater.from(this).inflate(R.layout.item_tag, null);
                TextView textView = tagView.findViewById(R.id.textView);
                textView.setText(s);
                mBinding.wrapLinear.addView(textView);
            }
        }
        if (aimArray != null) {
            for (String aim : aimArray) {
                if (!TextUtils.isEmpty(aim)) {
                    View tagView = LayoutInflater.from(this).inflate(R.layout.item_tag, null);
                    TextView textView = tagView.findViewById(R.id.textView);
                    textView.setText(aim);
                    mBinding.wrapAimLinear.addView(textView);
                }
            }
        }
        // 喜欢的类型
        if (likeArray != null) {
            for (String like : likeArray) {
                if (!TextUtils.isEmpty(like)) {
                    View tagView = LayoutInflater.from(this).inflate(R.layout.item_tag, null);
                    TextView textView = tagView.findViewById(R.id.textView);
                    textView.setText(like);
                    mBinding.wrapTypeLinear.addView(textView);
                }
            }
        }
        // 评价
        if (evalueArray != null) {
            for (String evalue : evalueArray) {
                if (!TextUtils.isEmpty(evalue)) {
                    View tagView = LayoutInflater.from(this).inflate(R.layout.item_tag, null);
                    TextView textView = tagView.findViewById(R.id.textView);
                    textView.setText(evalue);
                    mBinding.wrapEvaluLinear.addView(textView);
                }
            }
        }
    }

    public void onClick(View view) {
        // Routes clicks by view id; ids not listed here are ignored.
        switch (view.getId()) {
            case R.id.headLeftBack:
                finish();
                break;
            case R.id.headRightTv://约会
                Intent rightIntent = new Intent(this, SureContractActivity.class);
                // Opens the contract screen for this user with position 1, aim "视频约会" (video date)
                // and an empty key.
                rightIntent.putExtra("contractId", userId);
                rightIntent.putExtra("intent_pos", 1);
                rightIntent.putExtra("intent_aim", "视频约会");
                rightIntent.putExtra("intent_key", "");
                startActivity(rightIntent);
                break;
            case R.id.report:// 举报
                showReportDialog();
                break;
            case R.id.dynamicLayout://动态
                Intent dynamicIntent = new Intent(this, DynamicActivity.class);
                dynamicIntent.putExtra("intent_userId", userId);
                startActivity(dynamicIntent);
                break;
            case R.id.loveUnlock:// 爱心解锁
                // Reads the contact text that setData left in the views; if all three are empty
                // there is nothing to unlock.
                String wechat = mBinding.contactWchat.getText().toString();
                String qq = mBinding.contactQQ.getText().toString();
                String mobile = mBinding.contactMobile.getText().toString();
                if (TextUtils.isEmpty(wechat) && TextUtils.isEmpty(qq) && TextUtils.isEmpty(mobile)) {
                    showToast("当前用户未填写联系方式！");
                    return;
                }
                // With the review flag set, hearts pay for the unlock: too few hearts gives a
                // toast, otherwise a dialog asks to spend five. Without the flag the ad screen
                // opens with code 1005, and onActivityResult unlocks when the ad screen reports
                // advertOver.
                if (MyApplication.isIsNeedReview()) {
                    if (checkLoveNum()) {
                        if (MyApplication.isIsNeedReview()) {
                            showToast("您的爱心不足，请通过签到获取");
                        } else {
                            showLoveEmpty();
                        }
                    } else {
                        showLoveLockDialog();
                    }
                } else {
                    Intent intent = new Intent(this, AdvertActivity.class);
                    startActivityForResult(intent, 1005);
                }
                break;
            case R.id.nomoreAlert:// 禁止会话提醒
                // Hides the prompt now and stores the preference, so init keeps it hidden on later
                // visits.
                mBinding.sendLoveLinear.setVisibility(View.GONE);
                SpUtil.putBoolean(this, "talkNoLimit", true);
                break;
            case R.id.sendMessage:// 发送消息
                Intent intent = new Intent(this, SendMessageActivity.class);
                // The conversation id is the profile's user id as text.
                intent.putExtra("conversationId", userId + "");
                startActivity(intent);
                break;
            case R.id.contactWchat:
                copyToClipboard(mBinding.contactWchat.getText().toString());
                break;
            case R.id.contactQQ:
                copyToClipboard(mBinding.contactQQ.getText().toString());
                break;
            case R.id.contactMobile:
                copyToClipboard(mBinding.contactMobile.getText().toString());
                break;
            case R.id.vipUnlock:
                startActivity(new Intent(this, ForceVipActivity.class));
                break;
            case R.id.sendLove:
                showSendLoveDialog();
                break;
        }
    }

    /**
     * Copies as plain text with a null label; the toast shows only when the clipboard service is
     * available.
     */
    public void copyToClipboard(CharSequence chars) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText(null, chars));
            showToast("已复制");
        }
    }

    private void showSendLoveDialog() {
        if (userInfoDetailBean == null) {
            return;
        }
        // Loading shows briefly: handler message 1 hides it after 500 ms, independent of the
        // popup.
        showLoading();
        handler.sendEmptyMessageDelayed(1, 500);
        LovePopWindows windows = new LovePopWindows(this);
        windows.setPopInfo(userInfoDetailBean.getUserInfo());
        // The confirm callback gets the chosen count; checkLoveNum(loveCount) chooses between the
        // shortage message and sendLove.
        windows.setSureOnClickListener(loveCount -> {
            if (checkLoveNum(loveCount)) {
                if (MyApplication.isIsNeedReview()) {
                    showToast("您的爱心不足，请通过签到获取");
                } else {
                    showLoveEmpty();
                }
            } else {
                sendLove(loveCount);
            }
        });
        windows.showAtLocation(mBinding.sendLove, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Returns true meaning "not enough": no local record, an empty heart string, or a numeric
     * value under 5 or below the requested count. With "12" stored, sending 15 gives true and
     * sending 10 gives false. A non-empty string that Utils.isNumeric rejects gives false.
     */
    private boolean checkLoveNum(int sendLoveNum) {
        if (userInfoRes == null) {
            return true;
        }
        String heartStr = userInfoRes.getUserHeart();
        boolean isLoveEmpty = TextUtils.isEmpty(heartStr);
        if (Utils.isNumeric(heartStr)) {
            // Parsed as double so a decimal count such as "7.5" is still compared.
            double loveNum = Double.parseDouble(heartStr);
            if (loveNum < 5 || sendLoveNum > loveNum) {
                isLoveEmpty = true;
            }
        }
        return isLoveEmpty;
    }

    /**
     * OK opens BuyLoveActivity; cancel only closes the dialog.
     */
    private void showLoveEmpty() {
        NormalDialog normalDialog = new NormalDialog(this);
        normalDialog.setTitleText("温馨提示");
        normalDialog.setContentText("您的爱心数量不足，是否充值爱心?");
        normalDialog.setOnDialogCalback(new NormalDialog.OnDialogCalback() {
            @Override
            public void onOk(NormalDialog normalDialog) {
                Intent intent = new Intent(PersonalActivity.this, BuyLoveActivity.class);
                startActivity(intent);
            }

            @Override
            public void onCancel(NormalDialog normalDialog) {

            }
        });
        normalDialog.show();
    }

    /**
     * Sends the profile id and count as text; userInfoRes is not changed here, so the local heart
     * count read by checkLoveNum stays the same until the next onResume.
     */
    private void sendLove(int sendLoveNum) {
        showLoading();
        CommonReq request = new CommonReq();
        UserGivingBean bean = new UserGivingBean();
        UserGivingBean.Data data = new UserGivingBean.Data(userId + "", sendLoveNum + "");
        bean.data = data;
        request.data = bean;
        OkHttpUtil.getInstance().doPostJsonAsyn(request, new OkHttpCallBack() {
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
                    BaseResponse response = GsonFormatUtil.getInStance().formatCommon(result);
                    if (response.isSuccess()) {
                        showSendLoveSuccessDoalig();
                        // Other subscribers receive the message-refresh event after a successful
                        // gift.
                        EventBusUtil.postEvent(new EventBean(Config.EventBus_Code_FrushMessage));
                    } else {
                        showToast(response.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showSendLoveSuccessDoalig() {
        NormalDialogX dialogX = new NormalDialogX(this);
        dialogX.setTitleText("温馨提示");
        dialogX.setContentText("爱心赠送成功，感谢您使用遇见约会~");
        dialogX.setOkText("确定");
        dialogX.setSingleButton(true);
        dialogX.show();
    }


    /**
     * Same test as the counted overload without the request: true when there is no record, the
     * string is empty, or its value is below 5. So "4.5" gives true and "5" gives false, matching
     * the five hearts named in showLoveLockDialog.
     */
    private boolean checkLoveNum() {
        if (userInfoRes == null) {
            return true;
        }
        String heartStr = userInfoRes.getUserHeart();
        boolean isLoveEmpty = TextUtils.isEmpty(heartStr);
        if (Utils.isNumeric(heartStr)) {
            double loveNum = Double.parseDouble(heartStr);
            if (loveNum < 5) {
                isLoveEmpty = true;
            }
        }
        return isLoveEmpty;
    }

    // 爱心解锁
    private void showLoveLockDialog() {
        NormalDialog normalDialog = new NormalDialog(this);
        normalDialog.setTitleText("温馨提示");
        normalDialog.setContentText("是否花费五颗爱心解锁?");
        normalDialog.setOnDialogCalback(new NormalDialog.OnDialogCalback() {
            @Override
            public void onOk(NormalDialog normalDialog) {
                loveUnlockContact();
            }

            @Override
            public void onCancel(NormalDialog normalDialog) {

            }
        });
        normalDialog.show();
    }

    /**
     * Sends only the profile id; on success the contact panel is swapped in directly without
     * refetching the profile.
     */
    private void loveUnlockContact() {
        showLoading();
        CommonReq request = new CommonReq();
        userInfoUnLock unLock = new userInfoUnLock();
        userInfoUnLock.Data data = new userInfoUnLock.Data(userId + "");
        unLock.data = data;
        request.data = unLock;
        OkHttpUtil.getInstance().doPostJsonAsyn(request, new OkHttpCallBack() {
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
                    BaseResponse response = GsonFormatUtil.getInStance().formatCommon(result);
                    // The server message is shown whether the unlock succeeded or failed.
                    showToast(response.getMessage());
                    if (response.isSuccess()) {
                        mBinding.contactLockLinear.setVisibility(View.GONE);
                        mBinding.contactLinear.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 举报
    private void showReportDialog() {
        NormalDialog normalDialog = new NormalDialog(this);
        normalDialog.setTitleText("温馨提示");
        normalDialog.setContentText("是否确认举报？");
        normalDialog.setOnDialogCalback(new NormalDialog.OnDialogCalback() {
            @Override
            public void onOk(NormalDialog normalDialog) {
                report();
            }

            @Override
            public void onCancel(NormalDialog normalDialog) {

            }
        });
        normalDialog.show();
    }

    /**
     * The report carries only the profile id, with no reason text.
     */
    private void report() {
        showLoading();
        CommonReq request = new CommonReq();
        UserReportBean bean = new UserReportBean();
        UserReportBean.Data data = new UserReportBean.Data(userId + "");
        bean.data = data;
        request.data = bean;
        OkHttpUtil.getInstance().doPostJsonAsyn(request, new OkHttpCallBack() {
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
                    BaseResponse response = GsonFormatUtil.getInStance().formatCommon(result);
                    if (response.isSuccess()) {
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

    @Override
    public boolean isRegisterEventBus() {
        // Opts in to event delivery; receiveEvent depends on it for the VIP payment refresh.
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return with no result intent unlocks nothing.
        if (data == null) {
            return;
        }
        if (requestCode == 1005) {
            // Only an explicit advertOver of true from the ad screen unlocks the contact panel,
            // and only in this view; no request is sent.
            boolean advertOver = data.getBooleanExtra("advertOver", false);
            if (advertOver) {
                mBinding.contactLockLinear.setVisibility(View.GONE);
                mBinding.contactLinear.setVisibility(View.VISIBLE);
            }
        }
    }
}

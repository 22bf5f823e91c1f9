/*
 * Shows another user's profile, loaded by the user id passed in the launching intent. It lets the
 * viewer reveal contact details, gift hearts, message, report or open a contract screen for that
 * user. onCreate runs init, then setListener, then getData. getData posts an asynchronous request,
 * and setData fills the views from the parsed reply. Two records are kept side by side:
 * marryDetailRes is the profile being viewed, and userInfoRes is the signed-in user's locally
 * stored record. Each heart check, and the rule deciding whether the contact block starts locked,
 * reads the signed-in user's record. Unlocking can go through a server call that spends hearts or
 * through an advert screen result; either way the locked block is hidden and the contact block is
 * shown.
 */
package com.renvorix.mimi.ui.marriage;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.renvorix.mimi.MyApplication;
import com.renvorix.mimi.R;
import com.renvorix.mimi.base.BaseActivity;
import com.renvorix.mimi.bean.GsonFormatUtil;
import com.renvorix.mimi.bean.req.CommonReq;
import com.renvorix.mimi.bean.req.MarryDetailBean;
import com.renvorix.mimi.bean.req.UserGivingBean;
import com.renvorix.mimi.bean.req.UserReportBean;
import com.renvorix.mimi.bean.req.userInfoUnLock;
import com.renvorix.mimi.bean.res.MarryDetailRes;
import com.renvorix.mimi.bean.res.UserInfoRes;
import com.renvorix.mimi.config.Config;
import com.renvorix.mimi.databinding.ActivityIntroMarryBinding;
import com.renvorix.mimi.greendao.UserInfoResDao;
import com.renvorix.mimi.ui.contract.SureContractActivity;
import com.renvorix.mimi.ui.home.AdvertActivity;
import com.renvorix.mimi.ui.home.AlbumActivity;
import com.renvorix.mimi.ui.home.ForceVipActivity;
import com.renvorix.mimi.ui.home.SendMessageActivity;
import com.renvorix.mimi.ui.mine.BuyLoveActivity;
import com.renvorix.mimi.utils.EventBean;
import com.renvorix.mimi.utils.EventBusUtil;
import com.renvorix.mimi.utils.StatusBarUtil;
import com.renvorix.mimi.utils.Utils;
import com.renvorix.mimi.utils.okhttp.BaseResponse;
import com.renvorix.mimi.utils.okhttp.OkHttpCallBack;
import com.renvorix.mimi.utils.okhttp.OkHttpUtil;
import com.renvorix.mimi.views.LovePopWindows;
import com.renvorix.mimi.views.NormalDialog;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import okhttp3.Call;

public class IntroOfMarryActivity extends BaseActivity {

    private ActivityIntroMarryBinding mBinding;
    /**
     * Id of the profile being viewed, read from the "intent_userId" extra; it defaults to 0 when
     * the extra is missing.
     */
    private long userId;
    /**
     * True when the viewed profile belongs to the signed-in user; the bottom action bar is then
     * hidden and the contact block is never locked.
     */
    private boolean isSelf = false;

    /**
     * Profile detail from the server; it stays null until getData succeeds, and setData and
     * showSendLoveDialog return early while it is null.
     */
    private MarryDetailRes.MarryDetailBean marryDetailRes = null;
    private UserInfoResDao userInfoResDao = null;
    /**
     * The signed-in user's own stored record, not the viewed profile; its heart count, sex and
     * user type drive the unlock and gift rules.
     */
    private UserInfoRes userInfoRes = null;


    /**
     * Runs on the main thread; message 1 only hides the loading indicator, and showSendLoveDialog
     * schedules it 500 ms after showing the spinner.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                hideLoading();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setWindowImmersiveState(this);
        mBinding = ActivityIntroMarryBinding.inflate(LayoutInflater.from(this));
        setContentView(mBinding.getRoot());
        init();
        setListener();
        getData();
    }

    /**
     * Reloads the signed-in user's stored record each time the screen returns to the front, so
     * heart counts changed on another screen, such as the heart purchase screen, are used by the
     * next check.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (userInfoResDao == null) {
            userInfoResDao = MyApplication.getApp().getDaoSession().getUserInfoResDao();
        }
        userInfoRes = userInfoResDao.load(MyApplication.getUserId_2());
    }

    /**
     * Sets up the header and reads the target id, then picks which bottom bar to show; this runs
     * before getData, which needs userId.
     */
    private void init() {

        // Above KitKat the header is padded by the status bar height so its content sits below the
        // status bar.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = Utils.getWindowStateHeight(this);
            mBinding.commonHead.setPadding(0, statusBarHeight, 0, 0);
        }
        // mutate() gives the header its own copy of the background drawable, so the scroll
        // listener's alpha changes stay on this header; it starts fully transparent.
        mBinding.commonHead.getBackground().mutate().setAlpha(0);
        // The unlock button label follows the app-wide review flag; the same flag later picks
        // heart unlocking or advert unlocking in onClick.
        mBinding.loveUnlock.setText(MyApplication.isIsNeedReview() ? "爱心解锁" : "看广告解锁");


        userId = getIntent().getLongExtra("intent_userId", 0);

        if (MyApplication.getUserId_2() == userId) {
            isSelf = true;
        }


        userInfoResDao = MyApplication.getApp().getDaoSession().getUserInfoResDao();
        userInfoRes = userInfoResDao.load(MyApplication.getUserId_2());

        // Connects the scroll view to the header image so that image can be zoomed as the view
        // scrolls.
        mBinding.scrollview.setZoomView(mBinding.introBackground);
        if (isSelf) {
            mBinding.bottomLinear.setVisibility(View.GONE);
        } else {
            mBinding.bottomLinear.setVisibility(View.VISIBLE);
        }
    }

    private void setListener() {
        // Fades the header in as the content scrolls: below 10 px it is clear with a white back
        // icon and no title, above 10 px its alpha equals the offset, capped at 255. For example,
        // at y = 120 the alpha is 120, and from 255 on it is opaque and the status bar switches to
        // light mode. An offset of exactly 10 matches neither branch, so the header keeps its
        // previous state.
        mBinding.scrollview.setOnScrollListener(
                (x, y, oldx, oldy) -> {
                    if (y < 10) {
                        StatusBarUtil.StatusBarLightMode(IntroOfMarryActivity.this, false);
                        mBinding.headLeftBack.setImageResource(R.mipmap.icon_back_white);
                        mBinding.headTitle.setText("");
                        mBinding.commonHead.getBackground().setAlpha(0);
                    } else if (y > 10) {
                        //动态改变 toolbar背景的透明度
                        StatusBarUtil.StatusBarLightMode(IntroOfMarryActivity.this, y >= 255);
                        mBinding.headLeftBack.setImageResource(R.mipmap.icon_back);
                        mBinding.headTitle.setText("用户详情");
                        mBinding.commonHead.getBackground().setAlpha(y >= 255 ? 255 : y);
                    }
                }
        );

        // Tapping an album thumbnail opens the album screen with the tapped index and URL.
        mBinding.circleImageGroup.setOnImageClick((index, url) -> {
            Intent intent = new Intent(IntroOfMarryActivity.this, AlbumActivity.class);
            intent.putExtra("extra_index", index);
            intent.putExtra("extra_image", url);
            startActivity(intent);
        });
    }

    /**
     * Asks the server for the profile of userId, sending the id as a string inside the common
     * request wrapper. The reply is ignored once the activity is finishing. A missing detail, an
     * unsuccessful result or a parse exception each end in a toast instead of setData.
     */
    private void getData() {
        showLoading();
        CommonReq common = new CommonReq();
        MarryDetailBean bean = new MarryDetailBean();
        bean.data = new MarryDetailBean.Data(userId + "");
        common.data = bean;
        OkHttpUtil.getInstance().doPostJsonAsyn(common, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                if (isFinishing()) return;
                hideLoading();
                showToast("连接失败...");
            }

            @Override
            public void onResponse(String response) {
                if (isFinishing()) return;
                if (response == null) return;
                hideLoading();
                try {
                    BaseResponse<MarryDetailRes> detailResponse = GsonFormatUtil.getInStance().formatMarryDetailBean(response);
                    if (detailResponse.isSuccess()) {
                        marryDetailRes = detailResponse.getData().getMarryDetail();
                        if (marryDetailRes == null) {
                            showToast("数据加载失败");
                            return;
                        }
                        setData();
                    } else {
                        showToast(detailResponse.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("数据加载失败");
                }
            }
        });
    }

    /**
     * Copies every profile field into the views; it relies on userInfoRes having been loaded in
     * init.
     */
    private void setData() {
        if (marryDetailRes == null) return;

        // The right header button is shown only when the signed-in user's sex is 1 and differs
        // from the viewed profile's sex.
        if (userInfoRes.getUserSex() == 1 && userInfoRes.getUserSex() != marryDetailRes.getMarrayUserSex()) {
            mBinding.headRightTv.setVisibility(View.VISIBLE);
        } else {
            mBinding.headRightTv.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(marryDetailRes.getMarrayUserNickName())) {
            mBinding.name.setText(marryDetailRes.getMarrayUserNickName());
        }

        if (marryDetailRes.getMarrayUserType() == 1) {
            mBinding.isVip.setVisibility(View.VISIBLE);
        } else {
            mBinding.isVip.setVisibility(View.GONE);
        }

        if (marryDetailRes.getMarrayUserIsAuth() == 1) {
            mBinding.realPerson.setImageResource(R.mipmap.ic_real_person);
        } else {
            mBinding.realPerson.setImageResource(R.mipmap.ic_unidentify);
        }

        // Sex 1 selects the male badge background, and any other value selects the female one.
        if (marryDetailRes.getMarrayUserSex() == 1) {
            mBinding.ageAndSex.setBackground(getResources().getDrawable(R.drawable.bg_dynamic_male));
            mBinding.ageAndSex.setSelected(true);
        } else {
            mBinding.ageAndSex.setBackground(getResources().getDrawable(R.drawable.bg_dynamic_female));
            mBinding.ageAndSex.setSelected(false);
        }

        mBinding.ageAndSexTv.setText(marryDetailRes.getMarrayUserAge() + "");

        mBinding.mimiIdCard.setText("觅号" + marryDetailRes.getUserId());
        mBinding.describ.setText(marryDetailRes.getMarrayUserSign());

        // Contacts start locked unless the server marks them unlocked for this viewer, the profile
        // is the viewer's own, or the viewer's user type is 1.
        if (marryDetailRes.getUserIsUnLock() != 1 && !isSelf && userInfoRes.getUserType() != 1) {
            mBinding.contactLockLinear.setVisibility(View.VISIBLE);
            mBinding.contactLinear.setVisibility(View.GONE);
        } else {
            mBinding.contactLockLinear.setVisibility(View.GONE);
            mBinding.contactLinear.setVisibility(View.VISIBLE);
        }

        // The contact text is filled even while the block is locked; the unlock handler reads
        // these views to tell whether any contact exists at all.
        mBinding.contactWchat.setText(marryDetailRes.getMarrayUserWechat());
        mBinding.contactQQ.setText(marryDetailRes.getMarrayUserQq());
        mBinding.contactMobile.setText(marryDetailRes.getMarrayUserMobile());
        ArrayList<String> albumUrls = new ArrayList<>();

        // Album entry 0 becomes the large header image, and only when its URL is non-empty;
        // entries from index 1 on go to the thumbnail row whatever their URL. For example, three
        // entries give one header image and two thumbnails.
        for (int i = 0; i < marryDetailRes.getMarrayUserAlbum().size(); i++) {
            if (i == 0 && !TextUtils.isEmpty(marryDetailRes.getMarrayUserAlbum().get(i).getUrl())) {
                Picasso.with(this).load(marryDetailRes.getMarrayUserAlbum().get(i).getUrl()).placeholder(R.mipmap.default_image).placeholder(R.mipmap.default_image).into(mBinding.introBackground);
            } else if (i > 0) {
                albumUrls.add(marryDetailRes.getMarrayUserAlbum().get(i).getUrl());
            }
        }
        // The thumbnail row is only made visible when there is at least one extra image; otherwise
        // its visibility is left as it was.
        if (albumUrls.size() > 0) {
            mBinding.circleImageGroup.setVisibility(View.VISIBLE);
            mBinding.circleImageGroup.setAttachList(albumUrls);
        }

        // Builds the two multi-line detail columns by joining each labelled field with newlines;
        // income is shown as its start value "~" its end value.
        mBinding.leftBasic.setText("年龄: " + marryDetailRes.getMarrayUserAge() + "岁\n" +
                "身高: " + marryDetailRes.getMarrayUserHeight() + "cm\n" +
                "籍贯: " + marryDetailRes.getMarrayUserNativePlace() + "\n" +
                "学历: " + marryDetailRes.getMarrayUserStudy() + "\n" +
                "月收入: " + marryDetailRes.getMarrayUserIncomeMoneyStart() + "~" + marryDetailRes.getMarrayUserIncomeMoneyEnd() + "元\n" +
                "住房情况: " + marryDetailRes.getMarrayUserHouseStatus() + "\n" +
                "是否接受异地恋: " + marryDetailRes.getMarrayUserAnotherPlaceLove() + "\n" +
                "是否接受婚前性行为: " + marryDetailRes.getMarrayUserPremaritalSex()
        );
        mBinding.rightBasic.setText("星座: " + marryDetailRes.getMarrayUserConstellation() + "\n" +
                "体重: " + marryDetailRes.getMarrayUserWeight() + "kg\n" +
                "户口: " + marryDetailRes.getMarrayUserRegisterProvince() + "\n" +
                "职业: " + marryDetailRes.getMarrayUserJob() + "\n" +
                "婚姻情况: " + marryDetailRes.getMarrayUserMarrayStatus() + "\n" +
                "购车情况: " + marryDetailRes.getMarrayUserCarStatus()
        );
    }

    /**
     * Single click handler dispatched by view id; the views are expected to route their clicks
     * here.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.headLeftBack:
                finish();
                break;
            // Opens the contract screen for the viewed user with fixed position, purpose and empty
            // key extras.
            case R.id.headRightTv:
                Intent contractIntent = new Intent(this, SureContractActivity.class);
                contractIntent.putExtra("contractId", userId);
                contractIntent.putExtra("intent_pos", 1);
                contractIntent.putExtra("intent_aim", "视频约会");
                contractIntent.putExtra("intent_key", "");
                startActivity(contractIntent);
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

            // Unlock path: if all three contact fields are empty there is nothing to reveal, so it
            // stops with a toast. Otherwise, with the review flag set, hearts are checked and the
            // five-heart confirmation is shown; without it, the advert screen is opened and its
            // result is handled in onActivityResult.
            case R.id.loveUnlock:
                String wchat = mBinding.contactWchat.getText().toString();
                String qq = mBinding.contactQQ.getText().toString();
                String mobile = mBinding.contactMobile.getText().toString();
                if (TextUtils.isEmpty(wchat) && TextUtils.isEmpty(qq) && TextUtils.isEmpty(mobile)) {
                    showToast("当前用户未填写联系方式！");
                    return;
                }
                boolean isNeedReview = MyApplication.isIsNeedReview();
                if (isNeedReview) {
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

            case R.id.vipUnlock:
                startActivity(new Intent(this, ForceVipActivity.class));
                break;

            case R.id.sendLove:
                showSendLoveDialog();
                break;

            case R.id.sendMessage:
                Intent intent = new Intent(this, SendMessageActivity.class);
                intent.putExtra("conversationId", userId + "");
                startActivity(intent);
                break;

            case R.id.report:
                showReportDialog();
                break;

            default:
                break;
        }
    }

    /**
     * Copies text as a plain-text clip with no label; the "copied" toast only appears when the
     * clipboard service was obtained.
     */
    public void copyToClipboard(CharSequence data) {
        ClipboardManager clipboard = (ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);
        if (clipboard != null) {
            ClipData clip = ClipData.newPlainText(null, data); // 创建一个新的文本clip对象
            clipboard.setPrimaryClip(clip); // 把数据集设置（复制）到剪贴板
            showToast("已复制");
        }
    }

    /**
     * Opens the heart gift popup for the loaded profile. The spinner shown here is cleared 500 ms
     * later through the handler, not by a network reply.
     */
    private void showSendLoveDialog() {
        if (marryDetailRes == null) return;
        showLoading();
        handler.sendEmptyMessageDelayed(1, 500);
        LovePopWindows lovePopWindows = new LovePopWindows(this);
        lovePopWindows.setPopInfo(marryDetailRes);
        // The popup reports the chosen amount; it is sent only when the balance check passes,
        // otherwise the viewer is told to sign in for hearts or is offered a purchase, depending
        // on the review flag.
        lovePopWindows.setSureOnClickListener(loveNum -> {
            if (checkLoveNum(loveNum)) {
                if (MyApplication.isIsNeedReview()) {
                    showToast("您的爱心不足，请通过签到获取");
                } else {
                    showLoveEmpty();
                }
            } else {
                sendLove(loveNum);
            }
        });

        lovePopWindows.showAtLocation(mBinding.sendLove, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Returns true when the gift cannot be paid: the stored heart value is empty, or it is numeric
     * and either below 5 or smaller than loveNum. For example, a balance of "12" with loveNum 20
     * gives true, and with loveNum 8 gives false. A non-empty, non-numeric value leaves the result
     * false.
     */
    private boolean checkLoveNum(int loveNum) {
        String heartValue = userInfoRes.getUserHeart();

        boolean isError = TextUtils.isEmpty(heartValue);

        boolean num = Utils.isNumeric(heartValue);
        if (num) {
            double v = Double.parseDouble(heartValue);
            if (v < 5 || loveNum > v) {
                isError = true;
            }
        }
        return isError;
    }

    /**
     * Offers to open the heart purchase screen; cancelling does nothing.
     */
    private void showLoveEmpty() {
        NormalDialog logoutDialog = new NormalDialog(this);
        logoutDialog.setTitleText("温馨提示");
        logoutDialog.setContentText("您的爱心数量不足，是否充值爱心?");
        logoutDialog.setOnDialogCalback(new NormalDialog.OnDialogCalback() {
            @Override
            public void onOk(NormalDialog dialog) {
                Intent intent = new Intent(IntroOfMarryActivity.this, BuyLoveActivity.class);
                startActivity(intent);
            }

            @Override
            public void onCancel(NormalDialog dialog) {

            }
        });
        logoutDialog.show();
    }

    /**
     * Posts the gift of loveNum hearts to userId, both sent as strings. The server message is
     * always toasted, and on success an event with the message refresh code is posted through the
     * event bus.
     */
    private void sendLove(int loveNum) {
        showLoading();
        CommonReq common = new CommonReq();
        UserGivingBean bean = new UserGivingBean();
        bean.data = new UserGivingBean.Data(userId + "", loveNum + "");
        common.data = bean;
        OkHttpUtil.getInstance().doPostJsonAsyn(common, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                if (isFinishing()) return;
                hideLoading();
                showToast("连接失败...");
            }

            @Override
            public void onResponse(String response) {
                if (isFinishing()) return;
                if (response == null) return;
                hideLoading();
                try {
                    BaseResponse finishRegisterBeanBaseResponse = GsonFormatUtil.getInStance().formatCommon(response);
                    showToast(finishRegisterBeanBaseResponse.getMessage());
                    if (finishRegisterBeanBaseResponse.isSuccess()) {
                        EventBusUtil.postEvent(new EventBean<String>(Config.EventBus_Code_FrushMessage));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same balance rule as the one-argument version, but with no amount; it only requires at least
     * 5 hearts, the cost shown in the unlock confirmation.
     */
    private boolean checkLoveNum() {
        String heartValue = userInfoRes.getUserHeart();
        boolean isError = TextUtils.isEmpty(heartValue);
        boolean num = Utils.isNumeric(heartValue);
        if (num) {
            double v = Double.parseDouble(heartValue);
            if (v < 5) {
                isError = true;
            }
        }
        return isError;
    }

    /**
     * Confirmation step before spending hearts; only OK goes on to loveUnlockContact.
     */
    private void showLoveLockDialog() {
        NormalDialog logoutDialog = new NormalDialog(this);
        logoutDialog.setTitleText("温馨提示");
        logoutDialog.setContentText("是否花费五颗爱心解锁?");
        logoutDialog.setOnDialogCalback(new NormalDialog.OnDialogCalback() {
            @Override
            public void onOk(NormalDialog dialog) {
                loveUnlockContact();
            }

            @Override
            public void onCancel(NormalDialog dialog) {

            }
        });
        logoutDialog.show();
    }

    /**
     * Asks the server to unlock userId's contacts; the server message is toasted either way, and
     * only a successful result swaps the locked block for the contact block.
     */
    private void loveUnlockContact() {
        showLoading();
        CommonReq common = new CommonReq();
        userInfoUnLock unlock = new userInfoUnLock();
        unlock.data = new userInfoUnLock.Data(userId + "");
        common.data = unlock;
        OkHttpUtil.getInstance().doPostJsonAsyn(common, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                if (isFinishing()) return;
                hideLoading();
                showToast("连接失败...");
            }

            @Override
            public void onResponse(String response) {
                if (isFinishing()) return;
                if (response == null) return;
                hideLoading();
                try {
                    BaseResponse finishRegisterBeanBaseResponse = GsonFormatUtil.getInStance().formatCommon(response);
                    showToast(finishRegisterBeanBaseResponse.getMessage());
                    if (finishRegisterBeanBaseResponse.isSuccess()) {
                        mBinding.contactLockLinear.setVisibility(View.GONE);
                        mBinding.contactLinear.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Report confirmation; only OK sends the report.
     */
    private void showReportDialog() {
        NormalDialog reportDialog = new NormalDialog(this);
        reportDialog.setTitleText("温馨提示");
        reportDialog.setContentText("是否确认举报？");
        reportDialog.setOnDialogCalback(new NormalDialog.OnDialogCalback() {
            @Override
            public void onOk(NormalDialog dialog) {
                report();
            }

            @Override
            public void onCancel(NormalDialog dialog) {

            }
        });
        reportDialog.show();
    }

    /**
     * Posts a report against userId and shows a fixed success toast or the server's message.
     */
    private void report() {
        showLoading();
        CommonReq common = new CommonReq();
        UserReportBean userReportBean = new UserReportBean();
        userReportBean.data = new UserReportBean.Data(userId + "");
        common.data = userReportBean;
        OkHttpUtil.getInstance().doPostJsonAsyn(common, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                if (isFinishing()) return;
                hideLoading();
                showToast("连接失败...");
            }

            @Override
            public void onResponse(String response) {
                if (isFinishing()) return;
                if (response == null) return;
                hideLoading();
                try {
                    BaseResponse reportResponse = GsonFormatUtil.getInStance().formatCommon(response);
                    if (reportResponse.isSuccess()) {
                        showToast("举报成功");
                    } else {
                        showToast(reportResponse.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Handles the advert screen result; a missing result intent is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        // Request 1005 comes only from the unlock path in onClick. The contacts are revealed on
        // this screen only when the advert screen returns "advertOver" as true, and no server call
        // is made here.
        if (requestCode == 1005) {
            boolean advertOver = data.getBooleanExtra("advertOver", false);
            if (advertOver) {
                mBinding.contactLockLinear.setVisibility(View.GONE);
                mBinding.contactLinear.setVisibility(View.VISIBLE);
            }
        }
    }
}

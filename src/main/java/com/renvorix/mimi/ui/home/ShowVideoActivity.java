/*
 * Shows one posted video with its caption, plays it inline, and fills a header card with the
 * poster's profile fetched from the server. onCreate inflates the binding. init then reads the
 * video item from the launching intent, starts playback and loads the current user from the local
 * database. getData posts a detail request, and its callback passes the parsed user to setData.
 * The video item and the local user record stay in fields that onClick later reads for messaging,
 * reporting and opening the profile. Both network callbacks return early once the activity is
 * finishing, so late replies leave the UI alone.
 */
package com.renvorix.mimi.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.renvorix.mimi.MyApplication;
import com.renvorix.mimi.R;
import com.renvorix.mimi.base.BaseActivity;
import com.renvorix.mimi.bean.GsonFormatUtil;
import com.renvorix.mimi.bean.req.CommonReq;
import com.renvorix.mimi.bean.req.UserInfoDetailBean;
import com.renvorix.mimi.bean.req.UserReportBean;
import com.renvorix.mimi.bean.res.UserInfoDetailRes;
import com.renvorix.mimi.bean.res.UserInfoRes;
import com.renvorix.mimi.bean.res.UserShowFieldRes;
import com.renvorix.mimi.databinding.ActivityShowVideoBinding;
import com.renvorix.mimi.greendao.UserInfoResDao;
import com.renvorix.mimi.ui.mine.PersonalActivity;
import com.renvorix.mimi.utils.StatusBarUtil;
import com.renvorix.mimi.utils.okhttp.BaseResponse;
import com.renvorix.mimi.utils.okhttp.OkHttpCallBack;
import com.renvorix.mimi.utils.okhttp.OkHttpUtil;
import com.renvorix.mimi.views.NormalDialog;
import com.squareup.picasso.Picasso;

import okhttp3.Call;

public class ShowVideoActivity extends BaseActivity {

    private ActivityShowVideoBinding mBinding;
    /**
     * Item passed in under the "intent_video" extra. init dereferences it without a check, and
     * getData, onClick and report all read it, so the activity cannot start without this extra.
     */
    private UserShowFieldRes.ShowVideoListBean showVideoListBean;
    private UserInfoResDao userInfoResDao = null;
    /**
     * Current user's record, loaded by primary key in init. onClick compares its sex with the
     * poster's before allowing a message.
     */
    private UserInfoRes userInfoRes = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setToppicStates(this);
        mBinding = ActivityShowVideoBinding.inflate(LayoutInflater.from(this));
        setContentView(mBinding.getRoot());
        // init has to run before getData, because getData reads the poster id from
        // showVideoListBean, which init fills.
        init();
        getData();
    }

    private void init() {
        mBinding.commonHead.headTitle.setText("秀我");
        showVideoListBean = (UserShowFieldRes.ShowVideoListBean) getIntent().getSerializableExtra("intent_video");
        mBinding.showContent.setText("" + showVideoListBean.getShowTextContent());
        String videoUrl = showVideoListBean.getShowVideoUrl();
        // Gives the player the video URL with an empty title. The poster image and playback below
        // both work on this same player view.
        mBinding.videoView.setUp(videoUrl, "");
        // The video URL itself is given to Glide as the poster source. The default image shows
        // while it loads and if it fails.
        Glide.with(this)
                .load(videoUrl)
                .placeholder(R.mipmap.default_image)
                .error(R.mipmap.default_image)
                .into(mBinding.videoView.posterImageView);
        mBinding.videoView.backButton.setVisibility(View.GONE);
        mBinding.videoView.bottomProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.pr_video));
        // Playback starts immediately rather than waiting for a tap on the poster.
        mBinding.videoView.startVideo();
        userInfoResDao = MyApplication.getApp().getDaoSession().getUserInfoResDao();
        // greenDAO's load returns null when no row has this id, and onClick reads userInfoRes
        // without a check.
        userInfoRes = userInfoResDao.load(MyApplication.getUserId_2());
    }

    private void getData() {
        // hideLoading runs on error and on any non-null reply. A null reply, or a finishing
        // activity, returns before it.
        showLoading();
        CommonReq commonReq = new CommonReq();
        UserInfoDetailBean bean = new UserInfoDetailBean();
        // The request envelope nests the poster id, converted to a String by concatenation, as
        // CommonReq.data → UserInfoDetailBean.data → Data.
        UserInfoDetailBean.Data data = new UserInfoDetailBean.Data(showVideoListBean.getShowUserId() + "");
        bean.data = data;
        commonReq.data = bean;
        OkHttpUtil.getInstance().doPostJsonAsyn(commonReq, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                // Skips UI work when the reply arrives after the activity has started finishing.
                if (isFinishing()) {
                    return;
                }
                hideLoading();
                showToast("连接失败...");
            }

            @Override
            public void onResponse(String json) {
                if (isFinishing()) {
                    return;
                }
                if (json == null) {
                    return;
                }
                hideLoading();
                try {
                    // A parse failure or a null data section throws here and is only printed. The
                    // card keeps its layout defaults and no toast appears.
                    BaseResponse<UserInfoDetailRes> res = GsonFormatUtil.getInStance().formatUserDetailsBean(json);
                    if (res.isSuccess()) {
                        UserInfoDetailRes detailRes = res.getData();
                        UserInfoDetailRes.UserInfoDetailBean userInfoDetail = detailRes.getUserInfoDetail();
                        setData(userInfoDetail);
                    } else {
                        // On a non-success result, the server's own message is shown to the user.
                        showToast(res.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fills the profile card. It returns silently when the detail or its user info is missing,
     * leaving the layout's defaults in place.
     */
    private void setData(UserInfoDetailRes.UserInfoDetailBean userInfoDetail) {
        if (userInfoDetail == null) {
            return;
        }
        if (userInfoDetail.getUserInfo() == null) {
            return;
        }
        UserInfoDetailRes.UserInfoDetailBean.UserInfoBean userInfo = userInfoDetail.getUserInfo();
        // Loads the avatar only when a URL is present. Otherwise the image view keeps whatever the
        // layout set.
        if (!TextUtils.isEmpty(userInfo.getUserAvatar())) {
            Picasso.with(this).load(userInfo.getUserAvatar())
                    .placeholder(R.mipmap.default_image)
                    .error(R.mipmap.default_image).into(mBinding.headImage);
        }
        // Prefers the real name and falls back to the nickname. For example, an empty real name
        // with nickname "abc" shows "abc".
        if (!TextUtils.isEmpty(userInfo.getUserRealName())) {
            mBinding.name.setText(userInfo.getUserRealName());
        } else {
            mBinding.name.setText(userInfo.getUserNickName());
        }
        if (userInfo.isUserIsAuth()) {
            mBinding.identify.setImageResource(R.mipmap.ic_real_person);
        } else {
            mBinding.identify.setImageResource(R.mipmap.ic_unidentify);
        }
        // Only sex value 1 gets the male background and selected state. Every other value,
        // including 0 or unknown codes, gets the female style.
        if (userInfo.getUserSex() == 1) {
            mBinding.ageAndSex.setBackground(getResources().getDrawable(R.drawable.bg_dynamic_male));
            mBinding.ageAndSex.setSelected(true);
        } else {
            mBinding.ageAndSex.setBackground(getResources().getDrawable(R.drawable.bg_dynamic_female));
            mBinding.ageAndSex.setSelected(false);
        }
        // A user type of 0 hides the VIP badge, and any non-zero type shows it.
        if (userInfo.getUserType() == 0) {
            mBinding.vipIcon.setVisibility(View.GONE);
        } else {
            mBinding.vipIcon.setVisibility(View.VISIBLE);
        }
        // Age is concatenated to text because setText with an int would be taken as a resource id.
        mBinding.ageAndSexTv.setText(userInfo.getUserAge() + "");
        mBinding.mimiIdCard.setText("觅号" + userInfo.getUserId() + "");
    }

    /**
     * Dispatches clicks by view id: back closes the screen, post opens messaging, report asks for
     * confirmation, and the user card opens the profile. Other ids are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.headLeftBack:
                finish();
                break;
            case R.id.post:
                // Blocks messaging between users of the same sex. If both values are 1, a toast
                // appears and nothing opens.
                if(userInfoRes.getUserSex() == showVideoListBean.getShowUserSex()){
                    showToast("同性之间不可操作~");
                    return;
                }
                Intent intent = new Intent(this, SendMessageActivity.class);
                // The poster id goes out as a String under "conversationId". The profile intent
                // below passes the raw value under "intent_userId", so the receivers must read
                // them with matching types.
                intent.putExtra("conversationId", showVideoListBean.getShowUserId() + "");
                startActivity(intent);
                break;
            case R.id.report:
                showReportDialog();
                break;
            case R.id.userInfoRelative:
                Intent userInfoIntent = new Intent(this, PersonalActivity.class);
                userInfoIntent.putExtra("intent_userId", showVideoListBean.getShowUserId());
                startActivity(userInfoIntent);
                break;
            default:
                break;
        }
    }

    /**
     * Asks for confirmation first. Only onOk sends the report, and cancel just lets the dialog
     * close.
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

    private void report() {
        showLoading();
        CommonReq commonReq = new CommonReq();
        UserReportBean userReportBean = new UserReportBean();
        // Same envelope shape as getData, with the poster id wrapped in UserReportBean instead.
        UserReportBean.Data data = new UserReportBean.Data(showVideoListBean.getShowUserId() + "");
        userReportBean.data = data;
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
            public void onResponse(String json) {
                if (isFinishing()) {
                    return;
                }
                if (json == null) {
                    return;
                }
                hideLoading();
                try {
                    // Parsed as a raw BaseResponse. Only its success flag and message are read.
                    BaseResponse res = GsonFormatUtil.getInStance().formatCommon(json);
                    if (res.isSuccess()) {
                        showToast("举报成功");
                    } else {
                        showToast(res.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //视频播放
    @Override
    public void onBackPressed() {
        // When the player handles the back press itself, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops all players when the screen is paused. The class has no onResume, so playback does
        // not restart by itself.
        Jzvd.releaseAllVideos();
    }
}

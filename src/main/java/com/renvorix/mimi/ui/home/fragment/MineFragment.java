/*
 * Shows the signed-in user's profile page. On each resume, and when the refresh-message event
 * arrives, it posts a user query, keeps the result in resultDataBean, replaces the local greenDAO
 * user table with it and binds it to the layout. Clicks on the layout's entries open other
 * screens, and several of them wait until a profile has loaded. Signing in goes through a dialog
 * that opens an advert screen; when that screen returns with advertOver true, signClick posts the
 * sign request and then queries the profile again. userSex, set on each bind, picks both the
 * labels and the screen that the reward entry opens.
 */
package com.renvorix.mimi.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvorix.mimi.MyApplication;
import com.renvorix.mimi.R;
import com.renvorix.mimi.base.BaseFragment;
import com.renvorix.mimi.bean.GsonFormatUtil;
import com.renvorix.mimi.bean.req.CommonReq;
import com.renvorix.mimi.bean.req.QueryUserBean;
import com.renvorix.mimi.bean.req.SignBean;
import com.renvorix.mimi.bean.res.UserInfoRes;
import com.renvorix.mimi.config.Config;
import com.renvorix.mimi.databinding.FragmentMineBinding;
import com.renvorix.mimi.greendao.UserInfoResDao;
import com.renvorix.mimi.ui.home.AdvertActivity;
import com.renvorix.mimi.ui.home.ForceVipActivity;
import com.renvorix.mimi.ui.mine.AuthActivity;
import com.renvorix.mimi.ui.mine.BuyLoveActivity;
import com.renvorix.mimi.ui.mine.DynamicActivity;
import com.renvorix.mimi.ui.mine.EditPersonalActivity;
import com.renvorix.mimi.ui.mine.MineContractActivity;
import com.renvorix.mimi.ui.mine.MineLovemeActivity;
import com.renvorix.mimi.ui.mine.MineRewordActivity;
import com.renvorix.mimi.ui.mine.MineZanActivity;
import com.renvorix.mimi.ui.mine.PersonalActivity;
import com.renvorix.mimi.ui.mine.SettingActivity;
import com.renvorix.mimi.utils.EventBean;
import com.renvorix.mimi.utils.okhttp.BaseResponse;
import com.renvorix.mimi.utils.okhttp.OkHttpCallBack;
import com.renvorix.mimi.utils.okhttp.OkHttpUtil;
import com.renvorix.mimi.views.NormalDialog;
import com.squareup.picasso.Picasso;

import okhttp3.Call;

/**
 * 我的
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Holds the signed-in user's profile and binds it to this screen. Men (sex 1) get the
     * "喜欢"/"赞我" labels and the second entry opens MineZanActivity; women (and sex 0, before the
     * first successful query) get "喜欢·赞我"/"打赏" and the reward entry opens MineRewordActivity.
     */
    private int userSex = 0;
    /**
     * Created in onCreateView; the network callbacks and setResultDataBean write to its views.
     */
    private FragmentMineBinding mBinding;
    /**
     * Last successfully parsed profile, null until the first query succeeds; the identify,
     * message, openVip and sign branches check it before going on.
     */
    private UserInfoRes resultDataBean;
    /**
     * Obtained lazily from the application's DaoSession on the first upDataUserInfo call.
     */
    private UserInfoResDao userInfoResDao = null;

    /**
     * Only the FrushMessage event code triggers a new query; any other code is passed to the base
     * class and otherwise ignored.
     */
    @Override
    public void receiveEvent(EventBean event) {
        super.receiveEvent(event);
        if (event.getEventCode() == Config.EventBus_Code_FrushMessage){
            queryUser();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the root is returned and the container attaches it.
        mBinding = FragmentMineBinding.inflate(getLayoutInflater(),container,false);
        // init reads the binding's views, so it must run after inflation.
        init();
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The profile is queried on every resume, so changes made in the screens opened from here
        // show up on return.
        queryUser();
    }

    private void init(){
        // In the review build the love (buy) entry is hidden and cannot be clicked; otherwise it
        // is shown.
        if (MyApplication.isIsNeedReview()){//提审版本
            mBinding.loveLinear.setVisibility(View.GONE);
        }else{//正常版本
            mBinding.loveLinear.setVisibility(View.VISIBLE);
        }

        // All twelve entries share this fragment as listener and are told apart by view id in
        // onClick.
        mBinding.setting.setOnClickListener(this);
        mBinding.userInfoRelative.setOnClickListener(this);
        mBinding.signView.setOnClickListener(this);
        mBinding.zanLinear.setOnClickListener(this);
        mBinding.rewordLinear.setOnClickListener(this);
        mBinding.aixinLinear.setOnClickListener(this);
        mBinding.openVip.setOnClickListener(this);
        mBinding.loveLinear.setOnClickListener(this);
        mBinding.oppintLinear.setOnClickListener(this);
        mBinding.dynamicLinear.setOnClickListener(this);
        mBinding.identifyLinear.setOnClickListener(this);
        mBinding.messageLinear.setOnClickListener(this);
    }

    private void queryUser(){

        // The query body is a CommonReq whose data is an empty QueryUserBean.
        CommonReq req = new CommonReq();
        req.data = new QueryUserBean();
        OkHttpUtil.getInstance().doPostJsonAsyn(req, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                // The callback is dropped only when an attached activity is finishing; with no
                // activity it still goes on.
                if (getActivity() != null){
                    if (getActivity().isFinishing())return;
                }
                hideLoading();
                showToast("连接失败...");
            }

            @Override
            public void onResponse(String str) {
                if (getActivity() != null){
                    if (getActivity().isFinishing())return;
                }
                // A null body returns at once, with no toast and no change to the views.
                if (null == str)return;
                try{
                    hideLoading();
                    // Parse and bind exceptions are caught below and only printed, so the old
                    // profile and views stay as they were.
                    BaseResponse<UserInfoRes> response = GsonFormatUtil.getInStance().formatUserBean(str);
                    if (response.isSuccess()){
                        // Order matters: the field is set first because both upDataUserInfo and
                        // setResultDataBean read it. If the database write throws, the catch skips
                        // the bind.
                        resultDataBean = response.getData();
                        upDataUserInfo();
                        setResultDataBean();
                    }else{
                        showToast(response.getMessage());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    private void setResultDataBean(){
        // Returns without touching the views when nothing has loaded.
        if (null == resultDataBean)return;

        // Stored in the field so a later click on the reward entry uses the sex from the latest
        // profile.
        userSex = resultDataBean.getUserSex();
        // Any sex but 1 gets the combined like/praise label and the reward label (rewards go to
        // the women of a date). Men get separate like and praise labels. The counter at the reward
        // entry and its click target follow the same split.
        if (userSex != 1){
            mBinding.zanText.setText("喜欢·赞我");
            mBinding.rewordText.setText("打赏");
        }else{
            mBinding.zanText.setText("喜欢");
            mBinding.rewordText.setText("赞我");
        }


        String heardurl = resultDataBean.getUserAvatar();
        // A null or empty avatar URL uses the built-in head: male for sex 1, female for any other.
        // Otherwise Picasso loads the URL and shows the default image while loading and on
        // failure.
        if (TextUtils.isEmpty(heardurl)){
            mBinding.headImage.setImageResource(resultDataBean.getUserSex() == 1?R.mipmap.head_male:R.mipmap.head_female);
        }else{
            Picasso.with(mContext)
                    .load(heardurl)
                    .placeholder(R.mipmap.default_image)
                    .error(R.mipmap.default_image)
                    .into(mBinding.headImage);
        }


        // The real name wins when it is non-empty; otherwise the nickname is shown, even if it is
        // empty.
        if (!TextUtils.isEmpty(resultDataBean.getUserRealName())){
            mBinding.name.setText(resultDataBean.getUserRealName());
        }else{
            mBinding.name.setText(resultDataBean.getUserNickName());
        }


        if (resultDataBean.isUserIsAuth()){
            mBinding.identify.setImageResource(R.mipmap.ic_real_person);
            mBinding.authState.setText("已认证");
        }else{
            mBinding.identify.setImageResource(R.mipmap.ic_unidentify);
            mBinding.authState.setText("认证成功后，将获得爱心奖励");
        }

        mBinding.mimiIdCard.setVisibility(View.VISIBLE);
        // The id card becomes visible on the first bind; for example, user id 123 shows as
        // "觅号123".
        mBinding.mimiIdCard.setText("觅号"+ resultDataBean.getUserId());
        if (resultDataBean.getUserSex() == 1){
            // Sex 1 gets the male background and the selected state; any other sex gets the female
            // background and is unselected.
            mBinding.ageAndSex.setBackground(getResources().getDrawable(R.drawable.bg_dynamic_male));
            mBinding.ageAndSex.setSelected(true);
        }else{
            mBinding.ageAndSex.setBackground(getResources().getDrawable(R.drawable.bg_dynamic_female));
            mBinding.ageAndSex.setSelected(false);
        }
        mBinding.ageAndSexTv.setText(resultDataBean.getUserAge());


        // Type 0 shows the open-VIP offer; any other type value shows the VIP icon and hides the
        // open button.
        if (resultDataBean.getUserType() == 0){//不是VIP
            mBinding.vipIcon.setVisibility(View.GONE);
            mBinding.vipShow.setText("立即开通VIP会员，享受特权");
            mBinding.openVip.setVisibility(View.VISIBLE);
        }else{
            mBinding.vipIcon.setVisibility(View.VISIBLE);
            mBinding.vipShow.setText("您已是VIP会员，美好生活从遇见开始");
            mBinding.openVip.setVisibility(View.GONE);
        }

        // The like count is turned into text by string concatenation before it is set.
        mBinding.zanNumber.setText(resultDataBean.getUserLikeNumber()+"");
        // Sex 1 shows the praise count. Anything else shows the reward amount, and if that is
        // empty the previous text is left as is.
        if (userSex == 1){
            mBinding.rewordNumber.setText(resultDataBean.getUserPraiseNumber()+"");
        }else{
            if (!TextUtils.isEmpty(resultDataBean.getUserExceptional())){
                mBinding.rewordNumber.setText(resultDataBean.getUserExceptional()+"");
            }
        }
        // The heart count is updated only when the value is non-empty; otherwise the previous text
        // stays.
        if (!TextUtils.isEmpty(resultDataBean.getUserHeart())){
            mBinding.aixinNumber.setText(resultDataBean.getUserHeart()+"");
        }
    }

    /**
     * The table keeps at most one user row: all rows are deleted and then the fresh profile is
     * inserted. It returns early while no profile has loaded.
     */
    private void upDataUserInfo(){
        if (resultDataBean == null)return;
        if (userInfoResDao == null){
            userInfoResDao = MyApplication.getApp().getDaoSession().getUserInfoResDao();
        }
        userInfoResDao.deleteAll();//插入前先清空
        userInfoResDao.insert(resultDataBean);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.aixinLinear:
                Intent aixin = new Intent(getContext(), MineLovemeActivity.class);
                startActivity(aixin);
                break;
            case R.id.dynamicLinear:
                Intent dynamic = new Intent(getActivity(),DynamicActivity.class);
                // The dynamic screen gets the id from MyApplication.getUserId_2 as intent_userId.
                dynamic.putExtra("intent_userId", MyApplication.getUserId_2());
                startActivity(dynamic);
                break;
            case R.id.identifyLinear://没认证过的才跳转
                // The auth state is only known from a loaded profile, so without one a toast is
                // shown. An authenticated user gets a toast instead of the auth screen.
                if (resultDataBean == null){
                    showToast("无法获取到个人信息!");
                    return;
                }
                if (!resultDataBean.isUserIsAuth()){
                    Intent auth = new Intent(getContext(), AuthActivity.class);
                    startActivity(auth);
                }else{
                    showToast("您已完成真人认证!");
                }
                break;
            case R.id.loveLinear:
                Intent love = new Intent(getContext(), BuyLoveActivity.class);
                startActivity(love);
                break;
            case R.id.messageLinear://编辑个人资料
                if (resultDataBean == null){
                    showToast("无法获取到个人信息!");
                    return;
                }
                Intent mine = new Intent(getContext(), EditPersonalActivity.class);
                // The edit screen is opened with type 1 in its INTNET_TYPE extra.
                mine.putExtra(EditPersonalActivity.INTNET_TYPE, 1);
                startActivity(mine);
                break;
            case R.id.openVip:
                // Before any profile has loaded the click does nothing at all. User type 1 gets a
                // toast instead of the VIP screen.
                if (resultDataBean == null)return;
                if (resultDataBean.getUserType() == 1){
                    showToast("您已开通会员！");
                    return;
                }
                Intent vip = new Intent(getContext(), ForceVipActivity.class);
                startActivity(vip);
                break;
            case R.id.oppintLinear:
                Intent oppint = new Intent(getContext(),MineContractActivity.class);
                startActivity(oppint);
                break;
            case R.id.rewordLinear:
                Intent reword;
                // Must match the sex split in setResultDataBean: the entry labelled "赞我" opens
                // MineZanActivity, the one labelled "打赏" MineRewordActivity.
                if (userSex == 1){
                    reword = new Intent(getContext(),MineZanActivity.class);
                }else{
                    reword = new Intent(getContext(),MineRewordActivity.class);
                }
                startActivity(reword);
                break;
            case R.id.setting:
                Intent setting = new Intent(getContext(),SettingActivity.class);
                startActivity(setting);
                break;
            case R.id.signView://签到
                showSignDialog();
                break;
            case R.id.userInfoRelative:
                Intent mydynamic = new Intent(getContext(),PersonalActivity.class);
                mydynamic.putExtra("intent_userId", MyApplication.getUserId_2());
                startActivity(mydynamic);
                break;
            case R.id.zanLinear:
                Intent loveIntent = new Intent(getContext(), MineZanActivity.class);
                startActivity(loveIntent);
                break;
        }
    }

    /********************************以下均为签到逻辑********************************/
    private void showSignDialog() {
        // With no profile the click does nothing. In the review build a type-1 user signs at once
        // with no dialog and no advert.
        if (null == resultDataBean)return;
        if (resultDataBean.getUserType() == 1 && MyApplication.isIsNeedReview()){//VIP&&提审版本
            signClick();
            return;
        }

        NormalDialog normalDialog = new NormalDialog(getActivity());
        normalDialog.setTitleText("温馨提示");
        normalDialog.setContentText("观看广告即可获得爱心奖励，爱心可以送人或者提现。VIP可免所有广告，是否签到？");
        normalDialog.setCancelText("开通会员");
        normalDialog.setOkText("观看广告");
        // OK opens the advert screen for result with request code 1005, which onActivityResult
        // checks. Cancel opens the VIP screen and does not sign.
        normalDialog.setOnDialogCalback(new NormalDialog.OnDialogCalback() {
            @Override
            public void onOk(NormalDialog dialog) {
                dialog.dismiss();
                Intent advert = new Intent(getContext(), AdvertActivity.class);
                startActivityForResult(advert,1005);
            }

            @Override
            public void onCancel(NormalDialog dialog) {
                dialog.dismiss();
                Intent vip = new Intent(getContext(),ForceVipActivity.class);
                startActivity(vip);
            }
        });
        normalDialog.show();
    }

    private void signClick(){
        // Loading is shown here and hidden in both callbacks, unless they return early.
        showLoading();
        CommonReq req = new CommonReq();
        req.data = new SignBean();
        OkHttpUtil.getInstance().doPostJsonAsyn(req, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                if (getActivity() != null){
                    if (getActivity().isFinishing())return;
                }
                hideLoading();
                showToast("连接失败...");
            }

            @Override
            public void onResponse(String str) {
                if (getActivity() != null){
                    if (getActivity().isFinishing())return;
                }
                if (null == str)return;
                try{
                    hideLoading();
                    // The reply is parsed with the user-bean formatter, but only its success flag
                    // and message are used.
                    BaseResponse<UserInfoRes> response = GsonFormatUtil.getInStance().formatUserBean(str);
                    if (response.isSuccess()){
                        showToast("签到成功！");
                        // After a successful sign the profile is queried again so the bound counts
                        // are redrawn.
                        queryUser();//刷新用户信息
                    }else{
                        showToast(response.getMessage());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent is ignored, such as when the advert screen finishes without setting a
        // result.
        if (data == null)return;
        //广告播放完毕
        if (requestCode == 1005 && data.getBooleanExtra("advertOver", false)){//看完广告,签到刷新
            signClick();
        }
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }
}

/*
 * Runs the entry login screen and sends four sign-in routes into one server login. A one-tap route
 * through SubSDK, a WeChat authorization whose code arrives as an event, a QQ authorization
 * handled in onActivityResult, and a saved phone number all end in loginService. loginService
 * posts a typed request and routes the user by which profile fields the response fills. Every
 * login button first needs the privacy checkbox toggled on. The one-tap route spans several
 * callbacks: getAuth sets isAuthSuccess, and onResume consumes it to fetch the number before
 * logging in.
 */
package com.renvorix.mimi.ui.home;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.renvorix.mimi.MyApplication;
import com.renvorix.mimi.R;
import com.renvorix.mimi.base.BaseActivity;
import com.renvorix.mimi.base.acp.Acp;
import com.renvorix.mimi.base.acp.AcpListener;
import com.renvorix.mimi.base.acp.AcpOptions;
import com.renvorix.mimi.bean.GsonFormatUtil;
import com.renvorix.mimi.bean.req.CommonReq;
import com.renvorix.mimi.bean.req.PhoneLoginBean;
import com.renvorix.mimi.bean.req.QqLoginBean;
import com.renvorix.mimi.bean.req.WchatLoginBean;
import com.renvorix.mimi.bean.res.UserInfoRes;
import com.renvorix.mimi.config.CmOneLoginViewConfig;
import com.renvorix.mimi.config.Config;
import com.renvorix.mimi.config.OneLoginViewConfig;
import com.renvorix.mimi.databinding.ActivityLoginBinding;
import com.renvorix.mimi.greendao.UserInfoResDao;
import com.renvorix.mimi.ui.mine.EditPersonalActivity;
import com.renvorix.mimi.ui.webview.WebViewActivity;
import com.renvorix.mimi.utils.DeviceUtils;
import com.renvorix.mimi.utils.EventBean;
import com.renvorix.mimi.utils.SpUtil;
import com.renvorix.mimi.utils.SystemUtil;
import com.renvorix.mimi.utils.Utils;
import com.renvorix.mimi.utils.okhttp.BaseResponse;
import com.renvorix.mimi.utils.okhttp.OkHttpCallBack;
import com.renvorix.mimi.utils.okhttp.OkHttpUtil;
import com.callenex.onelogin.sdk.client.SubSDK;
import com.tencent.connect.UserInfo;
import com.tencent.connect.common.Constants;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity  {
    private ActivityLoginBinding mBinding;
    /**
     * Last phone number saved under the "phone" key, or empty when none is stored or it has five
     * or fewer characters; a non-empty value lets the phone button skip the one-tap flow.
     */
    private String mMobile = "";
    /**
     * Changed only by the selectPrivacy toggle; every login route in onClick refuses to act while
     * it is false.
     */
    private boolean checkPrivcy = false;

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void receiveEvent(EventBean event) {
        super.receiveEvent(event);
        // The WeChat result comes back as an event whose data is the authorization string, sent to
        // the server as login type 1.
        if (event.getEventCode() == Config.EventBus_Code_WchatLogin) {
            loginService(1, (String) event.getData());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so the title and fullscreen
        // settings come before the binding is inflated.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow()
                .setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mBinding = ActivityLoginBinding.inflate(LayoutInflater.from(this));
        setContentView(mBinding.getRoot());
        // On API 28 and above, short-edges mode lets the fullscreen layout extend into the display
        // cutout area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        // Order: masked number and background first, then device id and user agent, then the
        // permission request, then the QQ client and listeners that doLoginQQ and onActivityResult
        // rely on.
        init();
        initPhoneSate();
        getPermission();
        initQqLogin();
    }

    private void init(){
        mMobile = SpUtil.getString(this, "phone");
        // Numbers of five or fewer characters are treated as missing; longer ones keep the first
        // three and last four, so 12345678901 shows as 123****8901.
        if (TextUtils.isEmpty(mMobile) || mMobile.length()<=5){
            mMobile = "";
            mBinding.phoneNumber.setText("本机一键登录");
        }else {
            String start = mMobile.substring(0, 3);
            String end = mMobile.substring(mMobile.length() - 4);
            String phone = start + "****" + end;
            mBinding.phoneNumber.setText(phone);
        }

        // Scales the background so its height matches the window: a 1200-pixel-tall image on a
        // 2400-pixel window gives scale 2.0 on both axes, and CENTER_CROP trims the width. Any
        // exception falls back to the raw resource stretched with FIT_XY.
        try {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.bg_login);
            float height = (float)Utils.getWindowHeight(this);
            float mHeight = (float)bitmap.getHeight();
            float scale = height/mHeight;
            mBinding.backGround.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Bitmap newBmp = scaleBitmap(bitmap, scale);
            mBinding.backGround.setImageBitmap(newBmp);
            // The decoded source is recycled once the scaled copy is set on the view.
            if (bitmap!=null && !bitmap.isRecycled()) bitmap.recycle();
        }catch (Exception e){
            mBinding.backGround.setScaleType(ImageView.ScaleType.FIT_XY);
            mBinding.backGround.setImageResource(R.mipmap.bg_login);
        }
    }

    /**
     * Stores the device id and a user agent of the form APP/<versionName>(<model>;Android
     * <release>;Scale/2.0) on MyApplication.
     */
    private void initPhoneSate(){
        String deviceId = DeviceUtils.getDeviceId(this);
        Utils.getVersionCode(this);
        String versionName = Utils.getVersionName(this);
        String model = SystemUtil.getSystemModel();
        String release = SystemUtil.getSystemVersion();

        MyApplication.setDeviceId(deviceId);

        String userAgent = "APP/" + versionName + "(" + model + ";Android " + release + ";Scale/2.0)";
        MyApplication.setUserAgent(userAgent);
    }

    /**
     * Returns a copy scaled by the same factor on both axes with filtering on, so the aspect ratio
     * is kept; a null input returns null.
     */
    private Bitmap scaleBitmap(Bitmap bitmap, float scale){
        if(bitmap == null){
            return null;
        }
        int width = bitmap.getWidth() ;
        int height = bitmap.getHeight() ;
        Matrix matrix = new Matrix() ;
        matrix.postScale(scale , scale) ;
        Bitmap createBitmap = Bitmap.createBitmap(bitmap, 0 , 0 , width , height , matrix , true) ;
        return createBitmap ;
    }

    /**
     * Asks for phone-state and external storage access through Acp. Granting does nothing further
     * here, and a denial only shows a toast, so the screen stays usable either way.
     */
    private void getPermission(){
        String[] permissions = new String[]{
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        Acp.getInstance(this).request(new AcpOptions.Builder()
                        .setPermissions(permissions)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        showToast("权限拒绝");
                        return;
                    }
                });
    }

    /**
     * Each login case returns early with a toast until checkPrivcy is on; the checkbox toggle and
     * the two web-page links work regardless.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.loginQq:
                if (!checkPrivcy){
                    showToast("请阅读并同意用户服务协议和用户隐私政策");
                    return;
                }
                doLoginQQ();
                break;

            case R.id.loginWchat:
                if (!checkPrivcy){
                    showToast("请阅读并同意用户服务协议和用户隐私政策");
                    return;
                }
                loginWeixin();
                break;
            case R.id.fastLogin:
                if (!checkPrivcy){
                    showToast("请阅读并同意用户服务协议和用户隐私政策");
                    return;
                }
                Intent intent = new Intent(LoginActivity.this, PhoneLoginActivity.class);
                startActivity(intent);

                break;
            case R.id.phoneLogin:
                if (!checkPrivcy){
                    showToast("请阅读并同意用户服务协议和用户隐私政策");
                    return;
                }
                // With a saved number the server login runs directly as type 0; without one the
                // one-tap flow must obtain the number first.
                if (!TextUtils.isEmpty(mMobile)){
                    loginService(0, mMobile);
                    return;
                }
                initQuickStart();
                break;
            case R.id.codeLogin:
                if (!checkPrivcy){
                    showToast("请阅读并同意用户服务协议和用户隐私政策");
                    return;
                }
                Intent intentCode = new Intent(LoginActivity.this, LoginFastActivity.class);
                startActivity(intentCode);
                break;
            case R.id.selectPrivacy:
                // Flips consent and mirrors it in the checkbox's selected state.
                checkPrivcy = !checkPrivcy;
                mBinding.selectPrivacy.setSelected(checkPrivcy);
                break;
            case R.id.privacy:
                WebViewActivity.startWebviewActivity(this, "http://admin.app.example/serviceagreement", "用户协议");
                break;
            case R.id.policy:
                WebViewActivity.startWebviewActivity(this, "http://admin.app.example/privacypolicy", "隐私政策");
                break;
            default:
                break;
        }
    }

    /**
     * First step of one-tap login: SubSDK reports whether an access code was obtained. On failure
     * the UI thread shows a toast and simulates a click on codeLogin, opening the SMS code screen;
     * that case passes because phoneLogin already required checkPrivcy.
     */
    private void initQuickStart() {
        showLoading();
        SubSDK.getLoginAccessCode(this, (c, m) -> {
            hideLoading();
            if (c) {//成功获取到AccessCode后便可获取token
                getAuth();
            } else {
                runOnUiThread(() -> {
                    showToast("获取手机号码失败，请使用短信验证码登录！");
                    mBinding.codeLogin.performClick();
                });
            }
        });

    }

    /**
     * Picks the login UI config by the network type SubSDK reports: 1 uses the
     * CmOneLoginViewConfig builder, 2 or 3 the XML config from OneLoginViewConfig, and anything
     * else shows an error toast. A successful token call only sets isAuthSuccess and calls
     * SubSDK.quitActivity; the number is fetched later in onResume.
     */
    private void getAuth(){
        int networkType = SubSDK.getNetworkType(this);
        if (networkType == 1) {
            SubSDK.getLoginToken(this, CmOneLoginViewConfig.initConfig(this).build(), (c,m)->{
                if (c){
                    isAuthSuccess = true;
                    SubSDK.quitActivity(this);
                }
            });

        }else if(networkType == 2 || networkType == 3){
            SubSDK.getLoginToken(this, OneLoginViewConfig.initXmlConfig(this), (c,m)->{
                if (c){
                    isAuthSuccess = true;
                    SubSDK.quitActivity(this);
                }
            });
        }else {
            showToast("未知网络错误");
        }
    }

    /**
     * Hand-off flag between getAuth's token callback and onResume; cleared before use so one
     * success triggers at most one getPhoneQuick.
     */
    private boolean isAuthSuccess = false;
    @Override
    protected void onResume() {
        super.onResume();
        if (isAuthSuccess) {
            isAuthSuccess = false;
            getPhoneQuick();
        }

    }

    /**
     * Reads the number from the JSON string SubSDK returns under "mobile" and saves it under
     * "phone", so later launches show it masked and skip the one-tap flow. It then logs in as type
     * 0. A failed lookup does nothing, and a parse error is only logged.
     */
    private void getPhoneQuick(){
        SubSDK.getPhoneNumber(this, (c, m)->{
            if (c){
                runOnUiThread(()->{
                    try {
                        JSONObject jsonObject=new JSONObject(m);
                        String mobile = jsonObject.getString("mobile");
                        SpUtil.putString(this, "phone", mobile);
                        loginService(0, mobile);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });
            }
        });
    }

    /**
     * Sends a WeChat authorization request through the app-wide API object; nothing is handled
     * here, because the outcome arrives later through receiveEvent.
     */
    private void loginWeixin() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wx_login_renvorix";
        MyApplication.getApp().getApi().sendReq(req);
    }

    /**
     * Starts QQ authorization with scope "all"; the result reaches loginListener through
     * onActivityResult.
     */
    private void doLoginQQ() {
        mTencent.login(this, "all", loginListener);
    }

    private Tencent mTencent;
    private IUiListener loginListener;
    private IUiListener userInfoListener;
    /**
     * Creates the QQ client and its two listeners. loginListener stores the returned openid,
     * access token and expiry on mTencent. userInfoListener runs after the profile fetch and sends
     * mTencent's access token to the server as login type 2. A missing key in either callback
     * throws and is only logged.
     */
    private void initQqLogin(){
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        loginListener = new IUiListener() {
            @Override
            public void onComplete(Object o) {
                JSONObject values = (JSONObject) o;
                try {
                    String openid = values.getString("openid");
                    String accessToken = values
                            .getString("access_token");
                    String expires = values.getString("expires_in");
                    mTencent.setOpenId(openid);
                    mTencent.setAccessToken(accessToken, expires);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(UiError uiError) {
                showToast("登录失败");
            }

            @Override
            public void onCancel() {
                showToast("取消登录");
            }
        };
        userInfoListener = new IUiListener() {
            @Override
            public void onComplete(Object o) {
                // A null profile result ends without any server login.
                if (o == null){
                    return;
                }
                try {
                    JSONObject jo = (JSONObject) o;
                    jo.getString("nickname");
                    jo.getString("figureurl_qq_2");
                    loginService(2, mTencent.getAccessToken());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(UiError uiError) {
            }
        };
    }
    /**
     * Guards loginService against overlapping requests: it is set before the post and cleared in
     * each callback.
     */
    private boolean isLogining = false;
    /**
     * Sends one login request whose body depends on type: 0 wraps a phone number in
     * PhoneLoginBean, 1 a WeChat code in WchatLoginBean, and 2 a QQ access token in QqLoginBean.
     * Any other type leaves req.data unset. A call made while another request is in flight is
     * dropped.
     */
    private void loginService(int type, String code){
        if (isLogining) return;
        isLogining = true;
        showLoading();
        CommonReq req = new CommonReq();
        if (type==0){
            PhoneLoginBean codeConfirmBean = new PhoneLoginBean();
            PhoneLoginBean.Data data = new PhoneLoginBean.Data(code);
            codeConfirmBean.data = data;
            req.data = codeConfirmBean;
        }
        if (type==1){
            WchatLoginBean codeConfirmBean = new WchatLoginBean();
            WchatLoginBean.Data data = new WchatLoginBean.Data(code);
            codeConfirmBean.data = data;
            req.data = codeConfirmBean;
        }
        if (type==2){
            QqLoginBean qqLoginBean = new QqLoginBean();
            QqLoginBean.Data data = new QqLoginBean.Data(code);
            qqLoginBean.data = data;
            req.data = qqLoginBean;
        }
        // Both callbacks return at once when the activity is finishing, so no UI work runs on a
        // closing screen.
        OkHttpUtil.getInstance().doPostJsonAsyn(req, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                if (isFinishing()) return;
                isLogining = false;
                hideLoading();
                showToast("连接失败...");
            }

            @Override
            public void onResponse(String res) {
                if (isFinishing()) return;
                if (res==null) return;
                hideLoading();
                isLogining = false;
                try {
                    BaseResponse<UserInfoRes> response = GsonFormatUtil.getInStance().formatUserBean(res);
                    // On success the user row, token and user id are stored before any navigation,
                    // so the next screen can read them.
                    if (response.isSuccess()){
                        UserInfoRes userInfoRes = response.getData();

                        upDataGreenDao(userInfoRes);
                        SpUtil.putString(LoginActivity.this, "token", userInfoRes.getUserToken());
                        MyApplication.setToken(userInfoRes.getUserToken());
                        MyApplication.setUserId(userInfoRes.getUserId());

                        // Routing order: no avatar opens FillMessageActivity; next, any empty age,
                        // weight or height opens EditPersonalActivity; only a complete profile
                        // reaches MainActivity. The first two leave this screen on the back stack.
                        if (TextUtils.isEmpty(userInfoRes.getUserAvatar())){
                            Intent intent = new Intent(LoginActivity.this, FillMessageActivity.class);
                            startActivity(intent);
                            return;
                        }
                        String age = userInfoRes.getUserAge();
                        String weight = userInfoRes.getUserWeight();
                        String height = userInfoRes.getUserHeight();
                        if (TextUtils.isEmpty(age) || TextUtils.isEmpty(weight) || TextUtils.isEmpty(height)){
                            Intent intent = new Intent(LoginActivity.this, EditPersonalActivity.class);
                            startActivity(intent);
                            return;
                        }
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        // NEW_TASK together with CLEAR_TASK empties the current task, so Back from
                        // MainActivity cannot return to the login screens.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);


                    }else {
                        showToast(response.getMessage());
                    }
                } catch (Exception e){
                    e.printStackTrace();
                    showToast("登录失败");
                }
            }
        });
    }

    private UserInfoResDao userBeanDao = null;

    /**
     * Deletes any stored row with the user's id before inserting, which keeps one row per user and
     * avoids a key clash on insert.
     */
    private void upDataGreenDao(UserInfoRes bean){
        userBeanDao = MyApplication.getApp().getDaoSession().getUserInfoResDao();
        userBeanDao.deleteByKey(bean.getUserId());
        userBeanDao.insert(bean);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful QQ login result is handled. The data goes to loginListener first, so
        // mTencent holds the openid and token that getQQToken reads when UserInfo is built; the
        // profile request then completes in userInfoListener.
        if (requestCode == Constants.REQUEST_LOGIN) {
            if (resultCode == RESULT_OK) {
                Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
                Tencent.handleResultData(data, loginListener);
                UserInfo info = new UserInfo(this, mTencent.getQQToken());
                info.getUserInfo(userInfoListener);
            }
        }
    }
}

/*
 * Screen where the user enters a phone number to request an SMS login code. Each edit to the phone
 * field swaps the get-code button's background between two drawables, depending on whether the
 * field is empty. A click on that button checks that the number is non-empty and then that it
 * passes Utils.isMobileNO. sendCode then wraps the number in a CodeSendBean inside a CommonReq and
 * posts it asynchronously as JSON through OkHttpUtil. A successful BaseResponse opens
 * LoginCodeActivity with the number; otherwise the server's message or a connection-failure toast
 * is shown.
 */
package com.renvorix.mimi.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.renvorix.mimi.R;
import com.renvorix.mimi.base.BaseActivity;
import com.renvorix.mimi.bean.GsonFormatUtil;
import com.renvorix.mimi.bean.req.CodeSendBean;
import com.renvorix.mimi.bean.req.CommonReq;
import com.renvorix.mimi.databinding.ActivityLoginFastBinding;
import com.renvorix.mimi.utils.StatusBarUtil;
import com.renvorix.mimi.utils.Utils;
import com.renvorix.mimi.utils.okhttp.BaseResponse;
import com.renvorix.mimi.utils.okhttp.OkHttpCallBack;
import com.renvorix.mimi.utils.okhttp.OkHttpUtil;

import okhttp3.Call;

public class LoginFastActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created in onCreate; every other method reads views through it, so none of them may run
     * before inflation.
     */
    private ActivityLoginFastBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setToppicStates(this);
        mBinding=ActivityLoginFastBinding.inflate(LayoutInflater.from(this));
        setContentView(mBinding.getRoot());
        // Must follow the binding assignment, because setListener dereferences mBinding straight
        // away.
        setListener();
    }

    private void setListener(){
        mBinding.commonHead.headTitle.setText("短信登录");
        mBinding.phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, deletions included, so the button always reflects the
                // field's current content.
                setLoginBtnColor();
            }
        });
    }

    private void setLoginBtnColor(){
        // TextUtils.isEmpty only tests for zero length, so a field holding a single space counts
        // as filled and gets the second drawable.
        if(TextUtils.isEmpty(mBinding.phoneEdit.getText().toString())){
            mBinding.getCode.setBackground(getResources().getDrawable(R.drawable.bg_fill_fff7d2_25corner));
        }else{
            mBinding.getCode.setBackground(getResources().getDrawable(R.drawable.gradient_fed322_fee829_25corners));
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.getCode:
                String mobile=mBinding.phoneEdit.getText().toString();
                // The empty check comes before the format check, so a blank field gets its own
                // message instead of the format error.
                if(TextUtils.isEmpty(mobile)){
                    showToast("请输入手机号码");
                    return;
                }

                if(!Utils.isMobileNO(mobile)){
                    showToast("手机号码格式不正确");
                    return;
                }

                // Reached only when both checks pass.
                sendCode(mobile);
                break;
            case R.id.headLeftBack:
                finish();
                break;
        }
    }

    private void sendCode(final String mobile){
        // The matching hideLoading calls are inside the network callbacks below.
        showLoading();
        CommonReq commonReq = new CommonReq();
        CodeSendBean codeSendBean=new CodeSendBean();
        // mobile is final so the anonymous callback can capture it for the intent extra.
        CodeSendBean.Data data=new CodeSendBean.Data(mobile);
        codeSendBean.data=data;
        commonReq.data= codeSendBean;
        OkHttpUtil.getInstance().doPostJsonAsyn(commonReq, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                // The reply can arrive after the user has left the screen, and this check skips UI
                // work on a closing activity.
                if(isFinishing()){return;}
                hideLoading();
                Log.e("mlog",String.valueOf(e.getMessage()));
                showToast("连接失败...");
            }

            @Override
            public void onResponse(String s) {
                Log.e("mlog",String.valueOf(s));
                if(isFinishing()){return;}
                if(s==null){return;}
                hideLoading();
                try{
                    // A parse failure is caught, printed and reported to the user with a message.
                    BaseResponse mBaseResponse= GsonFormatUtil.getInStance().formatCommon(s);
                    // isSuccess decides between moving on to code entry and showing the server's
                    // own message.
                    if(mBaseResponse.isSuccess()){
                        showToast("短信发送成功!");
                        Intent intent=new Intent(LoginFastActivity.this,LoginCodeActivity.class);
                        // LoginCodeActivity receives the validated number under the key "mobile".
                        intent.putExtra("mobile",mobile);
                        startActivity(intent);
                    }else{
                        showToast(mBaseResponse.getMessage());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    showToast("连接失败...");
                }
            }
        });
    }

}

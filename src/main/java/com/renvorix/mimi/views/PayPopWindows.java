/*
 * A PopupWindow that offers the same two-row payment choice as a full-width, content-height popup
 * and dims the host activity while it is open. Construction inflates the layout, configures the
 * popup and starts dimming the activity window at once, so dimming begins at construction rather
 * than at show time. The dismiss listener animates the window back. Row taps store the code "1" or
 * "2" and toggle the indicator images, and pay sends the code to the listener and then dismisses.
 */
package com.renvorix.mimi.views;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvorix.mimi.R;

/**
 * 支付方式弹出框
 */

public class PayPopWindows extends PopupWindow {

    private Activity mContext;
    private LinearLayout mLlZhifubao;
    private ImageView mZhifubao;
    private ImageView popupfanhui;
    private LinearLayout mLlWeChat;
    private ImageView mWeChat;
    private TextView mSure;


    /**
     * Defaults to "1" to match the first row selected in initView, so an untouched choice reports
     * "1".
     */
    private String payType = "1";

    private SureOnClickListener mSureOnClickListener;

    // 这里是支付按钮的回调返回---传递出 所选的支付方式
    public interface SureOnClickListener {
        void onClick(String payType);
    }

    public PayPopWindows(Activity context) {
        super(context);
        this.mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pay_windows, null);
        mZhifubao = (ImageView) view.findViewById(R.id.cb_payWindows_zhifubao);
        popupfanhui = (ImageView) view.findViewById(R.id.popup_fanhui);
        // The back image dismisses directly, without notifying the pay listener; the dismiss
        // listener still restores the window alpha.
        popupfanhui.setOnClickListener(view1 -> dismiss());
        mLlZhifubao = view.findViewById(R.id.ll_payWindows_zhifubao);
        mWeChat = (ImageView) view.findViewById(R.id.cb_payWindows_weChat);
        mLlWeChat = view.findViewById(R.id.ll_payWindows_weChat);
        mSure = (TextView) view.findViewById(R.id.tv_payWindows_pay);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.pop_animation);
        // A non-null background, together with the focus and outside-touch flags below, lets
        // outside taps and the back key dismiss the popup.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setWindowAlpha(true);
        setOutsideTouchable(true);
        // Every dismissal, whether by pay, the back image or an outside tap, runs this and
        // animates the activity window back to full opacity.
        setOnDismissListener(() -> setWindowAlpha(false));
        PopupWindowOnClick click = new PopupWindowOnClick();    //事件的处理
        mLlZhifubao.setOnClickListener(click);
        mLlWeChat.setOnClickListener(click);
        mSure.setOnClickListener(click);
        mLlZhifubao.setSelected(true);  //默认的布局选中，，
    }

    /**
     * Animates the host activity window's alpha over 200 ms: true goes from 1 to 0.5, and false
     * goes from 0.5 to 1. FLAG_DIM_BEHIND is set again on every call. The method returns early
     * below API 11, where ValueAnimator does not exist.
     */
    public void setWindowAlpha(boolean win_alpha) {
        if (Build.VERSION.SDK_INT < 11)
            return;
        Window window = mContext.getWindow();
        final WindowManager.LayoutParams param = window.getAttributes();
        window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ValueAnimator va = null;
        if (win_alpha)
            va = ValueAnimator.ofFloat(1f, 0.5f);
        else
            va = ValueAnimator.ofFloat(0.5f, 1f);
        va.setDuration(200);
        va.addUpdateListener(animation -> {
            // Each frame writes the animated value into the same LayoutParams object, which must
            // be reapplied with setAttributes for the window to change.
            param.alpha = (Float) animation.getAnimatedValue();
            window.setAttributes(param);
        });
        va.start();
    }

    public void setSureOnClickListener(SureOnClickListener mOnClickListener) {
        this.mSureOnClickListener = mOnClickListener;
    }

    public class PopupWindowOnClick implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            // Dispatches on view id. The row cases keep the two indicators mutually exclusive, and
            // the pay case calls the listener before dismissing, so the listener runs while the
            // popup is still showing.
            switch (v.getId()) {
                case R.id.ll_payWindows_zhifubao:
                    mZhifubao.setSelected(true);
                    mWeChat.setSelected(false);

                    payType = "1";
                    break;
                case R.id.ll_payWindows_weChat:
                    mZhifubao.setSelected(false);
                    mWeChat.setSelected(true);

                    payType = "2";
                    break;
                case R.id.tv_payWindows_pay: //支付按钮
                    // With no listener set, the pay button still dismisses the popup.
                    if (mSureOnClickListener != null){
                        mSureOnClickListener.onClick(payType);
                    }
                    dismiss();

                    break;
                case R.id.popup_fanhui:
                    dismiss();
                    break;
            }
        }
    }


}

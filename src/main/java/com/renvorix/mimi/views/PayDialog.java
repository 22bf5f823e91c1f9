/*
 * Shows a bottom-anchored, full-width dialog for choosing between two payment rows and reports the
 * choice as a string code. The constructor inflates the layout and builds the dialog. Tapping a
 * row toggles the two indicator images and stores the code: "1" for the first row and "2" for the
 * second. The pay button hands the current code to the registered listener and then dismisses,
 * while the back image dismisses without calling it.
 */
package com.renvorix.mimi.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvorix.mimi.R;
import com.renvorix.mimi.utils.Utils;

/**
 * 支付方式弹窗
 */

public class PayDialog {

    private Activity activity;
    private Dialog dialog;
    private View contentView;
    private LinearLayout mLlZhifubao;
    private ImageView mZhifubao;
    private ImageView popupfanhui;
    private LinearLayout mLlWeChat;
    private ImageView mWeChat;
    private TextView mSure;


    /**
     * Starts at "1" to match the first row being marked selected in init, so pressing pay without
     * choosing reports "1".
     */
    private String payType = "1";

    private SureOnClickListener mSureOnClickListener;

    // 这里是支付按钮的回调返回---传递出 所选的支付方式
    public interface SureOnClickListener {
        void onClick(String payType);
    }

    public PayDialog(Activity activity) {
        this.activity = activity;
        create();
    }

    /**
     * Produces contentView, which create then installs as the dialog body, so it has to run first.
     */
    public void init() {
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pay_windows, null);
        mZhifubao = (ImageView) view.findViewById(R.id.cb_payWindows_zhifubao);
        popupfanhui = (ImageView) view.findViewById(R.id.popup_fanhui);
        // The back image dismisses directly through its own lambda and never notifies the pay
        // listener.
        popupfanhui.setOnClickListener(view1 -> dismiss());
        mLlZhifubao = view.findViewById(R.id.ll_payWindows_zhifubao);
        mWeChat = (ImageView) view.findViewById(R.id.cb_payWindows_weChat);
        mLlWeChat = view.findViewById(R.id.ll_payWindows_weChat);
        mSure = (TextView) view.findViewById(R.id.tv_payWindows_pay);
        PopupWindowOnClick click = new PopupWindowOnClick();
        mLlZhifubao.setOnClickListener(click);
        mLlWeChat.setOnClickListener(click);
        mSure.setOnClickListener(click);
        // Marks the first row as selected at start, in line with the default payType of "1".
        mLlZhifubao.setSelected(true);
        contentView = view;
    }

    public Dialog create() {
        init();
        dialog = new Dialog(activity,R.style.payDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        // Bottom gravity combined with the full window width below makes the dialog span the
        // bottom edge from side to side.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        int windowWidth = Utils.getWindowWidth(activity);
        lp.width = windowWidth;
        window.setAttributes(lp);
        return dialog;
    }

    public void show() {
        if (activity == null) return;
        if (dialog == null) return;
        if (!dialog.isShowing()) {
            dialog.show();
        }

    }

    public void dismiss() {
        if (activity == null) return;
        if (dialog == null) return;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setSureOnClickListener(SureOnClickListener mOnClickListener) {
        this.mSureOnClickListener = mOnClickListener;
    }

    public class PopupWindowOnClick implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            // Dispatches on view id. The two row cases keep the indicators mutually exclusive and
            // record the code. The pay case calls the listener before dismissing, so the listener
            // runs while the dialog is still showing.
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
                    // With no listener set, the pay button still dismisses the dialog.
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

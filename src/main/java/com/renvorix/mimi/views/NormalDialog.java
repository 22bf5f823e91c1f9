/*
 * Wraps a centered confirm dialog with a title, a message and OK and cancel buttons, sized to 80
 * percent of the window width. The constructor inflates the layout and builds the Dialog through
 * create. Setters then change the texts and buttons, and show displays the dialog. A button click
 * reports to the registered callbacks and then closes the dialog.
 */
package com.renvorix.mimi.views;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvorix.mimi.R;
import com.renvorix.mimi.utils.Utils;

public class NormalDialog implements android.view.View.OnClickListener {

    private Activity activity;
    private Dialog dialog;
    private View contentView;
    private TextView btn_dialog_ok;
    private TextView btn_dialog_cancel;
    private TextView tv_dialog_title;
    private TextView tv_dialog_message;
    private LinearLayout linearlayout_cancel;

    private OnDialogCalback onDialogCalback;
    /**
     * Used for dialogs with only the OK button; it is notified alongside onDialogCalback when OK
     * is tapped.
     */
    private OnDialogSingleButtonCalback onDialogSingleButtonCalback;

    public NormalDialog(Activity activity) {
        this.activity = activity;
        create();
    }

    private void init() {
        contentView = View.inflate(activity, R.layout.dialog_normal, null);
        btn_dialog_ok = contentView.findViewById(R.id.btn_dialog_ok);
        btn_dialog_cancel = contentView.findViewById(R.id.btn_dialog_cancel);
        tv_dialog_title = contentView.findViewById(R.id.tv_dialog_title);
        tv_dialog_message = contentView.findViewById(R.id.tv_dialog_message);
        linearlayout_cancel = contentView.findViewById(R.id.linearlayout_cancel);

        btn_dialog_cancel.setOnClickListener(this);
        btn_dialog_ok.setOnClickListener(this);
    }

    /**
     * The constructor calls this. Calling it again re-inflates the views and replaces the Dialog,
     * so earlier text and button settings are lost and the old dialog is no longer tracked.
     */
    public Dialog create() {
        init();
        dialog = new Dialog(activity, R.style.alertloginDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // Multiplies before dividing to keep precision: a 1080 px window gives 1080 * 8 / 10 = 864
        // px.
        layoutParams.width = Utils.getWindowWidth(activity) * 8 / 10;
        dialogWindow.setAttributes(layoutParams);
        return dialog;
    }

    public void setTitleText(String text) {
        tv_dialog_title.setText(text);
    }

    public void setContentText(String text) {
        tv_dialog_message.setText(text);
    }

    /**
     * A null argument leaves that button's current text in place.
     */
    public void setButtonText(String okText, String cancleText) {
        if (okText != null)
            btn_dialog_ok.setText(okText);
        if (cancleText != null)
            btn_dialog_cancel.setText(cancleText);
    }

    public void setCancelText(String cancleText) {
        if (cancleText != null)
            btn_dialog_cancel.setText(cancleText);
    }

    public void setOkText(String okText) {
        if (okText != null)
            btn_dialog_ok.setText(okText);
    }

    public void setOkTextColor(int color) {
        btn_dialog_ok.setTextColor(color);
    }

    /**
     * Only hides the cancel button's container; passing false does not bring it back once it is
     * hidden.
     */
    public void setSingleButton(boolean isSingle) {
        if (isSingle)
            linearlayout_cancel.setVisibility(View.GONE);
    }

    public void setMessgaeGravityLeft() {
        tv_dialog_message.setGravity(Gravity.LEFT);
    }

    /**
     * Does nothing when the dialog is already visible.
     */
    public void show() {
        if (activity != null && dialog != null)// 显示对话框
            if (!dialog.isShowing())
                dialog.show();
    }

    public void dismiss() {
        if (activity != null && dialog != null)// 关闭对话框
            if (dialog.isShowing())
                dialog.dismiss();
    }

    /**
     * 设置点击屏幕其他区域取消显示dialog
     *
     * @param cancel 是否取消
     */
    public void setCanceledOnTouchOutside(boolean cancel) {
        if (activity != null && dialog != null)
            dialog.setCanceledOnTouchOutside(cancel);
    }

    /**
     * 设置点击回退按钮取消显示对话框
     *
     * @param cancel 是否取消
     */
    public void setCancelable(boolean cancel) {
        if (activity != null && dialog != null)
            dialog.setCancelable(cancel);
    }

    /**
     * OK notifies both callbacks when both are set, while cancel notifies only the two-button one.
     * The dialog closes after any click here, whether or not a callback is set.
     */
    @Override
    public void onClick(View v) {
        if (v == btn_dialog_ok) {
            if (onDialogCalback != null)
                onDialogCalback.onOk(this);
            if (onDialogSingleButtonCalback != null)
                onDialogSingleButtonCalback.onOk(this);
        } else if (v == btn_dialog_cancel) {
            if (onDialogCalback != null)
                onDialogCalback.onCancel(this);
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Returns the current Dialog, which create replaces if it is called again.
     */
    public Dialog getDialog() {
        return dialog;
    }

    /**
     * 设置对话框监听
     */
    public void setOnDialogCalback(OnDialogCalback callback) {
        this.onDialogCalback = callback;
    }

    public void setOnDialogSingleButtonCalback(OnDialogSingleButtonCalback onDialogSingleButtonCalback) {
        this.onDialogSingleButtonCalback = onDialogSingleButtonCalback;
    }

    public interface OnDialogCalback {
        void onOk(NormalDialog dialog);

        void onCancel(NormalDialog dialog);
    }

    public interface OnDialogSingleButtonCalback {
        void onOk(NormalDialog dialog);
    }
}

/*
 * Wraps an Android Dialog that shows a title, a message and an OK/cancel button pair inflated from
 * one layout. The constructor inflates the views, wires both buttons to this object's click
 * handler, and then builds the dialog centred at seven tenths of the window width, so the setters
 * can be called straight after construction. A click on either button first goes to whichever
 * callbacks are registered and then dismisses the dialog. show, dismiss and the two cancel-policy
 * setters do nothing while the activity or dialog reference is null.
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

/**
 * 提示弹窗
 */

public class NormalDialogX implements View.OnClickListener {

    private Activity activity;
    private Dialog dialog;
    private View contentView;

    private TextView tv_dialog_title;
    private TextView tv_dialog_message;

    private LinearLayout linearlayout_cancel;
    private TextView btn_dialog_ok;
    private TextView btn_dialog_cancel;

    /**
     * Two-button callback. It may be registered alongside the single-button one; on OK both are
     * called, this one first.
     */
    private OnDialogCalback onDialogCalback;
    private OnDialogSingleButtonCalback onDialogSingleButtonCalback;

    public interface OnDialogCalback {
        void onOk(NormalDialogX dialog);
        void onCancel(NormalDialogX dialog);
    }

    public interface OnDialogSingleButtonCalback {
        void onOk(NormalDialogX dialog);
    }

    public NormalDialogX(Activity activity) {
        this.activity = activity;
        create();
    }

    /**
     * Must run before create builds the dialog, because create installs contentView as the dialog
     * body. Both buttons are routed to onClick here.
     */
    private void init() {
        contentView = View.inflate(activity, R.layout.dialog_normalx, null);

        btn_dialog_ok = contentView.findViewById(R.id.btn_dialog_ok);
        btn_dialog_cancel = contentView.findViewById(R.id.btn_dialog_cancel);
        linearlayout_cancel = contentView.findViewById(R.id.linearlayout_cancel);

        tv_dialog_title = contentView.findViewById(R.id.tv_dialog_title);
        tv_dialog_message = contentView.findViewById(R.id.tv_dialog_message);

        btn_dialog_ok.setOnClickListener(this);
        btn_dialog_cancel.setOnClickListener(this);

    }

    public Dialog create() {
        init();
        // requestWindowFeature must come before setContentView, since window features are fixed
        // once content is set.
        dialog = new Dialog(activity, R.style.alertloginDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Worked example: on a 1080-pixel-wide window, 1080 * 7 / 10 = 756. Multiplying before
        // dividing leaves integer truncation to the last step only.
        int windowWidth = Utils.getWindowWidth(activity) * 7 / 10;
        lp.width = windowWidth;
        window.setAttributes(lp);
        return dialog;
    }

    public void setTitleText(String titleText) {
        tv_dialog_title.setText(titleText);
    }

    public void setContentText(String message) {
        tv_dialog_message.setText(message);
    }


    /**
     * A null argument leaves that button's current label untouched, so either label can be changed
     * on its own.
     */
    public void setButtonText(String ok, String cancel) {
        if (ok != null) {
            btn_dialog_ok.setText(ok);
        }
        if (cancel != null) {
            btn_dialog_cancel.setText(cancel);
        }
    }

    public void setCancelText(String cancel) {
        if (cancel != null) {
            btn_dialog_cancel.setText(cancel);
        }
    }

    public void setOkText(String ok) {
        if (ok != null) {
            btn_dialog_ok.setText(ok);
        }

    }

    public void setOkTextColor(int color) {
        btn_dialog_ok.setTextColor(color);
    }

    /**
     * Hides the whole cancel container, not just the button. Passing false does not make it
     * visible again.
     */
    public void setSingleButton(boolean isSingleButton) {
        if (isSingleButton) {
            linearlayout_cancel.setVisibility(View.GONE);
        }
    }

    public void setMessgaeGravityLeft() {
        tv_dialog_message.setGravity(Gravity.LEFT);
    }

    /**
     * Shows only when not already showing, so repeated calls have no extra effect.
     */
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

    public void setCanceledOnTouchOutside(boolean cancel) {
        if (activity == null) return;
        if (dialog == null) return;
        dialog.setCanceledOnTouchOutside(cancel);
    }

    public void setCancelable(boolean cancel) {
        if (activity == null) return;
        if (dialog == null) return;
        dialog.setCancelable(cancel);
    }

    /**
     * OK reaches both registered callbacks, while cancel reaches only the two-button one. The
     * dismiss runs after the callbacks in every case. If a callback calls show on this object, the
     * dialog is still showing, so that call does nothing and the dismiss still follows.
     */
    @Override
    public void onClick(View v) {
        if (v == btn_dialog_ok) {
            if (onDialogCalback != null) {
                onDialogCalback.onOk(this);
            }
            if (onDialogSingleButtonCalback != null) {
                onDialogSingleButtonCalback.onOk(this);
            }
        } else if (v == btn_dialog_cancel) {
            if (onDialogCalback != null) {
                onDialogCalback.onCancel(this);
            }
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Gives callers the underlying Dialog, for example to attach listeners that this class does
     * not wrap.
     */
    public Dialog getDialog() {
        return dialog;
    }

    public void setOnDialogCalback(OnDialogCalback callback) {
        onDialogCalback = callback;
    }

    public void setOnDialogSingleButtonCalback(OnDialogSingleButtonCalback callback) {
        onDialogSingleButtonCalback = callback;
    }

}

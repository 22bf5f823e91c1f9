/*
 * Builds a centered modal dialog with a title, an optional subtitle and one text field. It hands
 * the entered text to an AlterEditInputListener when confirm is tapped with non-empty input. The
 * constructor inflates the layout and creates the dialog at once, so the title, subtitle and
 * input-mode setters work on the views right after construction and before show(). Cancel only
 * dismisses; confirm checks the input, hides the keyboard, reports the text and dismisses.
 */
package com.renvorix.mimi.views;

import android.app.Activity;
import android.app.Dialog;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renvorix.mimi.R;
import com.renvorix.mimi.utils.DeviceUtils;
import com.renvorix.mimi.utils.Utils;

public class AlertEditDialog implements View.OnClickListener {
    /**
     * Receives the confirmed text. It is called without a null check, so it must be set before the
     * user can press confirm.
     */
    private AlterEditInputListener alterEditInputListener;
    private Activity activity;
    private Dialog dialog;
    private View view;

    private TextView txt_title;



    private TextView txt_subtitle;
    private EditText txt_msg;
    private TextView btn_neg;
    private TextView btn_pos;

    public void setAlterEditInputListener(AlterEditInputListener alterEditInputListener) {
        this.alterEditInputListener = alterEditInputListener;
    }

    public AlertEditDialog(Activity activity) {
        this.activity = activity;
        create();
    }

    /**
     * Calls init() to inflate fresh views before building the dialog, so calling this again
     * replaces the view and dialog fields and drops any settings applied before. The width is 7/10
     * of the window width, so 1080 px gives 756 px.
     */
    public Dialog create() {
        init();
        dialog = new Dialog(activity, R.style.alertloginDialog);
        //设置无标题
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = Utils.getWindowWidth(activity) * 7 / 10;
        window.setAttributes(layoutParams);
        return dialog;
    }

    private void init() {
        view = View.inflate(activity, R.layout.dialog_alert_edit, null);
        txt_title = (TextView) view.findViewById(R.id.tv_txt_title);
        txt_subtitle = (TextView) view.findViewById(R.id.tv_txt_subtitle);
        txt_msg = (EditText) view.findViewById(R.id.edtTxt_txt_input);
        btn_neg = (TextView) view.findViewById(R.id.btn_txt_cancel);
        btn_neg.setOnClickListener(this);

        btn_pos = (TextView) view.findViewById(R.id.btn_txt_sure);
        btn_pos.setOnClickListener(this);
        // The field takes focus here, so it already holds focus when show() passes it to
        // DeviceUtils.showSoftInput.
        txt_msg.setFocusableInTouchMode(true);

        txt_msg.setFocusable(true);
        txt_msg.requestFocus();
        txt_msg.setCursorVisible(true);
    }

    /**
     * 设置标题
     *
     */
    public void setTitle(String title) {
        // Only the exact empty string falls back to the placeholder title. A null title is not
        // equal to "" and goes straight to setText.
        if(!"".equals(title))
            txt_title.setText(title);
        else
            txt_title.setText("标题");
    }

    public void setSubTitle(String subTitle) {
        // Every call makes the subtitle visible, so calling this method is what turns the subtitle
        // on.
        txt_subtitle.setVisibility(View.VISIBLE);
        if(!"".equals(subTitle))
            txt_subtitle.setText(subTitle);
        else
            txt_subtitle.setText("副标题");
    }

    public void setInputTypeNumber() {
        // Limits typed characters to the ten digits, with no sign or decimal point.
        // setInputTypeNumberX allows a decimal number instead.
        txt_msg.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
    }
    public void setInputTypeNumberX() {
        txt_msg.setInputType( InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    public void setReportEdit() {
        txt_msg.setMinLines(5);
        txt_msg.setMaxLines(5);
        txt_msg.setMaxHeight(200);
    }


    public void show() {
        if(activity != null) {
            if (dialog != null && !dialog.isShowing()) {
                DeviceUtils.showSoftInput(txt_msg);
                dialog.show();
            }
        }
    }

    public void dismiss() {
        if(activity != null) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    public void setCanceledOnTouchOutside(boolean enable) {
        if(activity != null) {
            if (dialog != null) {
                dialog.setCanceledOnTouchOutside(enable);
            }
        }
    }

    public void setCancelable(boolean enable) {
        if(activity != null) {
            if (dialog != null) {
                dialog.setCancelable(enable);
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_txt_cancel:
                dialog.dismiss();
                break;
            case R.id.btn_txt_sure:
                // An empty field shows a toast and leaves the dialog open, and the listener is not
                // called.
                if (TextUtils.isEmpty(txt_msg.getText().toString())) {
                    Toast.makeText(activity, "请输入内容", Toast.LENGTH_SHORT).show();
                } else {
                    // On success the order is: hide the keyboard from the field, pass the text to
                    // the listener, then dismiss.
                    DeviceUtils.hideSoftInput(txt_msg);
                    alterEditInputListener.editInput(txt_msg.getText().toString());
                    dialog.dismiss();
                }
                break;
        }
    }

    public interface AlterEditInputListener {
        public void editInput(String text);
    }

}

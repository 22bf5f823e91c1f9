package com.renvorix.mimi.views;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvorix.mimi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选项弹窗: a centred dialog with a title and a list of options; each tap toggles an option, so
 * several can be chosen. Confirm closes the dialog and hands every option, with its selected flag,
 * to the callback.
 */
public class SingleOptionDialog implements View.OnClickListener {

    private Activity activity;
    private Dialog dialog;
    private View contentView;
    private TextView optionTitle;
    private LinearLayout optionContainer;
    private TextView optionSure;
    private List<OptionBean> optionList = new ArrayList<>();
    private OnDialogCalback onDialogCalback;

    public SingleOptionDialog(Activity activity) {
        this.activity = activity;
        init();
        create();
    }

    private void init() {
        contentView = View.inflate(activity, R.layout.dialog_single_option, null);
        optionTitle = contentView.findViewById(R.id.optionTitle);
        optionContainer = contentView.findViewById(R.id.optionContainer);
        optionSure = contentView.findViewById(R.id.optionSure);
        optionSure.setOnClickListener(this);
    }

    private void create() {
        dialog = new Dialog(activity, R.style.alertloginDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = activity.getResources().getDisplayMetrics().widthPixels * 8 / 10;
        window.setAttributes(lp);
    }

    public void setOptionTitle(String title) {
        optionTitle.setText(title);
    }

    /**
     * Replaces the options with these names, none of them selected.
     */
    public void setData(List<String> data) {
        optionList.clear();
        optionContainer.removeAllViews();
        for (String name : data) {
            OptionBean bean = new OptionBean(name);
            optionList.add(bean);
            TextView item = (TextView) LayoutInflater.from(activity)
                    .inflate(R.layout.item_single_option, optionContainer, false);
            item.setText(name);
            item.setOnClickListener(v -> {
                bean.setOptionSelect(!bean.isOptionSelect());
                item.setSelected(bean.isOptionSelect());
            });
            optionContainer.addView(item);
        }
    }

    public void setOnDialogCalback(OnDialogCalback onDialogCalback) {
        this.onDialogCalback = onDialogCalback;
    }

    public void show() {
        if (activity != null && dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == optionSure) {
            dialog.dismiss();
            if (onDialogCalback != null) {
                onDialogCalback.onOk(optionList);
            }
        }
    }

    public interface OnDialogCalback {
        void onOk(List<OptionBean> options);
    }

    /**
     * One option: its name and whether it is selected.
     */
    public static class OptionBean {
        private String optionName;
        private boolean optionSelect = false;

        public OptionBean(String optionName) {
            this.optionName = optionName;
        }

        public String getOptionName() {
            return optionName;
        }

        public boolean isOptionSelect() {
            return optionSelect;
        }

        public void setOptionSelect(boolean optionSelect) {
            this.optionSelect = optionSelect;
        }
    }
}

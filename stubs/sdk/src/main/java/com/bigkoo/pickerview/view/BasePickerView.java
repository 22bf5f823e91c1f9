/*
 * Part of the Android-PickerView stand-in (the picker library is not served by any registry):
 * the frame both pickers share, a bar with cancel, title and confirm over a row of wheels, shown
 * as an overlay on the activity (or on the given decor view), or in a bottom dialog.
 */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView {

    protected final PickerOptions mPickerOptions;
    protected final Context context;
    protected final LinearLayout contentContainer;
    protected final LinearLayout wheelsContainer;
    protected final TextView tvTitle;
    protected final TextView btnSubmit;
    protected final TextView btnCancel;
    private FrameLayout rootView;
    private Dialog mDialog;

    protected BasePickerView(PickerOptions pickerOptions) {
        mPickerOptions = pickerOptions;
        context = pickerOptions.context;

        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(pickerOptions.bgColorWheel);
        contentContainer.setClickable(true);

        LinearLayout topBar = new LinearLayout(context);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        topBar.setBackgroundColor(pickerOptions.bgColorTitle);
        btnCancel = barText(pickerOptions.textContentCancel, pickerOptions.textSizeSubmitCancel,
                pickerOptions.textColorCancel);
        tvTitle = barText(pickerOptions.textContentTitle, pickerOptions.textSizeTitle,
                pickerOptions.textColorTitle);
        tvTitle.setGravity(Gravity.CENTER);
        btnSubmit = barText(pickerOptions.textContentConfirm, pickerOptions.textSizeSubmitCancel,
                pickerOptions.textColorConfirm);
        topBar.addView(btnCancel, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        topBar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        topBar.addView(btnSubmit, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentContainer.addView(topBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        wheelsContainer = new LinearLayout(context);
        wheelsContainer.setOrientation(LinearLayout.HORIZONTAL);
        wheelsContainer.setGravity(Gravity.CENTER);
        contentContainer.addView(wheelsContainer, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        btnCancel.setOnClickListener(v -> {
            if (mPickerOptions.cancelListener != null) {
                mPickerOptions.cancelListener.onClick(v);
            }
            dismiss();
        });
        btnSubmit.setOnClickListener(v -> {
            returnData(v);
            dismiss();
        });
    }

    private TextView barText(String text, int sizeSp, int color) {
        TextView tv = new TextView(context);
        int pad = dp(12);
        tv.setPadding(pad, pad, pad, pad);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        tv.setTextColor(color);
        return tv;
    }

    protected int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Called by confirm before the picker closes. */
    protected abstract void returnData(View submit);

    public void setTitleText(String text) {
        tvTitle.setText(text);
    }

    public boolean isShowing() {
        if (mPickerOptions.isDialog) {
            return mDialog != null && mDialog.isShowing();
        }
        return rootView != null && rootView.getParent() != null;
    }

    /**
     * Unlike the library's BasePickerView, which slides the bar and wheels in with an animation,
     * this stub attaches the overlay or shows the dialog at once.
     */
    public void show() {
        if (isShowing()) {
            return;
        }
        if (mPickerOptions.isDialog) {
            if (mDialog == null) {
                mDialog = new Dialog(context);
                mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                mDialog.setContentView(contentContainer);
                Window window = mDialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    window.setGravity(Gravity.BOTTOM);
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
            mDialog.setCancelable(mPickerOptions.cancelable);
            mDialog.setCanceledOnTouchOutside(mPickerOptions.cancelable);
            mDialog.show();
            return;
        }
        if (rootView == null) {
            rootView = new FrameLayout(context);
            rootView.setBackgroundColor(mPickerOptions.outSideColor);
            rootView.setOnClickListener(v -> {
                if (mPickerOptions.cancelable) {
                    dismiss();
                }
            });
            rootView.addView(contentContainer, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        ViewGroup decorView = mPickerOptions.decorView;
        if (decorView == null) {
            decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        }
        decorView.addView(rootView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The overlay is removed here at once, whereas the library first plays its slide-out animation
     * and removes the view only when that animation ends.
     */
    public void dismiss() {
        if (mPickerOptions.isDialog) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            return;
        }
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }
}

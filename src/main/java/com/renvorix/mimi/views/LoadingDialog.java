/*
 * Wraps a translucent Dialog that shows a spinning image while work is in progress, tied to one
 * Activity. The layout and the dialog are built once, in the constructor. show opens the dialog
 * and starts the image animation, and dismiss stops both. Neither call does anything to the dialog
 * while the activity is finishing.
 */
package com.renvorix.mimi.views;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.renvorix.mimi.R;

public class LoadingDialog {

    private Activity activity;
    private Dialog dialog;

    private ImageView loadingImage;
    private View contentView;
    private Animation animation;

    public LoadingDialog(Activity activity) {
        this.activity = activity;
        initView();
        initDialog();
    }

    private void initView() {
        contentView = View.inflate(activity, R.layout.dialog_loading, null);
        loadingImage = contentView.findViewById(R.id.loadingImage);
    }

    private void initDialog() {
        dialog = new Dialog(activity, R.style.LoadingDialogStyle);
        dialog.setContentView(contentView);

        Window window = dialog.getWindow();
        // Leaves the activity behind undimmed. The 0.7 alpha makes the dialog itself partly
        // transparent instead.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 0.7f;
        window.setAttributes(params);
    }

    private void startAnimation() {
        // The animation is reloaded on every show, so a fresh instance starts after a previous
        // dismiss cleared it.
        animation = AnimationUtils.loadAnimation(activity, R.anim.refresh);
        loadingImage.startAnimation(animation);
    }

    public void show() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
            startAnimation();
        }
    }

    public boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    public void dismiss() {
        // The animation is cleared before the finishing check, so it stops even when the dialog
        // stays open on a finishing activity.
        if (loadingImage != null) {
            loadingImage.clearAnimation();
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

/*
 * Builds a centred dialog from the dialog_privacy layout that the user cannot cancel; its message
 * text carries two tappable, coloured and underlined titles. The constructor runs create, and
 * create runs init to inflate the views and attach the link spans. create then wraps the views in
 * a Dialog 80% as wide as the window. Taps on the two buttons and the two links go to an
 * OnDialogCalback set through setOnDialogCalback, and either button also closes the dialog.
 */
package com.renvorix.mimi.views;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.renvorix.mimi.R;
import com.renvorix.mimi.utils.Utils;

public class PrivacyDialog implements OnClickListener {

	private Activity activity;
	private Dialog dialog;
	private TextView btn_dialog_ok;
	private TextView tv_dialog_message;
	private TextView tv_dialog_title;
	private TextView btn_dialog_cancel;
	private View contentView;

	/**
	 * Receives button and link events; it must be set before the dialog is shown, since the link
	 * spans call it directly while the buttons skip it when it is null.
	 */
	private OnDialogCalback onDialogCalback;

	public PrivacyDialog(Activity act) {
		this.activity = act;
		// Runs create here so the views and Dialog exist before any setter or show is called.
		create();
	}

	/**
	 * 初始化view
	 */
	private void init() {
		contentView = View.inflate(activity, R.layout.dialog_privacy, null);
		btn_dialog_ok = (TextView) contentView.findViewById(R.id.btn_dialog_ok);
		btn_dialog_cancel = (TextView) contentView.findViewById(R.id.btn_dialog_cancel);
		tv_dialog_title = (TextView) contentView.findViewById(R.id.tv_dialog_title);
		tv_dialog_message = (TextView) contentView.findViewById(R.id.tv_dialog_message);
		btn_dialog_cancel.setOnClickListener(this);
		btn_dialog_ok.setOnClickListener(this);
		tv_dialog_message.setMovementMethod(ScrollingMovementMethod.getInstance());
		// LinkMovementMethod is the method left in effect; it routes taps to the ClickableSpans
		// below and also scrolls the text.
		tv_dialog_message.setMovementMethod(LinkMovementMethod.getInstance());

		String messageText = tv_dialog_message.getText().toString();
		SpannableStringBuilder spannableStrBuider = new SpannableStringBuilder(messageText);
		// Both titles must appear in the layout's message text, because indexOf gives -1 for a
		// missing one and setSpan rejects a negative start. Each bracketed title is six characters
		// long, so a title found at index 10 gets the span 10 to 16.
		int agreementStart = messageText.indexOf("《用户协议》");
		int privacyStart = messageText.indexOf("《隐私政策》");
		spannableStrBuider.setSpan(new ClickableSpan() {

			@Override
			public void onClick(View widget) {
				onDialogCalback.onClickAgreement();
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				//设置颜色
				ds.setColor(activity.getResources().getColor(R.color.main_color));
				//设置显示下划线
				ds.setUnderlineText(true);
			}
		}, agreementStart, agreementStart + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		spannableStrBuider.setSpan(new ClickableSpan() {

			@Override
			public void onClick(View widget) {
				onDialogCalback.onClickPrivacy();
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				//设置颜色
				ds.setColor(activity.getResources().getColor(R.color.main_color));
				//设置显示下划线
				ds.setUnderlineText(true);
			}
		}, privacyStart, privacyStart + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// A transparent highlight keeps a tapped link from flashing a background colour.
		tv_dialog_message.setHighlightColor(Color.TRANSPARENT);
		tv_dialog_message.setText(spannableStrBuider);
	}

	/**
	 * 创建dialog
	 */
	public Dialog create() {
		// init inflates a fresh view tree, so calling create again after construction replaces
		// every view field and the Dialog, which drops any text set earlier.
		init();
		dialog = new Dialog(activity, R.style.alertloginDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(contentView);
		// Back press and outside taps cannot close it, so only the two buttons end it.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams params = window.getAttributes();
		// Integer maths: a 1080-pixel-wide window gives 1080 * 8 / 10 = 864 pixels.
		params.width = Utils.getWindowWidth(activity) * 8 / 10;
		window.setAttributes(params);
		return dialog;
	}

	/**
	 * 设置标题文本
	 * 
	 * @param title
	 */
	public void setTitleText(String title) {
		tv_dialog_title.setText(title);
	}

	/**
	 * 设置消息文本
	 */
	public void setContentText(String message) {
		// Setting a plain string replaces the spanned text, so both links are lost after this
		// call.
		tv_dialog_message.setText(message);
	}

	/**
	 * 设置按钮文本
	 * 
	 * @param ok 确定按钮
	 * @param cancel 取消按钮
	 */
	public void setButtonText(String ok, String cancel) {
		if (ok != null) {
			btn_dialog_ok.setText(ok);
		}
		if (cancel != null) {
			btn_dialog_cancel.setText(cancel);
		}
	}

	/**
	 * 设置取消按钮文本
	 * 
	 * @param cancel
	 */
	public void setCancelText(String cancel) {
		if (cancel != null) {
			btn_dialog_cancel.setText(cancel);
		}
	}

	/**
	 * 设置确定按钮文本
	 * 
	 * @param ok
	 */
	public void setOkText(String ok) {
		if (ok != null) {
			btn_dialog_ok.setText(ok);
		}
	}

	/**
	 * 设置确认按键字体颜色
	 * @param color
	 */
	public void setOkTextColor(int color) {
		btn_dialog_ok.setTextColor(color);
	}

	/**
	 * 设置消息文本居左
	 */
	public void setMessgaeGravityLeft() {
		tv_dialog_message.setGravity(Gravity.LEFT);
	}

	/**
	 * 显示dialog
	 */
	public void show() {
		// The isShowing check makes repeated calls harmless.
		if (activity != null && dialog != null) {
			if (!dialog.isShowing()) {
				dialog.show();
			}
		}
	}

	/**
	 * 隐藏dialog
	 */
	public void dismiss() {
		if (activity != null && dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	}

	/**
	 * 设置点击弹窗边际，是否可以关闭弹窗
	 * 
	 * @param ok
	 */
	public void setCanceledOnTouchOutside(boolean ok) {
		if (activity != null && dialog != null) {
			dialog.setCanceledOnTouchOutside(ok);
		}
	}

	public void setCancelable(boolean cancelable) {
		if (activity != null && dialog != null) {
			dialog.setCancelable(cancelable);
		}
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		// Ok and cancel each notify the callback when one is set, and the dialog is dismissed
		// after the callback returns, whether or not a callback exists.
		if (v == btn_dialog_ok) {
			if (onDialogCalback != null) {
				onDialogCalback.onOk(this);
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
	 * 获取dialog
	 * 
	 * @return
	 */
	public Dialog getDialog() {
		return dialog;
	}

	public interface OnDialogCalback {
		void onOk(PrivacyDialog dialog);

		void onCancel(PrivacyDialog dialog);

		void onClickAgreement();

		void onClickPrivacy();
	}

	public void setOnDialogCalback(OnDialogCalback onDialogCalback) {
		this.onDialogCalback = onDialogCalback;
	}
}

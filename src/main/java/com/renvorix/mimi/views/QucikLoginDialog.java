/*
 * Builds a centred dialog from the dialog_quick_login layout, 80% as wide as the window, with a
 * title, a message and ok and cancel buttons. The constructor runs create, and create runs init to
 * inflate and wire the views, so setters can be called straight after construction. Unlike the
 * privacy dialog, it never calls setCancelable itself, so the Dialog keeps its default cancellable
 * state until setCancelable changes it. Button taps go to two optional callbacks and then close
 * the dialog.
 */
package com.renvorix.mimi.views;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvorix.mimi.R;
import com.renvorix.mimi.utils.Utils;

public class QucikLoginDialog implements OnClickListener {

	private Activity activity;
	private Dialog dialog;
	private TextView btn_dialog_ok;
	private TextView tv_dialog_message;
	private TextView tv_dialog_title;
	private TextView btn_dialog_cancel;
	private View contentView;
	private LinearLayout linearlayout_cancel;

	private OnDialogCalback onDialogCalback;
	private OnDialogSingleButtonCalback onDialogSingleButtonCalback;

	public QucikLoginDialog(Activity act) {
		this.activity = act;
		create();
	}

	/**
	 * 初始化view
	 */
	private void init() {
		contentView = View.inflate(activity, R.layout.dialog_quick_login, null);
		btn_dialog_ok = (TextView) contentView.findViewById(R.id.btn_dialog_ok);
		btn_dialog_cancel = (TextView) contentView.findViewById(R.id.btn_dialog_cancel);
		tv_dialog_title = (TextView) contentView.findViewById(R.id.tv_dialog_title);
		tv_dialog_message = (TextView) contentView.findViewById(R.id.tv_dialog_message);
		// Wraps the cancel button; setSingleButton hides this container to leave only ok.
		linearlayout_cancel = (LinearLayout) contentView.findViewById(R.id.linearlayout_cancel);
		btn_dialog_cancel.setOnClickListener(this);
		btn_dialog_ok.setOnClickListener(this);
	}

	/**
	 * 创建dialog
	 */
	public Dialog create() {
		init();
		dialog = new Dialog(activity, R.style.alertloginDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(contentView);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams params = window.getAttributes();
		// Integer maths: a 720-pixel-wide window gives 720 * 8 / 10 = 576 pixels.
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
	 * 设置单独按钮
	 * @param one
	 */
	public void setSingleButton(boolean one) {
		// Only true has an effect; passing false does not bring back a container hidden by an
		// earlier call.
		if (one) {
			linearlayout_cancel.setVisibility(View.GONE);
		}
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
		// Ok notifies both callbacks when set, the two-button one first; cancel notifies only
		// OnDialogCalback.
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
		// Either button dismisses the dialog after the callbacks run; closing by back press does
		// not pass through onClick, so no callback runs then.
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
		void onOk(QucikLoginDialog dialog);

		void onCancel(QucikLoginDialog dialog);
	}

	/**
	 * Lets a caller who uses setSingleButton handle ok without implementing onCancel.
	 */
	public interface OnDialogSingleButtonCalback {
		void onOk(QucikLoginDialog dialog);
	}

	public void setOnDialogCalback(OnDialogCalback onDialogCalback) {
		this.onDialogCalback = onDialogCalback;
	}

	public void setOnDialogSingleButtonCalback(OnDialogSingleButtonCalback onDialogSingleButtonCalback) {
		this.onDialogSingleButtonCalback = onDialogSingleButtonCalback;
	}
}

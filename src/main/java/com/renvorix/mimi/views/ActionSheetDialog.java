/*
 * Creates the sheet's view binding and Dialog in builder and fills in the item rows only when show
 * runs. builder must be called first, because setTitle, setCancelable, setCanceledOnTouchOutside
 * and show all use the binding or the dialog it creates, and both are null before that. Items
 * collect in a list that is never cleared, and show rebuilds the rows from that list each time.
 * The same instance can therefore be shown again, and an item added after one show appears in the
 * next.
 */
package com.renvorix.mimi.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvorix.mimi.R;
import com.renvorix.mimi.databinding.ViewActionsheetBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部操作菜单: a bottom sheet with an optional title, one row per added item and a cancel row.
 * Build it with builder(), chain the setters, add items, then show(). Tapping an item closes the
 * sheet and calls that item's listener with the item's index (0 for the first item added).
 */
public class ActionSheetDialog {

    private final Context context;
    /**
     * Created in builder; the cancel row and every item row dismiss this same dialog.
     */
    private Dialog dialog;
    private ViewActionsheetBinding mBinding;
    private final List<SheetItem> sheetItemList = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        mBinding = ViewActionsheetBinding.inflate(LayoutInflater.from(context));
        // The sheet spans the screen width.
        mBinding.getRoot().setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
        // The title starts hidden, and only setTitle with non-empty text shows it; show reads this
        // visibility to pick the first row's margin.
        mBinding.txtTitle.setVisibility(View.GONE);
        // The cancel row only dismisses; no item listener is called.
        mBinding.txtCancel.setOnClickListener(v -> dialog.dismiss());

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(mBinding.getRoot());
        Window window = dialog.getWindow();
        // Bottom-left gravity, zero offsets and MATCH_PARENT width pin the dialog to the bottom
        // edge across the full screen width.
        window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        // A null or empty title leaves the current state unchanged, so this cannot hide a title
        // set by an earlier call.
        if (!TextUtils.isEmpty(title)) {
            mBinding.txtTitle.setText(title);
            mBinding.txtTitle.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
        // A null colour is allowed and show falls back to Blue; a null listener is allowed too,
        // and a tap on that row then only closes the sheet.
        sheetItemList.add(new SheetItem(strItem, color, listener));
        return this;
    }

    /** Builds the rows from the items added so far and shows the sheet. */
    public void show() {
        // Clearing first keeps the rows from doubling when show is called again on the same
        // instance.
        mBinding.lLayoutContent.removeAllViews();
        float density = context.getResources().getDisplayMetrics().density;
        for (int i = 0; i < sheetItemList.size(); i++) {
            final int index = i;
            final SheetItem item = sheetItemList.get(i);
            TextView textView = new TextView(context);
            textView.setText(item.name);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            textView.setGravity(Gravity.CENTER);
            // The colour string is parsed each time a row is built; with the only constant, the
            // text is drawn in #037BFF.
            textView.setTextColor(Color.parseColor((item.color == null ? SheetItemColor.Blue : item.color).getColor()));
            textView.setBackgroundResource(R.drawable.views_actionsheet_item);
            textView.setOnClickListener(v -> {
                // The dialog is dismissed before the listener runs, so a listener that opens
                // another dialog does so after this one has closed.
                dialog.dismiss();
                if (item.itemClickListener != null) {
                    item.itemClickListener.onClick(index);
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density));
            // Every row gets a 1 px top margin except the first when there is no title; with a
            // title showing, the first row is also set 1 px below it.
            lp.topMargin = (i == 0 && mBinding.txtTitle.getVisibility() == View.GONE) ? 0 : 1;
            mBinding.lLayoutContent.addView(textView, lp);
        }
        dialog.show();
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private static class SheetItem {
        String name;
        SheetItemColor color;
        OnSheetItemClickListener itemClickListener;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener itemClickListener) {
            this.name = name;
            this.color = color;
            this.itemClickListener = itemClickListener;
        }
    }

    public enum SheetItemColor {
        Blue("#037BFF");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }

        /**
         * Returns the hex string that show passes to Color.parseColor.
         */
        public String getColor() {
            return color;
        }
    }
}

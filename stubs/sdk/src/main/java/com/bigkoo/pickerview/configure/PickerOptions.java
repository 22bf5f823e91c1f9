/*
 * Stand-in for Android-PickerView's PickerOptions (the picker library is not served by any
 * registry): the settings a builder collects and its picker view reads.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {

    public Context context;
    public ViewGroup decorView;

    public OnOptionsSelectListener optionsSelectListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;
    public OnTimeSelectListener timeSelectListener;
    public View.OnClickListener cancelListener;

    // 选项选择器
    public String label1, label2, label3;
    public boolean cyclic1, cyclic2, cyclic3;
    public int option1, option2, option3;
    public boolean isRestoreItem;

    // 时间选择器
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public Calendar date;
    public String labelYear, labelMonth, labelDay, labelHours, labelMinutes, labelSeconds;
    public boolean cyclic;

    // 共用
    public String textContentConfirm = "确定";
    public String textContentCancel = "取消";
    public String textContentTitle = "";
    public int textSizeSubmitCancel = 17;
    public int textSizeTitle = 18;
    public int textSizeContent = 18;
    public int textColorConfirm = 0xFF057DFF;
    public int textColorCancel = 0xFF057DFF;
    public int textColorTitle = 0xFF000000;
    public int textColorCenter = 0xFF2A2A2A;
    public int bgColorWheel = 0xFFFFFFFF;
    public int bgColorTitle = 0xFFF5F5F5;
    public int outSideColor = 0x60000000;
    public int dividerColor = 0xFFD5D5D5;
    public float lineSpacingMultiplier = 1.6f;
    public boolean isCenterLabel = true;
    public boolean cancelable = true;
    public boolean isDialog;

    public PickerOptions(Context context) {
        this.context = context;
    }
}

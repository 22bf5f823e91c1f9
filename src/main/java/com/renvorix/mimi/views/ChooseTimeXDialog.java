/*
 * Shows a bottom sheet for choosing a start hour and an end hour, and passes both Dates to
 * OnChooseTimeListener once they form a valid span. Two labels act as tabs. selectIndex says which
 * tab is active, and every wheel change is parsed and written into startDate or endDate for that
 * tab, with its label updated to the hour. The wheel starts at the current time and is bounded to
 * the next 365 days. Confirm checks that both dates are set, that they are in order and that the
 * span is allowed, before it dismisses and reports.
 */
package com.renvorix.mimi.views;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.view.WheelTime;
import com.renvorix.mimi.R;
import com.renvorix.mimi.utils.TimeUtils;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class ChooseTimeXDialog implements View.OnClickListener{

    private OnChooseTimeListener onChooseTimeListener;
    private Activity activity;
    private Dialog dialog;
    private View view;

    private TextView startTime;
    private TextView endTime;
    private LinearLayout timepicker;
    private TextView chooseSure;

    private WheelTime wheelTime;
    /**
     * These stay null until the wheel is moved while the matching tab is active, so confirming
     * without scrolling shows a toast asking for the missing time.
     */
    private Date startDate;
    private Date endDate;
    /**
     * 0 means the start tab is active; 1 means the end tab.
     */
    private int selectIndex = 0;

    public void setOnChooseTimeListener(OnChooseTimeListener onChooseTimeListener) {
        this.onChooseTimeListener = onChooseTimeListener;
    }

    public ChooseTimeXDialog(Activity activity) {
        this.activity = activity;
        // initView must run first, because initIndex and initTimePicker use the views it finds.
        initView();
        initIndex();
        initDialog();
        initTimePicker();
    }

    private void initView() {
        view = View.inflate(activity, R.layout.dialog_choose_timex, null);
        startTime = view.findViewById(R.id.startTime);
        endTime = view.findViewById(R.id.endTime);
        timepicker = view.findViewById(R.id.timepicker);
        chooseSure =  view.findViewById(R.id.chooseSure);
        startTime.setOnClickListener(this);
        endTime.setOnClickListener(this);
        chooseSure.setOnClickListener(this);
    }

    private void initDialog() {
        dialog = new Dialog(activity, R.style.LoadingDialogStyle);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    private void initIndex() {
        if (selectIndex == 0) {
            startTime.setSelected(true);
            endTime.setSelected(false);
        } else {
            startTime.setSelected(false);
            endTime.setSelected(true);
        }
    }

    public interface OnChooseTimeListener {
        void onChooseTime(Date start, Date end);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.startTime:
                selectIndex = 0;
                initIndex();
                break;
            case R.id.endTime:
                selectIndex = 1;
                initIndex();
                break;
            case R.id.chooseSure:
                if (startDate == null) {
                    Toast.makeText(activity, "请选择开始时间!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (endDate == null) {
                    Toast.makeText(activity, "请选择结束时间!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Equal or reversed times are rejected, so the end must be strictly after the
                // start.
                if (startDate.compareTo(endDate) >= 0) {
                    Toast.makeText(activity, "选择时间错误，请重新选择!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Spans of 10 whole hours or more are rejected. A span of 9 h 59 min counts as 9
                // and passes, while exactly 10 h fails.
                if (getSpanHours() >= 10) {
                    Toast.makeText(activity, "约会时间不能超过10个小时!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // With no listener set, confirm does nothing and the sheet stays open. With a
                // listener, the sheet is dismissed before the dates are delivered.
                if (onChooseTimeListener != null) {
                    dialog.dismiss();
                    onChooseTimeListener.onChooseTime(startDate, endDate);
                }
                break;
        }
    }

    private  long getSpanHours() {
        long diff = endDate.getTime() - startDate.getTime();
        // Integer division truncates to whole hours, so 5,400,000 ms (1.5 h) gives 1.
        long hours = diff / (60 * 60 * 1000);
        return hours;
    }

    public void dismiss(){
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        if (dialog != null && dialog.isShowing()){
            return true;
        }
        return false;
    }

    public void show(){
        dialog.show();
    }


    public void initTimePicker() {
        // The flags show the year, month, day and hour wheels and hide the minute and second
        // wheels, matching the label order set below.
        wheelTime = new WheelTime(timepicker, new boolean[]{true, true, true, true, false, false}, 17, 15);
        wheelTime.setSelectChangeCallback(() -> {
            try {
                // The wheel's text is parsed back to a Date with the wheel's own format. A parse
                // failure is printed and leaves both dates unchanged.
                Date date = WheelTime.dateFormat.parse(wheelTime.getTime());
                if (selectIndex == 0) {
                    startDate = date;
                    // The label keeps hour precision, in year/month/day hour form.
                    startTime.setText(TimeUtils.date2String(date, "yyyy/MM/dd HH"));
                } else {
                    endDate = date;
                    endTime.setText(TimeUtils.date2String(date, "yyyy/MM/dd HH"));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        });
        wheelTime.setLunarMode(false);
        setRange();
        // The range runs from now to 365 days ahead, and setTime then places the wheels on the
        // current date and hour.
        setRangDate();
        setTime();
        wheelTime.setLabels("年", "月", "日", "时", "分", "秒");
        wheelTime.setItemsVisible(3);
        wheelTime.setLineSpacingMultiplier(2f);
        wheelTime.setCyclic(false);
        wheelTime.setDividerColor(Color.rgb(229, 229, 229));
    }

    private void setRange() {
        Calendar.getInstance();
        wheelTime.setStartYear(6);
        wheelTime.setEndYear(7);
    }

    private void setRangDate() {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.DAY_OF_YEAR, 365);
        wheelTime.setRangDate(startDate, endDate);
    }

    private void setTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        wheelTime.setPicker(year, month, day, hour, minute, second);
    }

}

/*
 * Stand-in for Android-PickerView's WheelTime (the picker library is not served by any registry):
 * year, month, day, hour, minute and second wheels inside the given layout, kept within a date
 * range. As with the library, the layout holds WheelViews with the ids year, month, day, hour,
 * min and second; a wheel the layout lacks is added to it (a ViewGroup).
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.listener.ISelectTimeCallback;
import com.contrarywind.view.WheelView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WheelTime {

    public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private static final int DEFAULT_START_YEAR = 1900;
    private static final int DEFAULT_END_YEAR = 2100;
    private static final String[] WHEEL_IDS = {"year", "month", "day", "hour", "min", "second"};

    private final WheelView[] wheels = new WheelView[6];
    private final String[] labels = new String[6];
    // year, month (0-11), day, hour, minute, second
    private final int[] values = new int[6];
    private final int[] lows = new int[6];
    private int startYear = DEFAULT_START_YEAR;
    private int endYear = DEFAULT_END_YEAR;
    private Calendar rangeStart;
    private Calendar rangeEnd;
    private boolean picked;
    private ISelectTimeCallback mSelectChangeCallback;

    public WheelTime(View view, boolean[] type, int gravity, int textSize) {
        ViewGroup parent = (ViewGroup) view;
        if (parent instanceof LinearLayout) {
            ((LinearLayout) parent).setGravity(gravity);
        }
        for (int i = 0; i < wheels.length; i++) {
            final int level = i;
            int id = view.getResources().getIdentifier(WHEEL_IDS[i], "id", view.getContext().getPackageName());
            wheels[i] = id == 0 ? null : view.findViewById(id);
            if (wheels[i] == null) {
                wheels[i] = new WheelView(view.getContext());
                parent.addView(wheels[i]);
            }
            wheels[i].applyTextStyle(textSize, 0xFF2A2A2A);
            wheels[i].setVisibility(type[i] ? View.VISIBLE : View.GONE);
            wheels[i].setOnItemSelectedListener(index -> {
                values[level] = lows[level] + index;
                refresh();
                if (mSelectChangeCallback != null) {
                    mSelectChangeCallback.onTimeSelectChanged();
                }
            });
        }
    }

    public void setSelectChangeCallback(ISelectTimeCallback selectChangeCallback) {
        mSelectChangeCallback = selectChangeCallback;
    }

    /** Only the solar calendar is offered here. */
    public void setLunarMode(boolean isLunarCalendar) {
    }

    public void setStartYear(int startYear) {
        this.startYear = startYear;
        refresh();
    }

    public void setEndYear(int endYear) {
        this.endYear = endYear;
        refresh();
    }

    public void setRangDate(Calendar startDate, Calendar endDate) {
        rangeStart = startDate;
        rangeEnd = endDate;
        refresh();
    }

    /** month counts from 0, as Calendar.MONTH does. */
    public void setPicker(int year, int month, int day, int h, int m, int s) {
        values[0] = year;
        values[1] = month;
        values[2] = day;
        values[3] = h;
        values[4] = m;
        values[5] = s;
        picked = true;
        refresh();
    }

    public void setLabels(String labelYear, String labelMonth, String labelDay,
                          String labelHours, String labelMins, String labelSeconds) {
        labels[0] = labelYear;
        labels[1] = labelMonth;
        labels[2] = labelDay;
        labels[3] = labelHours;
        labels[4] = labelMins;
        labels[5] = labelSeconds;
        refresh();
    }

    /** The wheels here always show three rows. */
    public void setItemsVisible(int itemsVisibleCount) {
    }

    /** The wheels here keep their own row spacing. */
    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
    }

    /** The wheels here keep their own divider. */
    public void setDividerColor(int dividerColor) {
    }

    public void setCyclic(boolean cyclic) {
        for (WheelView wheel : wheels) {
            wheel.setCyclic(cyclic);
        }
    }

    /** The chosen time, in a form dateFormat parses. */
    public String getTime() {
        return values[0] + "-" + (values[1] + 1) + "-" + values[2] + " "
                + values[3] + ":" + values[4] + ":" + values[5];
    }

    private int[] bound(Calendar c, boolean start) {
        if (c != null) {
            return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH),
                    c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND)};
        }
        return start ? new int[]{startYear, 0, 1, 0, 0, 0} : new int[]{endYear, 11, 31, 23, 59, 59};
    }

    /** Keeps every wheel inside the range, given the wheels above it, and redraws them. */
    private void refresh() {
        if (!picked) {
            return;
        }
        int[] start = bound(rangeStart, true);
        int[] end = bound(rangeEnd, false);
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < 6; i++) {
            int low;
            int high;
            switch (i) {
                case 0:
                    low = start[0];
                    high = end[0];
                    break;
                case 1:
                    low = 0;
                    high = 11;
                    break;
                case 2:
                    Calendar c = Calendar.getInstance();
                    c.clear();
                    c.set(values[0], values[1], 1);
                    low = 1;
                    high = c.getActualMaximum(Calendar.DAY_OF_MONTH);
                    break;
                case 3:
                    low = 0;
                    high = 23;
                    break;
                default:
                    low = 0;
                    high = 59;
                    break;
            }
            if (i > 0 && atStart) {
                low = Math.max(low, start[i]);
            }
            if (i > 0 && atEnd) {
                high = Math.min(high, end[i]);
            }
            if (high < low) {
                high = low;
            }
            values[i] = Math.max(low, Math.min(values[i], high));
            lows[i] = low;
            List<String> texts = new ArrayList<>();
            for (int v = low; v <= high; v++) {
                int shown = i == 1 ? v + 1 : v;
                // The label is added to every row's text here, whereas the library's wheels by
                // default draw it only beside the selected centre row.
                texts.add(labels[i] == null ? String.valueOf(shown) : shown + labels[i]);
            }
            wheels[i].setItems(texts);
            wheels[i].setCurrentItem(values[i] - low);
            atStart = atStart && values[i] == start[i];
            atEnd = atEnd && values[i] == end[i];
        }
    }
}

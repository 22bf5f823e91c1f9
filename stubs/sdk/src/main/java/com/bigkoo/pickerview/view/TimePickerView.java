/*
 * Stand-in for Android-PickerView's TimePickerView (the picker library is not served by any
 * registry): the picker frame around a WheelTime; confirm answers the chosen date.
 */
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.text.ParseException;
import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private final WheelTime wheelTime;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        wheelTime = new WheelTime(wheelsContainer, pickerOptions.type, android.view.Gravity.CENTER,
                pickerOptions.textSizeContent);
        wheelTime.setLabels(pickerOptions.labelYear, pickerOptions.labelMonth, pickerOptions.labelDay,
                pickerOptions.labelHours, pickerOptions.labelMinutes, pickerOptions.labelSeconds);
        wheelTime.setCyclic(pickerOptions.cyclic);
        // Unlike the library's TimePickerView, which also applies the options' start and end years
        // and date range to WheelTime, this stub sets only the labels, the cyclic flag and this
        // date, so the wheels keep their default year span.
        Calendar date = pickerOptions.date != null ? pickerOptions.date : Calendar.getInstance();
        wheelTime.setPicker(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH),
                date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE), date.get(Calendar.SECOND));
    }

    @Override
    protected void returnData(View submit) {
        if (mPickerOptions.timeSelectListener != null) {
            try {
                mPickerOptions.timeSelectListener.onTimeSelect(WheelTime.dateFormat.parse(wheelTime.getTime()), submit);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }
}

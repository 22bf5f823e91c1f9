/*
 * Stand-in for Android-PickerView's ISelectTimeCallback (the picker library is not served by any
 * registry): called whenever a wheel of WheelTime moves.
 */
package com.bigkoo.pickerview.listener;

public interface ISelectTimeCallback {

    void onTimeSelectChanged();
}

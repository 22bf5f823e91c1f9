/*
 * Stand-in for Android-PickerView's OnOptionsSelectListener (the picker library is not served by
 * any registry): called on confirm with the chosen position of each wheel.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}

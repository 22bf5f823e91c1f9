/*
 * Stand-in for Android-PickerView's OnOptionsSelectChangeListener (the picker library is not
 * served by any registry): called whenever a wheel of the option picker moves.
 */
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {

    void onOptionsSelectChanged(int options1, int options2, int options3);
}

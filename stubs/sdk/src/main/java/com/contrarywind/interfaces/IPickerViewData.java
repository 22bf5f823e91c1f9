/*
 * Stand-in for Android-PickerView's IPickerViewData (the picker library is not served by any
 * registry): an item that gives the wheels its own display text.
 */
package com.contrarywind.interfaces;

public interface IPickerViewData {

    String getPickerViewText();
}

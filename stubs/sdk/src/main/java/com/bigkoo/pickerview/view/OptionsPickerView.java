/*
 * Stand-in for Android-PickerView's OptionsPickerView (the picker library is not served by any
 * registry): one to three option wheels, either linked (the second wheel shows the sub-list of
 * the first wheel's item, the third that of the second) or independent (setNPicker).
 */
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final WheelView wv1;
    private final WheelView wv2;
    private final WheelView wv3;

    private List<T> mOptions1Items;
    private List<List<T>> mOptions2Items;
    private List<List<List<T>>> mOptions3Items;
    private List<T> mNOptions2Items;
    private List<T> mNOptions3Items;
    private boolean linkage = true;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        wv1 = new WheelView(context);
        wv1.applyTextStyle(pickerOptions.textSizeContent, pickerOptions.textColorCenter);
        wv2 = new WheelView(context);
        wv2.applyTextStyle(pickerOptions.textSizeContent, pickerOptions.textColorCenter);
        wv3 = new WheelView(context);
        wv3.applyTextStyle(pickerOptions.textSizeContent, pickerOptions.textColorCenter);
        wheelsContainer.addView(wv1);
        wheelsContainer.addView(wv2);
        wheelsContainer.addView(wv3);
        wv1.setOnItemSelectedListener(index -> {
            if (linkage && mOptions2Items != null) {
                int next = mPickerOptions.isRestoreItem ? 0 : wv2.getCurrentItem();
                fill(wv2, listAt(mOptions2Items, index), mPickerOptions.label2);
                wv2.setCurrentItem(next);
                fillThird(index, wv2.getCurrentItem());
            }
            selectChanged();
        });
        wv2.setOnItemSelectedListener(index -> {
            if (linkage && mOptions3Items != null) {
                fillThird(wv1.getCurrentItem(), index);
            }
            selectChanged();
        });
        wv3.setOnItemSelectedListener(index -> selectChanged());
    }

    public void setLinkage(boolean linkage) {
        this.linkage = linkage;
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items,
                          List<List<List<T>>> options3Items) {
        mOptions1Items = options1Items;
        mOptions2Items = options2Items;
        mOptions3Items = options3Items;
        mNOptions2Items = null;
        mNOptions3Items = null;
        fill(wv1, options1Items, mPickerOptions.label1);
        wv1.setCurrentItem(mPickerOptions.option1);
        wv2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        wv3.setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        if (options2Items != null) {
            fill(wv2, listAt(options2Items, wv1.getCurrentItem()), mPickerOptions.label2);
            wv2.setCurrentItem(mPickerOptions.option2);
        }
        if (options3Items != null) {
            fillThird(wv1.getCurrentItem(), wv2.getCurrentItem());
            wv3.setCurrentItem(mPickerOptions.option3);
        }
        setCyclic();
    }

    /** Three independent wheels; the wheels no longer follow one another. */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        linkage = false;
        mOptions1Items = options1Items;
        mOptions2Items = null;
        mOptions3Items = null;
        mNOptions2Items = options2Items;
        mNOptions3Items = options3Items;
        fill(wv1, options1Items, mPickerOptions.label1);
        wv1.setCurrentItem(mPickerOptions.option1);
        wv2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        wv3.setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        if (options2Items != null) {
            fill(wv2, options2Items, mPickerOptions.label2);
            wv2.setCurrentItem(mPickerOptions.option2);
        }
        if (options3Items != null) {
            fill(wv3, options3Items, mPickerOptions.label3);
            wv3.setCurrentItem(mPickerOptions.option3);
        }
        setCyclic();
    }

    private void setCyclic() {
        wv1.setCyclic(mPickerOptions.cyclic1);
        wv2.setCyclic(mPickerOptions.cyclic2);
        wv3.setCyclic(mPickerOptions.cyclic3);
    }

    private void fillThird(int option1, int option2) {
        if (mOptions3Items == null) {
            return;
        }
        int next = mPickerOptions.isRestoreItem ? 0 : wv3.getCurrentItem();
        fill(wv3, listAt(listAt(mOptions3Items, option1), option2), mPickerOptions.label3);
        wv3.setCurrentItem(next);
    }

    private static <E> List<E> listAt(List<List<E>> lists, int index) {
        if (lists == null || index < 0 || index >= lists.size() || lists.get(index) == null) {
            return new ArrayList<>();
        }
        return lists.get(index);
    }

    private static void fill(WheelView wheel, List<?> items, String label) {
        List<String> texts = new ArrayList<>();
        if (items != null) {
            for (Object item : items) {
                String text = item instanceof IPickerViewData
                        ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
                // The label goes onto the text of every item here, unlike the library, whose
                // wheels by default draw the label once beside the centre row.
                texts.add(label == null ? text : text + label);
            }
        }
        wheel.setItems(texts);
    }

    private void selectChanged() {
        if (mPickerOptions.optionsSelectChangeListener != null) {
            mPickerOptions.optionsSelectChangeListener.onOptionsSelectChanged(
                    wv1.getCurrentItem(), wv2.getCurrentItem(), wv3.getCurrentItem());
        }
    }

    @Override
    protected void returnData(View submit) {
        if (mPickerOptions.optionsSelectListener != null) {
            int o2 = (mOptions2Items != null || mNOptions2Items != null) ? wv2.getCurrentItem() : 0;
            int o3 = (mOptions3Items != null || mNOptions3Items != null) ? wv3.getCurrentItem() : 0;
            mPickerOptions.optionsSelectListener.onOptionsSelect(wv1.getCurrentItem(), o2, o3, submit);
        }
    }
}

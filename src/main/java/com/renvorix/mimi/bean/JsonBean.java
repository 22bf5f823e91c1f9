/*
 * Data class for one province entry, holding its cities and each city's area names.
 * getPickerViewText() supplies the province name that the picker displays.
 */
package com.renvorix.mimi.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * 省份（assets/province.json 的一项）：省名 + 城市列表，城市含区县列表
 */
public class JsonBean implements IPickerViewData {

    private String name;
    /**
     * The fields have no setters, so they are filled only by a parser that writes fields directly;
     * otherwise they stay null.
     */
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return city;
    }

    // PickerView 用此文字显示省份
    @Override
    public String getPickerViewText() {
        return this.name;
    }

    public static class CityBean {

        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}

/*
 * Shows three list tabs (same city, show field, square) in a ViewPager and finds the device's
 * location once through the Baidu location SDK. It then hands the province and city to those tabs
 * and to an optional listener. onCreateView builds the tabs, prepares the location client and asks
 * for permissions; the client is started only when they are granted. It then loads a
 * province/city/area tree from an assets JSON file for the filter sheet. The last saved location
 * is read from SpUtil at start, and a new fix either replaces it directly or, when it differs from
 * the saved place, only after the user confirms in a dialog. The filter sheet sends its choice
 * only to the tab currently shown.
 */
package com.renvorix.mimi.ui.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.android.material.tabs.TabLayout;
import com.renvorix.mimi.MyApplication;
import com.renvorix.mimi.R;
import com.renvorix.mimi.base.BaseFragment;
import com.renvorix.mimi.base.TabPagerAdapter;
import com.renvorix.mimi.base.acp.Acp;
import com.renvorix.mimi.base.acp.AcpListener;
import com.renvorix.mimi.base.acp.AcpOptions;
import com.renvorix.mimi.bean.JsonBean;
import com.renvorix.mimi.databinding.FragmentFriendBinding;
import com.renvorix.mimi.utils.GetJsonDataUtil;
import com.renvorix.mimi.utils.SpUtil;
import com.renvorix.mimi.views.ChooseSheetDialog;
import com.renvorix.mimi.views.NormalDialog;

import java.util.ArrayList;
import java.util.List;

public class FriendFragment extends BaseFragment implements View.OnClickListener {

    private FragmentFriendBinding mBinding;
    /**
     * Receives every address applied by setLocal; it may be null, in which case the address is
     * only saved and passed to the tabs.
     */
    private OnFriendListener onFriendListener;
    private List<String> titles;
    private List<Fragment> fragList;
    /**
     * Kept as fields so that setLocal and the filter sheet reach the same instances the pager
     * displays.
     */
    private SameCityFragment sameCityFragment = null;
    private DynamicFragment dynamicFragment = null;
    private ShowFieldFragment showFieldFragment = null;
    /**
     * Created on first use and reused on later opens.
     */
    private ChooseSheetDialog chooseSheetDialog = null;

    /**
     * Picker data kept aligned by index: options1Items holds provinces, options2Items.get(i) the
     * city names of province i, and options3Items.get(i).get(c) the area names of city c in
     * province i.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private LocationClient mLocationClient;
    /**
     * Registered on the client in initLocation and unregistered in onDestroyView.
     */
    public BDLocationListener myListener = new MyLocationListenner();
    /**
     * Last applied location, loaded from SpUtil in initView and compared with each fresh fix to
     * decide whether to ask before switching.
     */
    private String userProvince = "", userCity = "", userlatitude = "", userlongtitude = "";

    public void setOnFriendListener(OnFriendListener onFriendListener) {
        this.onFriendListener = onFriendListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentFriendBinding.inflate(getLayoutInflater(), container, false);
        initView();
        // The client must exist before getPermission runs, because the grant callback calls
        // start() on it.
        initLocation();
        getPermission();
        setListener();
        // Parsed synchronously; until options1Items has entries the filter sheet refuses to show
        // the area picker.
        initJsonData();
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Unregistering before stopping keeps a late fix from reaching this fragment after its
        // views are gone.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }
        super.onDestroyView();
    }

    private void initView() {
        titles = new ArrayList<>();
        fragList = new ArrayList<>();
        titles.add("同城");
        titles.add("秀场");
        titles.add("广场");
        sameCityFragment = new SameCityFragment();
        dynamicFragment = new DynamicFragment();
        showFieldFragment = new ShowFieldFragment();
        fragList.add(sameCityFragment);
        fragList.add(showFieldFragment);
        fragList.add(dynamicFragment);
        // A limit equal to the tab count keeps all three pages alive, so a list is not rebuilt
        // when swiping away and back.
        mBinding.viewpager.setOffscreenPageLimit(titles.size());
        // Titles and fragments are matched by index, so pager position 0 is same city, 1 is show
        // field and 2 is square; onChooseSheet relies on this order.
        mBinding.viewpager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), 1, fragList, titles));
        mBinding.tabLayout.setupWithViewPager(mBinding.viewpager);
        // The tab selection listener is only added later in setListener, so the first tab's custom
        // view is applied here by hand.
        setCustomnTab(mBinding.tabLayout.getTabAt(0));

        // Keys must match those written in setLocal; an empty string means nothing has been saved
        // yet.
        userProvince = SpUtil.getString(getContext(), "userProvince", "");
        userCity = SpUtil.getString(getContext(), "userCity", "");
        userlatitude = SpUtil.getString(getContext(), "userCityLatitude", "");
        userlongtitude = SpUtil.getString(getContext(), "userCityLongtide", "");
    }

    // 初始化开启定位
    private void initLocation() {
        mLocationClient = new LocationClient(MyApplication.getApp());
        mLocationClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //设置定位模式：高精度
        option.setCoorType("bd09ll");
        //设置返回经纬度坐标类型：bd09ll 百度经纬度坐标
        option.setOnceLocation(true);
        option.setScanSpan(1000);
        //设置发起定位请求的间隔，单位ms
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        //设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);
        //设置是否需要位置语意化结果，可以在BDLocation.getLocationDescribe里得到
        option.setIsNeedLocationPoiList(true);
        //设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(false);
        //设置stop时是否忽略结束定位服务进程
        option.SetIgnoreCacheException(false);
        //设置是否收集Crash信息
        option.setEnableSimulateGps(false);
        //设置是否需要过滤GPS仿真结果
        mLocationClient.setLocOption(option);
    }

    private void getPermission() {
        // Location starts only from onGranted; if the request is denied, no fix arrives and the
        // saved location stays in effect.
        String[] permissions = {"android.permission.RECORD_AUDIO", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION"};
        Acp.getInstance(getActivity()).request(new AcpOptions.Builder()
                .setPermissions(permissions)
                .build(), new AcpListener() {
            @Override
            public void onGranted() {
                mLocationClient.start();
            }

            @Override
            public void onDenied(List<String> permissions) {
                showToast("权限拒绝");
            }
        });
    }

    /**
     * Cancelling leaves the saved place and the tabs' query place as they were.
     */
    private void showChangeLacation(String province, String usCity, String latitude, String longitude) {
        NormalDialog dialog1 = new NormalDialog(getActivity());
        dialog1.setTitleText("温馨提示");
        dialog1.setContentText("您的位置已发生变化,是否切换到当前地址?");
        dialog1.setOnDialogCalback(new NormalDialog.OnDialogCalback() {
            @Override
            public void onOk(NormalDialog normalDialog) {
                setLocal(province, usCity, latitude, longitude);
            }

            @Override
            public void onCancel(NormalDialog normalDialog) {

            }
        });
        dialog1.show();
    }

    private void setListener() {
        mBinding.chooseIc.setOnClickListener(this);
        mBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setCustomnTab(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Removing the custom view on unselect means only the selected tab shows
                // item_tab_custom; the others fall back to the default tab text.
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    // 设置选中标签的自定义视图
    private void setCustomnTab(TabLayout.Tab tab) {
        // Reuses an existing custom view, so reselecting does not inflate a second one.
        if (tab.getCustomView() == null) {
            tab.setCustomView(R.layout.item_tab_custom);
        }
        TextView tvTabTitle = tab.getCustomView().findViewById(R.id.customTv);
        // Copies the tab's own title into the custom TextView, because the custom view replaces
        // the default text.
        tvTabTitle.setText(tab.getText().toString());
    }

    /**
     * Builds the three index-aligned picker lists. Example: if the first province has two cities,
     * options2Items.get(0) holds two names and options3Items.get(0) holds two area lists.
     */
    private void initJsonData() {//解析data
        String jsonName = "province.json";  //assets目录下的json文件名
        String JsonData = new GetJsonDataUtil().getJson(getContext(), jsonName);//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = GetJsonDataUtil.parseData(JsonData);//用Gson 转成实体
        options1Items = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String cityName = jsonBean.get(i).getCityList().get(c).getName();
                cityList.add(cityName);//添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表
                city_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList);

            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList);
        }
    }

    /**
     * Handles the fix delivered after mLocationClient.start() in the permission callback.
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) return;
            // Stopped on the first non-null fix, so each start yields at most one applied
            // location.
            mLocationClient.stop();
            //获取省份信息
            String province = location.getProvince();
            //获取城市信息
            String city = location.getCity();
            //获取纬度信息
            double latitude = location.getLatitude();
            //获取经度信息
            double longitude = location.getLongitude();
            // Asks first only when a saved province and city both exist and both differ from the
            // new ones. A first run, or a fix that changes just one of the two, is applied at
            // once. Example: saved A/B and new A/C go straight to setLocal because the provinces
            // match.
            if (!TextUtils.isEmpty(userProvince) && !TextUtils.isEmpty(userCity) && !userProvince.equals(province) && !userCity.equals(city)) {
                // Coordinates are turned into strings by concatenation, the form in which they are
                // stored in SpUtil.
                showChangeLacation(province, city, latitude + "", longitude + "");
            } else {
                setLocal(province, city, latitude + "", longitude + "");
            }
        }
    }

    /**
     * Applies a location in three steps: notify the listener, save it under the keys read in
     * initView, and set it as the query place on all three tabs.
     */
    private void setLocal(String province, String userCity, String latitude, String longitude) {
        // Exceptions are printed and swallowed, so a failure part-way leaves the steps already
        // done in place.
        try {
            //返回结果
            if (onFriendListener != null) {
                onFriendListener.OnAddressListener(province, userCity, latitude, longitude);
            }
            this.userCity = userCity;
            SpUtil.putString(getContext(), "userProvince", province);
            SpUtil.putString(getContext(), "userCity", userCity);
            SpUtil.putString(getContext(), "userCityLatitude", latitude);
            SpUtil.putString(getContext(), "userCityLongtide", longitude);
            // 定位到的省市作为三个列表页的查询条件
            sameCityFragment.setUserCity(province, userCity);
            showFieldFragment.setUserCity(province, userCity);
            dynamicFragment.setUserCity(province, userCity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // chooseIc is the only view registered with this click listener.
        if (v.getId() == R.id.chooseIc) {
            showChooseDialog();
        }
    }

    private void showChooseDialog() {
        if (chooseSheetDialog == null) {
            chooseSheetDialog = new ChooseSheetDialog(getActivity());
        }
        // The listener is set again on every open, rebinding it to this fragment's current fields.
        chooseSheetDialog.setOnChooseSheetListener(new ChooseSheetDialog.OnChooseSheetListener() {
            @Override
            public void onChooseAddress() {
                // A null list and an empty list both show the same wait message and leave the
                // sheet without area data.
                if (options1Items == null) {
                    showToast("waiting data prepared!");
                    return;
                }
                if (options1Items.size() == 0) {
                    showToast("waiting data prepared!");
                    return;
                }
                chooseSheetDialog.setAreaData(options1Items, options2Items, options3Items);
            }

            @Override
            public void onChooseSheet(int sex, String province, String city, String minAge, String maxAge) {
                chooseSheetDialog.dismiss();
                // The filter goes only to the tab on screen; the other tabs keep their previous
                // filter. The indices follow the fragList order built in initView.
                if (mBinding.viewpager.getCurrentItem() == 0) {
                    // 同城
                    if (sameCityFragment != null) {
                        sameCityFragment.setFilter(sex, province, city, minAge, maxAge);
                    }
                }
                if (mBinding.viewpager.getCurrentItem() == 1) {
                    // 秀场
                    if (showFieldFragment != null) {
                        showFieldFragment.setFilter(sex, province, city, minAge, maxAge);
                    }
                }
                if (mBinding.viewpager.getCurrentItem() == 2) {
                    // 广场
                    if (dynamicFragment != null) {
                        dynamicFragment.setFilter(sex, province, city, minAge, maxAge);
                    }
                }
            }
        });
        chooseSheetDialog.show();
    }

    /**
     * Implemented by the host to learn each applied province, city and coordinates, with
     * coordinates given as decimal strings.
     */
    public interface OnFriendListener {
        void OnAddressListener(String province, String city, String latitude, String longitude);
    }
}

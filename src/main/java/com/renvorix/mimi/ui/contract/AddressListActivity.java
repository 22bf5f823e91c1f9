/*
 * Lets the user pick a place near their current position and hands it back to the calling screen.
 * Once both location permissions are granted, the Baidu location client starts. Its first fix
 * stores the latitude and longitude, stops the client and starts a nearby POI search keyed on the
 * "intent_key" extra. Results collect in nearList, which also feeds the adapter; pull-to-refresh
 * goes back to page 0 and load-more moves to the next page. Tapping a row returns that PoiInfo
 * under TAG_RETURN_DATA with RESULT_OK and finishes the screen.
 */
package com.renvorix.mimi.ui.contract;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.renvorix.mimi.R;
import com.renvorix.mimi.base.BaseActivity;
import com.renvorix.mimi.base.acp.Acp;
import com.renvorix.mimi.base.acp.AcpListener;
import com.renvorix.mimi.base.acp.AcpOptions;
import com.renvorix.mimi.databinding.ActivityAddressListBinding;
import com.renvorix.mimi.ui.contract.adapter.LocNearAddressAdapter;
import com.renvorix.mimi.utils.StatusBarUtil;
import com.renvorix.mimi.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class AddressListActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Extra key under which the chosen PoiInfo is put into the result intent.
     */
    public static final String TAG_RETURN_DATA = "addressBean";
    private ActivityAddressListBinding mBinding;
    private List<PoiInfo> nearList;
    private LocNearAddressAdapter nearAdapter;
    private PoiSearch mPoiSearch;
    /**
     * Search radius in metres for the nearby search; a value of 0 makes searchNeayBy use 1000
     * instead.
     */
    private int radius = 50000;
    private String mCity;
    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new MyLocationListenner();
    /**
     * The coordinates stay 0.0 until the first fix arrives, so a refresh before any fix searches
     * around latitude 0, longitude 0.
     */
    private double mCurrentLantitude;
    private double mCurrentLongitude;
    /**
     * Search keyword, taken from the "intent_key" extra in init; it is null if the caller did not
     * set that extra.
     */
    private String theme = "";
    private int pageSize = 20;
    /**
     * Zero-based page index for the nearby search: refresh sets it to 0 and load-more adds 1.
     */
    private int pageNo = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setToppicStates(this);
        mBinding = ActivityAddressListBinding.inflate(LayoutInflater.from(this));
        setContentView(mBinding.getRoot());
        // init must run before initLocation, because initLocation sets options on the
        // mLocationClient that init creates; getPermission comes last because it may start the
        // client.
        init();
        initLocation();
        initRefresh();
        setListener();
        getPermission();
    }

    private void init() {
        mBinding.commonHead.headTitle.setText("选择地址");
        theme = getIntent().getStringExtra("intent_key");
        nearList = new ArrayList<PoiInfo>();
        nearAdapter = new LocNearAddressAdapter(this);
        mBinding.recycleview.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recycleview.setAdapter(nearAdapter);
        mPoiSearch = PoiSearch.newInstance();
        mLocationClient = new LocationClient(getApplicationContext());
        // The listener is registered before the client can start, so the first fix is delivered to
        // MyLocationListenner.
        mLocationClient.registerLocationListener(myListener);
    }

    private void initRefresh() {
        mBinding.refreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        mBinding.refreshLayout.setRefreshViewHolder(refreshViewHolder);
        mBinding.refreshLayout.setIsShowLoadingMoreView(false);
    }

    private void getPermission() {
        String[] permissions = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION};
        Acp.getInstance(this).request(new AcpOptions.Builder()
                        .setPermissions(permissions)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        // Location starts only when both permissions are granted; if they are
                        // denied, no fix arrives and the list stays empty.
                        mLocationClient.start();
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        showToast("权限拒绝");
                    }
                });
    }

    private void setListener() {
        nearAdapter.setOnRecyclerItemClickListener((view, position) -> {
            Intent intent = new Intent();
            // position indexes nearList, the same list that was handed to the adapter, so the row
            // and the returned PoiInfo match.
            intent.putExtra(TAG_RETURN_DATA, nearList.get(position));
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    /**
     * Only the header back button is handled; any other view id is ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.headLeftBack:
                finish();
                break;
        }
    }

    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        // 高精度定位模式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        // 返回百度经纬度坐标
        option.setCoorType("bd09ll");

        // 需要地址信息
        option.setIsNeedAddress(true);

        // 使用gps
        option.setOpenGps(true);

        option.setLocationNotify(true);

        // 需要位置语义化结果
        option.setIsNeedLocationDescribe(true);

        // 需要POI结果
        option.setIsNeedLocationPoiList(true);

        option.setIgnoreKillProcess(false);

        option.SetIgnoreCacheException(false);

        // 不接受GPS仿真结果
        option.setEnableSimulateGps(false);

        mLocationClient.setLocOption(option);
    }

    private void getData() {
        // The refresh indicator is ended at once, before the search starts, so it never waits for
        // results.
        Utils.endLoadList(mBinding.refreshLayout);
        new Thread(() -> {
            searchNeayBy();
        }).start();
    }

    /**
     * 周边搜索
     */
    private void searchNeayBy() {
        PoiNearbySearchOption option = new PoiNearbySearchOption();
        option.keyword(theme);
        option.pageCapacity(pageSize);
        option.pageNum(pageNo);
        option.location(new LatLng(mCurrentLantitude, mCurrentLongitude));
        // radius is set to 50000 and nothing shown changes it, so the 1000 fallback applies only
        // if it is set to 0.
        if (radius != 0) {
            option.radius(radius);
        } else {
            option.radius(1000);
        }
        // A new result listener is set on every search and replaces the one from the previous
        // search.
        mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                if (poiResult == null) {
                    return;
                }
                // Page 0 replaces the list and later pages append to it; for example, a refresh
                // loads up to 20 rows, and one load-more adds up to 20 more from page 1.
                if (pageNo == 0) {
                    nearList.clear();
                }
                // An empty or missing page leaves nearList and the adapter unchanged, so the rows
                // already shown stay on screen.
                if (poiResult.getAllPoi() != null && poiResult.getAllPoi().size() > 0) {
                    nearList.addAll(poiResult.getAllPoi());
                    nearAdapter.setList(nearList);
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }

            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        });
        mPoiSearch.searchNearby(option);
    }

    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                return;
            }
            mCurrentLantitude = location.getLatitude();//纬度
            mCurrentLongitude = location.getLongitude();//经度
            mCity = location.getCity();//城市
            // The client is stopped after its first fix, so each start triggers one search;
            // refresh and load-more reuse the stored coordinates.
            mLocationClient.stop();
            getData();
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // 搜索页码从0开始
        pageNo = 0;
        getData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // pageNo has no upper bound and keeps growing even when a page returns no rows.
        pageNo++;
        getData();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location client stops after its first fix, but may still be running if none has
        // arrived, so it is stopped here along with the search instance.
        mLocationClient.unRegisterLocationListener(myListener);
        mLocationClient.stop();
        mPoiSearch.destroy();
    }
}

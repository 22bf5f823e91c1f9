// Stand-in for the Baidu map SDK's PoiSearch (asks Baidu's map server for places). A plain
// replacement: searchNearby answers from the stand-in's own small list of places, set around the
// requested coordinate at fixed offsets, nearest first, kept to those within the radius whose name or
// kind matches the keyword (every place when there is no keyword), one page at a time. The city of
// each place is the location setting's (system property mimi.location.city, by default 北京市).
// The answer reaches the listener on the main thread.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    /** Name, address, kinds (keywords it answers to), metres north, metres east. */
    private static final Object[][] PLACES = {
            {"老街家常菜馆", "和平路18号", "美食 餐厅", 300, 200},
            {"月光清吧", "文化路33号", "酒吧 娱乐", 150, -350},
            {"川味小厨", "建设街56号", "美食 餐厅", -450, 120},
            {"城市影院", "新华路66号", "电影院 娱乐", -300, -500},
            {"活力健身中心", "体育路15号", "运动 健身", 650, -150},
            {"海鲜美食城", "滨河路9号", "美食 餐厅", 800, -600},
            {"星光KTV", "中山路77号", "唱歌 KTV 娱乐", 600, 900},
            {"城市公园", "公园路1号", "景区 公园", -1100, 400},
            {"欢唱量贩式KTV", "解放路21号", "唱歌 KTV 娱乐", -1300, -700},
            {"老友记酒吧", "人民路102号", "酒吧 娱乐", -900, 1300},
            {"全民羽毛球馆", "青年路40号", "运动", 1700, 500},
            {"时代国际影城", "光明路8号", "电影院 娱乐", 1500, -1400},
            {"欢乐游乐场", "东风路88号", "景区 娱乐", -2200, 1500},
            {"湖畔风景区", "湖滨大道南段", "景区 公园", 2800, -2100},
    };

    private static final double METRES_PER_DEGREE = 111320d;

    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        if (destroyed || option == null || option.location == null) {
            return false;
        }
        String city = System.getProperty("mimi.location.city", "北京市");
        List<PoiInfo> found = new ArrayList<>();
        for (Object[] place : PLACES) {
            String name = (String) place[0];
            String kinds = (String) place[2];
            int north = (Integer) place[3];
            int east = (Integer) place[4];
            if (!TextUtils.isEmpty(option.keyword) && !name.contains(option.keyword) && !kinds.contains(option.keyword)) {
                continue;
            }
            if (Math.hypot(north, east) > option.radius) {
                continue;
            }
            PoiInfo info = new PoiInfo();
            info.name = name;
            info.address = (String) place[1];
            info.city = city;
            double lat = option.location.latitude + north / METRES_PER_DEGREE;
            double lng = option.location.longitude
                    + east / (METRES_PER_DEGREE * Math.cos(Math.toRadians(option.location.latitude)));
            info.location = new LatLng(lat, lng);
            found.add(info);
        }
        // PLACES is listed nearest first, so the order of found is already by distance.
        int from = Math.max(option.pageNum, 0) * Math.max(option.pageCapacity, 1);
        List<PoiInfo> page = null;
        if (from < found.size()) {
            page = new ArrayList<>(found.subList(from, Math.min(found.size(), from + Math.max(option.pageCapacity, 1))));
        }
        final PoiResult result = new PoiResult(page);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && listener != null) {
                listener.onGetPoiResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}

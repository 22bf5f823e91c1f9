/*
 * Shows a paged list of marriage profiles fetched from the server with pull-to-refresh and
 * load-more. The user can narrow the list with a filter sheet, open a profile, or open the publish
 * page. Filter values live in fields and getData copies all of them into every request, so each
 * call resends the current filter with the current pageNo. Refresh, a filter change and an
 * EventBus refresh event reset pageNo to 1; load-more raises it, and a failed or empty later page
 * steps it back. The signed-in user's cached profile sets the default sex to search for, and a
 * province tree from assets feeds the sheet's area picker.
 */
package com.renvorix.mimi.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.renvorix.mimi.MyApplication;
import com.renvorix.mimi.R;
import com.renvorix.mimi.base.BaseFragment;
import com.renvorix.mimi.bean.GsonFormatUtil;
import com.renvorix.mimi.bean.JsonBean;
import com.renvorix.mimi.bean.req.CommonReq;
import com.renvorix.mimi.bean.req.MarryListBean;
import com.renvorix.mimi.bean.res.MarryListRes;
import com.renvorix.mimi.bean.res.UserInfoRes;
import com.renvorix.mimi.config.Config;
import com.renvorix.mimi.databinding.FragmentMarryBinding;
import com.renvorix.mimi.greendao.UserInfoResDao;
import com.renvorix.mimi.ui.home.adapter.MarryAdapter;
import com.renvorix.mimi.ui.marriage.IntroOfMarryActivity;
import com.renvorix.mimi.ui.marriage.PublishMarriageActivity;
import com.renvorix.mimi.utils.EventBean;
import com.renvorix.mimi.utils.GetJsonDataUtil;
import com.renvorix.mimi.utils.Utils;
import com.renvorix.mimi.utils.okhttp.BaseResponse;
import com.renvorix.mimi.utils.okhttp.OkHttpCallBack;
import com.renvorix.mimi.utils.okhttp.OkHttpUtil;
import com.renvorix.mimi.views.MarrySheetDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MarryFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, View.OnClickListener {

    private FragmentMarryBinding mBinding;
    private MarryAdapter marryAdapter = null;
    private List<MarryListRes.MarryInfoBean> mList;
    /**
     * pageNo is 1-based and always names the page of the newest request; marrayUserSex 0 means no
     * sex chosen and is sent as "0".
     */
    private int pageNo = 1, pageSize = 20, marrayUserSex = 0;
    /**
     * Filter fields stay null until the sheet sets them and are sent exactly as held.
     */
    private String marrayUserAgeBegin, marrayUserAgeEnd, marrayUserRegisterProvince;
    private String marrayUserHeightBegin, marrayUserHeightEnd, marrayUserStudy;
    private String marrayUserIncomeMoneyStart, marrayUserIncomeMoneyEnd;
    private String marrayUserMarrayStatus, marrayUserHouseStatus;
    private UserInfoRes userInfoRes = null;
    private UserInfoResDao userInfoResDao = null;

    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void receiveEvent(EventBean event) {
        super.receiveEvent(event);
        // Another screen can post this code to reload from page 1 with the current filter; other
        // codes are left to the base class.
        if (event.getEventCode() == Config.EventBus_Code_FrushMarryList) {
            // 刷新
            pageNo = 1;
            getData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentMarryBinding.inflate(getLayoutInflater(), container, false);
        init();
        setListener();
        initRefresh();
        initJsonData();
        // Must run after init, since getData fills mList and sends marrayUserSex.
        getData();
        return mBinding.getRoot();
    }

    private void init() {
        mList = new ArrayList<>();
        marryAdapter = new MarryAdapter(getContext());
        mBinding.recycleview.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.recycleview.setAdapter(marryAdapter);

        userInfoResDao = MyApplication.getApp().getDaoSession().getUserInfoResDao();
        // Loads the signed-in user's cached profile by id; if none is found, marrayUserSex stays
        // 0.
        userInfoRes = userInfoResDao.load(MyApplication.getUserId_2());
        if (userInfoRes == null) return;
        // Searches for the other sex: a user sex of 1 gives 2, and any other value gives 1.
        marrayUserSex = userInfoRes.getUserSex() == 1 ? 2 : 1;
    }

    private void setListener() {
        mBinding.marryLinear.setOnClickListener(this);
        mBinding.searchEdit.setOnClickListener(this);

        marryAdapter.setOnRecyclerItemClickListener((view, position) -> {
            // 择偶信息
            Intent intent = new Intent(getActivity(), IntroOfMarryActivity.class);
            // position indexes mList, which getData keeps in the same order as the rows given to
            // the adapter.
            intent.putExtra("intent_userId", mList.get(position).getUserId());
            startActivity(intent);
        });
    }

    private void initRefresh() {
        mBinding.refreshLayout.setDelegate(this);
        BGARefreshViewHolder viewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        mBinding.refreshLayout.setRefreshViewHolder(viewHolder);
        mBinding.refreshLayout.setIsShowLoadingMoreView(false);//隐藏footer
    }

    /**
     * Builds the same index-aligned province, city and area lists used by the sheet's area picker.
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

    private void getData() {
        // On page 1 the list is replaced when the response arrives.
        final int requestPage = pageNo;

        CommonReq bean = new CommonReq();
        MarryListBean marryListBean = new MarryListBean();
        MarryListBean.Data data = new MarryListBean.Data();
        data.setPageNumber(pageNo);
        data.setPageSize(pageSize);
        data.setMarrayUserSex(marrayUserSex + "");
        data.setMarrayUserAgeBegin(marrayUserAgeBegin);
        data.setMarrayUserAgeEnd(marrayUserAgeEnd);
        data.setMarrayUserRegisterProvince(marrayUserRegisterProvince);
        data.setMarrayUserHeightBegin(marrayUserHeightBegin);
        data.setMarrayUserHeightEnd(marrayUserHeightEnd);
        data.setMarrayUserStudy(marrayUserStudy);
        data.setMarrayUserIncomeMoneyStart(marrayUserIncomeMoneyStart);
        data.setMarrayUserIncomeMoneyEnd(marrayUserIncomeMoneyEnd);
        data.setMarrayUserMarrayStatus(marrayUserMarrayStatus);
        data.setMarrayUserHouseStatus(marrayUserHouseStatus);
        marryListBean.data = data;
        bean.data = marryListBean;
        OkHttpUtil.getInstance().doPostJsonAsyn(bean, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                // All work is skipped once the activity is finishing; a null activity still falls
                // through.
                if (getActivity() != null && getActivity().isFinishing()) return;
                if (requestPage != pageNo) return;
                // Undoes the load-more increment, so the next load-more asks for the same page
                // again; page 1 stays at 1.
                if (pageNo > 1) pageNo--;
                Utils.endLoadList(mBinding.refreshLayout);
                showToast("连接失败...");
            }

            @Override
            public void onResponse(String response) {
                if (getActivity() != null && getActivity().isFinishing()) return;
                if (response == null) return;
                if (requestPage != pageNo) return;

                // The indicator is ended before parsing, so it stops even if parsing throws.
                Utils.endLoadList(mBinding.refreshLayout);
                try {
                    BaseResponse<MarryListRes> bean = GsonFormatUtil.getInStance().formatMarryListBean(response);
                    if (bean.isSuccess()) {
                        List<MarryListRes.MarryInfoBean> list = bean.getData().getMarryInfo();

                        // An empty later page marks the end: a request for page 4 with no items
                        // sets pageNo back to 3. An empty page 1 instead takes the next branch and
                        // shows the empty view.
                        if (list.size() == 0 && pageNo != 1) {
                            pageNo--;
                            showToast("没有更多了~");
                        } else if (pageNo == 1) {
                            // mList is cleared and refilled rather than replaced, so the item
                            // click handler from setListener keeps reading the same list.
                            mList.clear();
                            mList.addAll(list);
                            marryAdapter.setList(mList);
                            // The empty view is refreshed only on page-1 loads; appended pages
                            // never change it.
                            setUi();
                        } else {
                            // Start index and count of the new rows. Example: 20 existing rows
                            // plus 20 new give start 20 and length 20.
                            int poistStart = mList.size();
                            int insertLen = list.size();
                            mList.addAll(list);
                            marryAdapter.loadMoreData(mList, poistStart, insertLen);
                        }
                    } else {
                        // A server failure rolls back a load-more page in the same way as a
                        // network error.
                        if (pageNo > 1) pageNo--;
                        showToast(bean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (pageNo > 1) pageNo--;
                    showToast("数据解析失败");
                }
            }
        });
    }

    private void setUi() {
        if (mList == null || mList.size() == 0) {
            mBinding.emptyLinear.getRoot().setVisibility(View.VISIBLE);
            mBinding.recycleview.setVisibility(View.GONE);
        } else {
            mBinding.emptyLinear.getRoot().setVisibility(View.GONE);
            mBinding.recycleview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only marryLinear and searchEdit are registered with this click listener.
        switch (v.getId()) {
            case R.id.marryLinear:
                Intent intent = new Intent(getActivity(), PublishMarriageActivity.class);
                startActivity(intent);
                break;

            case R.id.searchEdit:
                showChooseDialog();
                break;

        }
    }

    private void showChooseDialog() {
        // A new sheet is built on every open.
        MarrySheetDialog marrySheetDialog = new MarrySheetDialog(getActivity());
        marrySheetDialog.setOnChooseSheetListener(new MarrySheetDialog.OnChooseSheetListener() {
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
                marrySheetDialog.setAreaData(options1Items, options2Items, options3Items);
            }

            @Override
            public void onChooseSheet(int sex, String ageStart, String ageEnd, String area, String userHeightStart,
                                      String userHeightEnd, String education, String sarlayStart, String sarlayEnd,
                                      String status, String house) {
                marrySheetDialog.dismiss();
                setDialogData(sex, ageStart, ageEnd, area, userHeightStart, userHeightEnd, education,
                        sarlayStart, sarlayEnd, status, house);
            }
        });
        marrySheetDialog.show();
    }

    private void setDialogData(int sex, String ageStart, String ageEnd, String area, String userHeightStart,
                               String userHeightEnd, String education, String sarlayStart, String sarlayEnd,
                               String status, String house) {
        // A sex chosen in the dialog replaces the other-sex default from init; 0 (none chosen) keeps it.
        if (sex != 0) marrayUserSex = sex;
        // Every other filter field is overwritten with whatever the sheet passes, so a value left
        // empty there replaces the earlier one in the next query.
        marrayUserAgeBegin = ageStart;
        marrayUserAgeEnd = ageEnd;
        marrayUserRegisterProvince = area;

        marrayUserHeightBegin = userHeightStart;
        marrayUserHeightEnd = userHeightEnd;
        marrayUserStudy = education;
        marrayUserIncomeMoneyStart = sarlayStart;
        marrayUserIncomeMoneyEnd = sarlayEnd;
        marrayUserMarrayStatus = status;
        marrayUserHouseStatus = house;
        // A changed filter always reloads from the first page.
        pageNo = 1;
        getData();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A pull to refresh keeps the current filter and replaces the list with page 1.
        pageNo = 1;
        getData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // pageNo is raised before the request; the callbacks lower it again if that page fails or
        // comes back empty.
        pageNo++;
        getData();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}

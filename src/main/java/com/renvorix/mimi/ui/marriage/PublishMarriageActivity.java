/*
 * Screen for creating or updating a marriage-seeking listing. It loads the user's last listing
 * from the server, or falls back to the locally stored profile, then lets the user edit text
 * fields, pick values from wheel pickers and arrange photos before publishing. Field selection is
 * driven by selectIndex: onClick sets it, showPPicker uses it to fill opList and configure the
 * shared options picker, and dealData reads it back when the picker confirms. Photos live in
 * netPhotoList, which the drag adapter shares; locally picked entries are marked "99" until
 * postToService compresses and uploads each one, counting outstanding uploads in pendingUploads.
 * When that count reaches zero, publishMarry sends marryBean and, on success, closes the screen
 * after a dialog, unless an advert gate must be passed first.
 */
package com.renvorix.mimi.ui.marriage;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.renvorix.mimi.MyApplication;
import com.renvorix.mimi.R;
import com.renvorix.mimi.base.BaseActivity;
import com.renvorix.mimi.base.acp.Acp;
import com.renvorix.mimi.base.acp.AcpListener;
import com.renvorix.mimi.base.acp.AcpOptions;
import com.renvorix.mimi.bean.GsonFormatUtil;
import com.renvorix.mimi.bean.JsonBean;
import com.renvorix.mimi.bean.req.CommonReq;
import com.renvorix.mimi.bean.req.PublishMarryBean;
import com.renvorix.mimi.bean.req.QuyLastMarryInfoBean;
import com.renvorix.mimi.bean.res.MarryDetailRes;
import com.renvorix.mimi.bean.res.UploadFileRes;
import com.renvorix.mimi.bean.res.UserInfoRes;
import com.renvorix.mimi.config.Config;
import com.renvorix.mimi.config.Url;
import com.renvorix.mimi.databinding.ActivityPublishMarryBinding;
import com.renvorix.mimi.greendao.UserInfoResDao;
import com.renvorix.mimi.listener.OnCompressImageListerer;
import com.renvorix.mimi.ui.home.AdvertActivity;
import com.renvorix.mimi.ui.home.ForceVipActivity;
import com.renvorix.mimi.ui.mine.adapter.DragImageAdapter;
import com.renvorix.mimi.utils.EventBean;
import com.renvorix.mimi.utils.EventBusUtil;
import com.renvorix.mimi.utils.GetJsonDataUtil;
import com.renvorix.mimi.utils.GlideEngine;
import com.renvorix.mimi.utils.LubanUtil;
import com.renvorix.mimi.utils.StatusBarUtil;
import com.renvorix.mimi.utils.TimeUtils;
import com.renvorix.mimi.utils.okhttp.BaseResponse;
import com.renvorix.mimi.utils.okhttp.OkHttpCallBack;
import com.renvorix.mimi.utils.okhttp.OkHttpUtil;
import com.renvorix.mimi.views.ItemTouchHelperCallback;
import com.renvorix.mimi.views.NormalDialog;
import com.renvorix.mimi.views.NormalDialogX;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

/**
 * Extends BaseActivity, whose showLoading, hideLoading and showToast are used throughout. onClick
 * dispatches on view id for the back button, the post button, each profile row and the add-photo
 * view.
 */
public class PublishMarriageActivity extends BaseActivity {


    private ActivityPublishMarryBinding mBinding;
    private DragImageAdapter dragImageAdapter;
    /**
     * Holds only the photos returned by the most recent album pick. It is cleared before each
     * result is copied in, and its paths are then merged into netPhotoList.
     */
    private ArrayList<Photo> albumBeanList;
    /**
     * The photo list that is shown, reordered and published. Entries from the server keep their
     * server URL and type. Entries added from the album carry a local file path and type "99"
     * until their upload succeeds and replaces both.
     */
    private ArrayList<UserInfoRes.UserAlbumBean> netPhotoList;
    private ItemTouchHelperCallback helperCallback;
    private TimePickerView pvTime;
    private OptionsPickerView pvOption;
    /**
     * Which profile row the shared options picker was opened for, 0 to 13 as set in onClick.
     * showPPicker uses it to choose the options, and dealData uses it to choose the field that
     * receives the result, so it must not change while the picker is open.
     */
    private int selectIndex = 0;
    /**
     * Province, city and area data for the two place pickers, filled by initJsonData on a
     * background thread. Index i of options2Items and options3Items belongs to province i of
     * options1Items.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Option strings for the single-list pickers and the income picker. It is rebuilt on every
     * showPPicker call and read by dealData through the confirmed wheel position.
     */
    private List<String> opList = new ArrayList<>();
    /**
     * Middle column of the income picker, loaded from the divider string array each time income is
     * opened.
     */
    private List<String> dividerList = new ArrayList<>();

    private UserInfoResDao userBeanDao;
    /**
     * Locally stored profile of the current user, loaded in init and reloaded in onResume. It
     * supplies fallback form values and the avatar, nickname, sex and auth flag that are sent on
     * publish.
     */
    private UserInfoRes userInfoRes = null;
    /**
     * Request payload that is built up over time. setData and the place picks fill the province
     * and place fields, and the post click fills the rest before sending.
     */
    private PublishMarryBean.Data marryBean = new PublishMarryBean.Data();
    /**
     * Set in init for users with sex 1 and type 0. It is cleared once the advert screen reports
     * completion, so the next post skips the advert dialog.
     */
    private boolean isNeedAdvert = false;
    /**
     * Number of local photos whose upload has started but not yet succeeded. publishMarry runs
     * when this count is zero.
     */
    private int pendingUploads = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setToppicStates(this);
        mBinding = ActivityPublishMarryBinding.inflate(LayoutInflater.from(this));
        setContentView(mBinding.getRoot());
        // init must run first. It creates dragImageAdapter, which setListener attaches to, and
        // loads userInfoRes, which the fallback path of getData reads.
        init();
        setListener();
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the profile each time the screen returns to the foreground. This way, checks in
        // postToService such as the user type see the stored values after the user visits other
        // screens, for example the VIP page.
        if (userBeanDao != null)
            userInfoRes = userBeanDao.load(MyApplication.getUserId_2());
    }

    private void init() {
        // The DAO comes from the application's greenDAO session, and the profile row is keyed by
        // MyApplication.getUserId_2().
        userBeanDao = MyApplication.getApp().getDaoSession().getUserInfoResDao();
        userInfoRes = userBeanDao.load(MyApplication.getUserId_2());
        // userInfoRes is dereferenced here without a check, so a stored profile for the current
        // user id is expected to exist when the screen opens.
        if (userInfoRes.getUserSex() == 1 && userInfoRes.getUserType() == 0) {
            isNeedAdvert = true;
        }
        mBinding.commonHead.headTitle.setText("征婚");
        albumBeanList = new ArrayList<>();
        netPhotoList = new ArrayList<>();
        dragImageAdapter = new DragImageAdapter(PublishMarriageActivity.this);
        dragImageAdapter.setEdit(true);
        mBinding.imageRecycle.setHasFixedSize(true);
        mBinding.imageRecycle.setNestedScrollingEnabled(false);
        // Photos are shown in a single horizontal row.
        mBinding.imageRecycle.setLayoutManager(new LinearLayoutManager(PublishMarriageActivity.this, LinearLayoutManager.HORIZONTAL, false));
        mBinding.imageRecycle.setAdapter(dragImageAdapter);
        // Dragging is on and swiping is off, so items can be reordered but not swiped away.
        // Removal goes only through the adapter's delete callback.
        helperCallback = new ItemTouchHelperCallback(dragImageAdapter);
        helperCallback.setSwipeEnable(false);
        helperCallback.setDragEnable(true);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(helperCallback);
        itemTouchHelper.attachToRecyclerView(mBinding.imageRecycle);

        initTimePicker();
        // The province JSON is parsed off the main thread. The place pickers in showPPicker refuse
        // to open while options1Items is still empty.
        new Thread(this::initJsonData).start();
    }

    private void setListener() {
        dragImageAdapter.setDragListener(new DragImageAdapter.OnClickDragListener() {

            @Override
            public void doOnStartActivity(int position) {
                // Both the adapter's add cell and the chooseAlubm view lead to the same permission
                // check and album picker.
                getCameraPermission();
            }

            @Override
            public void doOnDeleteItem(int position) {
                // position indexes netPhotoList directly, the same list that is handed to the
                // adapter. initPhotos shows the add button again below nine photos.
                netPhotoList.remove(position);
                initPhotos();
            }

            @Override
            public void doOnMoveItem(int start, int end) {
                // Mirrors the drag in the data list, so publishMarry sends the photos in the order
                // the user arranged them.
                Collections.swap(netPhotoList, start, end);
            }
        });
    }

    private void initJsonData() {//解析数据

        String JsonData = new GetJsonDataUtil().getJson(PublishMarriageActivity.this, "province.json");//获取assets目录下的json文件数据
        ArrayList<JsonBean> jsonBean = GetJsonDataUtil.parseData(JsonData);//用Gson 转成实体
        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;
        // For each province i, options2Items[i] lists its city names and options3Items[i][c] lists
        // the areas of city c. Keeping the indexes aligned with options1Items lets the picker's
        // positions map straight back. For example, positions (2, 0) select the first city of the
        // third province.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }
            /**
             * 添加城市数据
             */
            options2Items.add(CityList);
            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
    }

    /**
     * Builds two reusable pickers once. pvTime is a date picker. pvOption is the single options
     * picker that showPPicker reconfigures for every profile row, and its confirm callback passes
     * the three wheel positions to dealData.
     */
    public void initTimePicker() {
        //时间选择器
        Calendar calendar = Calendar.getInstance();
        // The type flags turn on the year, month and day wheels and turn off hour, minute and
        // second. A confirmed date is written into baseAge in yyyy-MM-dd form, and the wheels
        // start at the current date.
        pvTime = new TimePickerBuilder(this, (date, v) -> {
            //选中事件回调
            mBinding.baseAge.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确认")//确认按钮文字
                .setTitleText("")//标题文字
                .setSubCalSize(15)//确定和取消文字大小
                .setTitleSize(16)//标题文字大小
                .setContentTextSize(15)//滚轮文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setSubmitColor(0xFF000000)//确定按钮文字颜色
                .setCancelColor(Color.rgb(153, 153, 153))//取消按钮文字颜色
                .setDividerColor(Color.rgb(229, 229, 229))
                .setTextColorCenter(0xFF000000)//设置选中项文字颜色
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色 Night mode
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色 Night mode
                .setLineSpacingMultiplier(2)
                .setDecorView(null)
                .setDate(calendar)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)
                .build();

        //条件选择器初始化
        pvOption = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            dealData(options1, options2, options3);

        })

                .setOptionsSelectChangeListener((options1, options2, options3) -> {

                })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("请选择")//标题
                .setSubCalSize(15)//轮后内容字体
                .setTitleSize(16)//标题文字大小
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                .setCancelColor(Color.rgb(153, 153, 153))//取消按钮文字颜色
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色 Night mode
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色 Night mode
                .setContentTextSize(15)//滚轮文字大小
                .setLabels("", "", "")
                .isCenterLabel(false)
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(0, 0, 0)  //设置默认选中项
                .setOutSideCancelable(true)//点击外部dismiss default true
                .isDialog(false)//是否显示为对话框样式
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .build();
    }


    /**
     * Asks the server for the user's last listing. A response is used only when it succeeds and
     * holds a detail with a non-zero age. Every other outcome, including a parse exception or a
     * connection error, calls setData(null), which fills the form from the local profile.
     */
    private void getData() {
        showLoading();
        CommonReq commonReq = new CommonReq();
        commonReq.data = new QuyLastMarryInfoBean();
        OkHttpUtil.getInstance().doPostJsonAsyn(commonReq, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                // Callbacks are dropped once the activity is finishing, so no views of a closing
                // screen are touched.
                if (isFinishing()) {
                    return;
                }
                hideLoading();
                showToast("连接失败...");
                // A connection error still fills the form from the local profile, so the user can
                // start editing.
                setData(null);
            }

            @Override
            public void onResponse(String data) {
                if (isFinishing()) {
                    return;
                }
                if (data == null) {
                    return;
                }
                hideLoading();
                try {
                    BaseResponse<MarryDetailRes> bean = GsonFormatUtil.getInStance().formatMarryDetailBean(data);
                    if (bean.isSuccess() && bean.getData() != null) {
                        // A detail whose age is 0 is treated the same as no detail, and the local
                        // profile is used instead.
                        if (bean.getData().getMarryDetail() != null && bean.getData().getMarryDetail().getMarrayUserAge() != 0) {
                            setData(bean.getData().getMarryDetail());
                        } else {
                            setData(null);
                        }
                    } else {
                        setData(null);
                    }
                } catch (Exception e) {
                    setData(null);
                }
            }
        });
    }

    /**
     * With null, copies each non-empty field of the local profile into the form and adds the unit
     * suffixes that the post handler later strips. With a server listing, it fills every field and
     * the review status, stores the province and place values in marryBean, and appends the
     * listing's photos.
     */
    private void setData(MarryDetailRes.MarryDetailBean data) {
        if (data == null) {
            if (userInfoRes == null) return;
            if (!TextUtils.isEmpty(userInfoRes.getUserQq())) {
                mBinding.qqEt.setText(userInfoRes.getUserQq());
            }
            if (!TextUtils.isEmpty(userInfoRes.getUserWechat())) {
                mBinding.wchatEt.setText(userInfoRes.getUserWechat());
            }
            if (!TextUtils.isEmpty(userInfoRes.getUserMobile())) {
                mBinding.phoneEt.setText(userInfoRes.getUserMobile());
            }
            if (!TextUtils.isEmpty(userInfoRes.getUserAge())) {
                mBinding.baseAge.setText(userInfoRes.getUserAge() + "岁");
            }
            if (!TextUtils.isEmpty(userInfoRes.getUserHeight())) {
                // A stored value such as "170.0" becomes "170" once ".0" is removed, and is shown
                // as "170cm". Weight is treated the same way with a kg suffix.
                mBinding.baseHeight.setText(userInfoRes.getUserHeight().replace(".0", "") + "cm");
            }
            if (!TextUtils.isEmpty(userInfoRes.getUserWeight())) {
                mBinding.baseWeight.setText(userInfoRes.getUserWeight().replace(".0", "") + "kg");
            }
            if (!TextUtils.isEmpty(userInfoRes.getUserJob())) {
                mBinding.baseJob.setText(userInfoRes.getUserJob());
            }
            if (!TextUtils.isEmpty(userInfoRes.getUserEduLevel())) {
                mBinding.baseEducation.setText(userInfoRes.getUserEduLevel());
            }
        } else {
            String marryStatus = "";
            // Types 1, 2 and 3 map to the three review status labels. Any other value leaves the
            // status text empty.
            switch (data.getMarrayType()) {
                case 1:
                    marryStatus = "正在审核";
                    break;
                case 2:
                    marryStatus = "审核通过";
                    break;
                case 3:
                    marryStatus = "审核拒绝";
                    break;
            }
            mBinding.marryStatus.setText(marryStatus);
            mBinding.introduceEt.setText(data.getMarrayUserSign());
            mBinding.qqEt.setText(data.getMarrayUserQq());
            mBinding.wchatEt.setText(data.getMarrayUserWechat());
            mBinding.phoneEt.setText(data.getMarrayUserMobile());
            mBinding.baseAge.setText(data.getMarrayUserAge() + "岁");
            mBinding.baseHeight.setText(data.getMarrayUserHeight() + "cm");
            mBinding.baseWeight.setText(data.getMarrayUserWeight() + "kg");
            mBinding.baseJob.setText(data.getMarrayUserJob());
            mBinding.baseEducation.setText(data.getMarrayUserStudy());
            int start = data.getMarrayUserIncomeMoneyStart();
            int end = data.getMarrayUserIncomeMoneyEnd();
            // Income is shown as start~end followed by the currency suffix, for example
            // 3000~8000元. This is the same format the post handler splits back into two numbers.
            mBinding.baseInCome.setText(start + "~" + end + "元");
            mBinding.baseNativePlace.setText(data.getMarrayUserNativePlace());
            mBinding.baseResidence.setText(data.getMarrayUserRegisterPlace());
            // The views show only the place names. The province halves are kept in marryBean, so
            // an unchanged listing is sent again with both halves.
            marryBean.setMarrayUserNativePlace(data.getMarrayUserNativePlace());
            marryBean.setMarrayUserNativeProvince(data.getMarrayUserNativeProvince());
            marryBean.setMarrayUserRegisterPlace(data.getMarrayUserRegisterPlace());
            marryBean.setMarrayUserRegisterProvince(data.getMarrayUserRegisterProvince());
            mBinding.baseStar.setText(data.getMarrayUserConstellation());
            mBinding.baseMarry.setText(data.getMarrayUserMarrayStatus());
            mBinding.baseHouse.setText(data.getMarrayUserHouseStatus());
            mBinding.baseCar.setText(data.getMarrayUserCarStatus());
            mBinding.baseOffSite.setText(data.getMarrayUserAnotherPlaceLove());
            mBinding.baseSexMarry.setText(data.getMarrayUserPremaritalSex());
            // user-photo
            List<MarryDetailRes.MarryDetailBean.MarrayUserAlbumBean> album = data.getMarrayUserAlbum();
            // Server photos keep their own file type as a string, so postToService does not upload
            // them again. They are appended to whatever netPhotoList already holds.
            if (album != null) {
                for (MarryDetailRes.MarryDetailBean.MarrayUserAlbumBean a : album) {
                    UserInfoRes.UserAlbumBean userAlbumBean = new UserInfoRes.UserAlbumBean();
                    userAlbumBean.setUrl(a.getUrl());
                    userAlbumBean.setFileType(a.getFileType() + "");
                    netPhotoList.add(userAlbumBean);
                }
                initPhotos();
            }
        }
    }

    /**
     * Hides the add-photo view once nine or more photos are present and shows it otherwise, then
     * hands netPhotoList to the adapter. For example, eight photos plus a pick of three new ones
     * gives eleven, which hides the view.
     */
    private void initPhotos() {
        if (netPhotoList != null && netPhotoList.size() >= 9) {
            mBinding.chooseAlubm.setVisibility(View.GONE);
        } else {
            mBinding.chooseAlubm.setVisibility(View.VISIBLE);
        }
        if (netPhotoList != null) {
            dragImageAdapter.setList(netPhotoList);
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.headLeftBack:
                finish();
                break;
            case R.id.post:
                // The post case checks the fields in screen order and stops at the first empty one
                // with a toast. Only after every check passes is marryBean filled and sent.
                String introduce = mBinding.introduceEt.getText().toString();
                if (TextUtils.isEmpty(introduce)) {
                    showToast("请输入自我介绍与爱情宣言!");
                    return;
                }
                // At least one photo is required, whether from the server or picked locally.
                if (netPhotoList == null || netPhotoList.size() == 0) {
                    showToast("请选择相册!");
                    return;
                }
                String qq = mBinding.qqEt.getText().toString();
                String wchat = mBinding.wchatEt.getText().toString();
                String phone = mBinding.phoneEt.getText().toString();
                // Only one of the three contact fields needs a value.
                if (TextUtils.isEmpty(qq) && TextUtils.isEmpty(wchat) && TextUtils.isEmpty(phone)) {
                    showToast("请输入联系方式!");
                    return;
                }
                String baseAge = mBinding.baseAge.getText().toString();
                if (TextUtils.isEmpty(baseAge)) {
                    showToast("请选择年龄!");
                    return;
                }
                String baseHeight = mBinding.baseHeight.getText().toString();
                if (TextUtils.isEmpty(baseHeight)) {
                    showToast("请选择身高!");
                    return;
                }
                String baseWeight = mBinding.baseWeight.getText().toString();
                if (TextUtils.isEmpty(baseWeight)) {
                    showToast("请选择体重!");
                    return;
                }
                String baseJob = mBinding.baseJob.getText().toString();
                if (TextUtils.isEmpty(baseJob)) {
                    showToast("请选择职业!");
                    return;
                }
                String baseEducation = mBinding.baseEducation.getText().toString();
                if (TextUtils.isEmpty(baseEducation)) {
                    showToast("请选择学历!");
                    return;
                }
                String baseInCome = mBinding.baseInCome.getText().toString();
                if (TextUtils.isEmpty(baseInCome)) {
                    showToast("请选择收入!");
                    return;
                }
                String baseNativePlace = mBinding.baseNativePlace.getText().toString();
                if (TextUtils.isEmpty(baseNativePlace)) {
                    showToast("请选择籍贯!");
                    return;
                }
                String baseResidence = mBinding.baseResidence.getText().toString();
                if (TextUtils.isEmpty(baseResidence)) {
                    showToast("请选择户口所在地!");
                    return;
                }
                String baseStar = mBinding.baseStar.getText().toString();
                if (TextUtils.isEmpty(baseStar)) {
                    showToast("请选择星座!");
                    return;
                }
                String baseMarry = mBinding.baseMarry.getText().toString();
                if (TextUtils.isEmpty(baseMarry)) {
                    showToast("请选择婚姻情况!");
                    return;
                }
                String baseHouse = mBinding.baseHouse.getText().toString();
                if (TextUtils.isEmpty(baseHouse)) {
                    showToast("请选择购房情况!");
                    return;
                }
                String baseCar = mBinding.baseCar.getText().toString();
                if (TextUtils.isEmpty(baseCar)) {
                    showToast("请选择购车情况!");
                    return;
                }
                String baseOffSite = mBinding.baseOffSite.getText().toString();
                if (TextUtils.isEmpty(baseOffSite)) {
                    showToast("请选择是否接受异地恋!");
                    return;
                }
                String baseSexMarry = mBinding.baseSexMarry.getText().toString();
                if (TextUtils.isEmpty(baseSexMarry)) {
                    showToast("是否接受婚前性行为!");
                    return;
                }
                // The avatar, nickname, sex and auth flag come from the stored profile rather than
                // the form. The boolean auth flag is sent as 1 or 0.
                marryBean.setMarrayUserAvatar(userInfoRes.getUserAvatar());
                marryBean.setMarrayUserNickName(userInfoRes.getUserNickName());
                marryBean.setMarrayUserSex(userInfoRes.getUserSex());
                marryBean.setMarrayUserIsAuth(userInfoRes.getUserIsAuth() ? 1 : 0);
                marryBean.setMarrayUserSign(introduce);
                marryBean.setMarrayUserWechat(wchat);
                marryBean.setMarrayUserQq(qq);
                marryBean.setMarrayUserMobile(phone);
                // The unit suffixes added for display are removed again, so "25岁" is sent as "25",
                // "170cm" as "170" and "60kg" as "60".
                marryBean.setMarrayUserAge(baseAge.replace("岁", ""));
                marryBean.setMarrayUserHeight(baseHeight.replace("cm", ""));
                marryBean.setMarrayUserWeight(baseWeight.replace("kg", ""));
                marryBean.setMarrayUserJob(baseJob);
                marryBean.setMarrayUserConstellation(baseStar);
                marryBean.setMarrayUserStudy(baseEducation);
                // The income text must contain a tilde. "3000~8000元" becomes "3000~8000" and
                // splits into start "3000" and end "8000". Both dealData and setData write text in
                // this form.
                String[] inCome = baseInCome.replace("元", "").split("~");
                marryBean.setMarrayUserIncomeMoneyStart(inCome[0]);
                marryBean.setMarrayUserIncomeMoneyEnd(inCome[1]);
                marryBean.setMarrayUserMarrayStatus(baseMarry);
                marryBean.setMarrayUserHouseStatus(baseHouse);
                marryBean.setMarrayUserCarStatus(baseCar);
                marryBean.setMarrayUserAnotherPlaceLove(baseOffSite);
                marryBean.setMarrayUserPremaritalSex(baseSexMarry);
                // The place fields are not set here because dealData and setData have already
                // written them into marryBean.
                postToService();
                break;
            case R.id.baseAge:
                // Each row sets its index before opening the picker, and dealData reads the same
                // index when the user confirms.
                selectIndex = 0;
                showPPicker();
                break;
            case R.id.baseHeight:
                selectIndex = 1;
                showPPicker();
                break;
            case R.id.baseWeight:
                selectIndex = 2;
                showPPicker();
                break;
            case R.id.baseJob:
                selectIndex = 3;
                showPPicker();
                break;
            case R.id.baseEducation:
                selectIndex = 4;
                showPPicker();
                break;
            case R.id.baseInCome:
                selectIndex = 5;
                showPPicker();
                break;
            case R.id.baseNativePlace:
                selectIndex = 6;
                showPPicker();
                break;
            case R.id.baseResidence:
                selectIndex = 7;
                showPPicker();
                break;
            case R.id.baseStar:
                selectIndex = 8;
                showPPicker();
                break;
            case R.id.baseMarry:
                selectIndex = 9;
                showPPicker();
                break;
            case R.id.baseHouse:
                selectIndex = 10;
                showPPicker();
                break;
            case R.id.baseCar:
                selectIndex = 11;
                showPPicker();
                break;
            case R.id.baseOffSite:
                selectIndex = 12;
                showPPicker();
                break;
            case R.id.baseSexMarry:
                selectIndex = 13;
                showPPicker();
                break;
            case R.id.chooseAlubm:
                getCameraPermission();
                break;
        }
    }

    //选项选择器
    private void showPPicker() {
        // opList is cleared and refilled each time. dealData reads it by the confirmed position,
        // so the list seen at confirm time is the one that was shown.
        opList.clear();
        switch (selectIndex) {
            case 0: //年龄
                // Ages run from 18 to 99, so position 0 means 18 and position 81 means 99. In the
                // cases below, heights run from 150 to 199 and weights from 40 to 149.
                for (int i = 18; i < 100; i++) {
                    opList.add(i + "");
                }
                pvOption.setTitleText("请选择年龄(岁)");
                pvOption.setPicker(opList);
                break;
            case 1: //身高
                for (int i = 150; i < 200; i++) {
                    opList.add(i + "");
                }
                pvOption.setTitleText("请选择身高(cm)");
                pvOption.setPicker(opList);
                break;
            case 2: //体重
                for (int i = 40; i < 150; i++) {
                    opList.add(i + "");
                }
                pvOption.setTitleText("请选择体重(kg)");
                pvOption.setPicker(opList);
                break;
            case 3: //职业
                opList.addAll(Arrays.asList(getResources().getStringArray(R.array.jobArr)));
                pvOption.setTitleText("请选择职业");
                pvOption.setPicker(opList);
                break;
            case 4: //学历
                opList.addAll(Arrays.asList(getResources().getStringArray(R.array.eduArr)));
                // The first entry of the education array is dropped before the list is shown. The
                // marriage and house cases below do the same with their arrays.
                opList.remove(0);
                pvOption.setTitleText("请选择学历");
                pvOption.setPicker(opList);
                break;
            case 5: //月收入
                // Income uses three unlinked wheels: the same opList supplies the minimum and the
                // maximum, with the divider strings in the middle. dealData checks that the two
                // ends are in order.
                dividerList.clear();
                int[] incomeArr = getResources().getIntArray(R.array.incomeArr);
                dividerList.addAll(Arrays.asList(getResources().getStringArray(R.array.divider)));

                for (int i = 0; i < incomeArr.length; i++) {
                    opList.add(incomeArr[i] + "");
                }
                pvOption.setTitleText("请选择月收入(元)");
                pvOption.setNPicker(opList, dividerList, opList);
                break;
            case 6: //籍贯
                // If the background parse has not yet filled options1Items, the method returns
                // before show and nothing opens. Linkage makes the city wheel follow the selected
                // province.
                if (options1Items != null && options1Items.size() != 0) {
                    pvOption.setLinkage(true);
                    pvOption.setTitleText("");
                    pvOption.setPicker(options1Items, options2Items);
                } else {
                    showToast("waiting data prepared!");
                    return;
                }
                break;
            case 7: //户口所在地
                if (options1Items != null && options1Items.size() != 0) {
                    pvOption.setTitleText("");
                    pvOption.setLinkage(true);
                    pvOption.setPicker(options1Items, options2Items);
                } else {
                    showToast("waiting data prepared!");
                    return;
                }
                break;
            case 8: //星座情况
                opList.addAll(Arrays.asList(getResources().getStringArray(R.array.startArr)));
                pvOption.setTitleText("请选择星座情况");
                pvOption.setPicker(opList);
                break;
            case 9: //婚姻情况
                opList.addAll(Arrays.asList(getResources().getStringArray(R.array.marryArr)));
                opList.remove(0);
                pvOption.setTitleText("请选择婚姻情况");
                pvOption.setPicker(opList);
                break;
            case 10: //购房情况
                opList.addAll(Arrays.asList(getResources().getStringArray(R.array.houseArr)));
                opList.remove(0);
                pvOption.setTitleText("请选择购房情况");
                pvOption.setPicker(opList);
                break;
            case 11: //购车情况
                opList.addAll(Arrays.asList(getResources().getStringArray(R.array.carArr)));
                pvOption.setTitleText("请选择购车情况");
                pvOption.setPicker(opList);
                break;
            case 12: //是否接受异地恋
                // Cases 12 and 13 use the same string array for their options.
                opList.addAll(Arrays.asList(getResources().getStringArray(R.array.bool)));
                pvOption.setTitleText("请选择");
                pvOption.setPicker(opList);
                break;
            case 13: //婚前性行为
                opList.addAll(Arrays.asList(getResources().getStringArray(R.array.bool)));
                pvOption.setTitleText("请选择");
                pvOption.setPicker(opList);
                break;
        }
        pvOption.show();
    }

    /**
     * Writes the confirmed selection into the view for the row recorded in selectIndex. For the
     * place rows it also stores the province and city in marryBean. options2 matters only for the
     * place and income rows, and options3 only for income.
     */
    private void dealData(int options1, int options2, int options3) {
        String tx1;
        String tx2;
        switch (selectIndex) {
            case 0:
                mBinding.baseAge.setText(opList.get(options1) + "岁");
                break;
            case 1:
                mBinding.baseHeight.setText(opList.get(options1) + "cm");
                break;
            case 2:
                mBinding.baseWeight.setText(opList.get(options1) + "kg");
                break;
            case 3:
                mBinding.baseJob.setText(opList.get(options1));
                break;
            case 4:
                mBinding.baseEducation.setText(opList.get(options1));
                break;
            case 5:
                // options1 is the minimum wheel and options3 is the maximum wheel. For example,
                // choosing 5000 and 3000 shows an error toast and keeps the old text, while
                // choosing 3000 and 8000 sets "3000~8000元".
                if (Integer.parseInt(opList.get(options1)) > Integer.parseInt(opList.get(options3))) {
                    showToast("参考范围选取错误");
                } else {
                    mBinding.baseInCome.setText(opList.get(options1) + "~" + opList.get(options3) + "元");
                }
                break;
            case 6:
                tx1 = "";
                tx2 = "";
                // The province text comes from the JsonBean's picker text and the city text from
                // options2Items. Each stays empty if its list has not been filled. Only the city
                // is shown, but both values are saved.
                if (options1Items.size() > 0)
                    tx1 = options1Items.get(options1).getPickerViewText();
                if (options2Items.size() > 0 && options2Items.get(options1).size() > 0)
                    tx2 = options2Items.get(options1).get(options2);
                mBinding.baseNativePlace.setText(tx2);
                marryBean.setMarrayUserNativeProvince(tx1);
                marryBean.setMarrayUserNativePlace(tx2);
                break;
            case 7: //户口所在地
                // Same as case 6, but the result goes to the residence view and to the register
                // fields of marryBean.
                tx1 = "";
                tx2 = "";
                if (options1Items.size() > 0)
                    tx1 = options1Items.get(options1).getPickerViewText();
                if (options2Items.size() > 0 && options2Items.get(options1).size() > 0)
                    tx2 = options2Items.get(options1).get(options2);
                mBinding.baseResidence.setText(tx2);
                marryBean.setMarrayUserRegisterProvince(tx1);
                marryBean.setMarrayUserRegisterPlace(tx2);
                break;
            case 8: //星座情况
                mBinding.baseStar.setText(opList.get(options1));
                break;
            case 9: //婚姻情况
                mBinding.baseMarry.setText(opList.get(options1));
                break;
            case 10: //购房情况
                mBinding.baseHouse.setText(opList.get(options1));
                break;
            case 11: //购车情况
                mBinding.baseCar.setText(opList.get(options1));
                break;
            case 12://异地恋
                mBinding.baseOffSite.setText(opList.get(options1));
                break;
            case 13: //婚前性行为
                mBinding.baseSexMarry.setText(opList.get(options1));
                break;
        }

    }

    /**
     * Requests the camera permission through Acp and opens the album only when it is granted. A
     * denial shows a toast and changes nothing else.
     */
    private void getCameraPermission() {
        String[] permissions = new String[]{Manifest.permission.CAMERA};
        Acp.getInstance(this).request(new AcpOptions.Builder()
                .setPermissions(permissions)
                .build(), new AcpListener() {
            @Override
            public void onGranted() {
                selectPhotosImage();
            }

            @Override
            public void onDenied(List<String> permissions) {
                showToast("权限拒绝");
            }
        });
    }

    private void selectPhotosImage() {
        // Opens the EasyPhotos album with a camera entry, GIFs allowed and at most nine picks per
        // session. The file provider authority is built from the package name and must match a
        // provider declared for the app. The result comes back under request code 1001.
        EasyPhotos.createAlbum(PublishMarriageActivity.this, true, GlideEngine.getInstance())
                .setFileProviderAuthority(getPackageName() + ".fileprovider")
                .setGif(true)
                .setPictureCount(9)
                .start(1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent is ignored. This covers a cancelled album and an advert
        // screen that returned no data.
        if (data == null) return;
        if (requestCode == 1001) {
            ArrayList<Photo> lists = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            if (lists != null && lists.size() > 0) {
                // Each picked path is compared with the URLs already in netPhotoList. An exact
                // match is skipped, so picking the same file again does not add it twice, and new
                // paths are marked "99" for upload.
                albumBeanList.clear();
                albumBeanList.addAll(lists);
                if (albumBeanList == null) return;
                for (Photo bean : albumBeanList) {
                    String currentUri = bean.path;
                    boolean isExist = false;
                    for (UserInfoRes.UserAlbumBean photo : netPhotoList) {
                        if (currentUri.equals(photo.getUrl())) {
                            isExist = true;
                            break;
                        }
                    }
                    if (!isExist) {
                        UserInfoRes.UserAlbumBean userAlbumBean = new UserInfoRes.UserAlbumBean();
                        userAlbumBean.setUrl(bean.path);
                        userAlbumBean.setFileType("99");
                        netPhotoList.add(userAlbumBean);
                    }
                }
                initPhotos();
            }
        }

        if (requestCode == 1005) {
            // The advert screen reports completion through the advertOver extra. Clearing
            // isNeedAdvert first makes the simulated post click skip the advert dialog and run the
            // normal validation and upload.
            boolean isOver = data.getBooleanExtra("advertOver", false);
            if (isOver) {
                isNeedAdvert = false;
                mBinding.post.performClick();
            }
        }
    }

    private void postToService() {
        // The advert dialog is shown only when the user type is 0, isNeedAdvert is set and
        // MyApplication.isIsNeedReview() returns true. Otherwise the uploads start.
        if (userInfoRes.getUserType() == 0 && isNeedAdvert && MyApplication.isIsNeedReview()) {
            showAdvertDialog();
            return;
        }
        // The counter is reset on every attempt, so a new post tap counts only the photos still
        // marked "99". For example, three photos of which two are local sets the count to 2, and
        // the second successful upload brings it to 0 and publishes.
        pendingUploads = 0;
        showLoading();
        for (int i = 0; i < netPhotoList.size(); i++) {
            // Photos of type "99" are local files picked on this screen. Each one is compressed
            // and uploaded, and pendingUploads counts how many are still pending. The index i is passed
            // along so the upload result is written back into the same list slot.
            if (netPhotoList.get(i).getFileType().equals("99")) {
                pendingUploads += 1;
                compressImage(netPhotoList.get(i).getUrl(), i);
            }
        }
        // With no local photos, for example when every photo came from the last listing, the
        // listing is published at once.
        if (pendingUploads == 0) {
            publishMarry();
        }
    }

    /**
     * Offers two ways past the advert gate. Watching the advert returns through request code 1005,
     * while the membership button opens ForceVipActivity without waiting for a result.
     */
    private void showAdvertDialog() {
        NormalDialog dialog = new NormalDialog(this);
        dialog.setTitleText("温馨提示");
        dialog.setContentText("您还未开通VIP会员，观看广告即可免费发布，VIP可免所有广告。");
        dialog.setCancelText("开通会员");
        dialog.setOkText("观看广告");
        dialog.setOnDialogCalback(new NormalDialog.OnDialogCalback() {
            @Override
            public void onOk(NormalDialog normalDialog) {
                normalDialog.dismiss();
                Intent activity = new Intent(PublishMarriageActivity.this, AdvertActivity.class);
                startActivityForResult(activity, 1005);
            }

            @Override
            public void onCancel(NormalDialog normalDialog) {
                normalDialog.dismiss();
                Intent activity = new Intent(PublishMarriageActivity.this, ForceVipActivity.class);
                startActivity(activity);
            }
        });
        dialog.show();
    }

    /**
     * Compresses the file with LubanUtil and uploads the compressed copy under the same list
     * index. On failure, the loading indicator is hidden and a toast is shown; pendingUploads is
     * left unchanged, so this attempt does not publish.
     */
    private void compressImage(String urlFile, int photoIndex) {
        File file = new File(urlFile);
        LubanUtil.compressImage(PublishMarriageActivity.this, file, new OnCompressImageListerer() {
            @Override
            public void onCompressSuccess(File f) {
                onPostFile(f, photoIndex);
            }

            @Override
            public void onCompressError() {
                hideLoading();
                showToast("图片上传失败");
            }
        });
    }


    private void onPostFile(File file, int photoIndex) {
        String url = Url.uploadImage;
        CommonReq commonReq = new CommonReq(url);
        // Uploads the compressed file to Url.uploadImage. On success, only the first entry of the
        // returned file list is used for this photo.
        OkHttpUtil.getInstance().upFileAsyn(commonReq, 5 + "", file, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                if (isFinishing()) {
                    return;
                }
                hideLoading();
                showToast("连接失败...");
            }

            @Override
            public void onResponse(String data) {
                if (isFinishing()) {
                    return;
                }
                if (data == null) {
                    return;
                }
                hideLoading();
                try {
                    BaseResponse<UploadFileRes> bean = GsonFormatUtil.getInStance().formatUploadFile(data);
                    if (bean.isSuccess()) {
                        List<UploadFileRes.FileListBean> fList = bean.getData().getFileList();
                        // A success without any file entries returns before the count changes, and
                        // a failed response only shows its message. In both cases the count stays
                        // above zero and publishing does not happen.
                        if (fList == null || fList.size() == 0) {
                            return;
                        }
                        pendingUploads -= 1;
                        // photoIndex is the position captured when the upload started. netPhotoList
                        // must keep the same order and size until all uploads finish, or the URL
                        // is written onto a different photo.
                        netPhotoList.get(photoIndex).setUrl(fList.get(0).getUrl());
                        netPhotoList.get(photoIndex).setFileType(fList.get(0).getFileType() + "");
                    } else {
                        showToast(bean.getMessage());
                    }
                    // The check runs after every response, so whichever upload finishes last
                    // triggers publishMarry.
                    if (pendingUploads == 0) {
                        publishMarry();
                    }
                } catch (Exception e) {
                    hideLoading();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Copies netPhotoList in its current order into the album list, then sends marryBean wrapped
     * in a PublishMarryBean inside a CommonReq.
     */
    private void publishMarry() {
        List<PublishMarryBean.Data.MarrayUserAlbum> list = new ArrayList<>();
        for (int i = 0; i < netPhotoList.size(); i++) {
            PublishMarryBean.Data.MarrayUserAlbum albumBean = new PublishMarryBean.Data.MarrayUserAlbum();
            albumBean.setFileType(netPhotoList.get(i).getFileType());
            albumBean.setUrl(netPhotoList.get(i).getUrl());
            list.add(albumBean);
        }
        marryBean.setMarrayUserAlbum(list);
        showLoading();
        CommonReq commonReq = new CommonReq();
        PublishMarryBean bean = new PublishMarryBean();
        bean.data = marryBean;
        commonReq.data = bean;
        OkHttpUtil.getInstance().doPostJsonAsyn(commonReq, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                if (isFinishing()) {
                    return;
                }
                hideLoading();
                showToast("连接失败...");
            }

            @Override
            public void onResponse(String data) {
                if (isFinishing()) {
                    return;
                }
                if (data == null) {
                    return;
                }
                hideLoading();
                try {
                    BaseResponse bean = GsonFormatUtil.getInStance().formatCommon(data);
                    if (bean.isSuccess()) {
                        // Posts the refresh-list event code through EventBusUtil before showing
                        // the success dialog.
                        EventBusUtil.postEvent(new EventBean<>(Config.EventBus_Code_FrushMarryList));
                        showAlertSuccess();
                    } else {
                        showToast(bean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Single-button dialog whose button finishes the activity, ending the publish flow.
     */
    private void showAlertSuccess() {
        NormalDialogX dialogX = new NormalDialogX(PublishMarriageActivity.this);
        dialogX.setTitleText("温馨提示");
        dialogX.setContentText("征婚已经提交审核，审核通过后将会出现在相亲中心~");
        dialogX.setOkText("确定");
        dialogX.setSingleButton(true);
        dialogX.setOnDialogSingleButtonCalback(normalDialogX -> finish());
        dialogX.show();
    }

}

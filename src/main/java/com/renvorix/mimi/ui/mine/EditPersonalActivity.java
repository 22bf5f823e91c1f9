/*
 * Lets the user complete their profile (type 0) or edit it (type 1) by loading the stored user
 * record through greenDAO and filling the form from it. Values are chosen through one shared wheel
 * picker, a multi-select dialog, and EasyPhotos album pickers, and selectIndex tells their shared
 * callbacks which field to fill. On save, the form is copied back into the record and any new
 * avatar and album images are compressed and uploaded one at a time. Once every upload has
 * succeeded, the whole record is posted and then written back to the local store. mProvice and
 * mCity are seeded from the stored profile and can be replaced by a location fix or the city
 * picker.
 */
package com.renvorix.mimi.ui.mine;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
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
import com.renvorix.mimi.bean.req.UpdataUserBean;
import com.renvorix.mimi.bean.res.UploadFileRes;
import com.renvorix.mimi.bean.res.UserInfoRes;
import com.renvorix.mimi.config.Url;
import com.renvorix.mimi.databinding.ActivityEditPersonalBinding;
import com.renvorix.mimi.greendao.UserInfoResDao;
import com.renvorix.mimi.listener.OnCompressImageListerer;
import com.renvorix.mimi.ui.home.MainActivity;
import com.renvorix.mimi.ui.mine.adapter.DragImageAdapter;
import com.renvorix.mimi.utils.GetJsonDataUtil;
import com.renvorix.mimi.utils.GlideEngine;
import com.renvorix.mimi.utils.LubanUtil;
import com.renvorix.mimi.utils.StatusBarUtil;
import com.renvorix.mimi.utils.okhttp.BaseResponse;
import com.renvorix.mimi.utils.okhttp.OkHttpCallBack;
import com.renvorix.mimi.utils.okhttp.OkHttpUtil;
import com.renvorix.mimi.views.ItemTouchHelperCallback;
import com.renvorix.mimi.views.NormalDialog;
import com.renvorix.mimi.views.SingleOptionDialog;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

public class EditPersonalActivity extends BaseActivity {

    private ActivityEditPersonalBinding mBinding;
    /**
     * One picker is reused for age, height, weight, job and city. showPPicker swaps its title and
     * data before each show, and its submit callback always goes to dealData.
     */
    private OptionsPickerView pvOption;

    /**
     * Intent extra key read in init(). A missing extra defaults to 0, which is completion mode; 1
     * is edit mode.
     */
    public static String INTNET_TYPE = "type";

    /**
     * Created lazily on first use and then reused, so each showSingleOptionDailog call replaces
     * its data and callback.
     */
    private SingleOptionDialog optionDialog = null;
    /**
     * Which field the open picker or dialog serves: 0 age, 1 height, 2 weight, 3 job, 4 city, 5
     * dating object, 6 dating aim. It is read again when the callback fires, so it must not change
     * while a picker is open.
     */
    private int selectIndex = 0;
    /**
     * Options currently shown. Both showPPicker and showSingleOptionDailog clear and refill it,
     * and dealData indexes it with the picked position, so it must still hold the list that was on
     * screen.
     */
    private List<String> opList = new ArrayList<>();
    /**
     * Parallel province, city and area lists built by initJsonData. Index i of options2Items and
     * options3Items belongs to province i of options1Items.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private UserInfoResDao userBeanDao;
    private UserInfoRes userInfoRes = null;

    //相册照片
    private ArrayList<Photo> albumBeanList = new ArrayList<>();
    /**
     * Album entries in display order. An entry whose fileType is "99" holds a local path that has
     * not been uploaded yet. A successful upload replaces its url and fileType with the server's
     * values, and the whole list is sent as the user's album.
     */
    private List<UserInfoRes.UserAlbumBean> netPhotoList = new ArrayList<>();

    private int type = 0;//0代表完善资料，1代表修改资料

    private DragImageAdapter dragImageAdapter;
    private ItemTouchHelperCallback helperCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setToppicStates(this);
        mBinding = ActivityEditPersonalBinding.inflate(LayoutInflater.from(this));
        setContentView(mBinding.getRoot());
        init();
        // Without a stored user init() returns before building the screen, so it closes.
        if (userInfoRes == null) {
            showToast("用户信息获取失败");
            finish();
            return;
        }
        setListener();
        // type is only set inside init(), so this check has to come after it.
        if (type == 0) {
            // initLocation must run before getPermission, because the grant callback starts the
            // mLocationClient created there.
            initLocation();
            getPermission();
        }
    }

    private void init() {
        mBinding.commonHead.headTitle.setText("个人资料");
        userBeanDao = MyApplication.getApp().getDaoSession().getUserInfoResDao();
        // Loads the row keyed by the current user id. load returns null when no such row exists,
        // and onCreate checks for that.
        userInfoRes = userBeanDao.load(MyApplication.getUserId_2());
        if (userInfoRes == null) {return;}
        // The mode is read only once a user is found, so a missing user leaves type at its default
        // of 0.
        type = getIntent().getIntExtra(INTNET_TYPE, 0);
        if (type == 0) {
            mBinding.myPhotoAlbum.setVisibility(View.GONE);
            mBinding.recommendCode.setVisibility(View.VISIBLE);
            mBinding.recommendCodeT.setVisibility(View.GONE);
            mBinding.commonHead.headRightTv.setText("跳过");
            mBinding.commonHead.headRightTv.setVisibility(View.VISIBLE);
        } else {
            mBinding.recommendCode.setVisibility(View.GONE);
            mBinding.recommendCodeT.setVisibility(View.VISIBLE);
            // In edit mode the referral code appears only as read-only text, and tapping its row
            // just shows a toast.
            mBinding.recommendLinear.setOnClickListener(v -> showToast("您已完成注册，不可填写推荐码~"));
            mBinding.myPhotoAlbum.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(userInfoRes.getUserAvatar())) {
                //给头像赋值
                Picasso.with(this).load(userInfoRes.getUserAvatar()).into(mBinding.userHeadUrl);
            }
            // The album list is filled from the stored profile only in edit mode. In completion
            // mode it starts empty, and the album row is hidden. An empty album is stored as null.
            if (userInfoRes.getUserAlbum() != null) netPhotoList.addAll(userInfoRes.getUserAlbum());
        }
        // A sex value of 1 shows the first label, and any other value, including 0, shows the
        // second.
        mBinding.sexTv.setText(userInfoRes.getUserSex() == 1 ? "男" : "女");
        mBinding.nickNameEt.setText(userInfoRes.getUserNickName());
        // Stored numbers are shown with a unit suffix, which the save branch strips again. For
        // example, age "25" shows as "25岁" and is saved back as "25".
        if (!TextUtils.isEmpty(userInfoRes.getUserAge())) {
            mBinding.ageTv.setText(userInfoRes.getUserAge() + "岁");
        }
        if (!TextUtils.isEmpty(userInfoRes.getUserHeight())) {
            mBinding.heightTv.setText(userInfoRes.getUserHeight() + "cm");
        }
        if (!TextUtils.isEmpty(userInfoRes.getUserWeight())) {
            mBinding.weightTv.setText(userInfoRes.getUserWeight() + "kg");
        }
        mBinding.jobTv.setText(userInfoRes.getUserJob());
        // Seeding these from the profile means a save without any new pick keeps the stored
        // province and city.
        mProvice = userInfoRes.getUserProvince();
        mCity = userInfoRes.getUserCity();
        if (!TextUtils.isEmpty(mCity)) {
            mBinding.cityTv.setText(mCity);
        } else {
            // Only the placeholder text is shown here. mCity itself stays empty, so it is saved
            // empty unless a location fix or pick arrives.
            mBinding.cityTv.setText("未定位");
        }
        if (!TextUtils.isEmpty(userInfoRes.getUserSign())) {
            mBinding.signEt.setText(userInfoRes.getUserSign());
        } else {
            // The default sign is placed in the editable field, so it is saved as the user's sign
            // unless they change it.
            mBinding.signEt.setText("遇见TA,幸福触手可及!");
        }
        mBinding.qqEt.setText(userInfoRes.getUserQq());
        mBinding.wchatEt.setText(userInfoRes.getUserWechat());
        mBinding.phoneEt.setText(userInfoRes.getUserMobile());
        mBinding.objectTv.setText(userInfoRes.getUserLover());
        mBinding.aimTv.setText(userInfoRes.getUserPurpose());
        // Both referral views get the stored id, but only recommendCode is read on save. In edit
        // mode it is hidden yet still carries the stored value, so the id is sent back unchanged.
        mBinding.recommendCode.setText(userInfoRes.getUserRecommendId());
        mBinding.recommendCodeT.setText(userInfoRes.getUserRecommendId());

        //拖拽照片
        dragImageAdapter = new DragImageAdapter(this);
        dragImageAdapter.setEdit(true);
        mBinding.imageRecycle.setHasFixedSize(true);
        mBinding.imageRecycle.setNestedScrollingEnabled(false);
        mBinding.imageRecycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mBinding.imageRecycle.setAdapter(dragImageAdapter);

        helperCallback = new ItemTouchHelperCallback(dragImageAdapter);
        // Only drag reordering is allowed; swipes are switched off. Moves are reported through
        // doOnMoveItem.
        helperCallback.setSwipeEnable(false);
        helperCallback.setDragEnable(true);
        ItemTouchHelper helper = new ItemTouchHelper(helperCallback);
        helper.attachToRecyclerView(mBinding.imageRecycle);

        initPicker();
        // The province JSON is parsed off the main thread. showPPicker's city case shows a toast
        // instead of the picker while options1Items is still empty.
        new Thread(() -> initJsonData()).start();

        // This runs after the adapter is attached, so it can hand over the list loaded above and
        // set the add button's visibility.
        initPhotos();
    }

    private void setListener() {
        // These adapter callbacks keep netPhotoList in the same order and size as the displayed
        // photos, because that list is what gets uploaded and saved.
        dragImageAdapter.setDragListener(new DragImageAdapter.OnClickDragListener() {
            @Override
            public void doOnStartActivity(int position) {
                // Tapping the adapter's add item opens the multi-photo picker. Its result comes
                // back under request code 1001.
                selectPhotosImage();
            }

            @Override
            public void doOnDeleteItem(int position) {
                // The entry is removed from the backing list, which is then handed to the adapter
                // again so it redraws.
                netPhotoList.remove(position);
                dragImageAdapter.setList(netPhotoList);
            }

            @Override
            public void doOnMoveItem(int fromPosition, int toPosition) {
                // The list is swapped in step with each reported move, so the saved album order
                // follows what the user sees.
                Collections.swap(netPhotoList, fromPosition, toPosition);
            }
        });
    }

    private void initPhotos() {
        // Nine is the album limit for the choose button. For example, 8 entries keep it visible
        // and 9 or more hide it.
        if (netPhotoList != null && netPhotoList.size() >= 9) {
            mBinding.chooseAlubm.setVisibility(View.GONE);
        } else {
            mBinding.chooseAlubm.setVisibility(View.VISIBLE);
        }
        if (netPhotoList != null) {
            dragImageAdapter.setList(netPhotoList);
        }
    }

    /**
     * 初始化定位客户端
     */
    private void initLocation() {
        // The client is built on the application context and configured for a single high-accuracy
        // fix with address details.
        mLocationClient = new LocationClient(MyApplication.getApp());
        //注册监听函数
        mLocationClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        //设置定位模式为高精度
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //设置返回经纬度坐标类型，bd09ll ：百度经纬度坐标系
        option.setCoorType("bd09ll");
        //只定位一次
        option.setOnceLocation(true);
        //设置发起定位请求的间隔
        option.setScanSpan(1000);
        //需要地址信息
        option.setIsNeedAddress(true);
        //使用 GPS
        option.setOpenGps(true);
        //当 GPS 有效时按照 1S/1 次频率输出 GPS 结果
        option.setLocationNotify(true);
        //需要位置描述
        option.setIsNeedLocationDescribe(true);
        //需要 POI 结果，可以在 BDLocation 中获取到
        option.setIsNeedLocationPoiList(true);
        //设置 stop 的时候是否杀死定位 SDK 的 service 进程
        option.setIgnoreKillProcess(false);
        //设置是否收集 Crash 信息
        option.SetIgnoreCacheException(false);
        //设置是否需要过滤 GPS 仿真结果
        option.setEnableSimulateGps(false);
        mLocationClient.setLocOption(option);
    }

    /**
     * Both fine and coarse location are requested. Location starts only when they are granted; on
     * denial the city stays as loaded from the profile.
     */
    private void getPermission() {
        String[] permission = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };
        AcpOptions options = new AcpOptions.Builder()
                .setPermissions(permission)
                .build();
        Acp.getInstance(this).request(options, new AcpListener() {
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

    public void initPicker() {//条件选择器初始化
        // The submit callback passes the three selected wheel indices to dealData, which reads
        // them according to selectIndex.
        pvOption = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> dealData(options1, option2, options3))
                .setOptionsSelectChangeListener((options1, option2, options3) -> {

                })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("请选择")//标题
                .setSubCalSize(15)//确定和取消文字大小
                .setTitleSize(16)//标题文字大小
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                .setCancelColor(Color.rgb(153, 153, 153))//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setContentTextSize(15)//滚轮文字大小
                .setLabels("", "", "")//设置选择的三级单位
                .isCenterLabel(false) //是否只显示中间选中项的 label 文字，false 则每项 item 全部都带有 label。
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(0, 0, 0)  //设置默认选中项
                .setOutSideCancelable(true)//点击外部 dismiss
                .isDialog(false)//是否显示为对话框样式
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .build();
    }

    private void initJsonData() {

        // Reads province.json through GetJsonDataUtil and parses it into JsonBean provinces, each
        // carrying its cities and each city's areas.
        String city_info = new GetJsonDataUtil().getJson(this, "province.json");//获取json文件数据

        ArrayList<JsonBean> jsonBean = GetJsonDataUtil.parseData(city_info);//转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        // Each province adds one entry to both options2Items and options3Items. For example, a
        // province with 2 cities adds a 2-name city list and a list of 2 area lists.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> cityAreaList = new ArrayList<>();//该城市的所有地区列表
                // Areas are copied into a new list per city, so the picker's lists do not share
                // storage with the parsed beans.
                cityAreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                Province_AreaList.add(cityAreaList);//添加该省所有地区数据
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
     * Dispatches taps by view id. Picker rows set selectIndex first, so the shared picker or
     * dialog, and later its callback, know which field they fill.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chooseAge:
                selectIndex = 0;
                showPPicker();
                break;
            case R.id.chooseHeight:
                selectIndex = 1;
                showPPicker();
                break;
            case R.id.chooseWeight:
                selectIndex = 2;
                showPPicker();
                break;
            case R.id.chooseJob:
                selectIndex = 3;
                showPPicker();
                break;
            case R.id.chooseCity:
                selectIndex = 4;
                showPPicker();
                break;
            case R.id.chooseObject:
                selectIndex = 5;
                showSingleOptionDailog();
                break;
            case R.id.chooseAim:
                selectIndex = 6;
                showSingleOptionDailog();
                break;
            case R.id.headLeftBack://返回
                finish();
                break;
            case R.id.headRightTv://跳过
                // If all three contact fields are empty, a confirmation dialog appears first.
                // Either way the skip ends in the same save as the post button, so validation and
                // uploads still run.
                String qq = mBinding.qqEt.getText().toString();
                String weChat = mBinding.wchatEt.getText().toString();
                String phone = mBinding.phoneEt.getText().toString();
                if (TextUtils.isEmpty(qq) && TextUtils.isEmpty(weChat) && TextUtils.isEmpty(phone)) {
                    NormalDialog normalDialog = new NormalDialog(this);
                    normalDialog.setTitleText("温馨提示");
                    normalDialog.setContentText("当别人解锁你的社交联系方式时，您将获得爱心，爱心可以提现，是否确认跳过？");
                    normalDialog.setOnDialogCalback(new NormalDialog.OnDialogCalback() {
                        @Override
                        public void onOk(NormalDialog dialog) {
                            mBinding.post.performClick();
                        }

                        @Override
                        public void onCancel(NormalDialog dialog) {

                        }
                    });
                    normalDialog.show();
                } else {
                    mBinding.post.performClick();
                }
                break;
            case R.id.chooseAlubm:
                // Camera permission is requested before either picker because the album screens
                // offer a camera button. Argument 1 opens the album picker and 0 opens the avatar
                // picker.
                getCameraPermission(1);
                break;
            case R.id.takePhoto:
                getCameraPermission(0);
                break;
            case R.id.post:
                // Nickname, age, height and weight are required, in that order, and the first
                // empty one stops the save with a toast. Age, height and weight can only be empty
                // when the profile had no value and none was picked.
                String nickName = mBinding.nickNameEt.getText().toString();
                if (TextUtils.isEmpty(nickName)) {
                    showToast("请输入昵称!");
                    return;
                }
                String age = mBinding.ageTv.getText().toString();
                if (TextUtils.isEmpty(age)) {
                    showToast("请选择年龄!");
                    return;
                }
                String height = mBinding.heightTv.getText().toString();
                if (TextUtils.isEmpty(height)) {
                    showToast("请选择身高!");
                    return;
                }
                String weight = mBinding.weightTv.getText().toString();
                if (TextUtils.isEmpty(weight)) {
                    showToast("请选择体重!");
                    return;
                }
                String job = mBinding.jobTv.getText().toString();
                String sign = mBinding.signEt.getText().toString();
                String userQq = mBinding.qqEt.getText().toString();
                String userWechat = mBinding.wchatEt.getText().toString();
                String userMobile = mBinding.phoneEt.getText().toString();
                String userLover = mBinding.objectTv.getText().toString();
                String userPurpose = mBinding.aimTv.getText().toString();

                String refereeCode = mBinding.recommendCode.getText().toString();
                userInfoRes.setUserNickName(nickName);
                // Strips the display suffixes added in init and dealData. For example, "170cm"
                // becomes "170" and "25岁" becomes "25".
                userInfoRes.setUserAge(age.replace("岁", ""));
                userInfoRes.setUserHeight(height.replace("cm", ""));
                userInfoRes.setUserWeight(weight.replace("kg", ""));
                userInfoRes.setUserJob(job);
                userInfoRes.setUserProvince(mProvice);
                userInfoRes.setUserCity(mCity);
                userInfoRes.setUserSign(sign);
                userInfoRes.setUserQq(userQq);
                userInfoRes.setUserWechat(userWechat);
                userInfoRes.setUserMobile(userMobile);
                userInfoRes.setUserLover(userLover);
                userInfoRes.setUserPurpose(userPurpose);
                userInfoRes.setUserRecommendId(refereeCode);
                // The record in memory is changed before any upload. The local store is only
                // rewritten after the server accepts the post.
                postToService();
                break;
        }
    }

    /**
     * The parameter type is unrelated to the activity's type field: here 0 means the avatar picker
     * and 1 means the album picker.
     */
    private void getCameraPermission(int type) {
        String[] permission = new String[]{
                Manifest.permission.CAMERA
        };
        AcpOptions options = new AcpOptions.Builder()
                .setPermissions(permission)
                .build();
        Acp.getInstance(this).request(options, new AcpListener() {
            @Override
            public void onGranted() {
                if (type == 0) {
                    selectHeadImage();
                }
                if (type == 1) {
                    selectPhotosImage();
                }
            }

            @Override
            public void onDenied(List<String> permissions) {
                showToast("权限拒绝");
            }
        });
    }

    /**
     * Picks a single image under request code 1003, which onActivityResult treats as the avatar.
     */
    private void selectHeadImage() {
        EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                //参数说明：上下文，是否显示相机按钮，图片加载引擎
                .setFileProviderAuthority(getPackageName() + ".fileprovider")//7.0+相机适配
                .setGif(true)
                .setPictureCount(1)
                .start(1003);//请求码
    }

    /**
     * Picks up to 9 images under request code 1001. The picks are merged into netPhotoList rather
     * than replacing it.
     */
    private void selectPhotosImage() {
        EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                //参数说明：上下文，是否显示相机按钮，图片加载引擎
                .setFileProviderAuthority(getPackageName() + ".fileprovider")//7.0+相机适配
                .setGif(true)
                .setPictureCount(9)
                .start(1001);//请求码
    }

    /**
     * Builds opList for the selected field, with numbers stored as strings. Age covers 18 to 99,
     * height 150 to 199, weight 40 to 149, and the job list comes from resources.
     */
    private void showPPicker() {//年龄，身高，体重，职业，所在城市

        opList.clear();
        switch (selectIndex) {
            case 0:
                // The upper bound is exclusive, so this gives 82 ages, and index 0 is "18".
                for (int i = 18; i < 100; i++) {
                    opList.add(i + "");
                }
                pvOption.setTitleText("请选择年龄(岁)");
                pvOption.setPicker(opList);
                break;
            case 1:
                for (int i = 150; i < 200; i++) {
                    opList.add(i + "");
                }
                pvOption.setTitleText("请选择身高(cm)");
                pvOption.setPicker(opList);
                break;
            case 2:
                for (int i = 40; i < 150; i++) {
                    opList.add(i + "");
                }
                pvOption.setTitleText("请选择体重(kg)");
                pvOption.setPicker(opList);
                break;

            case 3:
                opList.addAll(Arrays.asList(getResources().getStringArray(R.array.jobArr)));
                pvOption.setTitleText("请选择职业");
                pvOption.setPicker(opList);
                break;
            case 4:
                if (options1Items == null || options1Items.size() == 0) {
                    showToast("waiting data prepared!");
                    return;
                }
                // City mode links two columns, so the city column follows the chosen province
                // through options2Items. The area level is not passed to the picker.
                pvOption.setLinkage(true);
                pvOption.setTitleText("");
                pvOption.setPicker(options1Items, options2Items);
                break;

        }
        // The city case returns early while data is not ready, so the picker is not shown then.
        pvOption.show();
    }

    private String mProvice;
    private String mCity;

    /**
     * option1 indexes opList for fields 0 to 3. For example, age with option1 = 7 gives
     * opList.get(7) = "25", shown as "25岁". option3 is never used.
     */
    private void dealData(int option1, int option2, int option3) {
        String province;
        switch (selectIndex) {
            case 0:
                mBinding.ageTv.setText(opList.get(option1) + "岁");
                break;
            case 1:
                mBinding.heightTv.setText(opList.get(option1) + "cm");
                break;
            case 2:
                mBinding.weightTv.setText(opList.get(option1) + "kg");
                break;
            case 3:
                mBinding.jobTv.setText(opList.get(option1));
                break;
            case 4:
                // The province name comes from options1Items[option1] and the city from
                // options2Items[option1][option2]. The city is empty when that province has no
                // cities.
                province = options1Items.size() > 0 ?
                        options1Items.get(option1).getPickerViewText() : "";
                String city = (options2Items.size() > 0 && options2Items.get(option1).size() > 0)
                        ? options2Items.get(option1).get(option2) : "";
                //选中地区
                mProvice = province;
                mCity = city;
                mBinding.cityTv.setText(mCity);
                break;
        }
    }

    private void showSingleOptionDailog() {
        //保证每次打开时为空
        opList.clear();
        if (optionDialog == null) {
            optionDialog = new SingleOptionDialog(EditPersonalActivity.this);
        }
        switch (selectIndex) {
            case 5:
                optionDialog.setOptionTitle("选择约会对象");
                // The dating-object list depends on the user's sex: value 1 uses oppintObjX, and
                // anything else uses oppintObj.
                if (userInfoRes.getUserSex() == 1) {
                    opList.addAll(Arrays.asList(getResources().getStringArray(R.array.oppintObjX)));
                } else {
                    opList.addAll(Arrays.asList(getResources().getStringArray(R.array.oppintObj)));
                }
                break;
            case 6:
                optionDialog.setOptionTitle("选择约会目的");
                opList.addAll(Arrays.asList(getResources().getStringArray(R.array.oppintAim)));
                break;
        }
        optionDialog.setData(opList);
        // Selected option names are joined with commas in list order. For example, picking the 2nd
        // and 4th of "A,B,C,D" gives "B,D". With nothing selected, the field keeps its previous
        // text.
        optionDialog.setOnDialogCalback(options -> {
            String optionsStr = "";
            for (int i = 0; i < options.size(); i++) {
                if (options.get(i).isOptionSelect()) {
                    if (optionsStr == "") {
                        optionsStr = options.get(i).getOptionName();
                    } else {
                        optionsStr += "," + options.get(i).getOptionName();
                    }
                }
            }
            if (optionsStr == "") {
                return;
            }
            if (selectIndex == 5) {
                mBinding.objectTv.setText(optionsStr);
            }
            if (selectIndex == 6) {
                mBinding.aimTv.setText(optionsStr);
            }
        });
        optionDialog.show();
    }

    /**
     * Local path of the picked avatar. When it is non-empty, postToService compresses and uploads
     * it before posting.
     */
    private String headLocalPath = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns no data, and nothing changes.
        if (data == null) {
            return;
        }
        if (requestCode == 1003) {//头像
            // EasyPhotos returns its picks under this extra key. Only the first photo is used as
            // the avatar.
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            if (resultPhotos == null || resultPhotos.size() == 0) {
                return;
            }
            headLocalPath = resultPhotos.get(0).path;
            Picasso.with(this).load(new File(headLocalPath))
                    .placeholder(R.mipmap.default_image).error(R.mipmap.default_image)
                    .into(mBinding.userHeadUrl);
        }
        if (requestCode == 1001) {//相册
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            // albumBeanList holds only the latest pick. Each path is compared with the urls
            // already listed, so re-picking a file that is still pending does not add it twice.
            albumBeanList.clear();
            albumBeanList.addAll(resultPhotos);
            if (albumBeanList == null) {return;}
            //中途选择图片
            for (Photo photo : albumBeanList) {
                String url = photo.path;
                boolean rep = false;
                for (UserInfoRes.UserAlbumBean bean : netPhotoList) {
                    if (url.equals(bean.getUrl())) {
                        //相同，不添加
                        rep = true;
                        break;
                    }
                }
                if (!rep) {
                    UserInfoRes.UserAlbumBean bean = new UserInfoRes.UserAlbumBean();
                    bean.setUrl(photo.path);
                    // The "99" marker flags the entry as a local file that postToService must
                    // upload.
                    bean.setFileType("99");
                    netPhotoList.add(bean);
                }
            }
            // Refreshes the adapter and re-applies the nine-photo limit to the choose button.
            initPhotos();
        }
    }

    private int pendingUploads = 0;

    private void postToService() {
        // pendingUploads counts uploads still outstanding. Each successful upload lowers it by one, and
        // the profile is posted when it reaches zero. For example, a new avatar plus two new
        // photos gives 3, and the post happens after the third success.
        pendingUploads = 0;
        showLoading();
        if (!TextUtils.isEmpty(headLocalPath)) {
            pendingUploads++;
            compressImage(0, headLocalPath, 0);
        }
        //上传照片
        for (int i = 0; i < netPhotoList.size(); i++) {
            if (netPhotoList.get(i).getFileType().equals("99")) {
                //未上传
                pendingUploads++;
                // Index i is passed through so the upload result is written back into this same
                // entry. The list is expected not to be reordered or trimmed while uploads are
                // running.
                compressImage(1, netPhotoList.get(i).getUrl(), i);
            }
        }
        // With no new images to upload, the profile is posted right away.
        if (pendingUploads == 0) {
            updataUserInfo();
        }
    }

    /**
     * 压缩图片，type 0 为头像，1 为相册
     */
    private void compressImage(int type, String path, int index) {
        // The file is compressed with LubanUtil first, and only the compressed file is uploaded.
        LubanUtil.compressImage(this, new File(path), new OnCompressImageListerer() {
            @Override
            public void onCompressSuccess(File file) {
                //上传图片
                upLoadPicture(type, file, index);
            }

            @Override
            public void onCompressError() {
                // A failed compression or upload never lowers pendingUploads, so the profile is not
                // posted in this round. The next save resets the count and retries every entry
                // still marked "99".
                hideLoading();
                showToast("图片上传失败");
            }
        });
    }

    /**
     * type 0 为头像，1 为相册
     */
    private void upLoadPicture(int type, File file, int index) {
        // Upload category: the avatar uses 1, or 4 when the user's sex is 1, and album photos use
        // 2. It is sent as a string.
        int fileType;
        if (type == 0) {
            showLoading();
            fileType = 1;
            if (userInfoRes.getUserSex() == 1) {
                fileType = 4;
            }
        } else {
            fileType = 2;
        }
        CommonReq commonReq = new CommonReq(Url.uploadImage);

        OkHttpUtil.getInstance().upFileAsyn(commonReq, fileType + "", file, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                // Callbacks are ignored once the activity is finishing, so they do not touch a
                // closing screen.
                if (isFinishing()) {return;}
                hideLoading();
                showToast("连接失败...");
            }

            @Override
            public void onResponse(String response) {
                if (isFinishing()) {return;}
                if (response == null) {return;}
                try {
                    BaseResponse<UploadFileRes> baseResponse = GsonFormatUtil.getInStance().formatUploadFile(response);
                    if (baseResponse.isSuccess()) {
                        // The first returned file supplies the server url. For album entries its
                        // fileType also replaces the "99" marker.
                        List<UploadFileRes.FileListBean> dataList = baseResponse.getData().getFileList();
                        if (dataList == null || dataList.size() == 0) {return;}
                        switch (type) {
                            case 0:
                                pendingUploads--;
                                userInfoRes.setUserAvatar(dataList.get(0).getUrl());
                                break;
                            case 1:
                                pendingUploads--;
                                netPhotoList.get(index).setUrl(dataList.get(0).getUrl());
                                netPhotoList.get(index).setFileType(dataList.get(0).getFileType() + "");
                                break;
                        }
                        // Every successful upload checks the count, and only the one that brings
                        // it to zero posts the profile.
                        if (pendingUploads == 0) {
                            updataUserInfo();
                        }
                    } else {
                        hideLoading();
                        showToast(baseResponse.getMessage());
                    }
                } catch (Exception e) {
                    hideLoading();
                    e.printStackTrace();
                }
            }
        });
    }

    private void updataUserInfo() {
        // The album is attached right before posting, so deletions, reorders and uploaded urls are
        // all included.
        userInfoRes.setUserAlbum(netPhotoList);
        showLoading();
        CommonReq commonReq = new CommonReq();
        UpdataUserBean updataUserBean = new UpdataUserBean();
        // The record is sent as UpdataUserBean.data, nested inside the request's data.
        updataUserBean.data = userInfoRes;
        commonReq.data = updataUserBean;
        OkHttpUtil.getInstance().doPostJsonAsyn(commonReq, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                if (isFinishing()) {return;}
                hideLoading();
                showToast("连接失败...");
            }

            @Override
            public void onResponse(String response) {
                if (isFinishing()) {return;}
                if (response == null) {return;}
                hideLoading();
                try {
                    BaseResponse baseResponse = GsonFormatUtil.getInStance().formatCommon(response);
                    if (baseResponse.isSuccess()) {
                        // The local copy is rewritten only after the server reports success.
                        upDataGreenDao(userInfoRes);
                        // Completion mode opens MainActivity as a new task and clears the back
                        // stack; edit mode just closes this screen.
                        if (type == 0) {
                            Intent intent = new Intent(EditPersonalActivity.this, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            finish();
                        }
                    } else {
                        showToast(baseResponse.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 更新本地存储用户数据
     */
    private void upDataGreenDao(UserInfoRes userInfoRes) {
        // Every stored user row is deleted before the insert, so the table ends up holding just
        // this record.
        userBeanDao = MyApplication.getApp().getDaoSession().getUserInfoResDao();
        userBeanDao.deleteAll();
        userBeanDao.insert(userInfoRes);
    }


    /*********** 定位 ********/
    private LocationClient mLocationClient;
    /**
     * This listener is registered on the client in initLocation.
     */
    public BDLocationListener myListener = new MyLocationListenner();

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {return;}
            //在此位置定位成功
            mLocationClient.stop();//关闭定位
            // mProvice is assigned before the emptiness check, so an empty province clears it
            // while mCity and the shown city stay as they were.
            mProvice = location.getProvince();
            if (TextUtils.isEmpty(mProvice)) {
                return;
            }
            // For Beijing, Shanghai, Chongqing and Tianjin the province name is also used as the
            // city; anywhere else the fix's city is used.
            if (mProvice.contains("北京") || mProvice.contains("上海")
                    || mProvice.contains("重庆") || mProvice.contains("天津")) {
                mCity = mProvice;
            } else {
                mCity = location.getCity();
            }
            mBinding.cityTv.setText(mCity);
        }

    }
}

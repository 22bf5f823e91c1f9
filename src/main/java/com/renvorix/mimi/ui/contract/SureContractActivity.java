/*
 * Builds and submits a meeting order from a form screen. init seeds one OrderCreatBean.Data from
 * the intent extras: meet type, theme, and whether a specific user is targeted. initView fills the
 * poster's profile card from the cached user record. Tapping a form row opens a single-column
 * picker, a time-range dialog or an address list, and each result is written back into that same
 * orderBean. Posting checks the fields required for the meet type, may show a non-member warning,
 * and then shows a confirmation that either sends the user to buy hearts or posts the order over
 * HTTP and closes on success.
 */
package com.renvorix.mimi.ui.contract;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.mapapi.search.core.PoiInfo;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.renvorix.mimi.MyApplication;
import com.renvorix.mimi.R;
import com.renvorix.mimi.base.BaseActivity;
import com.renvorix.mimi.bean.GsonFormatUtil;
import com.renvorix.mimi.bean.req.CommonReq;
import com.renvorix.mimi.bean.req.OrderCreatBean;
import com.renvorix.mimi.bean.res.UserInfoRes;
import com.renvorix.mimi.config.Config;
import com.renvorix.mimi.databinding.ActivitySureContractBinding;
import com.renvorix.mimi.greendao.UserInfoResDao;
import com.renvorix.mimi.ui.mine.BuyLoveActivity;
import com.renvorix.mimi.utils.EventBean;
import com.renvorix.mimi.utils.EventBusUtil;
import com.renvorix.mimi.utils.StatusBarUtil;
import com.renvorix.mimi.utils.Utils;
import com.renvorix.mimi.utils.okhttp.BaseResponse;
import com.renvorix.mimi.utils.okhttp.OkHttpCallBack;
import com.renvorix.mimi.utils.okhttp.OkHttpUtil;
import com.renvorix.mimi.views.ChooseTimeXDialog;
import com.renvorix.mimi.views.NormalDialog;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * One order draft per screen instance: orderBean is created in init and changed by every picker
 * and dialog callback, so all of them rely on onCreate having run first.
 */
public class SureContractActivity extends BaseActivity {

    private ChooseTimeXDialog chooseTimeXDialog = null;
    private ActivitySureContractBinding mBinding;

    /**
     * Tells dealData which row the shared picker is serving: 0 is hearts per minute, 1 is the
     * number of women and 2 is the reward per woman. It must be set before showPPicker, because
     * the confirm callback reads it later.
     */
    private int selectIndex = 0;
    /**
     * Reused by every picker. dealData reads the chosen item back from it by index, so it must
     * stay unchanged between showing the picker and confirming.
     */
    private List<String> opList = new ArrayList<>();
    private OptionsPickerView pvOption;
    private OrderCreatBean.Data orderBean = null;
    /**
     * Passed through unchanged to AddressListActivity under the same key.
     */
    private String addressPoiKey = "";
    private NormalDialog orderDialog = null;
    private NormalDialog normalDialog = null;
    private UserInfoResDao userBeanDao;
    /**
     * 0 means an open order with no preset user; any other value locks the women-count row.
     */
    private long selectFemaleId = 0;

    public static final String INTENT_POS = "intent_pos";
    public static final String INTENT_AIM = "intent_aim";
    public static final String INTENT_KEY = "intent_key";
    private String orderNumber;
    private UserInfoRes userInfoBean;
    private static final int SDK_PAY_FLAG = 1;


    /**
     * Shown before confirmation only when a non-member posts a non-video order.
     */
    private String isNoVip = "您还不是会员用户，发布约会时将额外收取10%的打赏费用，是否确认发布？";
    /**
     * Shown as a toast when the chosen start falls on a different calendar day from today.
     */
    private String isNoToday = "约会开始的时间不是今天，请确认好约会时间哦~";
    /**
     * Rules text placed in sweetAlert when the meet type is video (videoType 1).
     */
    private String videoMeeting = "1、发布约会平台本身不收取费用，消耗的爱心部分用于支付三方视频服务商费用，其余将全额发放给女生。\n" +
            "2、当约会有女生报名且开始视频后，才会开始消耗爱心。\n" +
            "3、视频通话时长不足一分钟，将按一分钟计算。\n" +
            "4、视频约会过程中不能涉及不良违法信息，一经发现将封号处理。";

    /**
     * Rules text placed in sweetAlert for every other videoType.
     */
    private String meetingOrder = "1.约会主题不能发布违法信息,一经发现将封号处理。\n" +
            "2.发布约会成功后，平台将约会信息推送至女生，当有女生报名后再支付。\n" +
            "3.当约会完成后打赏金额将发放给对应女生。";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setToppicStates(this);
        mBinding = ActivitySureContractBinding.inflate(LayoutInflater.from(this));
        setContentView(mBinding.getRoot());
        // Order matters here: init creates orderBean before any picker callback can fire, and
        // initPpiker builds pvOption, which showPPicker needs.
        init();
        initView();
        initPpiker();
    }

    private void init() {
        selectFemaleId = getIntent().getLongExtra("contractId", 0);
        // Defaults to 1, so a missing extra produces a video meeting.
        int videoType = getIntent().getIntExtra(INTENT_POS, 1);
        String aim = getIntent().getStringExtra(INTENT_AIM);
        addressPoiKey = getIntent().getStringExtra(INTENT_KEY);
        orderBean = new OrderCreatBean.Data();
        mBinding.contractTitle.setText(aim);
        normalDialog = new NormalDialog(this);
        mBinding.commonHead.headTitle.setText(aim);
        if (videoType == 1) {
            orderBean.setOrderMeetType(1);
            // Video orders fix the number of women at 1; the post handler checks this field only
            // for non-video orders.
            orderBean.setOrderConditions(1);
            mBinding.videoMeeting.setVisibility(View.VISIBLE);
            mBinding.orderMeeting.setVisibility(View.GONE);
            mBinding.sweetAlert.setText(videoMeeting);
        } else {
            orderBean.setOrderMeetType(2);
            mBinding.videoMeeting.setVisibility(View.GONE);
            mBinding.orderMeeting.setVisibility(View.VISIBLE);
            mBinding.sweetAlert.setText(meetingOrder);
        }
        orderBean.setOrderTheme(aim);

        // With a preset user, the order type becomes 1 and carries selectUserId, and the women
        // count is forced to 1.
        if (selectFemaleId == 0) {
            orderBean.setOrderType(0);
        } else {
            orderBean.setOrderType(1);
            orderBean.setSelectUserId(selectFemaleId);
            mBinding.contractRequest.setText("已指定约会女生");
            orderBean.setOrderConditions(1);
        }
        // Sent as the string form of videoType, so videoType 2 gives "2".
        orderBean.setOrderThemeType(videoType + "");
    }

    private void initView() {
        userBeanDao = MyApplication.getApp().getDaoSession().getUserInfoResDao();
        // If the cached record is missing, the card keeps its layout defaults and posting later
        // stops with a toast, because userInfoBean stays null.
        userInfoBean = userBeanDao.load(MyApplication.getUserId_2());

        if (userInfoBean == null) {
            return;
        }

        if (!TextUtils.isEmpty(userInfoBean.getUserAvatar()))
            Picasso.with(this).load(userInfoBean.getUserAvatar())
                    .placeholder(R.mipmap.default_image)
                    .placeholder(R.mipmap.default_image)
                    .into(mBinding.headImage);

        // Prefers the real name and falls back to the nickname when the real name is empty.
        if (!TextUtils.isEmpty(userInfoBean.getUserRealName())) {
            mBinding.name.setText(userInfoBean.getUserRealName());
        } else {
            mBinding.name.setText(userInfoBean.getUserNickName());
        }

        if (userInfoBean.isUserIsAuth()) {
            mBinding.identify.setImageResource(R.mipmap.ic_real_person);
        } else {
            mBinding.identify.setImageResource(R.mipmap.ic_unidentify);
        }

        mBinding.ageAndSexTv.setText(userInfoBean.getUserAge() + "");
        mBinding.ageAndSexTv.setSelected(true);
        // Sex 1 selects the male background; any other value selects the female one.
        if (userInfoBean.getUserSex() == 1) {
            mBinding.ageAndSex.setBackground(getResources().getDrawable(R.drawable.bg_dynamic_male));
            mBinding.ageAndSex.setSelected(true);
        } else {
            mBinding.ageAndSex.setBackground(getResources().getDrawable(R.drawable.bg_dynamic_female));
            mBinding.ageAndSex.setSelected(false);
        }

        // User type 0 hides the VIP icon; the same value triggers the extra-fee warning on post.
        if (userInfoBean.getUserType() == 0) {
            mBinding.vipIcon.setVisibility(View.GONE);
        } else {
            mBinding.vipIcon.setVisibility(View.VISIBLE);
        }
    }

    private void initPpiker() {
        //条件选择器初始化
        pvOption = new OptionsPickerBuilder(this, (v1, options2, op3, v) -> {
            dealData(v1, options2, op3);
            //返回的分别是各项的位置
        }).setOptionsSelectChangeListener((options1, options2, options3) -> {
            ///条件选择器滑动
        }).setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("请选择")
                .setSubCalSize(15)
                .setTitleSize(16)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setCancelColor(Color.rgb(153, 153, 153))
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setContentTextSize(15)
                .setLabels("", "", "")
                .isCenterLabel(false)
                .setCyclic(false, false, false)
                .setSelectOptions(0, 0, 0)
                .setOutSideCancelable(true)
                .isDialog(false)
                .isRestoreItem(true)
                .build();
    }

    /**
     * Dispatches taps by view id. Each picker row sets selectIndex before showing the shared
     * picker.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.headLeftBack:
                finish();
                break;
            case R.id.loveNum:
                selectIndex = 0;
                showPPicker();
                break;
            case R.id.contractRequest:
                // A preset user already fixes the count at 1, so the picker is refused.
                if (selectFemaleId != 0) {
                    showToast("已指定女生");
                    return;
                }
                selectIndex = 1;
                showPPicker();
                break;
            case R.id.contractMoney:
                selectIndex = 2;
                showPPicker();
                break;
            case R.id.contractTime:
                showSelectTime();
                break;
            case R.id.contractAddress:
                if (orderBean == null)
                    return;
                Intent intent = new Intent(SureContractActivity.this, AddressListActivity.class);
                intent.putExtra(INTENT_KEY, addressPoiKey);
                // Request code 1002 is the one onActivityResult matches.
                startActivityForResult(intent, 1002);
                break;
            case R.id.post:
                // Video orders need only hearts per minute. Other orders need time, address, count
                // and reward, checked in that order, so only the first missing field is reported.
                if (orderBean.getOrderMeetType() == 1) {
                    if (orderBean.getOrderLoverTalkNumber() == 0) {
                        showToast("请选择爱心数量");
                        return;
                    }
                    // For video meetings, start is now and end is one hour later, both in
                    // seconds like the time dialog's.
                    orderBean.setOrderBeginTimestamp(System.currentTimeMillis() / 1000);
                    orderBean.setOrderEndTimestamp(System.currentTimeMillis() / 1000 + 60 * 60);
                } else {
                    if (TextUtils.isEmpty(orderBean.getOrderBeginTime())) {
                        showToast("请选择约会时间");
                        return;
                    }
                    if (TextUtils.isEmpty(orderBean.getOrderAddr())) {
                        showToast("请选择约会地点");
                        return;
                    }
                    if (orderBean.getOrderConditions() == 0) {
                        showToast("请选择约会要求");
                        return;
                    }
                    if (orderBean.getOrderSinglePrice() == 0) {
                        showToast("请选择打赏金额");
                        return;
                    }
                }

                // Stays null when the cache lookup in initView failed; checkOrder reads the heart
                // balance from it.
                if (userInfoBean == null) {
                    showToast("用户信息获取失败");
                    return;
                }
                // Only non-members posting a non-video order see the fee warning first; its OK
                // button leads to the same checkOrder.
                if (userInfoBean.getUserType() == 0 && orderBean.orderMeetType != 1) {
                    showNormalDialog(isNoVip);
                } else {
                    checkOrder();
                }

                break;
        }
    }

    private void showSelectTime() {
        // A new dialog is created on every tap; its listener writes the chosen range into
        // orderBean.
        chooseTimeXDialog = new ChooseTimeXDialog(this);
        chooseTimeXDialog.setOnChooseTimeListener(((startDate, endDate) -> {
            setSeletData(startDate, endDate);
        }));
        chooseTimeXDialog.show();
    }

    private void setSeletData(Date startDate, Date endDate) {
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm");
        // Whole hours, truncated by integer division: 10:00 to 12:30 is 9000000 ms / 3600000,
        // which gives 2.
        long l = (endDate.getTime() - startDate.getTime()) / (60 * 60 * 1000);  //时长，单位小时
        mBinding.contractTime.setText(sdf.format(startDate) + " " + l + "h");
        // Both the text times and seconds-based timestamps are stored; the begin-time text is what
        // the post check tests for emptiness.
        orderBean.setOrderBeginTime(sdf.format(startDate));
        orderBean.setOrderBeginTimestamp(startDate.getTime() / 1000);
        orderBean.setOrderEndTime(sdf.format(endDate));
        orderBean.setOrderEndTimestamp(endDate.getTime() / 1000);
        orderBean.setOrderDuration(l + "");
        // Only a warning; the chosen time is kept either way.
        if (!isToday(startDate.getTime())) {
            showToast(isNoToday);
        }
    }

    /**
     * Compares the calendar year, month and day of both instants using android.text.format.Time in
     * the device's default zone. For example, 23:59 today returns true, while 00:01 tomorrow
     * returns false even though only minutes separate them.
     */
    public boolean isToday(long millis) {
        long now = System.currentTimeMillis();
        //时间戳转化成date的方法
        Time t = new Time();
        t.set(millis);
        // 获得年月日的方法
        int year = t.year;
        // The +1 is applied to both sides, so it does not change the comparison.
        int month = t.month + 1;// 月份是从0 ~11，代表1~12月
        int monthDay = t.monthDay;//是日
        // 把当前时间转化成date，获取年月日
        t.set(now);
        int yearNow = t.year;
        int monthNow = t.month + 1;
        int monthDayNow = t.monthDay;
        // 如果年月日分别相等就代表是一天。
        return (year == yearNow) && (month == monthNow)
                && (monthDay == monthDayNow);
    }


    /**
     * Rebuilds opList for the current selectIndex, then sets the picker's title and items before
     * showing it.
     */
    private void showPPicker() {
        opList.clear();
        switch (selectIndex) {
            case 0:
                opList.add("3");
                opList.add("5");
                opList.add("10");
                pvOption.setTitleText("爱心数量(每分钟)");
                pvOption.setPicker(opList);
                break;
            case 1:
                // Produces the items "1" through "10".
                for (int i = 1; i < 11; i++) {
                    opList.add(i + "");
                }
                pvOption.setTitleText("需要几位女生");
                pvOption.setPicker(opList);
                break;
            case 2:
                // Reward choices come from the priase integer array resource.
                int[] list = getResources().getIntArray(R.array.priase);
                for (int i = 0; i < list.length; i++)
                    opList.add(list[i] + "");
                pvOption.setTitleText("打赏金额(每位女生)");
                pvOption.setPicker(opList);
                break;
        }
        pvOption.show();
    }

    /**
     * count stays 0 when the chosen item is not numeric, which leaves the related field unset.
     */
    private void dealData(int option1, int option2, int option3) {
        int count = 0;
        if (Utils.isNumeric(opList.get(option1))) {
            count = Integer.parseInt(opList.get(option1));
        }

        switch (selectIndex) {
            case 0:
                mBinding.loveNum.setText("" + opList.get(option1));
                orderBean.setOrderLoverTalkNumber(count);
                break;
            case 1:
                orderBean.setOrderConditions(count);
                mBinding.contractRequest.setText("需要" + opList.get(option1) + "位女生");
                // Cases 1 and 2 each recompute the total from the other field, so picking order
                // doesn't matter: 3 women and then 200 each, or the reverse, both give 600. Until
                // the second value is chosen, the total is 0.
                orderBean.setOrderTotalPrice(count * orderBean.getOrderSinglePrice());
                break;
            case 2:
                orderBean.setOrderSinglePrice(count);
                mBinding.contractMoney.setText("每位" + opList.get(option1) + "元");
                orderBean.setOrderTotalPrice(count * orderBean.getOrderConditions());
                break;
        }
    }

    /**
     * 温馨提示Dialog
     */
    private void showNormalDialog(String content) {
        // Reuses the dialog created in init. The callback is replaced on each call, so OK always
        // runs checkOrder against the current orderBean.
        if (normalDialog == null) {
            normalDialog = new NormalDialog(this);
        }
        normalDialog.setTitleText("温馨提示");
        normalDialog.setContentText(content);
        normalDialog.setOnDialogCalback(new NormalDialog.OnDialogCalback() {
            @Override
            public void onOk(NormalDialog dialog) {
                checkOrder();
            }

            @Override
            public void onCancel(NormalDialog dialog) {

            }
        });
        normalDialog.show();
    }

    private void checkOrder() {
        // type 3 means confirm and post; type 2 means the user lacks hearts and will be sent to
        // buy them.
        int type = 3;
        String content = "";
        if (orderBean.getOrderMeetType() == 1) {
            double heartNumber;
            try {
                heartNumber = Double.parseDouble(userInfoBean.getUserHeart());
            } catch (Exception e) {
                e.printStackTrace();
                heartNumber = 0;
            }

            // The balance must cover three minutes. At 5 hearts per minute, a balance of 15 passes
            // and 14 gives type 2. An unparsable or zero balance also counts as insufficient.
            if (heartNumber == 0 || orderBean.getOrderLoverTalkNumber() * 3 > heartNumber) {
                type = 2;
                content = "您发布的约会为每分钟消耗" + orderBean.getOrderLoverTalkNumber() + "颗爱心(三分钟起聊),您的爱心数量不足，是否购买?";
            } else {
                content = "您的约会主题是" + orderBean.getOrderTheme() + ",每分钟消耗" + orderBean.getOrderLoverTalkNumber() + "颗爱心,是否确认发布?";
            }
        } else {
            // The non-video summary uses the duration, count and total set by the pickers.
            content = "您的约会主题是" + orderBean.getOrderTheme() + ",时长" + orderBean.getOrderDuration() + "小时,需要"
                    + orderBean.getOrderConditions() + "名女生，共打赏金额" + orderBean.getOrderTotalPrice() + "元,是否确认发布？";
        }

        showOrderDialog(type, content);
    }

    private void showOrderDialog(int type, String content) {
        if (orderDialog == null) {
            orderDialog = new NormalDialog(SureContractActivity.this);
        }
        orderDialog.setTitleText("温馨提示");
        orderDialog.setContentText(content);
        orderDialog.setOnDialogCalback(new NormalDialog.OnDialogCalback() {
            @Override
            public void onOk(NormalDialog dialog) {
                // type is captured by the callback. Type 2 opens BuyLoveActivity without waiting
                // for a result, type 3 posts, and any other value does nothing.
                if (type == 2) {
                    Intent intent = new Intent(SureContractActivity.this, BuyLoveActivity.class);
                    startActivity(intent);
                } else if (type == 3) {
                    creatOrder();
                }
            }

            @Override
            public void onCancel(NormalDialog dialog) {

            }
        });
        orderDialog.show();
    }

    private void creatOrder() {
        showLoading();
        // The request nests the live orderBean inside OrderCreatBean inside CommonReq.
        CommonReq req = new CommonReq();
        OrderCreatBean creatBean = new OrderCreatBean();
        creatBean.data = orderBean;
        req.data = creatBean;

        OkHttpUtil.getInstance().doPostJsonAsyn(req, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                // When the screen is already finishing, the callback skips all UI work, including
                // hiding the loader.
                if (isFinishing())
                    return;
                hideLoading();
                showToast("连接失败...");
            }

            @Override
            public void onResponse(String successResponse) {
                if (isFinishing())
                    return;
                hideLoading();
                if (successResponse == null) {
                    showToast("连接失败...");
                    return;
                }
                try {
                    // A parse failure here falls into the catch and shows the failure toast.
                    BaseResponse result = GsonFormatUtil.getInStance().formatCommon(successResponse);
                    if (result.isSuccess()) {
                        showToast("发布约会成功");
                        //刷新约会列表
                        EventBusUtil.postEvent(new EventBean(Config.EventBus_Code_FrushContractList));
                        finish();
                    } else {
                        showToast(result.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("发布约会失败");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from request 1002 is applied. The name, detail, city and coordinates
        // are stored as strings, and the name is what the post check tests.
        if (resultCode == RESULT_OK && requestCode == 1002) {
            PoiInfo addressBean = data.getParcelableExtra("addressBean");
            if (addressBean == null)
                return;
            mBinding.contractAddress.setText(addressBean.getName());
            orderBean.setOrderAddr(addressBean.getName());
            orderBean.setOrderAddrDetail(addressBean.getAddress());
            orderBean.setOrderAddrCity(addressBean.getCity());
            orderBean.setOrderAddrLatitude(addressBean.getLocation().latitude + "");
            orderBean.setOrderAddrLongitude(addressBean.getLocation().longitude + "");
        }
    }
}

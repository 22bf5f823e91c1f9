/*
 * Shows one tab of the user's appointment orders as a paged, pull-to-refresh list and runs the
 * per-row actions against the server. onCreateView loads the stored user, picks the tab's status
 * filter, wires the adapter callbacks and refresh delegate, then getData fetches page pageNo into
 * mList. The adapter and every action share mList by row position. Each server action posts a
 * CommonReq wrapping a typed bean through OkHttpUtil and, on success, patches that row's status in
 * mList and redraws instead of reloading. Payment creates a server order, then hands off to the
 * Alipay or WeChat SDK, and Alipay success returns through an event that receiveEvent handles.
 */
package com.renvorix.mimi.ui.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alipay.sdk.app.PayTask;
import com.renvorix.mimi.MyApplication;
import com.renvorix.mimi.base.BaseFragment;
import com.renvorix.mimi.bean.GsonFormatUtil;
import com.renvorix.mimi.bean.PayResult;
import com.renvorix.mimi.bean.req.CommonReq;
import com.renvorix.mimi.bean.req.OrdeCompleteBean;
import com.renvorix.mimi.bean.req.OrderCancleBean;
import com.renvorix.mimi.bean.req.OrderPayBean;
import com.renvorix.mimi.bean.req.OrderQueryByStatusBean;
import com.renvorix.mimi.bean.req.OrderRobCancleBean;
import com.renvorix.mimi.bean.req.OrderSignBean;
import com.renvorix.mimi.bean.req.RobOrderSingleBean;
import com.renvorix.mimi.bean.req.UserIssueBean;
import com.renvorix.mimi.bean.res.OrderQueryRes;
import com.renvorix.mimi.bean.res.ProdouctBuywChatRes;
import com.renvorix.mimi.bean.res.ProductBuyRes;
import com.renvorix.mimi.bean.res.UserInfoRes;
import com.renvorix.mimi.config.Config;
import com.renvorix.mimi.databinding.FragmentReycleviewBinding;
import com.renvorix.mimi.greendao.UserInfoResDao;
import com.renvorix.mimi.ui.mine.BindAlipayActivity;
import com.renvorix.mimi.ui.mine.MineContractDetailActivity;
import com.renvorix.mimi.ui.mine.PersonalActivity;
import com.renvorix.mimi.ui.mine.adapter.ContractAdapter;
import com.renvorix.mimi.utils.EventBean;
import com.renvorix.mimi.utils.EventBusUtil;
import com.renvorix.mimi.utils.MapDistance;
import com.renvorix.mimi.utils.MapUtil;
import com.renvorix.mimi.utils.SpUtil;
import com.renvorix.mimi.utils.Utils;
import com.renvorix.mimi.utils.okhttp.BaseResponse;
import com.renvorix.mimi.utils.okhttp.OkHttpCallBack;
import com.renvorix.mimi.utils.okhttp.OkHttpUtil;
import com.renvorix.mimi.views.ActionSheetDialog;
import com.renvorix.mimi.views.NormalDialog;
import com.renvorix.mimi.views.PayPopWindows;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Serves as its own refresh delegate. Pull-down resets to page 1 and load-more advances pageNo,
 * and both paths end in getData.
 */
public class MineContractFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private FragmentReycleviewBinding mBinding;
    /**
     * Holds all rows loaded so far across pages. Adapter positions index straight into it, so each
     * action reads its order with mList.get(position).
     */
    private ArrayList<OrderQueryRes.OrderListBean> mList;
    private ContractAdapter contractAdapter;
    /**
     * The page number is 1-based. When it is 1, getData clears mList first. When a later page
     * fails, getData steps it back, so the next load-more asks for the same page again. For
     * example, a failure at 3 returns it to 2, and the next load-more requests 3 again.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Copied from the stored user in init and sent with every list query. onClickItem compares it
     * with 1 to decide whether the detail page opens.
     */
    private int sex=1;
    /**
     * Status filter sent with the list query. It stays empty for tab 0 and for any position that
     * init does not map.
     */
    private String contractType="";

    /**
     * Loaded once in init. Its sex value shapes the query, and showCancleDialog reads its
     * Alipay-binding flag.
     */
    private UserInfoRes userInfoRes=null;
    private UserInfoResDao userInfoResDao=null;

    /**
     * One dialog is reused by the cancel, check-in, appeal and complete flows. Each flow resets
     * the title, text and callback before show, so only the latest callback runs on OK.
     */
    private NormalDialog normalDialog=null;

    /**
     * Set from the server's order id when an Alipay order is created in creatOrder.
     */
    private String orderNumber;//订单号码

    /**
     * Message code that mHandler uses to recognise the Alipay result map.
     */
    private static final int SDK_PAY_FLAG = 1;

    @Override
    public void receiveEvent(EventBean eventBean) {
        super.receiveEvent(eventBean);
        if(eventBean.getEventCode()== Config.EventBus_Code_ContractCancleSuccess){
            // The event data is cast to Long and unboxed into a long, so this event must carry a
            // non-null Long order id.
            frushUiList((Long) eventBean.getData(),5);
        }
        if(eventBean.getEventCode()==Config.EventBus_Code_ContractPaySuccess){
            // If nothing was saved under contractId, the default 0L matches no row, and the
            // adapter is only reset with the unchanged list.
            frushUiList(SpUtil.getLong(getActivity(),"contractId",0L),6);
        }
        if(eventBean.getEventCode()==Config.EventBus_Code_FrushContractList){
            pageNo=1;
            getData();
        }
        //视频验证成功
        if(eventBean.getEventCode()==Config.EventBus_Code_VideoContractSuccess){
            pageNo=1;
            getData();
        }
    }


    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding=FragmentReycleviewBinding.inflate(getLayoutInflater(),container,false);
        // The order matters. init creates mList, the adapter and the dialog that setListener and
        // getData use, so it must run first.
        init();
        setListener();
        initRefresh();
        getData();
        return mBinding.getRoot();
    }

    private void init(){
        userInfoResDao=MyApplication.getApp().getDaoSession().getUserInfoResDao();
        // The cached user record is looked up by the app's stored user id. Its sex value then
        // feeds both the adapter and every list query.
        userInfoRes=userInfoResDao.load(MyApplication.getUserId_2());
        sex=userInfoRes.getUserSex();
        // The tab position picks the status filter. 0 and any unlisted value leave it empty, and
        // 1, 2 and 3 select "7", "8" and "5".
        int type=getArguments().getInt("position");
        switch (type){
            case 0:
                contractType="";
                break;
            case 1:
                contractType="7";
                break;
            case 2:
                contractType="8";
                break;
            case 3:
                contractType="5";
                break;
        }
        normalDialog=new NormalDialog(getActivity());
        mList=new ArrayList<>();
        contractAdapter=new ContractAdapter(getContext());
        // The adapter gets the same sex value that the list query sends.
        contractAdapter.setSex(sex);
        mBinding.recycleview.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.recycleview.setAdapter(contractAdapter);
    }

    private void setListener(){
        // Maps each adapter callback to a dialog, a navigation or a request. Every callback
        // carries a row position into mList.
        contractAdapter.setOnAppointListener(new ContractAdapter.OnAppointListener() {
            @Override
            public void onCancleAppoint(int userSex,int position) {
                //取消约会
                showCancleDialog(userSex,position);
            }

            @Override
            public void onSignAppoint(int state,int position) {
                //打卡
                showSignDialog(position);
            }

            @Override
            public void onRequestAppoint(int state,int position) {
                //申诉
                showIDialog(0,position);
            }

            @Override
            public void onfinishAppoint(int state,int position) {
                //完成
                showIDialog(1,position);
            }

            @Override
            public void onSingleAppoint(int state,int position, int type) {
                //同意约会，拒绝约会
                robSingleAppoint(position,type);
            }

            @Override
            public void onAppointPay(int state,int position) {
                //支付
                showPayWindows(position);
            }

            @Override
            public void onAppointAddress(int state, int position) {
                try{
                    // These labels must match the case strings in doItemSelect exactly, because
                    // the chosen label is what decides the branch.
                    String []items={"百度地图导航","高德地图导航"};
                    // The address is stored as strings. A missing or unparseable coordinate throws
                    // here, the catch logs it, and no map dialog appears.
                    double latitude= Double.parseDouble(mList.get(position).getOrderAddrLatitude());
                    double longtide= Double.parseDouble(mList.get(position).getOrderAddrLongitude());
                    String addr=mList.get(position).getOrderAddr();
                    showMapDialog("导航",items,latitude,longtide,addr);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onClickItem(int position)
            {
                // This check uses the fragment's own sex field. The two callbacks below test the
                // userSex value the adapter passes in.
                if(sex==1){
                    Intent intent=new Intent(getContext(), MineContractDetailActivity.class);
                    // The order id is sent to the detail page as a string under the key
                    // contractId.
                    intent.putExtra("contractId",""+mList.get(position).getOrderId());
                    startActivity(intent);
                }
            }

            @Override
            public void onMaleChooseAppoint(int userSex, int position) {
                // The detail and profile pages open only when userSex is 1.
                if(userSex==1){
                    Intent intent=new Intent(getContext(), MineContractDetailActivity.class);
                    intent.putExtra("contractId",""+mList.get(position).getOrderId());
                    startActivity(intent);
                }
            }

            @Override
            public void onClickUserInfo(int userSex, int position) {
                if(userSex==1){
                    Intent intent=new Intent(getContext(), PersonalActivity.class);
                    // Opens the profile of the user who published this order.
                    intent.putExtra("intent_userId",mList.get(position).getPublishUserInfo().getUserId());
                    startActivity(intent);
                }
            }
        });
    }

    private void showMapDialog(String title, String []items, double latitude, double longtitue, String myAddr){
        // Builds a cancelable sheet. Tapping outside dismisses it without any navigation.
        ActionSheetDialog actionSheetDialog=new ActionSheetDialog(getContext()).builder()
                .setTitle(title)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);
        for(String item: items){
            // Each lambda captures its own label, so the tapped item sends that label and the
            // destination to doItemSelect.
            actionSheetDialog.addSheetItem(item, ActionSheetDialog.SheetItemColor.Blue, which -> {
                doItemSelect(item,latitude,longtitue,myAddr);
            });
        }
        actionSheetDialog.show();
    }

    private void doItemSelect(String item,double latitude,double longtitue,String myAddr){
        // The branch is chosen by matching the label text. Each branch checks that its app is
        // installed before launching navigation, and otherwise shows a toast. Every launch passes
        // a 0.0,0.0 origin with no origin name, plus the order's coordinates and address as the
        // destination.
        switch (item){
            case "腾讯地图导航":
                if(MapUtil.isTencentMapInstalled()){
                    MapUtil.openTencentMap(getContext(),0.0,0.0,null, latitude, longtitue, myAddr);
                }else{
                    showToast("尚未安装腾讯地图");
                }
                break;
            case "百度地图导航":
                if(MapUtil.isBaiduMapInstalled()){
                    MapUtil.openBaiDuNavi(getContext(),0.0,0.0,null, latitude, longtitue, myAddr);
                }else{
                    showToast("尚未安装百度地图");
                }
                break;
            case "高德地图导航":
                if(MapUtil.isGdMapInstalled()){
                    MapUtil.openGaoDeNavi(getContext(),0.0,0.0,null, latitude, longtitue, myAddr);
                }else{
                    showToast("尚未安装高德地图");
                }
                break;
        }
    }

    private void initRefresh() {
        // Pull-down and load-more gestures both call back into this fragment through the delegate
        // methods below.
        mBinding.refreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        mBinding.refreshLayout.setRefreshViewHolder(refreshViewHolder);
        mBinding.refreshLayout.setIsShowLoadingMoreView(false);
    }

    private void getData()
    {
        if(pageNo==1){
            mList.clear();
            contractAdapter.notifyDataSetChanged();
        }
        CommonReq req=new CommonReq();
        OrderQueryByStatusBean bean=new OrderQueryByStatusBean();
        OrderQueryByStatusBean.Data data=new OrderQueryByStatusBean.Data(pageNo,pageSize,sex,contractType);
        bean.data=data;
        req.data=bean;

        OkHttpUtil.getInstance().doPostJsonAsyn(req, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                // Callbacks arriving after the host activity has started finishing are dropped
                // before they touch views.
                if(getActivity() != null && getActivity().isFinishing()){
                    return;
                }
                // Only later pages are rolled back. A failed page 1 stays at 1.
                if(pageNo>1){
                    pageNo--;
                }
                Utils.endLoadList(mBinding.refreshLayout);
                showToast("连接失败...");
            }

            @Override
            public void onResponse(String response) {
                if(getActivity() != null && getActivity().isFinishing()){
                    return;
                }

                if (response == null) return;
                // The refresh or load-more indicator is ended before parsing, so it stops even
                // when parsing fails.
                Utils.endLoadList(mBinding.refreshLayout);
                try {
                    BaseResponse<OrderQueryRes> baseResponse = GsonFormatUtil.getInStance().formatOrderQueryBean(response);
                    if (baseResponse.isSuccess()) {
                        // The whole page is appended to mList. setData then decides between the
                        // list and the empty view.
                        mList.addAll(baseResponse.getData().getOrderList());
                        setData();
                    } else {
                        showToast(baseResponse.getMessage());
                    }
                }catch (Exception e){
                    // A parse error is only logged, and the rows already shown stay as they were.
                    e.printStackTrace();
                }
            }
        });
    }


    private void setData(){
        // An empty mList after any load shows the empty layout and hides the list. Otherwise the
        // whole mList is handed to the adapter again.
        if(mList==null || mList.size()==0){
            mBinding.emptyLinear.getRoot().setVisibility(View.VISIBLE);
            mBinding.recycleview.setVisibility(View.GONE);
        }else{
            mBinding.emptyLinear.getRoot().setVisibility(View.GONE);
            mBinding.recycleview.setVisibility(View.VISIBLE);
            contractAdapter.setList(mList);
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-down always restarts at page 1, which makes getData clear the old rows.
        pageNo=1;
        getData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Increments pageNo before fetching. Returning true keeps the loading state until
        // getData's callbacks end it through Utils.endLoadList.
        pageNo++;
        getData();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void showCancleDialog(int userSex,int position){
        // Rows in status 6 get a longer confirmation text with the service-fee warning. All other
        // statuses get the plain question.
        String content="是否确认取消此订单？";
        if(mList.get(position).getOrderStatus()==6){
            content="是否确认取消此订单？此约会已付款，继续取消将会扣取20%的服务费哦~";
        }
        normalDialog.setTitleText("温馨提示");
        normalDialog.setContentText(content);
        normalDialog.setOnDialogCalback(new NormalDialog.OnDialogCalback() {
            @Override
            public void onOk(NormalDialog dialog) {
                // A status-6 cancel needs a bound Alipay account. With a flag of 0, the user is
                // sent to BindAlipayActivity and no request is made. For example, status 6 with
                // flag 0 redirects, while status 5, or flag 1, proceeds to the cancel request.
                if(userInfoRes.getUserAliBindAccount()==0 && mList.get(position).getOrderStatus()==6){
                    showToast("请先绑定支付宝账户");
                    Intent intent=new Intent(getActivity(), BindAlipayActivity.class);
                    startActivity(intent);
                    return;
                }
                // userSex 1 cancels through cancleAppoint and keeps the row at status 5. Any other
                // value goes through robCancleAppoint, which removes the row.
                if(userSex==1){
                    cancleAppoint(position);
                }else{
                    robCancleAppoint(position);
                }
            }

            @Override
            public void onCancel(NormalDialog dialog) {

            }
        });
        normalDialog.show();
    }

    private void cancleAppoint(int position){
        // Measures the distance from the stored user-city coordinates to the order address, then
        // sends it with the order id. On success the row is marked with status 5 by id through
        // frushUiList.
        showLoading();
        // Stays "0m" when any of the four coordinates is empty or fails to parse. The catch keeps
        // a parse error from stopping the request.
        String distance="0m";
        try {
            String userCityLatitude=SpUtil.getString(mContext,"userCityLatitude");
            String userCityLongtide=SpUtil.getString(mContext,"userCityLongtide");
            String orderAddrLatitude=mList.get(position).getOrderAddrLatitude();
            String orderAddrLongitude=mList.get(position).getOrderAddrLongitude();
            if(!TextUtils.isEmpty(userCityLongtide)&&!TextUtils.isEmpty(userCityLatitude)&&!TextUtils.isEmpty(orderAddrLongitude)&&!TextUtils.isEmpty(orderAddrLatitude)){
                distance=MapDistance.getInstance().getShortDistance(Double.parseDouble(userCityLongtide),Double.parseDouble(userCityLatitude),Double.parseDouble(orderAddrLongitude),Double.parseDouble(orderAddrLatitude));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        CommonReq req=new CommonReq();
        OrderCancleBean bean=new OrderCancleBean();
        OrderCancleBean.Data data=new OrderCancleBean.Data(""+mList.get(position).getOrderId(),distance);
        bean.data=data;
        req.data=bean;

        OkHttpUtil.getInstance().doPostJsonAsyn(req, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                if(getActivity() != null && getActivity().isFinishing()){
                    return;
                }
                hideLoading();
                showToast("连接失败...");
            }

            @Override
            public void onResponse(String response) {
                if(getActivity() != null && getActivity().isFinishing()){
                    return;
                }

                if(response==null) return;
                hideLoading();
                try{
                    BaseResponse baseResponse=GsonFormatUtil.getInStance().formatCommon(response);
                    if(baseResponse.isSuccess()){
                        // The row is found by order id through frushUiList, not by writing to the
                        // position directly.
                        frushUiList(mList.get(position).getOrderId(),5);
                    }else{
                        showToast(baseResponse.getMessage());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sets the status of the first row whose id matches, then stops scanning. If no row matches,
     * nothing changes, but the adapter still gets the full list. For example, with orderId 42 in
     * the third row and value 5, only that row becomes status 5.
     */
    private void frushUiList(long orderId,int value){
        for(OrderQueryRes.OrderListBean orderListBean:mList){
            if(orderListBean.getOrderId()==orderId){
                orderListBean.setOrderStatus(value);
                break;
            }
        }
        contractAdapter.setList(mList);
    }

    private void robCancleAppoint(int position){
        // Sends only the order id. On success the row is removed from mList instead of having its
        // status changed.
        showLoading();
        CommonReq req=new CommonReq();
        OrderRobCancleBean bean=new OrderRobCancleBean();
        OrderRobCancleBean.Data  data=new OrderRobCancleBean.Data(""+mList.get(position).getOrderId());
        bean.data=data;
        req.data=bean;

        OkHttpUtil.getInstance().doPostJsonAsyn(req, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                if(getActivity() != null && getActivity().isFinishing()){
                    return;
                }
                hideLoading();
                showToast("连接失败...");
            }

            @Override
            public void onResponse(String response) {
                if(getActivity() != null && getActivity().isFinishing()){
                    return;
                }

                if(response==null) return;
                hideLoading();
                try{
                    BaseResponse baseResponse=GsonFormatUtil.getInStance().formatCommon(response);
                    if(baseResponse.isSuccess()){
                        // The list is updated before the adapter is told about the removal, so the
                        // adapter's data and the notification agree.
                        mList.remove(position);
                        contractAdapter.setList(mList);
                        contractAdapter.notifyItemRemoved(position);
                    }else{
                        showToast(baseResponse.getMessage());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    private void robSingleAppoint(int position,int type){
        // Sends the order id, the publisher's user id and the type, all as strings. On success,
        // type 1 sets the row to status 4 and type 2 sets it to status 10. Any other type leaves
        // the status unchanged, but the row is still redrawn.
        showLoading();
        CommonReq req=new CommonReq();
        RobOrderSingleBean bean=new RobOrderSingleBean();
        RobOrderSingleBean.Data data=new RobOrderSingleBean.Data(""+mList.get(position).getOrderId(),""+mList.get(position).getPublishUserInfo().getUserId(),type+"");
        bean.data=data;
        req.data=bean;

        OkHttpUtil.getInstance().doPostJsonAsyn(req, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                if(getActivity() != null && getActivity().isFinishing()){
                    return;
                }
                hideLoading();
                showToast("连接失败...");
            }

            @Override
            public void onResponse(String response) {
                if(getActivity() != null && getActivity().isFinishing()){
                    return;
                }

                if(response==null) return;
                hideLoading();
                try{
                    BaseResponse baseResponse=GsonFormatUtil.getInStance().formatCommon(response);
                    if(baseResponse.isSuccess()){
                        //同意
                        if(type==1){
                            mList.get(position).setOrderStatus(4);
                        }else if(type==2){

                            mList.get(position).setOrderStatus(10);
                        }
                        contractAdapter.notifyItemChange(position,mList);
                    }else{
                        showToast(baseResponse.getMessage());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    private void showSignDialog(int position){
        // Computes the same stored-city-to-order distance as cancleAppoint and shows it in the
        // confirmation text before any request is sent.
        String userCityLatitude=SpUtil.getString(mContext,"userCityLatitude");
        String userCityLongtide=SpUtil.getString(mContext,"userCityLongtide");
        String orderAddrLatitude=mList.get(position).getOrderAddrLatitude();
        String orderAddrLongitude=mList.get(position).getOrderAddrLongitude();
        String distance="0m";
        try {
            if(!TextUtils.isEmpty(userCityLongtide)&&!TextUtils.isEmpty(userCityLatitude)&&!TextUtils.isEmpty(orderAddrLongitude)&&!TextUtils.isEmpty(orderAddrLatitude)){
                distance=MapDistance.getInstance().getShortDistance(Double.parseDouble(userCityLongtide),Double.parseDouble(userCityLatitude),Double.parseDouble(orderAddrLongitude),Double.parseDouble(orderAddrLatitude));
            }
        }catch (NumberFormatException e){
            e.printStackTrace();
        }

        normalDialog.setTitleText("温馨提示");
        normalDialog.setContentText("打卡地址距离约会地址"+distance+",打卡后将无法再次打卡，是否确认打卡？");
        // The anonymous callback can only capture an effectively final local variable, so the
        // distance is copied to finalDistance before the callback is built.
        String finalDistance = distance;
        normalDialog.setOnDialogCalback(new NormalDialog.OnDialogCalback() {
            @Override
            public void onOk(NormalDialog dialog) {
                sign(""+mList.get(position).getOrderId(), finalDistance);
            }

            @Override
            public void onCancel(NormalDialog dialog) {

            }
        });
        normalDialog.show();

    }

    private void sign(String orderId,String distance){
        // Sends the order id and the distance shown in the dialog. The server's message is shown
        // whether or not the request succeeded, and no row status is changed here.
        showLoading();
        CommonReq req=new CommonReq();
        OrderSignBean bean=new OrderSignBean();
        OrderSignBean.Data  data=new OrderSignBean.Data(orderId,distance);
        bean.data=data;
        req.data=bean;

        OkHttpUtil.getInstance().doPostJsonAsyn(req, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                if(getActivity() != null && getActivity().isFinishing()){
                    return;
                }
                hideLoading();
                showToast("连接失败...");
            }

            @Override
            public void onResponse(String response) {
                if(getActivity() != null && getActivity().isFinishing()){
                    return;
                }
                if(response==null) return;
                hideLoading();
                try{
                    BaseResponse baseResponse=GsonFormatUtil.getInStance().formatCommon(response);
                    showToast(baseResponse.getMessage());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Type 0 confirms an appeal with the service-fee warning. Type 1 confirms completion. Any
     * other type leaves the text empty, and OK does nothing, because onOk switches on the same
     * type.
     */
    private void showIDialog(int type,int position){
        normalDialog.setTitleText("温馨提示");
        String content="";
        switch (type){
            case 0:
                content="申诉成功后，将会扣取20%的服务费，是否确认申诉？";
                break;
            case 1:
                content="是否确认完成此约会？";
                break;
        }
        normalDialog.setContentText(content);
        normalDialog.setOnDialogCalback(new NormalDialog.OnDialogCalback() {
            @Override
            public void onOk(NormalDialog dialog) {
                switch (type){
                    case 0:
                        issue(position);
                        break;
                    case 1:
                        finish(position);
                        break;
                }
            }

            @Override
            public void onCancel(NormalDialog dialog) {

            }
        });
        normalDialog.show();
    }

    private void issue(int position){
        // Files an appeal with the order id, the publisher's mobile number and a fixed reason
        // text. The server message is always shown, and success also sets the row to status 12.
        showLoading();
        CommonReq req=new CommonReq();
        UserIssueBean bean=new UserIssueBean();
        UserIssueBean.Data data=new UserIssueBean.Data(""+mList.get(position).getOrderId(),mList.get(position).getPublishUserInfo().getUserMobile(),"约会申诉");
        bean.data=data;
        req.data=bean;

        OkHttpUtil.getInstance().doPostJsonAsyn(req, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                if(getActivity() != null && getActivity().isFinishing()){
                    return;
                }
                hideLoading();
                showToast("连接失败...");
            }

            @Override
            public void onResponse(String response) {
                if(getActivity() != null && getActivity().isFinishing()){
                    return;
                }
                if(response==null) return;
                hideLoading();
                try{
                    BaseResponse baseResponse=GsonFormatUtil.getInStance().formatCommon(response);
                    showToast(baseResponse.getMessage());
                    if(baseResponse.isSuccess()){
                        mList.get(position).setOrderStatus(12);
                        contractAdapter.notifyItemChange(position,mList);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    private void finish(int position){
        // Marks the order complete on the server. The message is always shown, and success sets
        // the row to status 8.
        showLoading();
        CommonReq req=new CommonReq();
        OrdeCompleteBean bean=new OrdeCompleteBean();
        OrdeCompleteBean.Data data=new OrdeCompleteBean.Data(""+mList.get(position).getOrderId());
        bean.data=data;
        req.data=bean;
        OkHttpUtil.getInstance().doPostJsonAsyn(req, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                if(getActivity() != null && getActivity().isFinishing()){
                    return;
                }
                hideLoading();
                showToast("连接失败...");
            }

            @Override
            public void onResponse(String response) {
                if(getActivity() != null && getActivity().isFinishing()){
                    return;
                }
                if(response==null) return;
                hideLoading();
                try{
                    BaseResponse baseResponse=GsonFormatUtil.getInStance().formatCommon(response);
                    showToast(baseResponse.getMessage());
                    if(baseResponse.isSuccess()){
                        mList.get(position).setOrderStatus(8);
                        contractAdapter.notifyItemChange(position,mList);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    private void showPayWindows(int position){
        // Only the row itself is checked for null. The ids of the users listed in its
        // OrderRobUserDetailInfo are gathered as strings for the pay request.
        if(mList.get(position)==null ){
            return;
        }
        List<String> userIds=new ArrayList<>();
        for(OrderQueryRes.OrderListBean.OrderRobUserDetailInfoBean bean:mList.get(position).getOrderRobUserDetailInfo()){
            userIds.add(""+bean.getUserId());
        }
        PayPopWindows payPopWindows=new PayPopWindows(getActivity());
        payPopWindows.setSureOnClickListener(type -> {
            // Saved before the order is created. receiveEvent reads contractId back when the
            // pay-success event arrives, to find the row to update.
            SpUtil.putString(getActivity(),"payuse","contract");
            SpUtil.putLong(getActivity(),"contractId",mList.get(position).getOrderId());
            creatOrder(type,""+mList.get(position).getOrderId(),userIds);
        });
        payPopWindows.showAtLocation(mBinding.getRoot(), Gravity.BOTTOM,0,0);
    }


    private void creatOrder(String payType,String contractId,List<String> uerIds){
        // The response is parsed by payType. "1" reads an Alipay order string and starts Alipay.
        // "2" reads WeChat prepay fields and sends a WeChat request. Any other value only hides
        // the loading view.
        showLoading();
        CommonReq req=new CommonReq();
        OrderPayBean bean=new OrderPayBean();
        OrderPayBean.Data data=new OrderPayBean.Data(contractId,uerIds,payType);
        bean.data=data;
        req.data=bean;

        OkHttpUtil.getInstance().doPostJsonAsyn(req, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                // Unlike the other callbacks, these also stop when getActivity() is null. The
                // Alipay path builds its PayTask from the activity.
                if(getActivity() == null || getActivity().isFinishing()){
                    return;
                }
                hideLoading();
                showToast("连接失败...");
            }

            @Override
            public void onResponse(String response) {
                if(getActivity() == null || getActivity().isFinishing()){
                    return;
                }
                if(response==null) return;
                hideLoading();
                try{
                    switch (payType){
                        case "1":
                            BaseResponse<ProductBuyRes> bizContentRes= GsonFormatUtil.getInStance().formatProductBuyBean(response);
                            if(bizContentRes.isSuccess()){
                                // Keeps the server's order id as a string, then starts Alipay with
                                // the signed payStr.
                                orderNumber=""+bizContentRes.getData().getOrderId();
                                String bizContent=bizContentRes.getData().getPayStr();
                                aliPaySuccess(bizContent);
                            }else{
                                showToast(bizContentRes.getMessage());
                            }
                            break;
                        case "2":
                            BaseResponse<ProdouctBuywChatRes> wxPayResponse= GsonFormatUtil.getInStance().formatProductBuywChatBean(response);
                            if(wxPayResponse.isSuccess()){
                                weChatPaySuccess(wxPayResponse.getData());
                            }else{
                                showToast(wxPayResponse.getMessage());
                            }
                            break;
                    }

                }catch (Exception e){
                    // Any exception in parsing or in starting the SDK call ends in the same
                    // order-creation failure toast.
                    showToast("订单生成失败...");
                }
            }
        });
    }

    public void aliPaySuccess(String bizContent){
        // payV2 blocks until the Alipay flow returns, so it runs on its own thread and hands its
        // result map back through mHandler under SDK_PAY_FLAG.
        Runnable payRunnable=()->{
            // getActivity() is read on the worker thread when the task runs, not when
            // aliPaySuccess is called.
            PayTask payTask=new PayTask(getActivity());
            Map<String,String> result=payTask.payV2(bizContent,true);
            Message msg=new Message();
            msg.what=SDK_PAY_FLAG;
            // The raw result map goes to the handler, which wraps it in PayResult on the main
            // thread.
            msg.obj=result;
            mHandler.sendMessage(msg);
        };
        new Thread(payRunnable).start();
    }

    /**
     * Bound to the main looper, so the pay-success event is posted from the main thread whichever
     * thread sent the message.
     */
    private Handler mHandler=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg){
            switch (msg.what){
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult=new PayResult((Map<String,String>) msg.obj);
                    @SuppressWarnings("unused")
                    String resultInfo=payResult.getResult();
                    String resultStatus=payResult.getResultStatus();
                    // Only the status string "9000" posts ContractPaySuccess, which receiveEvent
                    // turns into status 6 for the saved contractId. Any other status is dropped
                    // with no message to the user.
                    if(TextUtils.equals(resultStatus,"9000")) {
                        EventBusUtil.postEvent(new EventBean(Config.EventBus_Code_ContractPaySuccess));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    public void weChatPaySuccess(ProdouctBuywChatRes weChatBean){
        // Copies the server-signed prepay fields one to one into a PayReq. The server's packageX
        // value fills packageValue.
        PayReq request=new PayReq();
        request.appId=weChatBean.getAppId();
        request.partnerId=weChatBean.getPartnerId();
        request.prepayId=weChatBean.getPrepayId();
        request.nonceStr=weChatBean.getNonceStr();
        request.timeStamp=weChatBean.getTimeStamp();
        request.packageValue=weChatBean.getPackageX();
        request.sign=weChatBean.getSign();
        // Sent through the application-wide API object. Nothing in this class receives the WeChat
        // payment result directly.
        MyApplication.getApp().getApi().sendReq(request);
    }
}

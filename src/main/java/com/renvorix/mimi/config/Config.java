/*
 * Gathers app-wide constants: an app id string, and the integer codes an EventBean carries so that
 * EventBus subscribers can tell events apart in receiveEvent.
 */
package com.renvorix.mimi.config;

/**
 * 全局常量
 */
public class Config {

    //微信开放平台 AppID
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    //EventBus 事件码
    public static final int EventBus_Code_WchatLogin = 1001;              //微信登录授权返回 code
    public static final int EventBus_Code_FrushNewsList = 1002;           //刷新会话列表
    public static final int EventBus_Code_FrushMessage = 1003;            //刷新消息
    public static final int EventBus_Code_FrushDynamicList = 1004;        //刷新动态列表
    public static final int EventBus_Code_FrushVideoList = 1005;          //刷新视频列表
    public static final int EventBus_Code_FrushMarryList = 1006;          //刷新相亲列表
    public static final int EventBus_Code_FrushContractList = 1007;       //刷新约会列表
    public static final int EventBus_Code_VipPaySuccess = 1008;           //VIP 支付成功
    public static final int EventBus_Code_BuyLoveSuccess = 1009;          //爱心购买成功
    public static final int EventBus_Code_ContractPaySuccess = 1010;      //约会支付成功
    public static final int EventBus_Code_ContractCancleSuccess = 1011;   //约会取消成功
    public static final int EventBus_Code_VideoContractSuccess = 1012;    //视频约会成功
    public static final int EventBus_Code_AuthSuccess = 1013;             //认证成功
    /**
     * Receivers match on the number alone; ConractVideoActivity checks this code and then the peer
     * id in the event data. Every code here must therefore stay unique.
     */
    public static final int EventBus_Code_VideoTalkEnd = 1014;            //对方在接通前结束了视频通话
}

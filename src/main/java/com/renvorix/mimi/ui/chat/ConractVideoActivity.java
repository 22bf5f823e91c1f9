/*
 * Runs one call screen through three panels: outgoing, incoming and connected. The state lives in
 * a few flags. isLeft makes leave do its work once and lets late replies bail out. isConnected is
 * set by the first peer stream and chooses which server call ends the talk. isEndedByPeer skips
 * that call, and isHeartEmpty ends the call at the next tick. Every timer runs on one main-thread
 * Handler, which leave clears before releasing the engine, since buttons, Back, onDestroy,
 * timeouts and server replies can all reach it.
 */
package com.renvorix.mimi.ui.chat;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.renvorix.mimi.MyApplication;
import com.renvorix.mimi.R;
import com.renvorix.mimi.base.BaseActivity;
import com.renvorix.mimi.base.acp.Acp;
import com.renvorix.mimi.base.acp.AcpListener;
import com.renvorix.mimi.base.acp.AcpOptions;
import com.renvorix.mimi.bean.GsonFormatUtil;
import com.renvorix.mimi.bean.req.CommonReq;
import com.renvorix.mimi.bean.req.StartCallBean;
import com.renvorix.mimi.bean.req.TalkHeartBeat;
import com.renvorix.mimi.bean.req.UserChatStatusBean;
import com.renvorix.mimi.bean.req.UserTalkFinish;
import com.renvorix.mimi.bean.req.UserTalkHandUp;
import com.renvorix.mimi.bean.res.ChatHeartRes;
import com.renvorix.mimi.bean.res.StartCallRes;
import com.renvorix.mimi.bean.res.UserChatStatusRes;
import com.renvorix.mimi.config.Config;
import com.renvorix.mimi.databinding.ActivityContractVideoBinding;
import com.renvorix.mimi.utils.EventBean;
import com.renvorix.mimi.utils.EventBusUtil;
import com.renvorix.mimi.utils.StatusBarUtil;
import com.renvorix.mimi.utils.Utils;
import com.renvorix.mimi.utils.okhttp.BaseResponse;
import com.renvorix.mimi.utils.okhttp.OkHttpCallBack;
import com.renvorix.mimi.utils.okhttp.OkHttpUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;
import okhttp3.Call;

/**
 * 一对一视频通话
 * Extras: "chatType" 0 = this user places the call (every starter in the app), 1 = an incoming call
 * this user may accept or refuse (MainActivity opens it from the caller's IM message, attribute videoTalkCall); "videoType" = talk type, 1 video chat, 2 video date (then
 * "videoOrderId" is the date's order id); "conversationId" = the peer's user id.
 * The caller asks the server to start the talk (userTalkStart → talkId), both sides meet in a
 * Zego room named after the two user ids, and once the peer's stream plays the caller sends a
 * heartbeat every minute, which charges the minute. Hang-up before connecting is userTalkHandUp,
 * after connecting userTalkFinish (the callee, who holds no talkId, hangs up with userTalkHandUp).
 * A side that ends the call before it connects tells the peer by an IM message (attribute videoTalkEnd), which
 * MainActivity hands on as EventBus_Code_VideoTalkEnd; the peer's screen then closes without ending the talk again.
 */
public class ConractVideoActivity extends BaseActivity {

    private static final String TAG = "ConractVideoActivity";
    /**
     * 无人接听（或接听后对方不在）时自动结束
     */
    private static final long RING_TIMEOUT = 60 * 1000L;
    /**
     * 通话心跳间隔：每分钟一次，每次心跳扣一分钟的爱心
     */
    private static final long HEART_BEAT_INTERVAL = 60 * 1000L;

    private ActivityContractVideoBinding mBinding;
    /**
     * Bound to the main looper, so ringTimeout and heartBeat run on the UI thread and one call in
     * leave removes both.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Taken from chatType: 0, or no extra at all, makes this side the caller.
     */
    private boolean isCaller;
    private int videoType;
    private String toUserId;
    private String orderId;
    private String myUserId;
    private String roomId;
    /**
     * Empty until userTalkStart answers. Only the caller ever fills it, and leave reads an empty
     * value as meaning the server has no talk to end yet.
     */
    private String talkId = "";

    private ZegoExpressEngine engine;
    private String playStreamId;
    /**
     * Set once, by the first ADD of the peer's stream. It stops the ring timeout, and on leave it
     * chooses userTalkFinish over userTalkHandUp and suppresses the end message to the peer.
     */
    private boolean isConnected = false;
    /**
     * Set at the start of every exit path. Asynchronous replies check it, so a reply that arrives
     * after leaving does nothing, except in startCall, where it hangs up the talk it just
     * obtained.
     */
    private boolean isLeft = false;
    /**
     * 对方在接通前已结束通话（并已通知服务器）
     */
    private boolean isEndedByPeer = false;
    /**
     * 心跳返回爱心为0：本分钟已付，下一次心跳时结束通话
     */
    private boolean isHeartEmpty = false;

    /**
     * Posted for 60 s: by the callee when the screen opens, and by the caller once the room is
     * joined. If no stream has connected by then, this side ends the call.
     */
    private final Runnable ringTimeout = () -> {
        if (!isConnected) {
            showToast(isCaller ? "对方无应答" : "通话已取消");
            leave();
        }
    };

    private final Runnable heartBeat = new Runnable() {
        @Override
        public void run() {
            // The flag comes from the previous beat's reply. If the beat sent 120 s after
            // connection reports 0, the tick at 180 s ends the call instead of sending another
            // beat.
            if (isHeartEmpty) {
                showToast("爱心已用完，通话结束");
                leave();
                return;
            }
            sendHeartBeat();
            // Re-posted only after a beat is sent, so the chain stops either at the return above
            // or when leave removes it.
            handler.postDelayed(this, HEART_BEAT_INTERVAL);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setToppicStates(this);
        mBinding = ActivityContractVideoBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        isCaller = getIntent().getIntExtra("chatType", 0) == 0;
        videoType = getIntent().getIntExtra("videoType", 1);
        toUserId = getIntent().getStringExtra("conversationId");
        orderId = getIntent().getStringExtra("videoOrderId");
        // A null order id becomes empty, so neither the request fields nor the IM attribute carry
        // null.
        if (orderId == null) orderId = "";
        myUserId = "" + MyApplication.getUserId_2();

        if (TextUtils.isEmpty(toUserId)) {
            showToast("用户不存在!");
            // isLeft is set so that the leave called from onDestroy does nothing, since no room
            // and no talk exist yet.
            isLeft = true;
            finish();
            return;
        }
        roomId = getRoomId(myUserId, toUserId);
        setListener();
        getUserInfo();
        // The caller asks for permissions at once and then starts the talk; the callee waits for
        // accept, and the ring timeout closes the screen if accept never comes.
        if (isCaller) {
            showOutgoing();
            requestPermission();
        } else {
            showIncoming();
            handler.postDelayed(ringTimeout, RING_TIMEOUT);
        }
    }

    /**
     * 房间号由双方id组成（小的在前），双方算出同一个房间
     */
    private static String getRoomId(String userA, String userB) {
        // Numeric ids compare as numbers and any other ids as strings, so both phones pick the
        // same order. For users 9 and 10, where Utils.isNumeric accepts both, the result is
        // videoRoom-9-10; string order would put 10 first.
        boolean aFirst;
        if (Utils.isNumeric(userA) && Utils.isNumeric(userB)) {
            aFirst = Long.parseLong(userA) <= Long.parseLong(userB);
        } else {
            aFirst = userA.compareTo(userB) <= 0;
        }
        return aFirst ? "videoRoom-" + userA + "-" + userB : "videoRoom-" + userB + "-" + userA;
    }

    private void setListener() {
        mBinding.outgoingActionContainer.outgoingHangupImageView.setOnClickListener(v -> leave());
        mBinding.connectedActionContainer.connectedHangupImageView.setOnClickListener(v -> leave());
        mBinding.incomingActionContainer.hangupLinearLayout.setOnClickListener(v -> leave());
        mBinding.incomingActionContainer.incomingHangupImageView.setOnClickListener(v -> leave());
        mBinding.incomingActionContainer.acceptLinearLayout.setOnClickListener(v -> accept());
        mBinding.incomingActionContainer.acceptImageView.setOnClickListener(v -> accept());
    }

    private void showOutgoing() {
        mBinding.outgoingActionContainer.getRoot().setVisibility(View.VISIBLE);
        mBinding.incomingActionContainer.getRoot().setVisibility(View.GONE);
        mBinding.connectedActionContainer.getRoot().setVisibility(View.GONE);
        mBinding.inviteeInfoContainer.setVisibility(View.VISIBLE);
        mBinding.descTextView.setText("正在等待对方接受邀请…");
    }

    private void showIncoming() {
        mBinding.outgoingActionContainer.getRoot().setVisibility(View.GONE);
        mBinding.incomingActionContainer.getRoot().setVisibility(View.VISIBLE);
        mBinding.connectedActionContainer.getRoot().setVisibility(View.GONE);
        mBinding.inviteeInfoContainer.setVisibility(View.VISIBLE);
        mBinding.descTextView.setText("邀请你进行视频通话");
    }

    private void showConnected() {
        mBinding.outgoingActionContainer.getRoot().setVisibility(View.GONE);
        mBinding.incomingActionContainer.getRoot().setVisibility(View.GONE);
        mBinding.connectedActionContainer.getRoot().setVisibility(View.VISIBLE);
        mBinding.inviteeInfoContainer.setVisibility(View.GONE);
        mBinding.descTextView.setText("");
        // The base is set to now, so the chronometer counts from zero at connection and not from
        // when the screen opened.
        mBinding.connectedActionContainer.durationTextView.setBase(SystemClock.elapsedRealtime());
        mBinding.connectedActionContainer.durationTextView.start();
    }

    /**
     * 对方昵称和头像
     */
    private void getUserInfo() {
        CommonReq commonReq = new CommonReq();
        UserChatStatusBean bean = new UserChatStatusBean();
        bean.data = new UserChatStatusBean.Data(toUserId);
        commonReq.data = bean;
        OkHttpUtil.getInstance().doPostJsonAsyn(commonReq, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(String result) {
                // The reply can arrive after the screen has closed. An error, or an unsuccessful
                // response, leaves the default name and image in place.
                if (isFinishing() || result == null) return;
                try {
                    BaseResponse<UserChatStatusRes> response = GsonFormatUtil.getInStance().formatUserChatBean(result);
                    if (response.isSuccess() && response.getData() != null) {
                        mBinding.nameTextView.setText(response.getData().getUserNickName());
                        if (!TextUtils.isEmpty(response.getData().getUserAvatar())) {
                            Glide.with(ConractVideoActivity.this)
                                    .load(response.getData().getUserAvatar())
                                    .placeholder(R.mipmap.default_image)
                                    .error(R.mipmap.default_image)
                                    .into(mBinding.portraitImageView);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void requestPermission() {
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        Acp.getInstance(this).request(new AcpOptions.Builder().setPermissions(permissions).build(), new AcpListener() {
            @Override
            public void onGranted() {
                // A grant can arrive after the user has already hung up; this check stops it from
                // starting a talk or joining a room.
                if (isLeft) return;
                // One request serves both sides: the caller goes on to startCall, the callee
                // straight to joinRoom.
                if (isCaller) {
                    startCall();
                } else {
                    joinRoom();
                }
            }

            @Override
            public void onDenied(List<String> permissions) {
                showToast("权限拒绝");
                leave();
            }
        });
    }

    /**
     * 接听：进入房间，播放对方的流后即为接通
     */
    private void accept() {
        // A set engine means this side has already joined, and isLeft means it has left, so
        // repeated taps do nothing. The outgoing panel is reused to show progress, and its hang-up
        // button still works.
        if (isLeft || engine != null) return;
        mBinding.incomingActionContainer.getRoot().setVisibility(View.GONE);
        mBinding.outgoingActionContainer.getRoot().setVisibility(View.VISIBLE);
        mBinding.descTextView.setText("正在接通…");
        requestPermission();
    }

    /**
     * 主叫：先向服务器发起通话拿到 talkId（爱心不足等由服务器拒绝），再进入房间等待对方
     */
    private void startCall() {
        CommonReq commonReq = new CommonReq();
        StartCallBean bean = new StartCallBean();
        bean.data = new StartCallBean.Data(toUserId, orderId, "" + videoType);
        commonReq.data = bean;
        OkHttpUtil.getInstance().doPostJsonAsyn(commonReq, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                // No talkId exists yet, so there is nothing to end on the server and the screen
                // simply closes.
                if (isFinishing() || isLeft) return;
                showToast("连接失败...");
                isLeft = true;
                finish();
            }

            @Override
            public void onResponse(String result) {
                if (result == null) return;
                try {
                    BaseResponse<StartCallRes> response = GsonFormatUtil.getInStance().formatStartCallRes(result);
                    if (response.isSuccess() && response.getData() != null) {
                        talkId = "" + response.getData().getTalkId();
                        // 等待应答期间已挂断：通知服务器结束这次通话
                        if (isLeft) {
                            talkHandUp();
                            return;
                        }
                        // 通知对方：对方的 MainActivity 收到后以被叫身份打开通话页
                        EMMessage callMessage = EMMessage.createTxtSendMessage("邀请你进行视频通话", toUserId);
                        // The invitation carries the talk type and the order id, so the callee's
                        // screen opens with the same values.
                        callMessage.setAttribute("videoTalkCall", videoType);
                        callMessage.setAttribute("videoOrderId", orderId);
                        EMClient.getInstance().chatManager().sendMessage(callMessage);
                        // The room is joined only after the invitation is sent, and the ring
                        // timeout starts only now, so time spent waiting for the server does not
                        // count against the 60 s.
                        joinRoom();
                        handler.postDelayed(ringTimeout, RING_TIMEOUT);
                    } else if (!isLeft) {
                        showToast(response.getMessage());
                        isLeft = true;
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (!isLeft) {
                        isLeft = true;
                        finish();
                    }
                }
            }
        });
    }

    private void joinRoom() {
        // The engine is created here and not in onCreate, so a callee who never accepts, or a
        // caller the server refuses, never starts the camera or microphone.
        engine = ZegoExpressEngine.createEngine(0L, "YOUR_ZEGO_APP_SIGN", false, ZegoScenario.GENERAL, getApplication(), null);
        engine.setEventHandler(new IZegoEventHandler() {
            @Override
            public void onRoomStreamUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoStream> streamList, JSONObject extendedData) {
                // Updates that arrive after leave are dropped, so a late stream cannot start
                // playing on a closing screen.
                if (isLeft || streamList == null) return;
                for (ZegoStream stream : streamList) {
                    // Only the peer's own stream counts; streams from any other user id in the
                    // room are skipped.
                    if (stream.user == null || !toUserId.equals(stream.user.userID)) continue;
                    if (updateType == ZegoUpdateType.ADD) {
                        playStreamId = stream.streamID;
                        engine.startPlayingStream(playStreamId, new ZegoCanvas(mBinding.remoteView));
                        // Playing the peer's stream is what marks the call as connected.
                        // onConnected ignores repeats, so a second ADD only replaces playStreamId.
                        onConnected();
                    } else if (updateType == ZegoUpdateType.DELETE && isConnected) {
                        showToast("对方已挂断");
                        leave();
                    }
                }
            }
        });
        ZegoUser user = new ZegoUser(myUserId);
        ZegoRoomConfig roomConfig = new ZegoRoomConfig();
        roomConfig.isUserStatusNotify = true;
        engine.loginRoom(roomId, user, roomConfig);
        engine.startPreview(new ZegoCanvas(mBinding.localView));
        // The stream id is stream- plus this user's id, so the two sides publish different ids
        // into the shared room.
        engine.startPublishingStream("stream-" + myUserId);
    }

    private void onConnected() {
        if (isConnected) return;
        isConnected = true;
        handler.removeCallbacks(ringTimeout);
        showConnected();
        // 主叫负责计费心跳：接通时一次，之后每分钟一次
        if (isCaller) {
            // Only the caller posts the heartbeat, so each minute is charged once even though both
            // phones are connected.
            handler.post(heartBeat);
        }
    }

    private void sendHeartBeat() {
        CommonReq commonReq = new CommonReq();
        TalkHeartBeat bean = new TalkHeartBeat();
        bean.data = new TalkHeartBeat.Data(talkId, orderId, "" + videoType);
        commonReq.data = bean;
        OkHttpUtil.getInstance().doPostJsonAsyn(commonReq, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                // 网络异常不结束通话，下一分钟再试
                Log.e(TAG, "heart beat failed", e);
            }

            @Override
            public void onResponse(String result) {
                if (isFinishing() || isLeft || result == null) return;
                try {
                    BaseResponse<ChatHeartRes> response = GsonFormatUtil.getInStance().formatChatHeartRes(result);
                    if (!response.isSuccess()) {
                        // 爱心不足或通话已被结束
                        showToast(response.getMessage());
                        leave();
                        return;
                    }
                    // The count arrives as text and is shown only when Utils.isNumeric accepts it;
                    // otherwise the label keeps its previous text.
                    if (response.getData() != null && Utils.isNumeric(response.getData().getHeartNumber())) {
                        double heart = Double.parseDouble(response.getData().getHeartNumber());
                        mBinding.descTextView.setText("剩余爱心：" + response.getData().getHeartNumber());
                        if (heart <= 0) {
                            isHeartEmpty = true;
                            showToast("爱心已用完，通话将在一分钟内结束");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 挂断：接通前 userTalkHandUp，接通后主叫 userTalkFinish；然后退出房间、销毁引擎并关闭页面
     */
    private void leave() {
        if (isLeft) return;
        isLeft = true;
        // Cleared first, so neither ringTimeout nor heartBeat can fire while the screen tears
        // down.
        handler.removeCallbacksAndMessages(null);
        mBinding.connectedActionContainer.durationTextView.stop();
        // One of three outcomes: nothing when the peer has already ended the call, userTalkFinish
        // for a connected caller with a talkId, and userTalkHandUp otherwise, except for a caller
        // with no talkId. For example, a connected callee takes the third branch, sends
        // userTalkHandUp with role 0 and sends no end message.
        if (isEndedByPeer) {
            // 对方已挂断并通知了服务器
        } else if (isConnected && isCaller && !TextUtils.isEmpty(talkId)) {
            talkFinish();
        } else if (!isCaller || !TextUtils.isEmpty(talkId)) {
            // 主叫未拿到 talkId 时服务器上还没有这次通话，无需挂断
            talkHandUp();
            if (!isConnected) {
                // 接通前结束：通知对方关闭通话页
                EMMessage endMessage = EMMessage.createTxtSendMessage(isCaller ? "已取消视频通话" : "已拒绝视频通话", toUserId);
                endMessage.setAttribute("videoTalkEnd", videoType);
                EMClient.getInstance().chatManager().sendMessage(endMessage);
            }
        }
        // The engine is released and the screen finished on every path, including the one where
        // the peer ended the call.
        releaseEngine();
        finish();
    }

    private void talkFinish() {
        // Only a video date, type 2, posts the refresh event; a plain video chat ends without one.
        final boolean isVideoContract = videoType == 2;
        CommonReq commonReq = new CommonReq();
        UserTalkFinish bean = new UserTalkFinish();
        bean.data = new UserTalkFinish.Data(talkId, orderId, "" + videoType);
        commonReq.data = bean;
        OkHttpUtil.getInstance().doPostJsonAsyn(commonReq, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                Log.e(TAG, "talk finish failed", e);
            }

            @Override
            public void onResponse(String result) {
                // 视频约会结束后刷新约会列表和详情
                if (isVideoContract) {
                    EventBusUtil.postEvent(new EventBean(Config.EventBus_Code_VideoContractSuccess));
                }
            }
        });
    }

    private void talkHandUp() {
        CommonReq commonReq = new CommonReq();
        UserTalkHandUp bean = new UserTalkHandUp();
        // Sends the peer's id rather than a talkId, with 1 for the caller and 0 for the callee, so
        // the callee can hang up without ever holding a talkId.
        bean.data = new UserTalkHandUp.Data(toUserId, isCaller ? 1 : 0);
        commonReq.data = bean;
        OkHttpUtil.getInstance().doPostJsonAsyn(commonReq, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                Log.e(TAG, "talk hand up failed", e);
            }

            @Override
            public void onResponse(String result) {
            }
        });
    }

    private void releaseEngine() {
        if (engine == null) return;
        // A play stream exists only after the peer's stream was added; otherwise there is nothing
        // to stop.
        if (playStreamId != null) {
            engine.stopPlayingStream(playStreamId);
        }
        engine.stopPublishingStream();
        engine.stopPreview();
        engine.logoutRoom(roomId);
        // The handler is removed before the engine is destroyed, so no further stream events reach
        // this screen.
        engine.setEventHandler(null);
        ZegoExpressEngine.destroyEngine(null);
        engine = null;
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void receiveEvent(EventBean event) {
        // Acts only when the code matches, the event data equals the peer's id and the call has
        // not connected. An end message from another user, or one that arrives after connection,
        // is ignored.
        if (event.getEventCode() == Config.EventBus_Code_VideoTalkEnd && toUserId.equals(event.getData()) && !isConnected) {
            // Set before leave so that leave skips the server call and the end message, which
            // keeps both phones from ending the same talk.
            isEndedByPeer = true;
            showToast(isCaller ? "对方已拒绝" : "通话已取消");
            leave();
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through leave rather than a bare finish, so the server call and, before
        // connection, the end message to the peer still happen.
        leave();
    }

    @Override
    protected void onDestroy() {
        // 页面被系统关闭时同样挂断并释放引擎
        leave();
        // When an earlier path has already run leave, isLeft makes the call above do nothing.
        super.onDestroy();
    }
}

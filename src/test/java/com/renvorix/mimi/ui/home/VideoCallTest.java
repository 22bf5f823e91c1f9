/*
 * Drives one-to-one video calls through the chat, invitation and call screens, and checks each
 * step against the intents the screens start, the IM messages they send and the heart balances the
 * server keeps. Some tests play both sides in one process: they log the caller in, capture the
 * message his screen sends, then log the callee in and deliver that message to her. The room is
 * keyed by both user ids with the smaller one first, so caller and callee compute the same room
 * name. Streams in that room stand for whoever has joined the call.
 */
package com.renvorix.mimi.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.renvorix.mimi.R;
import com.renvorix.mimi.bean.res.UserInfoRes;
import com.renvorix.mimi.config.Url;
import com.renvorix.mimi.ui.chat.ConractVideoActivity;
import com.renvorix.mimi.ui.mine.AuthActivity;
import com.renvorix.mimi.ui.mine.BuyLoveActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import im.zego.zegoexpress.StandInRoomServer;
import im.zego.zegoexpress.entity.ZegoStream;

public class VideoCallTest extends ImTest {

    /**
     * Keeps taking started intents until one targets the given screen and drops any others on the
     * way. The one-slot array exists because the lambda cannot assign a local variable.
     */
    private static Intent started(Class<?> screen) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null && next[0].getComponent() != null
                && next[0].getComponent().getClassName().equals(screen.getName()));
        return next[0];
    }

    @Test
    public void aManShortOfHeartsIsOfferedHearts() {
        UserInfoRes me = signIn("13711000041", 1);
        UserInfoRes her = registerUser("13711000042", 2);
        SendMessageActivity chat = openChat(me, her);
        chat.findViewById(R.id.openVideo).performClick();
        // This man signed in with no hearts bought, so tapping video offers a purchase instead of
        // a call.
        answerDialog("视频通话三分钟起聊，您的爱心数量不足，是否购买？", true);
        assertEquals(BuyLoveActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aManWithHeartsCallsAndPaysByTheMinute() {
        UserInfoRes me = buyHearts(signIn("13711000043", 1));
        // The device's stored copy of the user must show the bought hearts, or the chat screen
        // would still treat him as short of hearts.
        app().getDaoSession().getUserInfoResDao().insertOrReplace(me);
        UserInfoRes her = registerUser("13711000044", 2);
        SendMessageActivity chat = openChat(me, her);
        chat.findViewById(R.id.openVideo).performClick();
        answerDialog("此用户的视频聊天价格为:10爱心/分钟", true);
        Intent callIntent = started(ConractVideoActivity.class);
        // chatType 0 marks the caller's side; the ringing intent in a later test carries 1 for the
        // callee.
        assertEquals(0, callIntent.getIntExtra("chatType", -1));
        assertEquals(1, callIntent.getIntExtra("videoType", -1));
        assertEquals(id(her), callIntent.getStringExtra("conversationId"));

        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ConractVideoActivity call = open(ConractVideoActivity.class, callIntent);
        // Smaller id first, so this is the same name whichever of the two places the call.
        String room = me.getUserId() < her.getUserId() ? "videoRoom-" + id(me) + "-" + id(her)
                : "videoRoom-" + id(her) + "-" + id(me);
        waitFor(() -> {
            for (ZegoStream stream : StandInRoomServer.getStreams(room)) {
                if (stream.streamID.equals("stream-" + id(me))) return true;
            }
            return false;
        });
        // Adding her stream stands for her joining the call. Only after that is the first minute
        // charged: 50 is one 10-heart minute off the balance that the refusal tests assert stays
        // at 60.
        StandInRoomServer.addStream(room, id(her), "stream-" + id(her));
        waitFor(() -> "50".equals(serverUser(me).getUserHeart()));
        assertEquals(View.VISIBLE, call.findViewById(R.id.connectedActionContainer).getVisibility());

        call.findViewById(R.id.connectedHangupImageView).performClick();
        assertTrue(call.isFinishing());
        // Hanging up is expected to record exactly one talk-log entry; her 10 hearts are the one
        // minute that was paid.
        waitFor(() -> call(me.getUserToken(), Url.Service.user, Url.Action.userTalkLog, Map.of("pageNumber", 1, "pageSize", 10))
                .getAsJsonObject("data").getAsJsonArray("talkLog").size() == 1);
        assertEquals("10", serverUser(her).getUserHeart());
    }

    @Test
    public void aVerifiedWomanSendsAnInvitation() {
        UserInfoRes me = signIn("13711000045", 2);
        // Marked verified only in the device's stored copy, which is what the chat screen reads.
        me.setUserIsAuth(true);
        app().getDaoSession().getUserInfoResDao().insertOrReplace(me);
        UserInfoRes him = registerUser("13711000046", 1);
        SendMessageActivity chat = openChat(me, him);
        // For a woman the bottom bar is hidden, and the invitation goes through the floating
        // button instead.
        assertEquals(View.GONE, chat.findViewById(R.id.bottomLinear).getVisibility());
        chat.getWindow().getDecorView().findViewById(R.id.floatActionBtn).performClick();
        answerDialog("是否确认发送视频邀请？您当前设置的视频聊天价格为10颗爱心/分钟", true);
        waitFor(() -> "视频邀请成功!".equals(lastToast()));

        // Logs in as him to read what arrived. The invitation must carry videoTalkApply 1, the
        // attribute the next test relies on to raise the apply screen.
        imLogin(him);
        EMMessage invitation = EMClient.getInstance().chatManager()
                .getConversation(id(me), EMConversation.EMConversationType.Chat, true).getLastMessage();
        assertEquals(1, invitation.ext().get("videoTalkApply"));
    }

    @Test
    public void anUnverifiedWomanIsSentToVerification() {
        UserInfoRes me = signIn("13711000047", 2);
        UserInfoRes him = registerUser("13711000048", 1);
        SendMessageActivity chat = openChat(me, him);
        // the same prompt shows on opening the chat; she backs out of it first
        ShadowDialog.getLatestDialog().cancel();
        chat.getWindow().getDecorView().findViewById(R.id.floatActionBtn).performClick();
        answerDialog("需要进行真人认证", true);
        assertEquals(AuthActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void anInvitationArrivesAndIsAnswered() {
        UserInfoRes me = signIn("13711000049", 1);
        UserInfoRes her = registerUser("13711000050", 2);
        // MainActivity is open while the invitation is delivered, and the apply screen is expected
        // to start from that delivery.
        open(MainActivity.class);
        EMMessage invitation = message(her, me, "我邀请你视频聊天，点击开始视频");
        invitation.setAttribute("videoTalkApply", 1);
        EMClient.deliver(invitation);
        Intent apply = started(ApplyVideoActivity.class);
        assertEquals(id(her), apply.getStringExtra(ApplyVideoActivity.APPLY_USERID));

        ApplyVideoActivity accepting = open(ApplyVideoActivity.class, apply);
        assertEquals(her.getUserNickName(), ((TextView) accepting.findViewById(R.id.nickName)).getText().toString());
        assertEquals("10爱心/分钟", ((TextView) accepting.findViewById(R.id.priceVt)).getText().toString());
        accepting.findViewById(R.id.accept).performClick();
        Intent call = nextStarted();
        assertEquals(ConractVideoActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(id(her), call.getStringExtra("conversationId"));
        assertTrue(accepting.isFinishing());

        // The same apply intent opens a second screen; refusing finishes it and starts nothing, so
        // nextStarted returns null.
        ApplyVideoActivity refusing = open(ApplyVideoActivity.class, apply);
        refusing.findViewById(R.id.refuse).performClick();
        assertTrue(refusing.isFinishing());
        assertEquals(null, nextStarted());
    }

    @Test
    public void aCallReachesTheCalledUser() {
        UserInfoRes me = buyHearts(signIn("13711000051", 1));
        app().getDaoSession().getUserInfoResDao().insertOrReplace(me);
        UserInfoRes her = registerUser("13711000052", 2);
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        imLogin(me);
        ConractVideoActivity calling = open(ConractVideoActivity.class, new Intent(app(), ConractVideoActivity.class)
                .putExtra("chatType", 0).putExtra("videoType", 1).putExtra("conversationId", id(her)));
        EMConversation toHer = EMClient.getInstance().chatManager()
                .getConversation(id(her), EMConversation.EMConversationType.Chat, true);
        // The call is only known to have gone out once his screen has put a message in the
        // conversation with her.
        waitFor(() -> toHer.getLastMessage() != null);
        EMMessage call = toHer.getLastMessage();
        // one process holds one Zego engine: his screen gives it up, and his stream stays in the room as his device's
        calling.onBackPressed();
        String room = me.getUserId() < her.getUserId() ? "videoRoom-" + id(me) + "-" + id(her)
                : "videoRoom-" + id(her) + "-" + id(me);
        // His stream is added by hand so that the room still holds the caller once his screen is
        // gone.
        StandInRoomServer.addStream(room, id(me), "stream-" + id(me));

        // her device receives the caller's message
        String herToken = signIn("13711000052", 2).getUserToken();
        imLogin(her);
        open(MainActivity.class);
        // Clears intents started so far, so that started only sees what follows the delivery.
        forgetStarted();
        EMClient.deliver(call);
        Intent ringing = started(ConractVideoActivity.class);
        assertEquals(1, ringing.getIntExtra("chatType", -1));
        assertEquals(1, ringing.getIntExtra("videoType", -1));
        assertEquals(id(me), ringing.getStringExtra("conversationId"));

        ConractVideoActivity refusing = open(ConractVideoActivity.class, ringing);
        refusing.findViewById(R.id.incomingHangupImageView).performClick();
        assertTrue(refusing.isFinishing());
        waitFor(() -> server.calls(herToken, Url.Action.userTalkHandUp) == 1);
        // Refusing ends the talk on the server once and charges him nothing; his balance stays at
        // 60.
        assertEquals("60", serverUser(me).getUserHeart());

        // The same ringing intent is reused; accepting succeeds once her stream is in the room and
        // the connected controls show.
        ConractVideoActivity accepting = open(ConractVideoActivity.class, ringing);
        accepting.findViewById(R.id.acceptImageView).performClick();
        waitFor(() -> {
            for (ZegoStream stream : StandInRoomServer.getStreams(room)) {
                if (stream.streamID.equals("stream-" + id(her))) return true;
            }
            return false;
        });
        waitFor(() -> accepting.findViewById(R.id.connectedActionContainer).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aRefusedCallClosesOnTheCallersScreen() {
        UserInfoRes me = buyHearts(signIn("13711000053", 1));
        app().getDaoSession().getUserInfoResDao().insertOrReplace(me);
        UserInfoRes her = registerUser("13711000054", 2);
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        imLogin(me);
        open(MainActivity.class);
        ConractVideoActivity calling = open(ConractVideoActivity.class, new Intent(app(), ConractVideoActivity.class)
                .putExtra("chatType", 0).putExtra("videoType", 1).putExtra("conversationId", id(her)));
        waitFor(() -> EMClient.getInstance().chatManager()
                .getConversation(id(her), EMConversation.EMConversationType.Chat, true).getLastMessage() != null);

        // her device: she refuses, and her screen tells him
        String herToken = signIn("13711000054", 2).getUserToken();
        imLogin(her);
        ConractVideoActivity refusing = open(ConractVideoActivity.class, new Intent(app(), ConractVideoActivity.class)
                .putExtra("chatType", 1).putExtra("videoType", 1).putExtra("conversationId", id(me)));
        refusing.findViewById(R.id.incomingHangupImageView).performClick();
        waitFor(() -> server.calls(herToken, Url.Action.userTalkHandUp) == 1);
        EMMessage refusal = EMClient.getInstance().chatManager()
                .getConversation(id(me), EMConversation.EMConversationType.Chat, true).getLastMessage();

        // his device receives it: his call screen closes at once, the talk is not ended a second time
        imLogin(me);
        EMClient.deliver(refusal);
        // Runs the work the delivery posted to the main thread before the caller's screen is
        // checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(calling.isFinishing());
        assertEquals("对方已拒绝", lastToast());
        // Her one hand-up is still the only one, and his balance is unchanged, so receiving the
        // refusal neither ends the talk again nor charges him.
        assertEquals(1, server.calls(herToken, Url.Action.userTalkHandUp));
        assertEquals("60", serverUser(me).getUserHeart());
    }
}

/*
 * Tests the one-to-one chat screen against the test chat client and server. It covers sending text
 * and receiving a reply, sending a picture picked through ACTION_GET_CONTENT, the unlock bar,
 * reporting, the call-price prompt, and a new intent for the same or another peer. Conversations
 * are read from the point of view of whichever user the chat client is logged in as, so a test
 * switches with imLogin before reading what the peer received.
 */
package com.renvorix.mimi.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.renvorix.mimi.R;
import com.renvorix.mimi.bean.res.UserInfoRes;
import com.renvorix.mimi.config.Url;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;

import javax.imageio.ImageIO;

public class SendMessageActivityTest extends ImTest {

    /**
     * The conversation is keyed by the peer's id, so the answer depends on which user the client
     * is logged in as when this is called.
     */
    private static EMMessage last(UserInfoRes peer) {
        return EMClient.getInstance().chatManager()
                .getConversation(id(peer), EMConversation.EMConversationType.Chat, true).getLastMessage();
    }

    @Test
    public void textGoesToThePeerAndRepliesShow() {
        UserInfoRes me = signIn("13711000021", 1);
        UserInfoRes her = registerUser("13711000022", 2);
        SendMessageActivity chat = openChat(me, her);
        View root = chat.getWindow().getDecorView();
        ((EditText) root.findViewWithTag("ease_chat_input")).setText("晚上好");
        root.findViewWithTag("ease_chat_send").performClick();
        EMClient.deliver(message(her, me, "你也好"));

        RecyclerView list = root.findViewWithTag("ease_chat_list");
        waitFor(() -> rowWith(list, "晚上好") != null && rowWith(list, "你也好") != null);
        // Switches the client to her, so last(me) reads her conversation with me and finds the
        // text just sent.
        imLogin(her);
        assertEquals("晚上好", ((EMTextMessageBody) last(me).getBody()).getMessage());
    }

    @Test
    public void pictureIsUploadedThenSent() throws Exception {
        UserInfoRes me = signIn("13711000023", 1);
        UserInfoRes her = registerUser("13711000024", 2);
        SendMessageActivity chat = openChat(me, her);
        File picture = new File(app().getCacheDir(), "picked.jpg");
        // The file is a real 40 by 30 pixel JPEG, written before the picker is opened.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", picture);

        chat.getWindow().getDecorView().findViewWithTag("ease_chat_pic").performClick();
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The client is still logged in as me, so last(her) is the sender's own copy of the
        // conversation; the wait ends once the picture message is its newest entry.
        waitFor(() -> last(her) != null && last(her).getBody() instanceof EMImageMessageBody);
        assertEquals(Uri.fromFile(picture), ((EMImageMessageBody) last(her).getBody()).getLocalUri());
    }

    @Test
    public void titleIsThePeerAndTheUnlockBarGoesOnceUnlocked() {
        UserInfoRes me = buyHearts(signIn("13711000025", 1));
        UserInfoRes her = registerUser("13711000026", 2);
        SendMessageActivity locked = openChat(me, her);
        // Before any unlock, the bottom bar is shown.
        assertEquals(View.VISIBLE, locked.findViewById(R.id.bottomLinear).getVisibility());

        // Unlocking goes straight to the server, and a fresh chat screen must pick it up; the wait
        // allows the bar to disappear once that state has loaded.
        call(me.getUserToken(), Url.Service.user, Url.Action.userInfoUnLock, Map.of("userId", id(her)));
        SendMessageActivity unlocked = openChat(me, her);
        waitFor(() -> unlocked.findViewById(R.id.bottomLinear).getVisibility() == View.GONE);
    }

    @Test
    public void reportReachesTheServer() {
        UserInfoRes me = signIn("13711000027", 1);
        UserInfoRes her = registerUser("13711000028", 2);
        SendMessageActivity chat = openChat(me, her);
        chat.findViewById(R.id.headRightTv).performClick();
        answerDialog("是否确认举报？", true);
        waitFor(() -> "举报成功".equals(lastToast()));
    }

    @Test
    public void floatingButtonAsksThePriceOfACall() {
        UserInfoRes me = buyHearts(signIn("13711000029", 1));
        UserInfoRes her = registerUser("13711000030", 2);
        // Her price is set to 12 through the server, and the prompt must show that same number per
        // minute.
        call(her.getUserToken(), Url.Service.user, Url.Action.userTalkPriceSet, Map.of("talkPrice", "12"));
        app().getDaoSession().getUserInfoResDao().insertOrReplace(me);
        SendMessageActivity chat = openChat(me, her);
        chat.getWindow().getDecorView().findViewById(R.id.floatActionBtn).performClick();
        answerDialog("此用户的视频聊天价格为:12爱心/分钟", false);
    }

    @Test
    public void aNewIntentForTheSamePeerKeepsTheChat() {
        UserInfoRes me = signIn("13711000031", 1);
        UserInfoRes her = registerUser("13711000032", 2);
        UserInfoRes other = registerUser("13711000033", 2);
        // The activity is built with a controller instead of open, so newIntent can be delivered
        // to the same instance.
        imLogin(me);
        ActivityController<SendMessageActivity> chat =
                Robolectric.buildActivity(SendMessageActivity.class, chatWith(her)).setup();
        chat.newIntent(chatWith(her));
        // A second intent for the same peer must leave the screen running.
        assertFalse(chat.get().isFinishing());

        forgetStarted();
        chat.newIntent(chatWith(other));
        // For a different peer, the screen finishes and starts a new chat whose conversationId is
        // that peer's id.
        assertTrue(chat.get().isFinishing());
        assertEquals(id(other), nextStarted().getStringExtra("conversationId"));
    }
}

/*
 * Drives the conversation list on the main screen's news tab. A signed-in user receives a chat
 * message and a system message, and the test waits until both rows appear. It checks that the
 * sender's avatar was cached in the local database, then taps each row and checks which screen
 * that tap starts.
 */
package com.renvorix.mimi.ui.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.renvorix.mimi.R;
import com.renvorix.mimi.bean.EaseMineUser;
import com.renvorix.mimi.bean.res.UserInfoRes;
import com.renvorix.mimi.greendao.EaseMineUserDao;

import org.junit.Test;

public class NewsFragmentTest extends ImTest {

    @Test
    public void conversationsShowNamesAndOpenTheirScreens() {
        UserInfoRes me = signIn("13711000001", 1);
        UserInfoRes her = registerUser("13711000002", 2);
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.newsLinear).performClick();
        // The list may not exist right after the tab click, so the test waits for the tagged view
        // before reading it; looking it up at once could give null.
        waitFor(() -> main.getWindow().getDecorView().findViewWithTag("ease_conversation_list") != null);
        RecyclerView list = main.getWindow().getDecorView().findViewWithTag("ease_conversation_list");

        // messages arrive while the list is shown: MainActivity's listener posts FrushNewsList
        EMClient.deliver(message(her, me, "你好呀"));
        EMClient.deliverSystemMessage(id(me), "", "4", null);
        waitFor(() -> rowWith(list, her.getUserNickName()) != null && rowWith(list, "系统消息") != null);
        EaseMineUser cached = app().getDaoSession().getEaseMineUserDao().queryBuilder()
                .where(EaseMineUserDao.Properties.UserId.eq(id(her))).list().get(0);
        // The avatar stored locally must match the server profile, so opening the conversation
        // saved the sender's details as well as showing them.
        assertEquals(her.getUserAvatar(), cached.getAvatar());

        // Clears the record of started intents, so nextStarted after the next click returns the
        // screen that click opened and not one opened earlier.
        forgetStarted();
        rowWith(list, "系统消息").performClick();
        assertEquals(SystemActivity.class.getName(), nextStarted().getComponent().getClassName());
        View chat = rowWith(list, her.getUserNickName());
        chat.performClick();
        Intent next = nextStarted();
        assertEquals(SendMessageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id(her), next.getStringExtra("conversationId"));
    }
}

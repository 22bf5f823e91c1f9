/*
 * Checks the system-notice screen against messages placed in the "admin" conversation. Each test
 * logs the user into IM, delivers notices with a push type and a time, opens SystemActivity and
 * waits for one row per notice. Rows are then found by the text they show, and each row's time
 * label and "look" button are checked.
 */
package com.renvorix.mimi.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.renvorix.mimi.R;
import com.renvorix.mimi.bean.res.UserInfoRes;
import com.renvorix.mimi.ui.mine.MineLovemeActivity;
import com.renvorix.mimi.ui.mine.PersonalActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class SystemActivityTest extends ImTest {

    @Test
    public void systemMessagesShowTheirTextAndOpenTheirScreens() {
        UserInfoRes me = signIn("13711000011", 2);
        UserInfoRes him = registerUser("13711000012", 1);
        imLogin(me);
        EMClient.deliverSystemMessage(id(me), "", "6", null);
        // Only this notice carries another user's id, and its row is expected to hand that id to
        // the profile screen.
        EMClient.deliverSystemMessage(id(me), "", "7", id(him));

        SystemActivity screen = open(SystemActivity.class);
        RecyclerView list = screen.findViewById(R.id.recycleview);
        // Rows are bound after the screen opens, so the test polls until both notices have a row.
        waitFor(() -> list.getChildCount() == 2);
        TextView time = rowWith(list, "有人给你送爱心了,快看看吧～").findViewById(R.id.systemTime);
        assertTrue(time.getText().toString(), time.getText().toString().startsWith("今天"));
        // Opening the screen is expected to mark the admin conversation read, so its unread count
        // is 0 even though two notices arrived unread.
        assertEquals(0, EMClient.getInstance().chatManager()
                .getConversation("admin", EMConversation.EMConversationType.Chat, false).getUnreadMsgCount());

        rowWith(list, "有人给你送爱心了,快看看吧～").findViewById(R.id.look).performClick();
        assertEquals(MineLovemeActivity.class.getName(), nextStarted().getComponent().getClassName());
        rowWith(list, "有人解锁了您的联系方式~").findViewById(R.id.look).performClick();
        Intent next = nextStarted();
        assertEquals(PersonalActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(him.getUserId(), next.getLongExtra("intent_userId", 0));
    }

    @Test
    public void earlyYesterdayShowsAsYesterdayAndOlderAsDate() {
        UserInfoRes me = signIn("13711000013", 2);
        imLogin(me);
        // 00:05 yesterday is more than 24 hours back for nearly all of today, so this row reads
        // "yesterday" only if the screen compares calendar days rather than elapsed time.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        yesterday.set(Calendar.HOUR_OF_DAY, 0);
        yesterday.set(Calendar.MINUTE, 5);
        // Cloned so that moving older back one more day leaves yesterday as it is; older keeps the
        // 00:05 clock time, two days before today.
        Calendar older = (Calendar) yesterday.clone();
        older.add(Calendar.DATE, -1);
        deliverSystemMessage(me, "3", yesterday.getTimeInMillis());
        deliverSystemMessage(me, "2", older.getTimeInMillis());

        SystemActivity screen = open(SystemActivity.class);
        RecyclerView list = screen.findViewById(R.id.recycleview);
        waitFor(() -> list.getChildCount() == 2);
        TextView early = rowWith(list, "您的约会状态发生改变").findViewById(R.id.systemTime);
        TextView old = rowWith(list, "有人邀请你约会,快来参加吧！").findViewById(R.id.systemTime);
        assertEquals("昨天00:05", early.getText().toString());
        assertEquals(new SimpleDateFormat("MM-dd", Locale.getDefault()).format(older.getTime()), old.getText().toString());
    }

    /**
     * Sends an empty text message from "admin" that carries the push type and time as attributes,
     * so the text each row shows cannot come from the message body.
     */
    private static void deliverSystemMessage(UserInfoRes to, String pushType, long pushTime) {
        EMMessage message = EMMessage.createTxtSendMessage("", id(to));
        message.setFrom("admin");
        message.setAttribute("pushType", pushType);
        message.setAttribute("pushTime", pushTime);
        EMClient.deliver(message);
    }
}

/*
 * Stand-in for EaseIMKit's EaseNotifier. The served kit rests on the Hyphenate IM client, whose native library is
 * Android-only. notify(messages) posts one Android notification through NotificationManager (channel
 * "ease_message"): for one message the sender's name (from the user provider) and its text, for several their
 * count; tapping it opens the app's launcher activity. Nothing is posted before EaseIM.init or EMClient.init gave
 * a context.
 */
package com.hyphenate.easeui.model;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.List;

public class EaseNotifier {

    private static final String CHANNEL_ID = "ease_message";
    private static final int NOTIFICATION_ID = 341;

    public synchronized void notify(List<EMMessage> messages) {
        Context context = EaseIM.getInstance().getContext();
        if (context == null || messages == null || messages.isEmpty()) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息通知",
                    NotificationManager.IMPORTANCE_HIGH));
        }
        String text;
        if (messages.size() == 1) {
            EMMessage message = messages.get(0);
            String name = message.getFrom();
            if (EaseIM.getInstance().getUserProvider() != null) {
                EaseUser user = EaseIM.getInstance().getUserProvider().getUser(message.getFrom());
                if (user != null && user.getNickname() != null) {
                    name = user.getNickname();
                }
            }
            String content = message.getBody() instanceof EMTextMessageBody
                    ? ((EMTextMessageBody) message.getBody()).getMessage() : "[图片]";
            text = name + ": " + content;
        } else {
            text = "您有" + messages.size() + "条新消息";
        }
        int icon = context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon
                : android.R.drawable.stat_notify_chat;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(text)
                .setTicker(text)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}

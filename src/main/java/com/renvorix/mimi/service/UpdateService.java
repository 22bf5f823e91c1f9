/*
 * Downloads an APK named by the start intent's url into a downloads folder under the app's file
 * root, shows progress in one notification and hands the finished file to the system installer.
 * onStartCommand derives the path and name, creates the file and notification, then calls
 * downloadFile, whose callbacks drive notifyNotification and, on success, installApk. Path, file,
 * builder and notification manager live in fields, so createNotification must run before any
 * progress update, and a new start command overwrites the state of a running download.
 */
package com.renvorix.mimi.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.renvorix.mimi.R;
import com.renvorix.mimi.utils.Utils;
import com.renvorix.mimi.utils.okhttp.FileCallBack;
import com.renvorix.mimi.utils.okhttp.OkHttpUtil;

import java.io.File;

import okhttp3.Call;

/**
 * 下载服务
 */

public class UpdateService extends Service {

    /**
     * 下载路径
     */
    private String filePath = "";

    /**
     * 下载文件名
     */
    private String fileName = "";
    /**
     * Built in onStartCommand and read by installApk, so it must name the same file that
     * FileCallBack writes from filePath and fileName.
     */
    private File file;
    /**
     * 下载地址
     */
    private String url;

    /**
     * Status codes for notifyNotification; any other value hits its default branch and does
     * nothing.
     */
    private static final int DOWNLOAD_ERROR = 1;
    private static final int DOWNLOAD_CONTINU = 2;
    private static final int DOWNLOAD_SUCCESS = 3;
    private NotificationManager notificationManager;
    private Notification notification;
    private Notification.Builder builder;
    /**
     * Every update reuses this id, so each notify replaces the single download notification.
     */
    private int notificationId = 1;

    public String ANDROID_CHANNEL_ID = "renvorix";
    public String ANDROID_CHANNEL_NAME = "遇见TA";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        url = intent != null ? intent.getStringExtra("url") : null;

        if (intent != null) {
            try {
                if (url != null && !TextUtils.isEmpty(url)) {
                    filePath = Utils.getFileRootPath(this) + "/downloads/";

                    // Takes the text after the last slash, e.g. a url ending in /app-release.apk
                    // gives app-release.apk; with no slash, lastIndexOf returns -1 and the whole
                    // url becomes the name.
                    fileName = url.substring(url.lastIndexOf("/") + 1, url.length());

                    // Names without .apk fall back to the package name plus .apk, so the saved
                    // name always contains .apk.
                    if (fileName == null || TextUtils.isEmpty(fileName) || !fileName.contains(".apk")) {
                        fileName = getPackageName() + ".apk";
                    }

                    file = new File(filePath);
                    if (!file.exists()) {
                        file.mkdirs();
                    }

                    file = new File(file, fileName);
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    createNotification();

                    Toast.makeText(getApplicationContext(), "开始下载", Toast.LENGTH_SHORT).show();
                    downloadFile(url);
                } else {
                    notifyNotification(DOWNLOAD_ERROR, 0);
                }
            } catch (Exception e) {
                // Any exception thrown while preparing the folder, file or notification lands here
                // and is reported only by a toast.
                Toast.makeText(getApplicationContext(), "下载失败...", Toast.LENGTH_SHORT).show();
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * 下载
     *
     * @param url url地址
     */
    public void downloadFile(String url) {
        new OkHttpUtil();
        OkHttpUtil.getInstance().getFile(url, new FileCallBack(filePath, fileName) {
            long time = System.currentTimeMillis();

            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
                notifyNotification(DOWNLOAD_ERROR, 0);
            }

            @Override
            public void inProgress(float progress, long total) {
                super.inProgress(progress, total);
                // time starts when the callback is created and resets after each update, so
                // progress reaches the notification at most once per second.
                if (System.currentTimeMillis() - time > 1000) {
                    notifyNotification(DOWNLOAD_CONTINU, progress);
                    time = System.currentTimeMillis();
                }
            }

            // Marks the notification complete, then installs from the field file rather than the
            // callback's argument.
            @Override
            public void onResponse(File response) {
                notifyNotification(DOWNLOAD_SUCCESS, 100);
                installApk(getApplicationContext(), UpdateService.this.file);
            }
        });
    }


    /**
     * 创建通知栏
     */
    private void createNotification() {
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // From API 26 a notification needs a registered channel; setOnlyAlertOnce keeps frequent
        // progress updates from alerting again.
        if (Build.VERSION.SDK_INT >= 26) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(ANDROID_CHANNEL_ID, ANDROID_CHANNEL_NAME, importance);
            mChannel.enableLights(true);
            mChannel.enableVibration(false);
            mChannel.setLightColor(Color.GREEN);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationManager.createNotificationChannel(mChannel);

            builder = new Notification.Builder(getApplicationContext(), ANDROID_CHANNEL_ID);
            builder.setOnlyAlertOnce(true);
        } else {
            builder = new Notification.Builder(getApplicationContext());
        }

        // Starts as a determinate bar out of 100 at 0%.
        builder.setContentTitle("正在更新...")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentText("下载进度:" + 0 + "%")
                .setProgress(100, 0, false).build();
        notification = builder.build();
        notificationManager.notify(notificationId, notification);
    }


    /**
     * 更新通知栏
     *
     * @param progress 进度
     * @param type     状态
     */
    private void notifyNotification(int type, float progress) {
        switch (type) {
            case DOWNLOAD_CONTINU:
                // progress is a fraction, e.g. 0.42 becomes 42 for both the bar and the text.
                int pro = (int) (progress * 100);
                builder.setProgress(100, pro, false);
                builder.setContentText("下载进度:" + pro + "%");
                notification = builder.build();
                notificationManager.notify(notificationId, notification);
                break;
            case DOWNLOAD_ERROR:
                builder.setContentText("下载失败");
                notification = builder.build();
                notificationManager.notify(notificationId, notification);
                break;
            case DOWNLOAD_SUCCESS:
                builder.setProgress(100, 100, false);
                builder.setContentText("下载完成");
                notification = builder.build();
                notificationManager.notify(notificationId, notification);
                // cancelAll removes every notification this app has posted, including the
                // completion notice just shown.
                notificationManager.cancelAll();
                break;
            default:
                break;
        }
    }


    /**
     * 安装apk
     *
     * @param context 上下文
     * @param file    文件
     */
    private void installApk(Context context, File file) {
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            installIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri contentUri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".fileprovider", file);
            installIntent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            installIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        // Both branches set FLAG_ACTIVITY_NEW_TASK because the context passed in is the
        // application context.
        context.startActivity(installIntent);
    }

}

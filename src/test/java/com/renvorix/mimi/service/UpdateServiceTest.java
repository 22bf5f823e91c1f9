package com.renvorix.mimi.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.renvorix.mimi.AppTest;
import com.renvorix.mimi.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/** Downloading an update APK (the file the server names in appUpdata) and offering it for install. */
public class UpdateServiceTest extends AppTest {

    @Test
    public void downloadsTheServedApkWithProgressAndOffersItForInstall() throws Exception {
        byte[] apk = new byte[4096];
        new Random(7).nextBytes(apk);
        Path served = Files.createTempFile("mimi-update", ".apk");
        Files.write(served, apk);
        System.setProperty("mimi.downloadFile", served.toString());
        try {
            long started = System.currentTimeMillis();
            Intent intent = new Intent(app(), UpdateService.class)
                    .putExtra("url", server.url() + "/files/" + served.getFileName());
            Robolectric.buildService(UpdateService.class, intent).create().startCommand(0, 1);
            ShadowNotificationManager notifications =
                    shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE));
            assertEquals("下载进度:0%", text(notifications.getNotification(1)));
            assertEquals("开始下载", lastToast());

            // the file arrives while the main thread is busy for more than the 1 s between progress updates
            File saved = new File(Utils.getFileRootPath(app()) + "/downloads/" + served.getFileName());
            while ((saved.length() < apk.length || System.currentTimeMillis() - started < 1200)
                    && System.currentTimeMillis() - started < 15000) {
                Thread.sleep(20);
            }
            Thread.sleep(200);
            List<String> shown = new ArrayList<>();
            Intent install = null;
            for (int i = 0; i < 100 && install == null; i++) {
                shadowOf(Looper.getMainLooper()).runOneTask();
                Notification n = notifications.getNotification(1);
                if (n != null) {
                    shown.add(text(n));
                }
                install = nextStarted();
            }
            assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.matches("下载进度:([1-9]|[1-9][0-9])%")));
            assertNotNull(install);
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals("content://com.renvorix.mimi.fileprovider/external_files/downloads/" + served.getFileName(),
                    install.getDataString());
            assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
            assertEquals("done: the progress notification is taken away", 0, notifications.size());
        } finally {
            System.clearProperty("mimi.downloadFile");
            Files.delete(served);
        }
    }

    private static String text(Notification n) {
        return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
    }
}

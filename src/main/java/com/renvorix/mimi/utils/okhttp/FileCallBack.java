/*
 * Streams a response body into destFileDir/destFileName on the network thread and returns that
 * File, which onResponse then receives. After each chunk it posts a progress update through the
 * delivery executor.
 */
package com.renvorix.mimi.utils.okhttp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 下载文件：把响应内容写入 destFileDir/destFileName，并报告进度
 */
public abstract class FileCallBack extends CallBack<File> {

    private String destFileDir;
    private String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    /**
     * 下载进度
     *
     * @param progress 0..1
     * @param total    文件总大小（未知时为 -1）
     */
    public void inProgress(float progress, long total) {
    }

    @Override
    public File parseNetworkResponse(Call call, Response response) throws Exception {
        File dir = new File(destFileDir);
        if (!dir.exists()) {
            // The result of mkdirs is not checked; if the directory could not be made,
            // FileOutputStream fails to open the file and the exception goes to onError.
            dir.mkdirs();
        }
        File file = new File(dir, destFileName);
        byte[] buf = new byte[2048];
        // contentLength is -1 when the server sends no length; then every progress update reports
        // 0 and passes -1 as total.
        final long total = response.body().contentLength();
        long sum = 0;
        try (InputStream is = response.body().byteStream();
             FileOutputStream fos = new FileOutputStream(file)) {
            int len;
            // Example: with full 2048-byte reads, a 10240-byte body gives five updates at 0.2,
            // 0.4, 0.6, 0.8 and 1.0.
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                // The lambda runs later on the delivery thread, after sum has moved on, so each
                // chunk captures its own copy.
                final long finalSum = sum;
                // Progress is reported where the other callbacks run
                OkHttpUtil.getInstance().getDelivery().execute(() ->
                        inProgress(total > 0 ? finalSum * 1.0f / total : 0f, total));
            }
            // Both streams are closed by try-with-resources before the return, so onResponse gets
            // a complete file.
            fos.flush();
        }
        return file;
    }
}

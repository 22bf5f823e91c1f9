/*
 * Compresses a picture before upload on a background thread and hands the result to the listener
 * on the main thread. compressImage queues the job, and compress decides whether the file can be
 * kept as it is. Otherwise compress downsamples by powers of two until the longer side is at most
 * 1280 px, turns the image upright using readDegree, and writes a JPEG at quality 60. Jobs run one
 * at a time in the order they were submitted. A missing file and any failure both reach the
 * listener as onCompressError.
 */
package com.renvorix.mimi.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import com.renvorix.mimi.listener.OnCompressImageListerer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 上传前的图片压缩：在后台线程按比例缩小并以 JPEG 写入缓存目录，结果在主线程回调。
 * 非图片文件（如视频）、GIF 和 100KB 以内的图片原样返回。
 */
public class LubanUtil {

    private static final long IGNORE_SIZE = 100 * 1024;
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    /**
     * A single thread runs the compressions one after another, so only one decoded bitmap is held
     * at a time, and the daemon flag keeps this thread from holding the process alive.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "luban-compress");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Shared by every call; together with the timestamp it keeps two outputs written in the same
     * millisecond from getting the same name.
     */
    private static final AtomicInteger COUNTER = new AtomicInteger();

    public static void compressImage(Context context, File file, OnCompressImageListerer listener) {
        final File cacheDir = new File(context.getCacheDir(), "luban_disk_cache");
        EXECUTOR.execute(() -> {
            File result = null;
            try {
                result = compress(file, cacheDir);
            } catch (Exception e) {
                e.printStackTrace();
            }
            final File out = result;
            // Posting to the main looper means the listener always runs on the UI thread. An
            // exception thrown inside compress also arrives here as a null result and so becomes
            // onCompressError.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (out != null) {
                    listener.onCompressSuccess(out);
                } else {
                    listener.onCompressError();
                }
            });
        });
    }

    private static File compress(File file, File cacheDir) throws IOException {
        if (file == null || !file.isFile()) {
            return null;
        }
        String path = file.getAbsolutePath();
        // The guess uses only the file extension. An unknown extension gives null and falls
        // through to the bitmap probe, while a known non-image type such as video is returned
        // untouched.
        String mime = URLConnection.guessContentTypeFromName(file.getName());
        if (mime != null && !mime.startsWith("image/")) {
            return file;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A size of zero or less means the file did not decode as an image, so it is passed on
        // unchanged instead of failing. GIFs are also passed on, which keeps their animation.
        if (options.outWidth <= 0 || options.outHeight <= 0 || "image/gif".equals(options.outMimeType)) {
            return file;
        }
        if (file.length() <= IGNORE_SIZE) {
            return file;
        }

        int sampleSize = 1;
        // Example: a 4000x3000 photo checks 4000/1 = 4000, then 4000/2 = 2000, then 4000/4 = 1000,
        // which is at most 1280. So sampleSize is 4 and the image decodes to about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        // The options object from the probe is reused; if inJustDecodeBounds were left true,
        // decodeFile would again return only the bounds and no bitmap.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        // 解码会丢掉 EXIF 方向，按原方向转正
        int degree = readDegree(path);
        if (degree != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // createBitmap can return the same object it was given, so the original is recycled
            // only when a new bitmap was made.
            if (rotated != bitmap) {
                bitmap.recycle();
                bitmap = rotated;
            }
        }

        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            bitmap.recycle();
            return null;
        }
        // 文件名唯一：调用方以文件名区分同一批压缩结果
        File out = new File(cacheDir, System.currentTimeMillis() + "_" + COUNTER.incrementAndGet() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, fos)) {
                return null;
            }
        } finally {
            bitmap.recycle();
        }
        return out;
    }

    private static int readDegree(String path) {
        try {
            // Mirrored and any other orientations map to 0, and so does an unreadable EXIF header,
            // so the image is kept as it was decoded.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}

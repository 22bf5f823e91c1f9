/*
 * Adapts Glide to the EasyPhotos ImageEngine interface, so the album picker loads photos, GIFs and
 * bitmaps through Glide. All callers share one lazily created instance from getInstance. The
 * engine keeps no state, and each call starts a new Glide request bound to the Context it is
 * given.
 */
package com.renvorix.mimi.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * EasyPhotos 相册使用的 Glide 图片加载引擎
 */
public class GlideEngine implements ImageEngine {

    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine getInstance() {
        // Double-checked locking: the outer check skips the lock once the engine exists, and the
        // inner check stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadPhoto(Context context, String photoPath, ImageView imageView) {
        Glide.with(context).load(photoPath).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }

    @Override
    public void loadGifAsBitmap(Context context, String gifPath, ImageView imageView) {
        // asBitmap decodes a single still frame, so a GIF shows without animation here, unlike
        // loadGif.
        Glide.with(context).asBitmap().load(gifPath).into(imageView);
    }

    @Override
    public void loadGif(Context context, String gifPath, ImageView imageView) {
        Glide.with(context).asGif().load(gifPath).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }

    /**
     * 同步取得指定尺寸的位图，不可在主线程调用
     */
    @Override
    public Bitmap getCacheBitmap(Context context, String path, int width, int height) throws Exception {
        // submit starts the load at the given target size, and get blocks until it completes, so a
        // load failure comes back as an exception from get.
        return Glide.with(context).asBitmap().load(path).submit(width, height).get();
    }
}

/*
 * Callbacks for rendering at a given size and for loading an image from a URI.
 */
package com.renvorix.mimi.views;

import android.net.Uri;

/**
 * 渲染回调接口
 */
public interface IRender {

    public void onRender(int width, int height);

    public void loadImage(Uri uri);

}

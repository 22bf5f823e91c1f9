/*
 * Stand-in for EasyPhotos' ImageEngine (the photo picker library is not served by any registry):
 * the image loader a caller hands to EasyPhotos.createAlbum, used by the stand-in album to draw
 * its thumbnails. The 2.x form, which takes file paths.
 */
package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageEngine {

    void loadPhoto(Context context, String photoPath, ImageView imageView);

    void loadGifAsBitmap(Context context, String gifPath, ImageView imageView);

    void loadGif(Context context, String gifPath, ImageView imageView);

    Bitmap getCacheBitmap(Context context, String path, int width, int height) throws Exception;
}

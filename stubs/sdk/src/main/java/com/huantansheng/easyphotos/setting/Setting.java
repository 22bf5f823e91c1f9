/*
 * Stand-in for EasyPhotos' Setting (the photo picker library is not served by any registry): the
 * options of the album being opened, set by AlbumBuilder and read by EasyPhotosActivity.
 */
package com.huantansheng.easyphotos.setting;

import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public class Setting {

    public static ImageEngine imageEngine;
    public static String fileProviderAuthority;
    /** Most files that may be picked; -1 until set. */
    public static int count = -1;
    public static int pictureCount = -1;
    public static boolean showGif;
    public static boolean showVideo;
    public static boolean onlyVideo;
    /** Longest video offered, in seconds; -1 for any length. */
    public static int videoMaxSecond = -1;
    public static ArrayList<Photo> selectedPhotos = new ArrayList<>();

    public static void clear() {
        imageEngine = null;
        fileProviderAuthority = null;
        count = -1;
        pictureCount = -1;
        showGif = false;
        showVideo = false;
        onlyVideo = false;
        videoMaxSecond = -1;
        selectedPhotos = new ArrayList<>();
    }

    /** setCount wins; else setPictureCount; else one file. */
    public static int maxCount() {
        if (count > 0) {
            return count;
        }
        return pictureCount > 0 ? pictureCount : 1;
    }
}

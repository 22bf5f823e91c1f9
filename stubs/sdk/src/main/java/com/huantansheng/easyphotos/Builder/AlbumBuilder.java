/*
 * Stand-in for EasyPhotos' AlbumBuilder (the photo picker library is not served by any registry):
 * the options chain of EasyPhotos.createAlbum; start(requestCode) opens the stand-in album, which
 * answers the picked files under EasyPhotos.RESULT_PHOTOS.
 */
package com.huantansheng.easyphotos.Builder;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.setting.Setting;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

import java.util.ArrayList;

public class AlbumBuilder {

    private final Activity mActivity;
    private final Fragment mFragment;

    public AlbumBuilder(Activity activity, Fragment fragment, ImageEngine imageEngine) {
        mActivity = activity;
        mFragment = fragment;
        Setting.clear();
        Setting.imageEngine = imageEngine;
    }

    public AlbumBuilder setFileProviderAuthority(String fileProviderAuthority) {
        Setting.fileProviderAuthority = fileProviderAuthority;
        return this;
    }

    public AlbumBuilder setCount(int selectorMaxCount) {
        Setting.count = selectorMaxCount;
        return this;
    }

    public AlbumBuilder setPictureCount(int selectorMaxCount) {
        Setting.pictureCount = selectorMaxCount;
        return this;
    }

    public AlbumBuilder setGif(boolean shouldShow) {
        Setting.showGif = shouldShow;
        return this;
    }

    public AlbumBuilder setVideo(boolean shouldShow) {
        Setting.showVideo = shouldShow;
        return this;
    }

    /** "video" offers videos only. */
    public AlbumBuilder filter(String... types) {
        for (String type : types) {
            if ("video".equals(type)) {
                Setting.onlyVideo = true;
                Setting.showVideo = true;
            }
        }
        return this;
    }

    public AlbumBuilder setVideoMaxSecond(int maxSecond) {
        Setting.videoMaxSecond = maxSecond;
        return this;
    }

    public AlbumBuilder setSelectedPhotos(ArrayList<Photo> selectedPhotos) {
        Setting.selectedPhotos = new ArrayList<>(selectedPhotos);
        return this;
    }

    public void start(int requestCode) {
        if (mFragment != null) {
            mFragment.startActivityForResult(new Intent(mFragment.requireContext(), EasyPhotosActivity.class), requestCode);
        } else {
            mActivity.startActivityForResult(new Intent(mActivity, EasyPhotosActivity.class), requestCode);
        }
    }
}

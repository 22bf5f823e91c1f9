/*
 * First step of an identity check: the user takes or picks one photo of themself, which is
 * previewed and then passed on. A tap on the picture asks for camera permission, then opens the
 * EasyPhotos album with camera under request code 1001. onActivityResult stores the first returned
 * path in imagePath and setImagePath draws it. The next button passes imagePath to the
 * NextPagerListener and refuses while it is empty.
 */
package com.renvorix.mimi.ui.mine.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.renvorix.mimi.R;
import com.renvorix.mimi.base.BaseFragment;
import com.renvorix.mimi.base.acp.Acp;
import com.renvorix.mimi.base.acp.AcpListener;
import com.renvorix.mimi.base.acp.AcpOptions;
import com.renvorix.mimi.databinding.FragmentAuthOneBinding;
import com.renvorix.mimi.utils.GlideEngine;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AuthOneFragment extends BaseFragment implements View.OnClickListener {

    private FragmentAuthOneBinding mBinding;
    private NextPagerListener nextPagerListener;
    /**
     * Starts empty, which the next button treats as no photo chosen; each new pick replaces it.
     */
    private String imagePath = "";

    public void setNextPagerListener(NextPagerListener nextPagerListener) {
        this.nextPagerListener = nextPagerListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentAuthOneBinding.inflate(getLayoutInflater(), container, false);
        initView();
        return mBinding.getRoot();
    }

    private void initView() {
        mBinding.userIdentifyPic.setOnClickListener(this);
        mBinding.nextStep.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.userIdentifyPic:
                getPermission();
                break;
            case R.id.nextStep:
                // Without a photo the step stops here with a toast and the listener is not called.
                if (TextUtils.isEmpty(imagePath)) {
                    showToast("请上传一张本人照片");
                    return;
                }
                // If no listener was set, the tap does nothing further.
                if (nextPagerListener != null) {
                    nextPagerListener.onClickNext(imagePath);
                }
                break;
        }
    }

    private void getPermission() {
        String[] permission = new String[]{
                Manifest.permission.CAMERA
        };
        // The album opens only from onGranted; a denial shows a toast and the album stays closed.
        Acp.getInstance(getContext()).request(new AcpOptions.Builder().setPermissions(permission).build(), new AcpListener() {
            @Override
            public void onGranted() {
                takePhoto();
            }

            @Override
            public void onDenied(List<String> permissions) {
                showToast("权限拒绝");
            }
        });
    }

    private void takePhoto() {
        // Passing the fragment sends the result to this fragment's onActivityResult with code
        // 1001, the code checked there. The provider authority is built from the package name and
        // must match a FileProvider the app declares.
        EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                .setFileProviderAuthority(getContext().getPackageName() + ".fileprovider")
                .setCount(1)//最多选择1张图片
                .setVideo(false)//相册是否显示视频文件
                .start(1001);
    }


    /**
     * Loads the file at imagePath into the preview, with default_image as placeholder and error
     * image; an empty path leaves the preview unchanged.
     */
    public void setImagePath() {
        try {
            if (!TextUtils.isEmpty(imagePath)) {
                Picasso.with(getContext()).load(new File(imagePath))
                        .placeholder(R.mipmap.default_image).error(R.mipmap.default_image).into(mBinding.userIdentifyPic);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result, as when the album returns no data, keeps the earlier photo.
        if (data == null) {
            return;
        }

        //相册返回
        if (requestCode == 1001) {

            //返回对象集合：如果你需要了解图片的宽、高、大小、用户是否选中原图选项等信息，可以用这个
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            // Only the first photo is used, which matches the one-photo limit set on the album.
            if (resultPhotos != null && resultPhotos.size() > 0) {
                imagePath = resultPhotos.get(0).path;
                setImagePath();
            }

        }
    }

    /**
     * The host implements this to move on with the chosen photo's path.
     */
    public interface NextPagerListener {
        void onClickNext(String path);
    }


}

/*
 * Composes and publishes a post of text, up to nine images, or one video. pubType records which
 * kind it is and is set from what the album picker returns. For text and image posts the text
 * first goes to the presenter for review, and a passing result continues in postFile; video posts
 * go to postFile directly. postFile either publishes at once, or compresses the selection and
 * uploads it. onResponseFile then stores the returned links in annexLink and publishContent sends
 * the post, whose result reaches onResponse. Videos longer than ten seconds pass through
 * VideoTrimmerActivity before they are selected.
 */
package com.renvorix.mimi.ui.home;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.renvorix.mimi.MyApplication;
import com.renvorix.mimi.R;
import com.renvorix.mimi.base.BaseActivity;
import com.renvorix.mimi.base.acp.Acp;
import com.renvorix.mimi.base.acp.AcpListener;
import com.renvorix.mimi.base.acp.AcpOptions;
import com.renvorix.mimi.bean.GsonFormatUtil;
import com.renvorix.mimi.bean.res.UploadFileRes;
import com.renvorix.mimi.bean.res.UserInfoRes;
import com.renvorix.mimi.config.Config;
import com.renvorix.mimi.databinding.ActivityPublishBinding;
import com.renvorix.mimi.greendao.UserInfoResDao;
import com.renvorix.mimi.listener.OnCompressImageListerer;
import com.renvorix.mimi.ui.home.adapter.PublishImageGridAdapter;
import com.renvorix.mimi.ui.home.present.PublishContact;
import com.renvorix.mimi.ui.home.present.PublishPresent;
import com.renvorix.mimi.ui.trim.VideoTrimmerActivity;
import com.renvorix.mimi.utils.EventBean;
import com.renvorix.mimi.utils.EventBusUtil;
import com.renvorix.mimi.utils.GlideEngine;
import com.renvorix.mimi.utils.ImageUtil;
import com.renvorix.mimi.utils.LubanUtil;
import com.renvorix.mimi.utils.StatusBarUtil;
import com.renvorix.mimi.utils.okhttp.BaseResponse;
import com.renvorix.mimi.views.NormalDialog;
import com.renvorix.mimi.views.NormalDialogX;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublishActivity extends BaseActivity<PublishContact.Presenter> implements PublishContact.View {

    private ActivityPublishBinding mBinding;
    /**
     * Holds either images or a single video, never both, because each picker result replaces it.
     * It is also handed back to the image picker, so the album opens with the current picks
     * already selected.
     */
    private ArrayList<Photo> selectList;
    /**
     * Links returned by the upload, sent with the post. They stay empty for text-only posts.
     */
    private List<UploadFileRes.FileListBean> annexLink;
    /**
     * Rebuilt on every call to addImageView and handed whole to the grid adapter.
     */
    private List<View> imageViewList;
    private PublishImageGridAdapter gridAdapter;
    private int pubType = 1;  //1纯文本 2图文 3视频
    private PublishPresent publishPresent;
    private UserInfoResDao userInfoResDao = null;
    private UserInfoRes userInfoRes = null;
    private boolean isNeedAdvert = false;   //是否需要发广告
    /**
     * Holds the long video while VideoTrimmerActivity runs. It is read back when the trim result
     * arrives, and then its path is replaced by the trimmed file.
     */
    private Photo pendingVideo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setToppicStates(this);
        mBinding = ActivityPublishBinding.inflate(LayoutInflater.from(this));
        setContentView(mBinding.getRoot());
        init();
        getPermission();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the user so that changes written to the database while this screen was hidden
        // are seen by the next publish click. isNeedAdvert is not recomputed here.
        if (userInfoResDao != null) {
            userInfoRes = userInfoResDao.load(MyApplication.getUserId_2());
        }

    }

    private void init() {
        mBinding.commonHead.headTitle.setText("发表动态");
        mBinding.commonHead.headRightTv.setText("发布");
        mBinding.commonHead.headRightTv.setVisibility(View.VISIBLE);
        publishPresent = new PublishPresent(this);
        selectList = new ArrayList<>();
        imageViewList = new ArrayList<>();
        annexLink = new ArrayList<>();
        gridAdapter = new PublishImageGridAdapter(this);
        mBinding.imageGrid.setAdapter(gridAdapter);
        String content = "1、动态主题不能发布不良违法信息，一经发现将封号处理。\n2、视频动态将会在审核通过后发布在首页";
        mBinding.sweetAlert.setText(content);

        userInfoResDao = MyApplication.getApp().getDaoSession().getUserInfoResDao();
        userInfoRes = userInfoResDao.load(MyApplication.getUserId_2());
        // isNeedAdvert is decided once, here. onClick also checks the user type and
        // MyApplication.isIsNeedReview() again at click time, so both must hold when the user
        // taps.
        if (userInfoRes.getUserSex() == 1 && userInfoRes.getUserType() == 0) { //男性非会员
            isNeedAdvert = true;
        }
    }

    private void getPermission() {
        // Only the camera is requested. A denial shows a toast, and the rest of the screen keeps
        // working.
        String[] permission = {Manifest.permission.CAMERA};
        Acp.getInstance(this).request(new AcpOptions.Builder().setPermissions(permission).build(), new AcpListener() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied(List<String> permissions) {
                showToast("权限拒绝");
            }
        });
    }

    private void setListener() {
        mBinding.content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) { // 显示已输入字数
                // Shows the current length against 500, for example "37/500". Nothing here limits
                // the length.
                mBinding.contentLength.setText(s.length() + "/500");
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.headLeftBack:
                finish();
                break;
            case R.id.headRightTv:
                // With no user loaded, the click does nothing and shows no message.
                if(userInfoRes == null){
                    return;
                }
                String content = mBinding.content.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    showToast("请输入内容");
                    return;
                }
                // The advert dialog stops the publish. After a finished advert, isNeedAdvert is
                // false, so the repeated click from onActivityResult passes this check.
                if (userInfoRes.getUserType() == 0 && isNeedAdvert && MyApplication.isIsNeedReview()) { //非会员 而且是局部审核  才要给他弹窗
                    showAdvertDialog();
                    return;
                }
                // Text and image posts wait for text review in onResponseContent. Video posts skip
                // that review and go straight to compression and upload.
                switch (pubType) {
                    case 1:
                    case 2:
                        publishPresent.onPostContent(content);
                        break;

                    case 3:
                        //先压缩后上传
                        postFile();
                        break;

                }
                break;

            case R.id.ly_image: //点击添加图片
                // The image and video pickers share request code 1001. onActivityResult tells them
                // apart by the type of the first item returned.
                EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                        .setFileProviderAuthority(getPackageName() + ".fileprovider")
                        .setCount(9)
                        .setSelectedPhotos(selectList)
                        .start(1001);
                break;
            case R.id.ly_video: //点击添加视频
                // The video picker allows one file of at most 60 seconds and does not pass the
                // current selection, so a picked video replaces any images.
                EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                        .setFileProviderAuthority(getPackageName() + ".fileprovider")
                        .setCount(1)
                        .filter("video")
                        .setVideoMaxSecond(60)
                        .start(1001);
                break;
            case R.id.videoFrame: //点击视频预览
                // Plays the first selected item. After trimming, that item's path points at the
                // trimmed file.
                if (selectList != null && selectList.size() > 0) {
                    Intent intent = new Intent(this, VideoActivity.class);
                    intent.putExtra("videoType", 1);
                    intent.putExtra("videoPath", selectList.get(0).path);
                    startActivity(intent);
                }
                break;
        }
    }

    //展示广告弹窗
    private void showAdvertDialog() {
        final NormalDialog dialog = new NormalDialog(this);
        dialog.setTitleText("温馨提示");
        dialog.setContentText("您还未开通VIP会员，观看广告即可免费发布，VIP可免所有广告。");
        dialog.setCancelText("开通会员");
        dialog.setOkText("观看广告");
        dialog.setOnDialogCalback(new NormalDialog.OnDialogCalback() {
            @Override
            public void onOk(NormalDialog dialog) {
                dialog.dismiss();
                Intent intent = new Intent(PublishActivity.this, AdvertActivity.class);
                // The result for code 1005 is read in onActivityResult, where the "advertOver"
                // extra decides whether the publish is retried.
                startActivityForResult(intent, 1005);
            }

            @Override
            public void onCancel(NormalDialog dialog) {
                dialog.dismiss();
                Intent intent = new Intent(PublishActivity.this, ForceVipActivity.class);
                startActivity(intent);
            }
        });
        dialog.show();
    }

    //压缩上传文件
    private void postFile() {
        // An empty selection falls back to a text-only post. For example, if every image is
        // removed from the grid, pubType 2 becomes 1 here and the post goes out without
        // attachments.
        if (selectList == null || selectList.size() == 0) {
            pubType = 1;
            publishContent();
        } else {
            compressImage();
        }
    }

    /**
     * Compressed files keyed by file name. They are cleared at the start of each run and passed
     * whole to the presenter.
     */
    private Map<String, File> files = new HashMap<>();

    private void compressImage() {
        showLoading();
        files.clear();
        for (Photo photo : selectList) {
            // Each photo is compressed on its own, and the upload starts only when the number of
            // stored files equals the selection size. With three photos, the third success calls
            // onPostFile. A failure hides loading and shows a toast, and that run's count then
            // stays below the selection size.
            LubanUtil.compressImage(this, new File(photo.path), new OnCompressImageListerer() {
                @Override
                public void onCompressSuccess(File file) {
                    files.put(file.getName(), file);
                    if (files.size() == selectList.size()) {
                        publishPresent.onPostFile(pubType, files);
                    }
                }

                @Override
                public void onCompressError() {
                    hideLoading();
                    showToast("图片" + photo.name + "上传失败");
                }
            });
        }
    }

    //发布信息
    private void publishContent() {
        // annexLink holds the links from the last successful upload, or nothing for a text-only
        // post.
        publishPresent.onPublish(pubType, mBinding.content.getText().toString(), annexLink);
    }

    @Override
    public void onErrorCallBack(Exception e) {
        super.onErrorCallBack(e);
        if (isFinishing()) {
            return;
        }
        hideLoading();
        showToast("连接失败...");
    }

    //文本内容审核结果返回
    @Override
    public void onResponseContent(String result) {
        if (result == null) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        try {
            Gson gson = new Gson();
            BaseResponse response = gson.fromJson(result, BaseResponse.class);
            // Passing review continues to postFile. That publishes at once when nothing is
            // selected, or compresses and uploads the images first.
            if (response.isSuccess()) { //SUCCESS approved成功

                postFile();
            } else {
                showDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 文本审核没通过，显示弹窗
    private void showDialog() {
        NormalDialogX normalDialogX = new NormalDialogX(this);
        normalDialogX.setTitleText("温馨提示");
        normalDialogX.setContentText("文字不合规,三次后将不能发布");
        normalDialogX.setSingleButton(true);
        normalDialogX.show();
    }

    @Override
    public void onResponseFile(String result) {
        if (isFinishing()) {
            return;
        }
        if (result == null) {
            return;
        }
        hideLoading();
        try {
            BaseResponse<UploadFileRes> response = GsonFormatUtil.getInStance().formatUploadFile(result);
            if (response.isSuccess()) {
                List<UploadFileRes.FileListBean> fileList = response.getData().getFileList();
                // Replaces any links from an earlier upload, so retries do not send duplicates.
                annexLink.clear();
                annexLink.addAll(response.getData().getFileList());
                publishContent();
            } else {
                showToast(response.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //发布回调
    @Override
    public void onResponse(String result) {
        if (result == null) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        try {
            Gson gson = new Gson();
            BaseResponse response = gson.fromJson(result, BaseResponse.class);
            if (response.isSuccess()) {
                // Video posts get a message that they appear after review. Both cases post the
                // refresh event so the dynamic list reloads, then close this screen.
                if (pubType == 3) {
                    showToast("动态已提交，审核通过后将会展示在广场中～");
                } else {
                    showToast("发布成功");
                }
                //刷新动态列表
                EventBusUtil.postEvent(new EventBean<>(Config.EventBus_Code_FrushDynamicList));
                finish();
            } else {
                showToast(response.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, trimmer or advert usually returns no data, and then nothing changes.
        if (data == null) {
            return;
        }
        if (requestCode == 1001) {
            ArrayList<Photo> list = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            if (list == null || list == null || list.size() <= 0) {
                return;
            }
            // duration is in milliseconds and is divided as an int. 10,900 ms gives 10 and is
            // kept; 11,000 ms gives 11 and goes to trimming. The selection changes only once the
            // trimmed copy comes back.
            if (!list.get(0).type.contains("image") && list.get(0).duration / 1000 > 10) { //选择的是视频 在这里判断时长是否大于10秒
                pendingVideo = list.get(0);
                VideoTrimmerActivity.call(this, pendingVideo.path);
                return;
            }
            // The new pick replaces the selection. Because the image picker was given the current
            // picks, they come back with any new ones.
            selectList.clear();
            selectList.addAll(list);

            //区分是图片还是视频
            if (list.get(0).type.contains("image")) {  //选择的是照片   调用图片控件
                pubType = 2;
                mBinding.imageGrid.setVisibility(View.VISIBLE);
                mBinding.videoFrame.setVisibility(View.GONE);
                addImageView();
            } else {
                pubType = 3;
                mBinding.imageGrid.setVisibility(View.GONE);
                mBinding.videoFrame.setVisibility(View.VISIBLE);
                Bitmap bitmap = ImageUtil.getLocalVideoBitmap(selectList.get(0).path);
                mBinding.videoThumb.setImageBitmap(bitmap);
            }
        }

        if (requestCode == VideoTrimmerActivity.VIDEO_TRIM_REQUEST_CODE) {
            String dst = data.getStringExtra("video-file-path");
            // Selects the video sent to trimming with its path swapped for the trimmed file, so
            // postFile uploads the trimmed copy.
            selectList.clear();
            selectList.add(pendingVideo);
            selectList.get(0).path = dst;
            pubType = 3;
            mBinding.imageGrid.setVisibility(View.GONE);
            mBinding.videoFrame.setVisibility(View.VISIBLE);
            // The thumbnail comes from the trimmed file, the same path that will be uploaded.
            Bitmap bitmap = ImageUtil.getLocalVideoBitmap(dst);
            mBinding.videoThumb.setImageBitmap(bitmap);
        }

        if (requestCode == 1005) { //从广告页面回来
            if (data.getBooleanExtra("advertOver", false)) { //正常观看完广告
                //模拟去掉广告弹窗  直接去发布
                isNeedAdvert = false;
                // Simulates the publish click: the headRightTv branch runs again and goes past the
                // advert check, because isNeedAdvert is now false.
                mBinding.commonHead.headRightTv.performClick();
            }
        }
    }

    //加载图片并添加到grid里面
    private void addImageView() {
        // Each tile is a quarter of the grid width minus 88 pixels. For example, a grid 1000 px
        // wide gives 912, so tiles are 228 by 228.
        int width = mBinding.imageGrid.getWidth() - 44 * 2;
        imageViewList.clear();
        if (selectList != null) {
            for (int i = 0; i < selectList.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_addimage, null);
                ImageView addImage = view.findViewById(R.id.addImage);
                ImageView close = view.findViewById(R.id.close);
                ViewGroup.LayoutParams layoutParams = addImage.getLayoutParams();
                layoutParams.width = width / 4;
                layoutParams.height = width / 4;
                addImage.setLayoutParams(layoutParams);
                close.setVisibility(View.VISIBLE);
                Picasso.with(this).load(new File(selectList.get(i).path)).into(addImage);
                final int finalI = i;
                // The captured index is right only for this build of the grid. Removing an item
                // rebuilds every tile, so the indices match the list again.
                close.setOnClickListener(v -> { //删除
                    selectList.remove(finalI);
                    addImageView();
                });
                setListener(addImage);
                imageViewList.add(view);
            }
        }
        // The add tile appears only while fewer than nine images are selected. At nine, the grid
        // shows only thumbnails.
        if (selectList == null || selectList.size() < 9) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_addimage, null);
            ImageView addImage = view.findViewById(R.id.addImage);
            ViewGroup.LayoutParams layoutParams = addImage.getLayoutParams();
            layoutParams.width = width / 4;
            layoutParams.height = width / 4;
            addImage.setLayoutParams(layoutParams);
            addImage.setImageResource(R.mipmap.addimg_1x);
            setListener(addImage);
            imageViewList.add(view);
        }
        gridAdapter.setList(imageViewList);
    }

    //给GridView的itemview设置监听
    private void setListener(ImageView imageView) {
        // Every tile, thumbnails included, reopens the image picker by clicking lyImage. The
        // picker opens with the current selection.
        imageView.setOnClickListener(view -> mBinding.lyImage.performClick()); //模拟点击
    }

}

/*
 * Lets the user record a video, turns its first frame into a cover image and publishes both with a
 * short self-introduction. onActivityResult stores the recorded path in videoPath and the cover
 * file in firstFile, and the post button reads both. Publishing runs as a strict chain of
 * callbacks: compress the cover, upload it, upload the video, then send a JSON publish request
 * holding both returned URLs and profile fields from the locally stored user record. A loading
 * indicator is shown when the cover upload starts and is hidden in the failure branches or once
 * the publish response arrives.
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

import com.renvorix.mimi.MyApplication;
import com.renvorix.mimi.R;
import com.renvorix.mimi.base.BaseActivity;
import com.renvorix.mimi.base.acp.Acp;
import com.renvorix.mimi.base.acp.AcpListener;
import com.renvorix.mimi.base.acp.AcpOptions;
import com.renvorix.mimi.bean.GsonFormatUtil;
import com.renvorix.mimi.bean.req.CommonReq;
import com.renvorix.mimi.bean.req.PublishVideoBean;
import com.renvorix.mimi.bean.res.UploadFileRes;
import com.renvorix.mimi.bean.res.UserInfoRes;
import com.renvorix.mimi.config.Config;
import com.renvorix.mimi.config.Url;
import com.renvorix.mimi.databinding.ActivityPublishVideoBinding;
import com.renvorix.mimi.greendao.UserInfoResDao;
import com.renvorix.mimi.listener.OnCompressImageListerer;
import com.renvorix.mimi.utils.DeviceUtils;
import com.renvorix.mimi.utils.EventBean;
import com.renvorix.mimi.utils.EventBusUtil;
import com.renvorix.mimi.utils.ImageUtil;
import com.renvorix.mimi.utils.LubanUtil;
import com.renvorix.mimi.utils.StatusBarUtil;
import com.renvorix.mimi.utils.Utils;
import com.renvorix.mimi.utils.okhttp.BaseResponse;
import com.renvorix.mimi.utils.okhttp.OkHttpCallBack;
import com.renvorix.mimi.utils.okhttp.OkHttpUtil;
import com.renvorix.mimi.views.NormalDialogX;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;

public class PublishVideoActivity extends BaseActivity {

    private ActivityPublishVideoBinding mBinding;

    private UserInfoResDao userInfoResDao = null;
    private UserInfoRes userInfoRes = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setToppicStates(this);
        mBinding = ActivityPublishVideoBinding.inflate(LayoutInflater.from(this));
        setContentView(mBinding.getRoot());

        init();
        setListener();
    }

    private void init(){

        mBinding.commonHead.headTitle.setText("秀我视频");
        mBinding.sweetAlert.setText("拍摄视频时请露脸，不能躺在床上或光线较暗的地方，否则将无法通过审核");

        // The DAO comes from the application-wide session; the record it loads in the next step
        // must exist by the time publishVideo reads its fields.
        userInfoResDao = MyApplication.getApp().getDaoSession().getUserInfoResDao();
        // publishVideo copies province, city, sex and contact fields from this locally stored
        // record into the publish request.
        userInfoRes = userInfoResDao.load(MyApplication.getUserId_2());
    }

    private void setListener(){
        mBinding.content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the counter text is updated, with 300 as a fixed denominator, so 12 typed
                // characters show "12/300".
                mBinding.contentLength.setText(s.length() + "/" + 300);
            }
        });
    }

    /**
     * The post case needs non-empty text and a recorded video before the upload chain starts;
     * firstFile is set together with videoPath in onActivityResult, so a non-empty videoPath
     * implies a saved cover file.
     */
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.headLeftBack:
                finish();
                break;

            case R.id.chooseAlubm:
                // The keyboard is hidden before the permission prompt and the recorder screen
                // appear over this one.
                DeviceUtils.hideSoftInput(mBinding.content);
                getPermission();
                break;

            //上传文件
            case R.id.post:
                {
                    if(TextUtils.isEmpty(mBinding.content.getText().toString())){

                        showToast("请填写自我介绍!");
                        return;
                    }
                    if(TextUtils.isEmpty(videoPath)){

                        showToast("未录制视频!");
                        return;
                    }

                    // Compressing the cover is the first step of the chain; each later step is
                    // started from the previous step's success callback.
                    compressImage();
                }
                break;

            // The video frame is made visible only after a recording succeeds, and tapping it
            // replays the local file.
            case R.id.videoFrame:
                {
                    if(TextUtils.isEmpty(videoPath)){

                        showToast("找不到该视频");
                        return;
                    }

                    Intent intent = new Intent(this, VideoActivity.class);
                    // videoType 1 and the local path are handed to the player screen.
                    intent.putExtra("videoType", 1);
                    intent.putExtra("videoPath", videoPath);
                    startActivity(intent);
                }
        }
    }

    private void getPermission(){
        // The recorder needs the camera and audio, so createVideo runs only when all requested
        // permissions are granted.
        String[] permissions = {
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.CAMERA};
        Acp.getInstance(this).request(new AcpOptions.Builder().setPermissions(permissions).build(), new AcpListener() {
            @Override
            public void onGranted() {
                createVideo();
            }

            @Override
            public void onDenied(List<String> permissions) {
                showToast("权限拒绝");
            }
        });
    }

    public void createVideo() {
        Intent intent = new Intent(this, TakeThirdVideoActivity.class);
        // Request code 1001 is the one matched in onActivityResult.
        startActivityForResult(intent, 1001);
    }

    /**
     * Cover JPEG written by saveBitmap; it keeps a fixed name, so each new recording overwrites
     * the previous cover.
     */
    private File firstFile;

    private void compressImage(){
        // On compression failure only a toast is shown; no loading indicator has been shown yet at
        // this point, so none needs hiding.
        LubanUtil.compressImage(this, firstFile, new OnCompressImageListerer() {
            @Override
            public void onCompressSuccess(File file) {
                onPostFile(file);
            }

            @Override
            public void onCompressError() {

                showToast("图片" + firstFile.getName() + "上传失败");
            }
        });
    }

    //上传视频封面，成功后再上传视频
    private void onPostFile(File file){

        // The indicator stays up across the cover upload, the video upload and the publish call.
        showLoading();

        CommonReq commonReq = new CommonReq(Url.uploadImage);
        // The cover is sent with "5" as the second argument, and the video later with "2".
        OkHttpUtil.getInstance().upFileAsyn(commonReq, 5+"", file, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                // Callbacks can arrive after the activity has started finishing, so they return
                // without touching views or dialogs.
                if(isFinishing()){

                    return;
                }

                hideLoading();
                showToast("连接失败...");
            }

            @Override
            public void onResponse(String response) {

                if (isFinishing()) {

                    return;
                }

                if (response == null) {

                    hideLoading();
                    return;
                }

                try {

                    // A parse failure or a missing data object lands in the catch block, which
                    // hides the loading indicator.
                    BaseResponse<UploadFileRes> baseResponse = GsonFormatUtil.getInStance().formatUploadFile(response);
                    if (baseResponse.isSuccess()) {

                        UploadFileRes uploadFileRes = baseResponse.getData();
                        List<UploadFileRes.FileListBean> fileListBeanList = uploadFileRes.getFileList();
                        if (fileListBeanList == null || fileListBeanList.size() == 0) {

                            hideLoading();
                            showToast("上传失败");
                            return;
                        }
                        // Only the first returned file entry is used; its URL becomes the cover
                        // URL.
                        UploadFileRes.FileListBean fileListBean = fileListBeanList.get(0);

                        // Loading is left visible because the video upload continues the same
                        // operation.
                        onPostVideoFile(fileListBean.getUrl());

                    } else {

                        hideLoading();
                        showToast(baseResponse.getMessage());
                    }
                } catch (Exception e) {
                    hideLoading();
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Second stage: uploads the file at videoPath and passes the cover URL from stage one through
     * to publishVideo together with the new video URL.
     */
    private void onPostVideoFile(String videoImageNet) {

        CommonReq commonReq = new CommonReq(Url.uploadVideo);
        OkHttpUtil.getInstance().upFileAsyn(commonReq, 2+"", new File(videoPath), new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                if(isFinishing()){

                    return;
                }

                hideLoading();
                showToast("连接失败...");
            }

            @Override
            public void onResponse(String response) {

                if (isFinishing()) {

                    return;
                }

                if (response == null) {

                    return;
                }

                try {

                    BaseResponse<UploadFileRes> baseResponse = GsonFormatUtil.getInStance().formatUploadFile(response);
                    if (baseResponse.isSuccess()) {

                        UploadFileRes uploadFileRes = baseResponse.getData();
                        List<UploadFileRes.FileListBean> fileListBeanList = uploadFileRes.getFileList();
                        if (fileListBeanList == null || fileListBeanList.size() == 0) {

                            hideLoading();
                            showToast("上传失败");
                            return;
                        }
                        UploadFileRes.FileListBean fileListBean = fileListBeanList.get(0);

                        // Both remote URLs are now known, so the final publish request can be
                        // built.
                        publishVideo(videoImageNet, fileListBean.getUrl());

                    } else {

                        hideLoading();
                        showToast(baseResponse.getMessage());
                    }
                } catch (Exception e) {
                    hideLoading();
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * The request nests the item as CommonReq.data → PublishVideoBean.data → Data, and the
     * location, sex and contact fields come from userInfoRes loaded in init.
     */
    private void publishVideo(String coverImageNet, String videoModelNet) {

        PublishVideoBean.Data videoItem = new PublishVideoBean.Data();
        videoItem.setShowTextContent(mBinding.content.getText().toString());
        videoItem.setShowVideoCover(coverImageNet);
        videoItem.setShowVideoUrl(videoModelNet);
        videoItem.setShowVideoUserProvince(userInfoRes.getUserProvince());
        videoItem.setShowVideoUserCity(userInfoRes.getUserCity());
        // Sex is turned into text by concatenation, so a stored 1 becomes "1".
        videoItem.setShowUserSex(""+userInfoRes.getUserSex());
        videoItem.setShowUserQQ(userInfoRes.getUserQq());
        videoItem.setShowUserWechat(userInfoRes.getUserWechat());
        videoItem.setShowPhone(userInfoRes.getUserMobile());

        // Unlike the two uploads, this request is built with the no-argument constructor, so no
        // URL is passed here.
        CommonReq commonReq = new CommonReq();
        PublishVideoBean publishVideoBean = new PublishVideoBean();
        publishVideoBean.data = videoItem;
        commonReq.data = publishVideoBean;

        OkHttpUtil.getInstance().doPostJsonAsyn(commonReq, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                if(isFinishing()){

                    return;
                }

                hideLoading();
                showToast("连接失败...");
            }

            @Override
            public void onResponse(String response) {

                if (isFinishing()) {

                    return;
                }

                if (response == null) {

                    return;
                }

                // Loading is hidden before parsing, so success, server error and parse failure all
                // end with it hidden.
                hideLoading();
                try {

                    BaseResponse baseResponse = GsonFormatUtil.getInStance().formatCommon(response);
                    if (baseResponse.isSuccess()) {

                        // A refresh event is broadcast so any screen subscribed to this code can
                        // reload its video list.
                        EventBusUtil.postEvent(new EventBean<>(Config.EventBus_Code_FrushVideoList));
                        showSuccessAlert();
                    } else {

                        showToast(baseResponse.getMessage());
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }

            }
        });
    }

    private void showSuccessAlert(){
        NormalDialogX normalDialogX = new NormalDialogX(this);
        normalDialogX.setTitleText("温馨提示");
        normalDialogX.setContentText("秀我视频已提交成功，审核通过后将会展示在首页秀场中~");
        normalDialogX.setSingleButton(true);
        // The dialog cannot be dismissed by back or outside taps; its single button finishes the
        // activity.
        normalDialogX.setCancelable(false);
        normalDialogX.setOnDialogSingleButtonCalback(new NormalDialogX.OnDialogSingleButtonCalback() {
            @Override
            public void onOk(NormalDialogX normalDialog) {
                finish();
            }
        });
        normalDialogX.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled recording leaves any earlier videoPath and cover untouched.
        if (resultCode == RESULT_CANCELED) {
            return;
        }

        switch (requestCode){

            case 1001:
                {
                    // The recorder returns the recorded file's path under the "video" extra.
                    String fileName = data.getStringExtra("video");

                    if(!TextUtils.isEmpty(fileName)){

                        // If no frame can be extracted, videoPath is not updated and the earlier
                        // recording, if any, stays selected.
                        Bitmap bitmap = ImageUtil.getLocalVideoBitmap(fileName);
                        if (bitmap == null) {

                            showToast("获取视频封面失败");
                            break;
                        }

                        // videoPath is set only after a cover frame exists, which keeps it paired
                        // with firstFile.
                        videoPath = fileName;

                        // saveBitmap recycles the bitmap, so the preview is loaded from the
                        // written file instead of the bitmap.
                        saveBitmap(bitmap);

                        // Because the cover file name never changes, NO_CACHE stops Picasso from
                        // showing a previously cached cover for the same path.
                        Picasso.with(this).load(firstFile).memoryPolicy(MemoryPolicy.NO_CACHE).into(mBinding.videoImage);
                        mBinding.videoFrame.setVisibility(View.VISIBLE);
                    }

                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private String videoPath;

    // 将视频首帧保存为封面图片
    private void saveBitmap(Bitmap bitmap) {


        // The cover directory is the app's file root joined with the image cache directory,
        // created on first use.
        final String fileRootPath = Utils.getFileRootPath(this);
        String imageCacheDir = MyApplication.getApp().getImageCacheDir();
        String dirName = fileRootPath + imageCacheDir;
        try {
            File destDir = new File(dirName);
            if (!destDir.exists()) {
                destDir.mkdirs();
            }

            firstFile = new File(dirName, "showFirst.jpg");
            FileOutputStream fos = new FileOutputStream(firstFile);
            // JPEG quality 100 keeps the frame at full quality; size reduction happens later in
            // compressImage.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The bitmap is recycled whether or not the write succeeded, so callers must not use
            // it after this method returns.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }
}

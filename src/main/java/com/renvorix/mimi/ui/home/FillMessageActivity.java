/*
 * Lets the user pick an avatar photo, a sex and a nickname, then saves them locally and on the
 * server. On creation it loads the current user's record from greenDAO and fills height, weight,
 * signature, age and job with defaults; the sex buttons and nickname edit that same record.
 * Confirming compresses the chosen photo, uploads it, stores the returned avatar URL in the
 * record, replaces the local table with it, posts the record to the server and, on success, opens
 * EditPersonalActivity. Each step starts from the previous step's success callback, so a failure
 * at any step stops the chain there.
 */
package com.renvorix.mimi.ui.home;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.renvorix.mimi.MyApplication;
import com.renvorix.mimi.R;
import com.renvorix.mimi.base.BaseActivity;
import com.renvorix.mimi.base.acp.Acp;
import com.renvorix.mimi.base.acp.AcpListener;
import com.renvorix.mimi.base.acp.AcpOptions;
import com.renvorix.mimi.bean.GsonFormatUtil;
import com.renvorix.mimi.bean.req.CommonReq;
import com.renvorix.mimi.bean.req.UpdataUserBean;
import com.renvorix.mimi.bean.res.UploadFileRes;
import com.renvorix.mimi.bean.res.UserInfoRes;
import com.renvorix.mimi.config.Url;
import com.renvorix.mimi.databinding.ActivityFillMessageBinding;
import com.renvorix.mimi.greendao.UserInfoResDao;
import com.renvorix.mimi.listener.OnCompressImageListerer;
import com.renvorix.mimi.ui.mine.EditPersonalActivity;
import com.renvorix.mimi.utils.GlideEngine;
import com.renvorix.mimi.utils.LubanUtil;
import com.renvorix.mimi.utils.StatusBarUtil;
import com.renvorix.mimi.utils.okhttp.BaseResponse;
import com.renvorix.mimi.utils.okhttp.OkHttpCallBack;
import com.renvorix.mimi.utils.okhttp.OkHttpUtil;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.Call;

/**
 * 填写资料Activity
 */
public class FillMessageActivity extends BaseActivity {

    private ActivityFillMessageBinding mBinding;

    /**
     * Holds the album selection; it is also passed back to the album as pre-selected photos, and
     * the confirm step requires it non-empty.
     */
    private ArrayList<Photo> selectList =new ArrayList<>();

    /**
     * Empty until a photo is picked, then the local file path, then the server URL after upload;
     * while empty, the sex buttons swap in a default head image.
     */
    private String headUrl="";
    /**
     * Also sent with the upload; the confirm step refuses to continue while it is still 0.
     */
    private int tranType=0;//0未选 1女 4男

    private UserInfoResDao userBeanDao=null;
    /**
     * Stays null when no record is stored for the current id; setDefault then does nothing and the
     * sex buttons break early, so tranType stays 0 and confirm stops at a toast before the record
     * is touched.
     */
    private UserInfoRes userInfoRes=null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setToppicStates(this);
        mBinding= ActivityFillMessageBinding.inflate(LayoutInflater.from(this));
        setContentView(mBinding.getRoot());

        init();

        setDefault();
    }

    private void init(){
        userBeanDao = MyApplication.getApp().getDaoSession().getUserInfoResDao();
        userInfoRes= userBeanDao.load(MyApplication.getUserId_2());
    }

    private void setDefault(){
        if(userInfoRes==null)return;
        //性别
        if(userInfoRes.getUserSex()==1){
            // Defaults follow the sex stored at creation: sex 1 gives 175 and 65, any other value
            // 163 and 50; picking a sex later does not recompute them.
            userInfoRes.setUserHeight("175");
            userInfoRes.setUserWeight("65");
        }else{
            userInfoRes.setUserHeight("163");
            userInfoRes.setUserWeight("50");
        }
        String[] radomSign=getResources().getStringArray(R.array.radomSign);
        Random signRandom = new Random();
        // nextInt(length) gives an index from 0 to length minus 1, for example 0 to 4 for a
        // five-entry array; an empty array makes it throw IllegalArgumentException.
        int k = signRandom.nextInt(radomSign.length);
        userInfoRes.setUserSign(radomSign[k]);

        int[] age=getResources().getIntArray(R.array.radomAge);
        Random ageRandom = new Random();
        int a = ageRandom.nextInt(age.length);
        userInfoRes.setUserAge(age[a]+"");

        String[] job=getResources().getStringArray(R.array.radomJob);
        Random jobRandom = new Random();
        int j = jobRandom.nextInt(job.length);
        userInfoRes.setUserJob(job[j]);
    }

    public void onClick(View view) {
        switch (view.getId()){
            case R.id.headLeftBack:
                finish();
                break;
            case R.id.selectMale:
                if(userInfoRes==null)break;
                tranType=4;
                // Button choice and record sex use different codes: male sets tranType 4 and sex
                // 1, female sets tranType 1 and sex 2.
                userInfoRes.setUserSex(1);
                mBinding.selectMale.setSelected(true);
                mBinding.selectFeMale.setSelected(false);
                if(TextUtils.isEmpty(headUrl)){
                    mBinding.headImage.setImageResource(R.mipmap.head_male);
                }
                break;
            case R.id.selectFeMale:
                if(userInfoRes==null)break;
                userInfoRes.setUserSex(2);
                tranType=1;
                mBinding.selectMale.setSelected(false);
                mBinding.selectFeMale.setSelected(true);
                if(TextUtils.isEmpty(headUrl)){
                    mBinding.headImage.setImageResource(R.mipmap.head_female);
                }
                break;
            case R.id.takePhoto:
//                动态权限申请相机
                getPermission();
                break;
            case R.id.sureMessage:
//                确定，上传图片
                if(selectList==null||selectList.size()==0){
                    showToast("请上传头像!");
                    return;
                }
                if(tranType==0){
                    showToast("请选择性别!");
                    return;
                }
//                名字
                String userName=mBinding.nickName.getText().toString();
                // A blank nickname leaves the record's existing nickname unchanged.
                if(!TextUtils.isEmpty(userName)){
                    userInfoRes.setUserNickName(userName);
                }

                compressImage();
                break;
        }
    }

    private void getPermission() {
        String[] permissions = {Manifest.permission.CAMERA};
        // Opens the album only once camera permission is granted; a denial shows a toast and
        // nothing else.
        Acp.getInstance(FillMessageActivity.this).request(new AcpOptions.Builder().setPermissions(permissions).build(), new AcpListener() {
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

    private void takePhoto(){
        // The album is limited to one still photo and returns its result under request code 1001
        // to onActivityResult.
        EasyPhotos.createAlbum(FillMessageActivity.this, true, GlideEngine.getInstance())
                .setFileProviderAuthority(getPackageName()+".fileprovider")
                .setCount(1)
                .setGif(false)
                .setVideo(false)
                .setSelectedPhotos(selectList)
                .start(1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent leaves the earlier selection and preview unchanged.
        if(data==null)return;
        if (requestCode == 1001) {
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            // Clearing first makes the new result replace the selection instead of extending it.
            selectList.clear();
            selectList.addAll(resultPhotos);

            if(resultPhotos!=null&&resultPhotos.size()>0){
                // Only the first photo becomes the preview and headUrl; with the one-photo limit
                // it is the only one.
                headUrl=resultPhotos.get(0).path;
                Picasso.with(this).load(new File(headUrl)).into(mBinding.headImage);
            }
        }
    }

//    压缩图片并上传服务器
    private void compressImage(){
        if(selectList==null||selectList.size()==0)return;
        // Each selected photo is compressed and uploaded on its own; with the one-photo limit this
        // is a single upload.
        for (Photo photo : selectList) {
            LubanUtil.compressImage(this, new File(photo.path), new OnCompressImageListerer() {
                @Override
                public void onCompressSuccess(File file) {
                    upLoadPicture(file);
                }

                @Override
                public void onCompressError() {
                    // A compression failure names the photo in a toast and never reaches the
                    // upload.
                    showToast("图片"+photo.name+"上传失败");
                }
            });
        }
    }

    private void upLoadPicture(File file){
        showLoading();
        String url= Url.uploadImage;
        CommonReq commonReq=new CommonReq(url);
        // tranType goes out as text next to the file, for example "4" after choosing male.
        OkHttpUtil.getInstance().upFileAsyn(commonReq, tranType+"", file, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                // Callbacks return early once the activity is finishing, so no views or dialogs
                // are touched after it closes.
                if(isFinishing())return;
                hideLoading();
                showToast("连接失败...");
            }

            @Override
            public void onResponse(String respone) {
                if(isFinishing())return;
                if(respone==null){
                    return;
                }

                try{
                    hideLoading();
                    BaseResponse<UploadFileRes> uploadFile= GsonFormatUtil.getInStance().formatUploadFile(respone);
                    if(uploadFile.isSuccess()){
                        List<UploadFileRes.FileListBean> fileListBeans=uploadFile.getData().getFileList();
                        if(fileListBeans!=null&&fileListBeans.size()>0){//只是需要其中的一条记录
                            // The server URL replaces the local path in headUrl and the record, so
                            // both the local table and the profile post carry the uploaded avatar.
                            headUrl=fileListBeans.get(0).getUrl();
                            userInfoRes.setUserAvatar(headUrl);
                            // The local save happens before the server post, so the table holds
                            // the new avatar even if the post then fails.
                            upDataGreenDao(userInfoRes);
                            updataUserInfo();
                        }
                    }else{
                        showToast(uploadFile.getMessage());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

//    更新服务器信息
    private void updataUserInfo() {
        showLoading();
        CommonReq commonReq=new CommonReq();
        UpdataUserBean updataUserBean=new UpdataUserBean();
        // The whole record, with defaults, sex, nickname and avatar, is nested as data inside data
        // for the post body.
        updataUserBean.data=userInfoRes;
        commonReq.data=updataUserBean;
        OkHttpUtil.getInstance().doPostJsonAsyn(commonReq, new OkHttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                if(isFinishing())return;
                hideLoading();
                showToast("连接失败...");
            }

            @Override
            public void onResponse(String responce) {
                if(isFinishing())return;
                if(responce==null){
                    return;
                }
                hideLoading();
                try{
                    BaseResponse response=GsonFormatUtil.getInStance().formatCommon(responce);
                    //跳转到编辑页
                    if(response.isSuccess()){
                        final Intent intent = new Intent(FillMessageActivity.this,EditPersonalActivity.class);
                        startActivity(intent);
                        // Finishing keeps this form out of the back stack once the profile is
                        // saved.
                        finish();
                    }else{
                        showToast(response.getMessage());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    private void upDataGreenDao(UserInfoRes userInfoRes){
        userBeanDao = MyApplication.getApp().getDaoSession().getUserInfoResDao();
        // Clearing the table before the insert leaves this record as its only row and avoids a key
        // clash with the stored copy of the same user loaded in init.
        userBeanDao.deleteAll();
        userBeanDao.insert(userInfoRes);
    }
}

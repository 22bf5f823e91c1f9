/*
 * Runs a three-page identity verification flow and uploads two photos to the server. The first
 * page reports a photo path, which is stored before the pager moves to page two. The second page
 * reports a base64 image, which is written to a JPEG file. Both files are compressed, and once
 * both finish they are sent together in one multipart upload. On success, the locally stored user
 * is flagged as verified, two EventBus events are posted and the pager shows the final page. The
 * step indicators above the pager follow whichever page is selected.
 */
package com.renvorix.mimi.ui.mine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.baidu.idl.face.platform.utils.Base64Utils;
import com.renvorix.mimi.MyApplication;
import com.renvorix.mimi.R;
import com.renvorix.mimi.base.BaseActivity;
import com.renvorix.mimi.base.FragPagerAdapter;
import com.renvorix.mimi.bean.GsonFormatUtil;
import com.renvorix.mimi.bean.req.CommonReq;
import com.renvorix.mimi.bean.res.UploadFileRes;
import com.renvorix.mimi.bean.res.UserInfoRes;
import com.renvorix.mimi.config.Config;
import com.renvorix.mimi.config.Url;
import com.renvorix.mimi.databinding.ActivityAuthBinding;
import com.renvorix.mimi.listener.OnCompressImageListerer;
import com.renvorix.mimi.ui.mine.fragment.AuthOneFragment;
import com.renvorix.mimi.ui.mine.fragment.AuthThreeFragment;
import com.renvorix.mimi.ui.mine.fragment.AuthTwoFragment;
import com.renvorix.mimi.utils.EventBean;
import com.renvorix.mimi.utils.EventBusUtil;
import com.renvorix.mimi.utils.LubanUtil;
import com.renvorix.mimi.utils.StatusBarUtil;
import com.renvorix.mimi.utils.Utils;
import com.renvorix.mimi.utils.okhttp.BaseResponse;
import com.renvorix.mimi.utils.okhttp.OkHttpCallBack;
import com.renvorix.mimi.utils.okhttp.OkHttpUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;


public class AuthActivity extends BaseActivity {

    private ActivityAuthBinding mBinding;

    private List<Fragment> mFragList;
    /**
     * Kept as fields so setListener can attach callbacks to the same instances that init put in
     * the pager list; setListener must run after init.
     */
    private AuthOneFragment authOneFragment = null;
    private AuthTwoFragment authTwoFragment = null;
    private AuthThreeFragment authThreeFragment = null;
    /**
     * Filled by the first page's callback and read by savePic as the first upload file; it stays
     * empty until page one reports.
     */
    private String secondPicPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setToppicStates(this);
        mBinding = ActivityAuthBinding.inflate(LayoutInflater.from(this));
        setContentView(mBinding.getRoot());
        init();
        setListener();

    }


    private void init() {

        mBinding.commonHead.headTitle.setText("认证中心");

        mFragList = new ArrayList<>();
        authOneFragment = new AuthOneFragment();
        authTwoFragment = new AuthTwoFragment();
        authThreeFragment = new AuthThreeFragment();
        mFragList.add(authOneFragment);
        mFragList.add(authTwoFragment);
        mFragList.add(authThreeFragment);

        // Pages change only through the setCurrentItem calls in the listeners. A limit of 3 with
        // three pages keeps every fragment alive, so the first page's state survives while the
        // later pages are shown.
        mBinding.viewpager.setNoScroll(true);
        mBinding.viewpager.setOffscreenPageLimit(3);
        mBinding.viewpager.setAdapter(new FragPagerAdapter(getSupportFragmentManager(), 0, mFragList));

    }

    private void setListener() {

        // The lambda parameter shadows the field, which is why the assignment needs this.
        authOneFragment.setNextPagerListener(secondPicPath -> {
            this.secondPicPath = secondPicPath;
            mBinding.viewpager.setCurrentItem(1);//手动设置当前显示的页面
        });

        // The second page hands over a base64 image instead of a file path, so it must be decoded
        // and saved before the upload.
        authTwoFragment.setNextPagerListener(picBase64 -> {
            savePic(picBase64);
        });

        mBinding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Highlighting builds up: selecting page 1 colours step two and the first
                // connector, selecting page 2 colours step three and the second connector, and no
                // branch clears them.
                if (position == 1) {
                    mBinding.secondStep.setSelected(true);
                    mBinding.secondStep.setBackground(getResources().getDrawable(R.drawable.bg_fill_fed322_25corner));
                    mBinding.firstLine.setBackground(getResources().getDrawable(R.drawable.bg_fill_fed322_25corner));
                }
                if (position == 2) {
                    mBinding.thirdStep.setSelected(true);
                    mBinding.thirdStep.setBackground(getResources().getDrawable(R.drawable.bg_fill_fed322_25corner));
                    mBinding.sencondLine.setBackground(getResources().getDrawable(R.drawable.bg_fill_fed322_25corner));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.headLeftBack) {
            finish();
        }
    }


    /**
     * Passes flag 2 to the decoder unchanged. decodeByteArray returns null when the bytes are not
     * a decodable image, and savePic checks for that null.
     */
    private Bitmap base64ToBitmap(String base64Data) {
        byte[] bytes = Base64Utils.decode(base64Data, 2);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }


    /**
     * Decodes the image, writes it as auth.jpg in the app image cache directory, then starts
     * compression of the page-one file and this one. If the decode yields null, nothing is written
     * and no upload starts. The outer catch also absorbs failures from mkdirs or createNewFile.
     */
    private void savePic(String picBase64) {

        List<File> list = new ArrayList<>();

        Bitmap bitmap = null;
        try {
            bitmap = base64ToBitmap(picBase64);
            if (bitmap != null) {
                // The fixed name means each attempt overwrites the same cached file.
                String imgName = "auth.jpg";
                String storePath = Utils.getFileRootPath(this) + MyApplication.getApp().getImageCacheDir();
                File appDir = new File(storePath);
                if (!appDir.exists()) {
                    appDir.mkdirs();
                }
                File file = new File(storePath, imgName);
                if (!file.exists()) {
                    file.createNewFile();
                }
                try {
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                    // JPEG at quality 100 keeps full detail here and leaves size reduction to the
                    // Luban compression step.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    bos.flush();
                    bos.close();

                    //压缩照片
                    list.add(new File(secondPicPath));
                    // Order is the page-one photo first, then this file. The order only affects
                    // the order in which compression starts, since results are collected into a
                    // map.
                    list.add(file);
                    compressImage(list);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The bitmap is no longer needed once it has been written to disk, so it is recycled
            // to free its pixel memory right away.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Starts one compression per file. Callbacks may arrive in any order, so results are gathered
     * in a map keyed by file name. The upload fires only when the map holds as many entries as the
     * input list.
     */
    private void compressImage(List<File> list) {

        Map<String, File> mapFile = new HashMap<>();

        showLoading();
        for (File f : list) {
            LubanUtil.compressImage(this, f, new OnCompressImageListerer() {
                @Override
                public void onCompressSuccess(File file) {
                    mapFile.put(file.getName(), file);
                    // With two input files, the first success gives size 1, which does not match
                    // 2. The second success gives 2 == 2, and onPostFile is called once.
                    if (mapFile.size() == list.size()) {
                        onPostFile(mapFile);
                    }
                }

                @Override
                public void onCompressError() {
                    // Runs for each file that fails, so two failures show the toast twice.
                    hideLoading();
                    showToast("图片上传失败");
                }
            });
        }
    }


    /**
     * Sends the compressed files with the string "3" as the extra parameter to the upload
     * endpoint. The callbacks return early when the activity is finishing, so a closing screen's
     * views are not touched.
     */
    private void onPostFile(Map<String, File> mapFile) {

        showLoading();

        CommonReq req = new CommonReq(Url.uploadImage);
        OkHttpUtil.getInstance().upParamAndFileAsyn(req, 3 + "", mapFile, new OkHttpCallBack() {

            @Override
            public void onError(Call call, Exception e) {
                if (isFinishing()) {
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
                // Loading is hidden before parsing, so a parse exception caught below still leaves
                // the screen usable.
                hideLoading();
                try {
                    BaseResponse<UploadFileRes> baseRes = GsonFormatUtil.getInStance().formatUploadFile(response);
                    if (baseRes.isSuccess()) {
                        // The chat's verification prompt reads the stored user, so it is marked verified here too.
                        UserInfoRes me = MyApplication.getApp().getDaoSession().getUserInfoResDao().load(MyApplication.getUserId_2());
                        if (me != null) {
                            me.setUserIsAuth(true);
                            MyApplication.getApp().getDaoSession().getUserInfoResDao().update(me);
                        }
                        // Two events go out: one asks for messages to refresh, and one announces
                        // that verification succeeded.
                        EventBusUtil.postEvent(new EventBean(Config.EventBus_Code_FrushMessage));
                        EventBusUtil.postEvent(new EventBean(Config.EventBus_Code_AuthSuccess));
                        // Moves to the third page, which also triggers the onPageSelected
                        // highlighting for step three.
                        mBinding.viewpager.setCurrentItem(2);
                    } else {
                        showToast(baseRes.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


}

/*
 * Shows a list of image URLs as full-screen swipeable pages with a "current/total" counter,
 * opening on a chosen page. The intent supplies the list and the start index. A PagerAdapter
 * builds one ImageView per page on demand, and a page-change listener keeps the counter in step as
 * pages change. Tapping any image closes the screen.
 */
package com.renvorix.mimi.ui.home;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.renvorix.mimi.R;
import com.renvorix.mimi.base.BaseActivity;
import com.renvorix.mimi.utils.StatusBarUtil;

import java.util.ArrayList;

/**
 * 相册大图：extra_image 为图片地址列表，extra_index 为首先显示的位置，点击图片关闭
 */
public class AlbumActivity extends BaseActivity {

    /**
     * Starts empty, so the adapter reports zero pages when the intent carries no list.
     */
    private ArrayList<String> images = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setToppicStates(this);
        setContentView(R.layout.activity_album);

        ArrayList<String> list = getIntent().getStringArrayListExtra("extra_image");
        if (list != null) {
            images = list;
        }
        int index = getIntent().getIntExtra("extra_index", 0);
        ViewPager pager = findViewById(R.id.albumPager);
        TextView indexTv = findViewById(R.id.albumIndex);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // The page key returned by instantiateItem is the ImageView itself, so an identity
                // comparison matches a page to its view.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(AlbumActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Glide.with(activity) ties the load to the activity lifecycle, so requests stop
                // when the activity is destroyed.
                Glide.with(AlbumActivity.this).load(images.get(position)).into(imageView);
                imageView.setOnClickListener(v -> finish());
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Pages that drop out of the pager's offscreen window are removed here and rebuilt
                // by instantiateItem when swiped back.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indexTv.setText((position + 1) + "/" + images.size());
            }
        });
        // An out-of-range index leaves the pager on page 0. The text is set here because moving to
        // the page that is already current reports no page change. With 5 images, index 2 shows
        // "3/5", and index 0 gets its "1/5" only from this line.
        if (index >= 0 && index < images.size()) {
            pager.setCurrentItem(index, false);
            indexTv.setText((index + 1) + "/" + images.size());
        }
    }
}

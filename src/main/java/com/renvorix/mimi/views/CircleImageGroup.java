/*
 * Shows a list of image URLs as a grid of rounded images inside an inflated layout, and reports
 * taps through a listener set with setOnImageClick. Either setAttachList overload copies the URLs
 * into imgList, sets the column count, and attaches a new adapter that builds a cell for each URL
 * and loads it with Glide. A single image can instead be drawn as one large square, unless the
 * overload that takes a column count has run, which turns that off for the life of the view. Each
 * tap passes its position and the shared imgList to the listener.
 */
package com.renvorix.mimi.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.renvorix.mimi.MyApplication;
import com.renvorix.mimi.R;
import com.renvorix.mimi.base.CommonAdapter;
import com.renvorix.mimi.utils.Utils;

import java.util.ArrayList;

/**
 * 圈子图片组打包网格布局
 */
public class CircleImageGroup extends LinearLayout {

    /**
     * Only the one-argument setAttachList stores its adapter here; the other overload keeps its
     * own in a local variable.
     */
    private CircleImageAdapter adapter;
    private GridView gridView;
    private ArrayList<String> imgList = new ArrayList<>();//图片列表
    /**
     * Read by the adapter only when the list has exactly one URL; once set to false, it is never
     * set back to true.
     */
    private boolean isLargerPic = true;

    public void setOnImageClick(OnImageClick onImageClick) {
        this.onImageClick = onImageClick;
    }

    /**
     * Called on every image tap without a null check, so it should be set before the user can tap;
     * a missing listener throws inside the click handler.
     */
    private OnImageClick onImageClick;

    public interface OnImageClick {
        public void onImageClick(int position, ArrayList<String> imagesList);
    }

    public CircleImageGroup(Context context) {
        super(context);
        init();
    }

    public CircleImageGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Inflating with this as the root attaches the layout's children to this view, which is
        // why findViewById on the next line can find the grid.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_circle_image, this);
        gridView = (GridView) findViewById(R.id.img_gridview);
    }

    /**
     * 设置任务附件列表
     */
    public void setAttachList(ArrayList<String> attach_list) {
        imgList.clear();
        imgList.addAll(attach_list);
        // The column count follows the image count: one image gives one column, two give two, and
        // any other count, including zero, gives three.
        int col = 3;
        if (imgList.size() == 1) {
            col = 1;
        } else if (imgList.size() == 2) {
            col = 2;
        } else {
            col = 3;
        }
        gridView.setNumColumns(col);
        // A new adapter is made on every call, so cells already created are dropped instead of
        // reused.
        adapter = new CircleImageAdapter();
        gridView.setAdapter(adapter);
        adapter.setList(attach_list);

    }

    public void setAttachList(ArrayList<String> urlList, int numColumns) {
        // This overload lets the caller set the columns and always uses ordinary grid cells, even
        // for a single image.
        isLargerPic = false;
        imgList.clear();
        imgList.addAll(urlList);
        CircleImageAdapter adapter = new CircleImageAdapter();
        gridView.setNumColumns(numColumns);
        gridView.setAdapter(adapter);
        adapter.setList(imgList);
    }

    private class CircleImageAdapter extends CommonAdapter<String> {

        @Override
        public View getItemView(final int position, View convertView, ViewGroup parent) {

            try {
                ViewHolder holder = null;
                // A view with no tag has no holder, so it is built fresh as if it were null.
                if (convertView == null || convertView.getTag() == null) {
                    holder = new ViewHolder();
                    // A single image in large mode gets a plain LinearLayout wrapper around one
                    // square image instead of the list-item layout.
                    if (mList != null && mList.size() == 1 && isLargerPic) {
                        LinearLayout linearLayout = new LinearLayout(parent.getContext());
                        convertView = linearLayout;
                        holder.imgView = getSingleImageViewLayout(parent);
                        linearLayout.addView(holder.imgView);
                    } else {
                        convertView = LayoutInflater.from(CircleImageGroup.this.getContext()).inflate(R.layout.item_circle_image_list, null);
                        holder.parentLayout = (LinearLayout) convertView.findViewById(R.id.ll_parent);
                        holder.imgView = (RoundImageView) convertView.findViewById(R.id.pic);
                    }
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                String path = mList.get(position);
                // Loading through the application context ties the request to the app, not to this
                // view; the default image shows while loading and on error.
                Glide.with(MyApplication.getApp()).load(path).placeholder(R.mipmap.default_image).error(R.mipmap.default_image).dontAnimate().into(holder.imgView);
                // The listener is set again on every bind so a reused cell reports its current
                // position.
                holder.imgView.setOnClickListener((v) -> {
                    onImageClick.onImageClick(position, imgList);
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            return convertView;
        }

        private RoundImageView getSingleImageViewLayout(View parent) {
            int screenWidth = Utils.getWindowWidth(CircleImageGroup.this.getContext());
            RoundImageView imgView = new RoundImageView(parent.getContext());
            // The side of the square is four sevenths of the window width, divided first: for 1080
            // px, 1080 / 7 = 154 in integer math, times 4 = 616 px.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(screenWidth / 7 * 4, screenWidth / 7 * 4);
            imgView.setLayoutParams(layoutParams);
            imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imgView.setImageResource(R.mipmap.default_image);
            return imgView;
        }

        /**
         * Stored as the cell's tag so a recycled cell can skip findViewById; parentLayout stays
         * null in the single-image cell.
         */
        private class ViewHolder {
            LinearLayout parentLayout;
            RoundImageView imgView;
        }
    }
}

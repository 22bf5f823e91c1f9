/*
 * Shows album entries as draggable image tiles. Each bind loads one UserAlbumBean url, either as a
 * local file or as a plain string, and shows a delete badge while isEdit is true. Drags arriving
 * through onMove, taps on a tile and taps on the badge are forwarded to OnClickDragListener.
 * Tapping the image itself opens AlbumActivity with every url and the tapped position.
 */
package com.renvorix.mimi.ui.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renvorix.mimi.R;
import com.renvorix.mimi.base.CommonRecyclerAdapter;
import com.renvorix.mimi.bean.res.UserInfoRes;
import com.renvorix.mimi.databinding.AdapterDragImageBinding;
import com.renvorix.mimi.ui.home.AlbumActivity;
import com.renvorix.mimi.views.ItemTouchHelperAdapter;

import java.io.File;
import java.util.ArrayList;

public class DragImageAdapter extends CommonRecyclerAdapter<UserInfoRes.UserAlbumBean> implements ItemTouchHelperAdapter {
    public OnClickDragListener dragListener;
    /**
     * Read on each bind; after setEdit, tiles already shown keep their badge state until they are
     * rebound.
     */
    public boolean isEdit=false;

    public DragImageAdapter(Context context) {
        super(context);
    }

    public void setDragListener(OnClickDragListener dragListener) {
        this.dragListener = dragListener;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    @Override
    public RecyclerView.ViewHolder commonCreateViewHolder(ViewGroup parent, int viewType) {

        return new MyViewHolder(AdapterDragImageBinding.inflate(mInflater, parent, false));
    }

    @Override
    public void commonBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        try {
            if (holder instanceof MyViewHolder) {
                final MyViewHolder mHolder = (MyViewHolder) holder;
                // Keeps this holder out of RecyclerView's recycle pool, so its view is not handed
                // to another position.
                mHolder.setIsRecyclable(false);
                mHolder.mBinding.close.setVisibility(isEdit?View.VISIBLE:View.GONE);
                String imgPath=mList.get(position).getUrl();
                // File type "99" marks url as a local path loaded through a File; every other type
                // passes the string to Glide. An empty url skips loading and leaves the view
                // unchanged.
                if (mList.get(position).getFileType().equals("99")){
                    if (!TextUtils.isEmpty(imgPath)) {
                        Glide.with(mContext).load(new File(imgPath)).
                                placeholder(R.mipmap.default_image).error(R.mipmap.default_image).into(mHolder.mBinding.dargImage);
                    }
                } else {
                    if (!TextUtils.isEmpty(imgPath)) {
                        Glide.with(mContext).load(imgPath).
                                placeholder(R.mipmap.default_image).error(R.mipmap.default_image).into(mHolder.mBinding.dargImage);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    @Override
    public void onMove(int fromPosition, int toPosition) {
        if (dragListener!=null){
            dragListener.doOnMoveItem(fromPosition,toPosition);
            notifyItemMoved(fromPosition, toPosition);
        }
    }

    @Override
    public void onSwipe(int position) {
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private AdapterDragImageBinding mBinding;

        public MyViewHolder(final AdapterDragImageBinding mBinding) {
            super(mBinding.getRoot());
            this.mBinding = mBinding;
            // Tapping the tile, outside the image and badge, hands the tile's layout position to
            // doOnStartActivity.
            mBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dragListener!=null){
                        dragListener.doOnStartActivity(getLayoutPosition());
                    }
                }
            });
            mBinding.close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dragListener!=null){
                        dragListener.doOnDeleteItem(getLayoutPosition());
                    }
                }
            });
            // Builds the url list from the whole mList at tap time, including local paths of type
            // "99" entries, and sends it with the tapped layout position as extra_index; an empty
            // list opens nothing.
            mBinding.dargImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 查看大图
                    ArrayList<String> imagesList=new ArrayList<>();
                    for (UserInfoRes.UserAlbumBean mInfo:mList){
                        imagesList.add(mInfo.getUrl()) ;
                    }
                    if (imagesList.size()==0){
                        return;
                    }
                    Intent mIntent = new Intent(mContext, AlbumActivity.class);
                    mIntent.putExtra("extra_index", getLayoutPosition());
                    mIntent.putExtra("extra_image", imagesList);
                    mContext.startActivity(mIntent);
                }
            });
        }

    }

    /**
     * Indexes are layout positions, and doOnMoveItem receives the same from and to values that
     * onMove got.
     */
    public interface OnClickDragListener {
        void doOnStartActivity(int index);
        void doOnDeleteItem(int index);
        void doOnMoveItem(int fromPosition, int toPosition);
    }

}

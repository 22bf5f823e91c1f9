/*
 * Shows a list of Baidu map POI results, one row per PoiInfo with its name and address, and adds
 * no click handling.
 */
package com.renvorix.mimi.ui.contract.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.renvorix.mimi.base.CommonRecyclerAdapter;
import com.renvorix.mimi.databinding.AdapterLocNearBinding;

public class LocNearAddressAdapter extends CommonRecyclerAdapter<PoiInfo> {

    public LocNearAddressAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder commonCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(AdapterLocNearBinding.inflate(mInflater, parent, false));
    }

    @Override
    public void commonBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // An exception while binding is printed and swallowed, leaving the row with whatever text
        // the recycled view already held.
        try {
            if (holder instanceof MyViewHolder) {
                MyViewHolder mHolder = (MyViewHolder) holder;
                mHolder.mBinding.name.setText(mList.get(position).name); // 名字
                mHolder.mBinding.address.setText(mList.get(position).address);//地址
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private AdapterLocNearBinding mBinding;

        public MyViewHolder(AdapterLocNearBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }
}

/*
 * Shows membership products as selectable cards in an adapter-view list, reusing each row through
 * a ViewHolder stored as the view's tag. getItemView fills a card from mList and draws the stroked
 * background only on the row equal to selectIndex. setSelectIndex changes that index and asks the
 * list to redraw.
 */
package com.renvorix.mimi.ui.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.renvorix.mimi.R;
import com.renvorix.mimi.base.CommonAdapter;
import com.renvorix.mimi.bean.res.ProductListRes;
import com.renvorix.mimi.databinding.AdapterVipviewBinding;

import java.text.DecimalFormat;

public class VipViewAdapter extends CommonAdapter<ProductListRes.ProductListBean> {

    /**
     * -1 matches no position, so until setSelectIndex is called every card gets the unselected
     * background.
     */
    private int selectIndex = -1;
    private DecimalFormat df = null;

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        // Both notifications are sent so the list rebinds each visible card with the new
        // selection.
        this.notifyDataSetInvalidated();
        notifyDataSetChanged();
    }


    public VipViewAdapter(Context context) {
        super(context);
        // "#.0" keeps one decimal place, so 68 / 30.0 = 2.266… is formatted as "2.3".
        df = new DecimalFormat("#.0");
    }


    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A new row inflates its binding and stores the holder as the view's tag. A recycled row
        // gets its holder back from that tag.
        if (convertView == null) {
            AdapterVipviewBinding binding = AdapterVipviewBinding.inflate(mInflater, parent, false);
            convertView = binding.getRoot();
            holder = new ViewHolder(binding);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        /**
         * 判断选中状态
         */
        if (position != selectIndex) {
            holder.mBinding.openVipBg.setBackground(mContext.getResources().getDrawable(R.drawable.bg_fill_f0f0f0_5corner));
        } else {
            holder.mBinding.openVipBg.setBackground(mContext.getResources().getDrawable(R.drawable.bg_stroke_d8a155_5corner));
        }


        holder.mBinding.openVipName.setText(mList.get(position).getProductName() + "");
        holder.mBinding.openVipPrice.setText("￥" + mList.get(position).getProductPrice());


        // Only the first two positions get a fixed original-price text.
        if (position == 0) {
            holder.mBinding.openVipOriginPrice.setText("￥88");
        }
        if (position == 1) {
            holder.mBinding.openVipOriginPrice.setText("￥888");
        }


        // A name containing 月 divides the price by 30 and a name containing 年 divides it by 365,
        // giving a per-day figure. For example, a price of 365 with 年 gives "低至1.0天".
        if (mList.get(position).getProductName().contains("月")) {
            holder.mBinding.openVipDiscount.setText("低至" + df.format(mList.get(position).getProductPrice() / 30.0) + "天");
        }

        if (mList.get(position).getProductName().contains("年")) {
            holder.mBinding.openVipDiscount.setText("低至" + df.format(mList.get(position).getProductPrice() / 365.0) + "天");
        }

        // Only the second card shows the isWelcome view; the others hide it but keep its space in
        // the layout.
        if (position == 1) {
            holder.mBinding.isWelcome.setVisibility(View.VISIBLE);
        } else {
            holder.mBinding.isWelcome.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }


    private class ViewHolder {

        private AdapterVipviewBinding mBinding;

        public ViewHolder(AdapterVipviewBinding binding) {
            mBinding = binding;
        }
    }


}

/*
 * Supplies recharge product options to an AdapterView such as a grid or list. Each item shows the
 * product name and its price with a "元" suffix. The item at selectIndex gets a highlighted border,
 * and every other item gets a plain one. Views are reused through convertView, with the binding
 * kept in a ViewHolder stored as the view's tag.
 */
package com.renvorix.mimi.ui.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.renvorix.mimi.R;
import com.renvorix.mimi.base.CommonAdapter;
import com.renvorix.mimi.bean.res.ProductListRes;
import com.renvorix.mimi.databinding.AdapterPriceviewBinding;

/**
 * 充值价位适配器
 */
public class PriceViewAdapter extends CommonAdapter<ProductListRes.ProductListBean> {

    /**
     * Positions start at 0, so the default of -1 means no item is highlighted.
     */
    private int selectIndex = -1;

    public PriceViewAdapter(Context context) {
        super(context);
    }

    public void setSelectIndex(int index) {
        this.selectIndex = index;
        // Both notifications ask the AdapterView to redraw its items, so the old highlight is
        // cleared and the new one is drawn.
        this.notifyDataSetInvalidated();
        this.notifyDataSetChanged();
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new view is inflated only when there is none to reuse. The holder is stored as the
        // view's tag, so a reused view skips inflation and gets its binding back from the tag.
        if (convertView == null) {
            AdapterPriceviewBinding mBinding = AdapterPriceviewBinding.inflate(mInflater, parent, false);
            convertView = mBinding.getRoot();
            viewHolder = new ViewHolder(mBinding);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The background is set in both branches because a reused view may still carry the
        // highlight from another position.
        if (position != selectIndex) {
            viewHolder.mBinding.priceLinear.setBackground(mContext.getResources().getDrawable(R.drawable.bg_stroke_efefef_5corner));
        } else {
            viewHolder.mBinding.priceLinear.setBackground(mContext.getResources().getDrawable(R.drawable.bg_stroke_fed322_5corner));
        }

        viewHolder.mBinding.priceTopTv.setText(mList.get(position).getProductName() + "");
        viewHolder.mBinding.priceBottomTv.setText(mList.get(position).getProductPrice() + "元");
        return convertView;
    }

    private class ViewHolder {

        private AdapterPriceviewBinding mBinding;

        public ViewHolder(AdapterPriceviewBinding mBinding) {
            this.mBinding = mBinding;
        }
    }
}

/*
 * Base RecyclerView adapter that holds one list and an optional whole-row click listener. Creating
 * and binding rows is handed to commonCreateViewHolder() and commonBindViewHolder(). Before each
 * bind, if a listener is set, a click handler is placed on the row's itemView that reports the
 * row's current position.
 */
package com.renvorix.mimi.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView 通用适配器，子类实现 commonCreateViewHolder / commonBindViewHolder
 */
public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> mList;
    private OnRecyclerItemClickListener onRecyclerItemClickListener;

    public CommonRecyclerAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * 设置数据并刷新；保留传入的 List 引用，调用方改动该 List 后 notify 即可
     */
    public void setList(List<T> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * 整行点击；只在设置了监听时才接管 itemView 的点击
     */
    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        this.onRecyclerItemClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return commonCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (onRecyclerItemClickListener != null) {
            // Installed on every bind, replacing the previous handler on a recycled itemView. With
            // no listener set, itemView's existing click handler is left as it is.
            holder.itemView.setOnClickListener(v -> {
                // The position is read at click time rather than taken from the bind, since rows
                // can move after binding. NO_POSITION (-1) is skipped, as when the row is being
                // removed.
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION && onRecyclerItemClickListener != null) {
                    onRecyclerItemClickListener.onItemClick(v, pos);
                }
            });
        }
        // Runs after the click setup, so a subclass that sets its own itemView click listener here
        // replaces the one above.
        commonBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mList == null ? 0 : mList.size();
    }

    public abstract RecyclerView.ViewHolder commonCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void commonBindViewHolder(RecyclerView.ViewHolder holder, int position);

    public interface OnRecyclerItemClickListener {
        void onItemClick(View view, int position);
    }
}

/*
 * Adapter that can put one optional header at list position 0 in front of a data list. When a
 * header holder is set, every list position is shifted by one against the data index.
 * getItemViewType, getItemCount and getRealPosition all apply the same shift. Subclasses supply
 * only the normal-row holders through getViewHolder, and onBindViewHolder passes them the data
 * item and its data index.
 */
package com.beldatix.android.base.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class HeaderRecyclerViewAdapter<T> extends RecyclerView.Adapter<HeaderRecyclerViewAdapter.ViewHolder> {
    public final static int TYPE_HEADER = 0;
    public final static int TYPE_NORMAL = 1;

    /**
     * Whether this is null decides the whole index layout: non-null means position 0 is the header
     * and data starts at position 1.
     */
    HeadViewHolder mHeadViewHolder;

    private List<T> mDatas = new ArrayList<>();

    protected Context mContext;

    public HeaderRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public HeadViewHolder getHeadViewHolder() {
        return mHeadViewHolder;
    }

    public void setHeadViewHolder(HeadViewHolder headViewHolder) {
        this.mHeadViewHolder = headViewHolder;
    }

    /**
     * 更新数据集
     *
     * @param datas
     */
    public void setDatas(List<T> datas) {
        // Keeps the caller's list itself, so later changes to it show up only after another notify
        // call.
        mDatas = datas;
        notifyDataSetChanged();
    }

    public List<T> getDatas() {
        return mDatas;
    }


    @Override
    public int getItemViewType(int position) {
        // Without a header every row is TYPE_NORMAL, so getViewHolder receives TYPE_NORMAL unless
        // a subclass overrides this method.
        if (mHeadViewHolder == null) {
            return TYPE_NORMAL;
        }
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same header holder instance is returned every time, rather than a new view for each
        // request.
        if (mHeadViewHolder != null && viewType == TYPE_HEADER) {
            return mHeadViewHolder;
        }
        return getViewHolder(parent, viewType);
    }

    /**
     * 根据view type创建Holder
     *
     * @param parent
     * @param viewType
     * @return
     */
    public abstract ViewHolder<T> getViewHolder(ViewGroup parent, int viewType);

    /**
     * 绑定数据
     *
     * @param viewHolder
     * @param position
     */
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // The header is not bound here; its contents stay as the caller set them.
        if (getItemViewType(position) == TYPE_HEADER) return;
        final int pos = getRealPosition(position);
        // Example: with a header and 3 items, list position 2 becomes data index 1.
        final T data = mDatas.get(pos);
        viewHolder.onBind(data, pos);
    }

    /**
     * 根据viewholder 获取position
     *
     * @param holder
     * @return
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        // For the header holder this gives -1, which is not a valid data index.
        int position = holder.getLayoutPosition();
        return getRealPosition(position);
    }

    /**
     * 根据列表position 获取数据position
     *
     * @param position
     * @return
     */
    public int getRealPosition(int position) {
        return mHeadViewHolder == null ? position : position - 1;
    }

    @Override
    public int getItemCount() {
        // Example: 3 items plus a header give a count of 4.
        return mHeadViewHolder == null ? mDatas.size() : mDatas.size() + 1;
    }

    /**
     * 通用ViewHolder
     *
     * @param <T>
     */
    public static abstract class ViewHolder<T> extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void onBind(T data, int position);
    }

    /**
     * 头部ViewHolder
     *
     * @param <T>
     */
    public static abstract class HeadViewHolder<T> extends ViewHolder<T> {
        public HeadViewHolder(View itemView) {
            super(itemView);
        }
    }
}

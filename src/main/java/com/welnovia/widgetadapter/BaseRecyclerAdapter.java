/*
 * Base for RecyclerView adapters that inflate one layout for every row. onCreateViewHolder
 * inflates getLayoutResId() and gives each holder the shared click interceptor, and
 * onBindViewHolder passes the row's item from mData to convert(). Clicks travel from the holder to
 * the interceptor and then to the listener set here. The list is held by reference, so setData or
 * changes made through getData() appear only after a notify call.
 */
package com.welnovia.widgetadapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 单一布局的列表适配器：子类给出 getLayoutResId() 和 convert()
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * Holds the most recently inflated row and is overwritten on every onCreateViewHolder.
     */
    protected View mView;
    protected List<T> mData;
    private ItemClickable.OnItemClickListener mOnItemClickListener;

    protected ItemClickable mOnItemClickInterceptor = new ItemClickable() {
        @Override
        public void onItemClick(View view, BaseViewHolder holder) {
            // The position is read at click time, not stored at bind, so it stays correct after
            // inserts or removals. NO_POSITION, for a row being removed or not yet laid out, is
            // dropped.
            int position = holder.getAdapterPosition();
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onClick(view, position, holder);
            }
        }
    };

    public BaseRecyclerAdapter(Context context) {
        // Starts with a mutable ArrayList, so getData().add works without a call to setData.
        this(context, new ArrayList<T>());
    }

    public BaseRecyclerAdapter(Context context, List<T> data) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mData = data;
    }

    public abstract int getLayoutResId();

    public abstract void convert(BaseViewHolder holder, T item);

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mView = mInflater.inflate(getLayoutResId(), parent, false);
        return new BaseViewHolder(mView, mOnItemClickInterceptor);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        convert(holder, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setOnItemClickListener(ItemClickable.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public List<T> getData() {
        return mData;
    }

    public void setData(List<T> data) {
        mData = data;
    }
}

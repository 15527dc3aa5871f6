/*
 * Adapts a banner list to a RecyclerView that appears to loop: with two or more items it reports
 * Integer.MAX_VALUE items and maps each position back to a real item by taking it modulo the list
 * size. An OnBannerContentLoader supplies the view types, builds the views for non-zero types and
 * fills every bound view; without one, plain image views are created and left unbound. Scale and
 * item space are read when holders are created, so they must be set before that.
 */
package com.lorrerix.common.service.widget.banner;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welnovia.widget.WrapperImageView;

import java.util.List;

public class BannerRvAdapter<T> extends RecyclerView.Adapter<BannerRvHolder> {
    private static final String TAG = "BannerRvAdapter";
    private Context mContext;
    private OnBannerContentLoader<T> mOnBannerContentLoader;
    private List<T> mBannerData;
    private float mScale = 1;
    /**
     * Width of the most recently created item view, recomputed in onCreateViewHolder; zero until
     * the first holder is made.
     */
    private int mItemWidth;
    private int mItemSpace = 0;

    public BannerRvAdapter(Context context, OnBannerContentLoader<T> listener) {
        this.mContext = context;
        this.mOnBannerContentLoader = listener;
    }

    public List<T> getBannerData() {
        return mBannerData;
    }

    public void setBannerData(List<T> bannerData) {
        this.mBannerData = bannerData;
    }

    public float getScale() {
        return mScale;
    }

    public void setScale(float scale) {
        this.mScale = scale;
    }

    public int getItemSpace() {
        return mItemSpace;
    }

    public void setItemSpace(int itemSpace) {
        this.mItemSpace = itemSpace;
    }

    public OnBannerContentLoader<T> getOnBannerContentLoader() {
        return mOnBannerContentLoader;
    }

    public void setOnBannerContentLoader(OnBannerContentLoader<T> mOnBannerContentLoader) {
        this.mOnBannerContentLoader = mOnBannerContentLoader;
    }

    public int getItemWidth() {
        return mItemWidth;
    }

    /**
     * A single banner is shown once; more banners are repeated endlessly for looping.
     */
    @Override
    public int getItemCount() {
        return mBannerData == null || mBannerData.isEmpty() ? 0 : mBannerData.size() == 1 ? 1 : Integer.MAX_VALUE;
    }

    @NonNull
    @Override
    public BannerRvHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int width = parent.getMeasuredWidth();
        // For example, a parent 1080 px wide with a scale of 0.8 gives items 864 px wide.
        mItemWidth = (int) (width * mScale);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(mItemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view;
        if (viewType != 0 && mOnBannerContentLoader != null) {
            view = mOnBannerContentLoader.onCreateView(viewType);
        } else {
            // Spacing applies only to the default image view: an item space of 20 becomes 10 px on
            // each side, while loader-built views get no margins.
            lp.leftMargin = mItemSpace / 2;
            lp.rightMargin = mItemSpace / 2;
            WrapperImageView imageView = new WrapperImageView(parent.getContext());
            imageView.setType(0);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view = imageView;
        }
        view.setLayoutParams(lp);
        return new BannerRvHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BannerRvHolder holder, int position) {
        if (mOnBannerContentLoader == null)
            return;
        int type = getItemViewType(position);
        // Maps the looped position to a real index: with 3 banners, layout position 7 binds item
        // 1.
        int pos = holder.getLayoutPosition() % mBannerData.size();
        mOnBannerContentLoader.onBannerContentLoad(holder.itemView, pos, type, mBannerData.get(pos));
    }

    @Override
    public int getItemViewType(int position) {
        // Expects the banner data to be set and non-empty whenever a loader exists; without a
        // loader every item is type 0, which selects the image view.
        return mOnBannerContentLoader == null ? 0 : mOnBannerContentLoader.getItemType(position % mBannerData.size());
    }
}

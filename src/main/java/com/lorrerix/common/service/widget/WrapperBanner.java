/*
 * Extends the third-party Banner so its height can follow each image's aspect ratio. When
 * setImages is called, it records the view width and allocates one height-to-width ratio slot per
 * image. The custom image loader fills each slot as its bitmap arrives. While the user swipes, the
 * internal page listener blends the ratios of the two visible items and resizes the banner to
 * ratio times width. This listener is registered once on the superclass, and it forwards every
 * event to the listener the caller supplied through setOnPageChangeListener.
 */
package com.lorrerix.common.service.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.welnovia.imageloader.ImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.view.BannerViewPager;

import java.util.List;

/**
 * Description: 扩展Banner 支持图片自适应高度
 */
public class WrapperBanner extends Banner {

    /**
     * The list passed to setImages; onResourceReady looks up a loaded path here to find its ratio
     * slot.
     */
    private List mImageUrls;
    /**
     * Height divided by width for each image, indexed from 0 and filled asynchronously; null until
     * setImages receives a non-empty list.
     */
    private double[] mItemPercentArray;
    private BannerViewPager mBannerViewPager;
    /**
     * The previous positionOffsetPixels, compared with the new value on each scroll callback.
     */
    private int mLastPositionOffsetPixels;
    /**
     * Captured by setImages from getWidth(), so setImages must run after layout. With a width of
     * 0, every computed height is 0.
     */
    private int mWidth;
    private boolean isAutoSelfHeight;
    /**
     * The caller's listener; the override at the bottom stores it here instead of handing it to
     * the superclass.
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener;

    public WrapperBanner(Context context) {
        super(context);
        initView(context);
    }

    public WrapperBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WrapperBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mBannerViewPager = (BannerViewPager) findViewById(com.youth.banner.R.id.bannerViewPager);
        _setImageLoader();
        // Registered through super because this class overrides setOnPageChangeListener to only
        // store the caller's listener.
        super.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageScrollStateChanged(state);
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                boolean scrollRight = mLastPositionOffsetPixels <= positionOffsetPixels;
                // Maps the incoming position to a 1-based real item: 0 becomes the last item, and
                // anything past the count becomes 1. For example, with 3 images, position 0
                // becomes 3 and position 4 becomes 1.
                if (position == 0) {
                    position = mItemPercentArray.length;
                } else if (position > mItemPercentArray.length) {
                    position = 1;
                }
                int currentPosition = scrollRight ? mItemPercentArray.length : position - 2;
                // Interpolate the height ratio between the current item and the next one
                double currentItemPercent = mItemPercentArray[position - 1] * (1.0f - positionOffset) + mItemPercentArray[(position >= mItemPercentArray.length ? 0 : position)] * positionOffset;
                if (isAutoSelfHeight) {
                    ViewGroup.LayoutParams layoutParams = getLayoutParams();
                    layoutParams.height = (int) (currentItemPercent * mWidth);
                    setLayoutParams(layoutParams);
                }
                mLastPositionOffsetPixels = positionOffsetPixels;

                if (mOnPageChangeListener != null) {
                    // The caller receives the remapped 1-based position, not the value the
                    // superclass passed in.
                    mOnPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }
        });
    }

    public void _setImageLoader() {
        setImageLoader(new com.youth.banner.loader.ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                String url = (String) path;
                // Only in auto-height mode is the bitmap loaded directly, so its size can be
                // measured before it is shown.
                if (isAutoSelfHeight) {
                    Glide.with(imageView.getContext())
                            .load(url)
                            .asBitmap()
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable GlideAnimation<? super Bitmap> animation) {
                                    // indexOf returns the first match, so duplicate URLs all write
                                    // the slot of the first occurrence. A path that is no longer
                                    // in the list is ignored.
                                    int position = mImageUrls.indexOf(path);
                                    if (position < 0) {
                                        return;
                                    }
                                    int bitmapWidth = bitmap.getWidth();
                                    int bitmapHeight = bitmap.getHeight();
                                    // For example, a 1200 x 600 bitmap gives 600 / 1200 = 0.5.
                                    float percent = (bitmapHeight / (float) bitmapWidth);
                                    setItemPercentByPosition(position, percent);
                                    imageView.setImageBitmap(bitmap);
                                }
                            });
                } else {
                    ImageLoader.with(imageView.getContext()).load(url).into(imageView);
                }
            }
        });
    }

    public void setAutoSelfHeight(boolean autoSelfHeight) {
        isAutoSelfHeight = autoSelfHeight;
    }

    public void setItemPercentByPosition(int position, double percent) {
        mItemPercentArray[position] = percent;
        // Only the first item resizes the banner immediately, so its height is set before any
        // scrolling happens; the other slots are used by onPageScrolled.
        if (position == 0) {
            getLayoutParams().height = (int) (percent * mWidth);
        }
    }

    @Override
    public Banner setImages(List<?> images) {
        mWidth = getWidth();
        if (images != null && images.size() > 0) {
            mItemPercentArray = new double[images.size()];
            // Keeping every page alive lets each image load, and so report its ratio, without the
            // user first scrolling to it.
            mBannerViewPager.setOffscreenPageLimit(images.size());
        }
        mImageUrls = images;
        return super.setImages(images);
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }
}

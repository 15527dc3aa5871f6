/*
 * Banner image loader that center-crops the view and lets Glide load whatever path object the
 * banner hands over.
 */
package com.lorrerix.android.widget;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * 首页 banner 的图片加载
 */
public class GlideIndexImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Set before loading, so the image fills the whole slide and the overflow is cropped.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(path).into(imageView);
    }
}

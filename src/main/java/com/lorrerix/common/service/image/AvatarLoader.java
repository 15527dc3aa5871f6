/*
 * Static helper that loads url into the given ImageView through ImageLoader with its circle option
 * applied.
 */
package com.lorrerix.common.service.image;

import android.content.Context;
import android.widget.ImageView;

import com.welnovia.imageloader.ImageLoader;

/**
 * 头像：圆形
 */
public class AvatarLoader {

    public static void load(Context context, ImageView imageView, String url) {
        ImageLoader.with(context).load(url).circle().into(imageView);
    }
}

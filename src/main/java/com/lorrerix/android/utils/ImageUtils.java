/*
 * Loads a URL into an ImageView with Glide's default options, and the request follows the
 * lifecycle of the given context.
 */
package com.lorrerix.android.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageUtils {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}

/*
 * Stand-in for youth Banner 1.4's ImageLoaderInterface (not served): makes a page view and shows one
 * image entry in it.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {
    T createImageView(Context context);

    void displayImage(Context context, Object path, T imageView);
}

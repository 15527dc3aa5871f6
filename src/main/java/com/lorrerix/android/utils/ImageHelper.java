/*
 * Downloads a bitmap through a plain URL stream, and inserts a bitmap into the device photo
 * gallery with a toast reporting the outcome.
 */
package com.lorrerix.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ImageHelper {

    /**
     * 下载图片（在后台线程调用）；失败为 null
     */
    public static Bitmap returnBitMap(String url) {
        // On the main thread openStream throws NetworkOnMainThreadException, and the
        // RuntimeException branch of the catch turns that into null as well.
        try (InputStream in = new URL(url).openStream()) {
            // Data that can't be decoded also gives null here, without an exception.
            return BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            LogUtils.e("returnBitMap " + e);
            return null;
        }
    }

    public static void saveImageToPhotos(Context context, Bitmap bitmap) {
        // A null bitmap skips the insert, and a null uri returned by insertImage is also reported
        // as a failure.
        String uri = bitmap == null ? null
                : MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "lorrerix", null);
        ToastUtils.show(uri == null ? "保存失败" : "已保存到相册");
    }
}

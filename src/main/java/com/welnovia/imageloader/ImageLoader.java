/*
 * Fluent wrapper over Glide. with() returns a new loader, load() records a URL string or a
 * drawable resource id, and circle() sets a round-crop flag. into() builds and starts the Glide
 * request. A later load() replaces the earlier model. The round crop is a private
 * BitmapTransformation that takes the centered largest square of the source and draws it as a
 * circle.
 */
package com.welnovia.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 图片加载（Glide）：ImageLoader.with(context).load(url).circle().into(imageView)
 */
public class ImageLoader {
    private final Context context;
    /**
     * Either a String URL or a boxed resource id, handed to Glide as is.
     */
    private Object model;
    private boolean circle;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageLoader load(String url) {
        model = url;
        return this;
    }

    public ImageLoader load(@DrawableRes int resId) {
        model = resId;
        return this;
    }

    /**
     * 裁成圆形
     */
    public ImageLoader circle() {
        circle = true;
        return this;
    }

    public ImageLoader asCircle() {
        return circle();
    }

    public void into(ImageView imageView) {
        // Loader state is read only here, so options set after into() do not affect that request.
        DrawableTypeRequest<Object> request = Glide.with(context).load(model);
        if (circle) {
            request.bitmapTransform(new CircleTransformation(context));
        }
        request.into(imageView);
    }

    private static class CircleTransformation extends BitmapTransformation {

        CircleTransformation(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // The shorter side sets the circle diameter; for example, a 300x200 source gives size
            // 200. outWidth and outHeight play no part.
            int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
            // ARGB_8888 has an alpha channel, so pixels outside the circle stay transparent.
            Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            // 居中裁取正方形再画成圆
            BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            // Shifts by half the excess on the longer side. For 300x200 the shift is (-50, 0), so
            // the middle 200x200 square lines up with the result.
            matrix.setTranslate(-(toTransform.getWidth() - size) / 2f, -(toTransform.getHeight() - size) / 2f);
            shader.setLocalMatrix(matrix);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(shader);
            // Center and radius are both size/2, so the circle touches all four edges of the
            // square.
            new Canvas(result).drawCircle(size / 2f, size / 2f, size / 2f, paint);
            return result;
        }

        /**
         * Glide includes this id in its cache key, so it must stay unique to this transformation.
         */
        @Override
        public String getId() {
            return "com.welnovia.imageloader.circle";
        }
    }
}

/*
 * Builds up a tint job in two setters: a drawable, given directly or as a resource id resolved
 * with the constructor's context, and a ColorStateList, given directly or as one color. A drawable
 * must be set before apply() or build(). apply() tints that same object, while build() tints a
 * DrawableCompat wrapper and returns it. The static clear() takes a tint off by setting a null
 * list.
 */
package com.welnovia.tintimageview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;

/**
 * 给 Drawable 着色：apply() 就地着色，build() 返回着色后的新 Drawable
 */
public class DrawableTinter {
    private final Context context;
    private Drawable drawable;
    private ColorStateList tint;

    public DrawableTinter(Context context) {
        this.context = context;
    }

    public DrawableTinter setDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    public DrawableTinter setDrawable(@DrawableRes int resId) {
        return setDrawable(ContextCompat.getDrawable(context, resId));
    }

    public DrawableTinter setTint(ColorStateList tint) {
        this.tint = tint;
        return this;
    }

    public DrawableTinter setTintColor(@ColorInt int color) {
        // valueOf makes a list with one color for every state, so pressed or checked states do not
        // change the tint.
        return setTint(ColorStateList.valueOf(color));
    }

    public void apply() {
        // mutate 使同一资源的其它使用者不受影响
        DrawableCompat.setTintList(drawable.mutate(), tint);
    }

    public Drawable build() {
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTintList(wrapped, tint);
        return wrapped;
    }

    public static void clear(Drawable drawable) {
        if (drawable != null) {
            DrawableCompat.setTintList(drawable, null);
        }
    }
}

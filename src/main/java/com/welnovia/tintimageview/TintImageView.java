/*
 * An ImageView that recolors its current drawable with a color list. The list comes from the
 * tint_color attribute at construction or later from one of the setTintColor overloads. Every
 * constructor reads the attribute and then applies it. The setters store the new list in tintList
 * and reapply it; the int and resource setters first wrap a single color into a one-state list.
 * The tinting itself is handed to DrawableTinter and acts only on the drawable present at the time
 * of the call.
 */
package com.welnovia.tintimageview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class TintImageView extends AppCompatImageView {

    /**
     * Stays null until the attribute or a setter supplies a list; while it is null, applyTint does
     * nothing.
     */
    private ColorStateList tintList;

    public TintImageView(Context context) {
        super(context);
        this.initialize(context, null);
    }

    public TintImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initialize(context, attrs);
    }

    public TintImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        readAttributes(context, attrs);
        applyTint();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TintImageView);
        int count = typedArray.getIndexCount();
        // getIndexCount covers only attributes that have a value, so an absent tint_color leaves
        // tintList untouched; with null attrs the loop does not run.
        for (int i = 0; i < count; i++) {
            int attrId = typedArray.getIndex(i);

            if (R.styleable.TintImageView_tint_color == attrId) {
                this.tintList = typedArray.getColorStateList(attrId);
            }
        }
        typedArray.recycle();
    }

    public void setTintColorRes(@ColorRes int colorId) {
        // From API 23 the color resolves against the view's theme; older levels use the lookup
        // without a theme.
        if (Build.VERSION.SDK_INT >= 23) {
            setTintColor(getResources().getColor(colorId, getContext().getTheme()));
        } else {
            setTintColor(getResources().getColor(colorId));
        }
    }

    public void setTintColor(@ColorInt int color) {
        setTintColor(ColorStateList.valueOf(color));
    }

    public void setTintColor(ColorStateList colorList) {
        this.tintList = colorList;
        applyTint();
    }

    private void applyTint() {
        // Skipped when no drawable has been set yet or no tint was given.
        if (getDrawable() != null && tintList != null) {
            new DrawableTinter(getContext())
                    .setDrawable(getDrawable())
                    .setTint(tintList)
                    .apply();
        }
    }

    public void clearTint() {
        DrawableTinter.clear(getDrawable());
    }
}

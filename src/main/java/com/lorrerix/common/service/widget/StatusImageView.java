/*
 * Applies color tints to an image view's drawable when it becomes selected or pressed, using tint
 * lists from XML attributes or setters. Removing a tint reloads the plain drawable from the
 * resource id in the status_normal attribute, so clearing works only when that id is given.
 * Releasing a press restores the selected tint if the view is still selected.
 */
package com.lorrerix.common.service.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.lorrerix.common.service.R;

public class StatusImageView extends AppCompatImageView {

    /**
     * A null tint list turns the matching state into a no-op: tint returns at once and clearing is
     * skipped.
     */
    private ColorStateList mSelectedTintColor;

    private ColorStateList mPressedTintColor;

    /**
     * Zero means no normal drawable was set, and clearTint then leaves the tinted drawable in
     * place.
     */
    @DrawableRes
    private int mNormalDrawableResId;

    /**
     * Updated only through the overridden setImageDrawable; drawables restored by clearTint bypass
     * it.
     */
    private Drawable mDrawable;

    public StatusImageView(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public StatusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public StatusImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StatusImageView);
        for (int i = 0, n = typedArray.getIndexCount(); i < n; i++) {
            int index = typedArray.getIndex(i);
            if (R.styleable.StatusImageView_tint_selected_color == index) {
                mSelectedTintColor = typedArray.getColorStateList(index);
            } else if (R.styleable.StatusImageView_tint_pressed_color == index) {
                mPressedTintColor = typedArray.getColorStateList(index);
            } else if (R.styleable.StatusImageView_status_normal == index) {
                mNormalDrawableResId = typedArray.getResourceId(index, 0);
            }
        }

        typedArray.recycle();
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        mDrawable = drawable;
    }

    /**
     * Deselecting clears only when a selected tint exists, because otherwise nothing was tinted to
     * undo.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            tint(mSelectedTintColor);
        } else if (mSelectedTintColor != null) {
            clearTint();
        }
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (pressed) {
            tint(mPressedTintColor);
        } else if (mPressedTintColor != null) {
            clearTint();
            // Releasing a press reloads the plain drawable, which also removes the selected tint,
            // so it is reapplied while the view stays selected.
            if (isSelected()) {
                tint(mSelectedTintColor);
            }
        }
    }

    /**
     * The new color takes effect at once only if the view is already selected; otherwise it waits
     * for the next setSelected(true).
     */
    public void setSelectedTintColorRes(@ColorRes int tintColorRes) {
        mSelectedTintColor = AppCompatResources.getColorStateList(getContext(), tintColorRes);
        if (isSelected()) {
            tint(mSelectedTintColor);
        }
    }

    public void setPressedTintColorRes(@ColorRes int tintColorRes) {
        mPressedTintColor = AppCompatResources.getColorStateList(getContext(), tintColorRes);
        if (isPressed()) {
            tint(mPressedTintColor);
        }
    }

    private void tint(ColorStateList color) {
        if (color == null) {
            return;
        }
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        // The drawable is wrapped and mutated so the tint applies to this view's drawable state
        // rather than to the state shared with other users of the same resource.
        drawable = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTintList(drawable, color);
    }

    /**
     * A tint is removed by loading a fresh copy of the normal drawable instead of resetting the
     * tint list.
     */
    private void clearTint() {
        if (mNormalDrawableResId <= 0) {
            return;
        }
        Drawable drawable = AppCompatResources.getDrawable(getContext(), mNormalDrawableResId);
        if (drawable != null) {
            // super is called directly so the restored drawable is not recorded in mDrawable.
            super.setImageDrawable(drawable);
        }
    }
}

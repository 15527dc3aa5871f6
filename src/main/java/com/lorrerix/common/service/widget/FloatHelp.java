/*
 * Shows a short text or icon in a transparent popup that takes no touch or focus. The popup rises
 * above an anchor view while it fades, then dismisses itself. Callers first set content with
 * setFloatText or setFloatIcon, which size the window. They then call show, which places the
 * window using that size and starts the animation. The window is made taller than its content by
 * mDistance, so the content can slide up inside it.
 */
package com.lorrerix.common.service.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.DrawableRes;
import android.support.v7.content.res.AppCompatResources;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 悬浮弹框
 */
public class FloatHelp extends PopupWindow {

    private Context mContext;
    private LinearLayout mFloatRootView;
    private TextView mFloatView;
    private CharSequence mFloatText;
    private int mTextSize = 16;
    private ColorStateList mTextColor;
    /**
     * Distance in pixels the content rises, and also the extra window height reserved for that
     * rise.
     */
    private int mDistance = 150;//上移距离
    private int mDuration = 800;
    private float mFromAlpha = 1.0f;
    private float mToAlpha = 0;//透明度
    private float mFromTranslationY = 0;
    /**
     * Takes mDistance's value when the object is built, because mDistance is declared and set
     * first. A later change to mDistance does not change it.
     */
    private float mToTranslationY = mDistance;
    /**
     * Created once, on the first show, and reused after that. The animation values are fixed at
     * that moment.
     */
    private AnimatorSet mAnimatorSet;

    public FloatHelp(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        mFloatRootView = new LinearLayout(mContext);
        mFloatRootView.setOrientation(LinearLayout.VERTICAL);
        // Bottom gravity keeps the content at the bottom of the taller window, leaving mDistance
        // of empty space above it to rise into.
        mFloatRootView.setGravity(Gravity.BOTTOM);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        mFloatView = new TextView(mContext);
        mFloatView.setLayoutParams(params);
        mTextColor = ColorStateList.valueOf(0xFF000000);
        mFloatView.setTextColor(mTextColor);
        mFloatView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
        mFloatRootView.addView(mFloatView);
        setContentView(mFloatRootView);
        // A transparent background keeps only the text or icon visible.
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(false);
        setTouchable(false);
        setOutsideTouchable(false);
    }

    /**
     * 调整大小
     *
     * @param width
     * @param height
     */
    private void resetSize(int width, int height) {
        // For example, content 40 px tall gives a window 190 px tall with the default distance of
        // 150.
        setWidth(width);
        setHeight(height + mDistance);//增加高度用于移动
    }

    /**
     * 设置文本
     *
     * @param text
     * @return
     */
    public FloatHelp setFloatText(CharSequence text) {
        mFloatText = text;
        // Clears any icon left by setFloatIcon, so only the text shows.
        mFloatView.setBackground(null);
        mFloatView.setText(text);
        // Measures the width of the text as a single line. text must not be null, because toString
        // is called on it. AT_MOST limits the view to that width, while UNSPECIFIED lets it report
        // its natural height.
        int tw = (int) mFloatView.getPaint().measureText(text.toString());// 测试宽度
        int cw = View.MeasureSpec.makeMeasureSpec(tw, View.MeasureSpec.AT_MOST);
        int ch = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mFloatView.measure(cw, ch);
        resetSize(tw, mFloatView.getMeasuredHeight());
        return this;
    }

    /**
     * 设置Icon
     *
     * @param drawable
     * @return
     */
    public FloatHelp setFloatIcon(Drawable drawable) {
        // Clears the text so only the drawable shows. A null drawable returns early and leaves the
        // earlier background and size in place.
        mFloatView.setText("");
        if (drawable == null) {
            return this;
        }
        mFloatView.setBackground(drawable);
        resetSize(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return this;
    }

    /**
     * 设置Icon
     *
     * @param resId
     * @return
     */
    public FloatHelp setFloatIcon(@DrawableRes int resId) {
        // Loads the resource through AppCompatResources before handing it to the Drawable
        // overload.
        return setFloatIcon(AppCompatResources.getDrawable(mContext, resId));
    }

    /**
     * 显示弹框
     *
     * @param parent
     */
    public void show(View parent) {
        // Places the window only if it is not already showing. A repeated call just replays the
        // animation.
        if (!isShowing()) {
            // A drop-down window starts at the anchor's bottom edge. Shifting it up by its own
            // height lines its bottom up with that edge. For example, an anchor 300 px wide and a
            // window 100 px wide give an x offset of 100, which centres it.
            int yoff = -getHeight(); // 位于parent上方
            showAsDropDown(parent,
                    parent.getWidth() / 2 - getWidth() / 2,
                    yoff);
        }
        showAnimation();
    }

    /**
     * 动画
     */
    private void showAnimation() {
        if (mAnimatorSet == null) {
            // The content moves from 0 to -mDistance, which is upward. At the same time its alpha
            // goes from 0.5 up to 1.0 and then down to 0 over 800 ms.
            ObjectAnimator moveAnim = ObjectAnimator.ofFloat(mFloatView, "translationY", mFromTranslationY, -mToTranslationY);
            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(mFloatView, "alpha", 0.5f, mFromAlpha, mToAlpha);

            mAnimatorSet = new AnimatorSet();
            mAnimatorSet.setDuration(mDuration);
            mAnimatorSet.playTogether(moveAnim, alphaAnim);
            mAnimatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (isShowing()) {
                        // Posting dismiss runs it on a later pass of the message loop, after the
                        // animator's end callbacks have returned.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                dismiss();
                            }
                        });
                    }
                }
            });
        }
        // Starting the reused set plays it again from the beginning each time show is called.
        mAnimatorSet.start();
    }
}

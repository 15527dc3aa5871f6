package com.lorrerix.android.module.base;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The loading / empty / error state shown in place of a content view (the one a screen gives in
 * setLoadingWrapView). The state view sits beside the content with the same layout params: over it
 * in a FrameLayout or RelativeLayout, in its place in a LinearLayout.
 */
class LoadingWrap {

    private final View mContent;
    private final FrameLayout mState;

    LoadingWrap(View content) {
        mContent = content;
        Context context = content.getContext();
        mState = new FrameLayout(context);
        mState.setBackgroundColor(Color.WHITE);
        mState.setVisibility(View.GONE);
        ViewGroup parent = (ViewGroup) content.getParent();
        parent.addView(mState, parent.indexOfChild(content) + 1, content.getLayoutParams());
    }

    void showContent() {
        mState.setVisibility(View.GONE);
        mContent.setVisibility(View.VISIBLE);
    }

    void showLoading() {
        show(new ProgressBar(mContent.getContext()));
    }

    void showEmpty(int drawableRes, String text) {
        Context context = mContent.getContext();
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        if (drawableRes != 0) {
            ImageView image = new ImageView(context);
            image.setImageResource(drawableRes);
            box.addView(image);
        }
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.parseColor("#999999"));
        box.addView(textView);
        show(box);
    }

    private void show(View stateView) {
        mState.removeAllViews();
        mState.addView(stateView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mState.setVisibility(View.VISIBLE);
        mContent.setVisibility(mContent.getParent() instanceof LinearLayout ? View.GONE : View.INVISIBLE);
    }
}

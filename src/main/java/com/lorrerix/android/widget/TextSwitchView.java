package com.lorrerix.android.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚动播报：依次显示 setResources 给的每一行，每行停留 setTextStillTime 毫秒
 */
public class TextSwitchView extends TextSwitcher implements TextSwitcher.ViewFactory {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<SpannableStringBuilder> resources = new ArrayList<>();
    private int index;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (resources.isEmpty()) {
                return;
            }
            index = (index + 1) % resources.size();
            setText(resources.get(index));
            handler.postDelayed(this, stillTime);
        }
    };
    private long stillTime = 3000;

    public TextSwitchView(Context context) {
        this(context, null);
    }

    public TextSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(this);
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setSingleLine();
        textView.setTextSize(13);
        return textView;
    }

    public void setResources(List<SpannableStringBuilder> resources) {
        this.resources = resources;
        index = 0;
        if (!resources.isEmpty()) {
            setText(resources.get(0));
        }
    }

    public void setTextStillTime(long time) {
        stillTime = time;
        handler.removeCallbacks(next);
        handler.postDelayed(next, stillTime);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}

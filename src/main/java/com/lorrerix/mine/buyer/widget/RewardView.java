/*
 * A FrameLayout whose every constructor inflates one fixed layout resource and adds it as the
 * single child, so the view's content comes entirely from that layout file.
 */
package com.lorrerix.mine.buyer.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.lorrerix.mine.buyer.R;

/**
 * desc  : 奖励认证View
 */

public class RewardView extends FrameLayout {

    public RewardView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public RewardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RewardView(@NonNull Context context,
                      @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflating with this view as parent but attachToRoot false lets the layout root's layout_
     * attributes resolve as FrameLayout params. The explicit addView then attaches it, and each
     * constructor calls this, so every creation path gets the child.
     */
    private void initView(@NonNull Context context) {
        // 将对应的布局文件转成View添加到当前的Layout中
        super.addView(LayoutInflater.from(context).inflate(
                R.layout.module_mine_widget_reward_view, this, false));
    }
}

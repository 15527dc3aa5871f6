/*
 * A ScrollView whose first child can be dragged past the top or bottom edge and springs back when
 * the finger lifts. Once a child exists, onTouchEvent sends every event to handleTouch. At an
 * edge, moves shift the child's layout by half the finger distance and save its starting bounds in
 * originalRect; away from an edge, events go to normal scrolling. On up or cancel, restorePosition
 * animates the child back, blocks touch handling until it lands and then clears originalRect for
 * the next drag.
 */
package com.welnovia.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * 弹性滚动ScrollView，手指滑动ScrollView到边缘后，内容位置像拉橡皮筋一样。
 */
public class ElasticScrollView extends ScrollView {

    private View contentView; // 内容View

    /**
     * Zero also serves as the marker for no previous point, so a move at y = 0 is treated as the
     * first one.
     */
    private float lastY; // 记录上次位置
    private boolean touchEnabled = true; // 是否可以touch

    /**
     * Empty while the child sits at its normal place; a non-empty rect marks a drag in progress.
     */
    private Rect originalRect = new Rect(); // 用于记录内容View的原始位置


    public ElasticScrollView(Context context) {
        this(context, null);
    }

    public ElasticScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ElasticScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // 初始化内容View，这里只拿ScrollView内容区第一个View（简单）
        if (getChildCount() > 0) {
            // Only the first child is tracked; with no child, onTouchEvent passes events straight
            // to the superclass.
            contentView = getChildAt(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (contentView == null) {
            return super.onTouchEvent(ev);
        }

        handleTouch(ev);

        // Events are consumed even while touchEnabled is false, so touches during the spring-back
        // animation are dropped rather than passed up.
        return true; // return true 表示消耗了事件，return false 表示不消耗事件交给父View处理。
    }

    public void handleTouch(MotionEvent ev) {
        if (!touchEnabled) {
            return;
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // 记录手指按下的位置（用于获取移动距离）
                lastY = ev.getY();

                super.onTouchEvent(ev);

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                // 手指抬起时，还原位置
                lastY = 0;

                if (isContentMoved()) {
                    restorePosition();
                }

                super.onTouchEvent(ev);

                break;
            case MotionEvent.ACTION_MOVE:

                // On the first move after a down or up the distance comes out as 0.
                float preY = lastY == 0 ? ev.getY() : lastY;

                float nowY = ev.getY();
                // Example: a finger moving from y = 300 to 340 gives distance = -40, and the child
                // moves down by 20 pixels; an upward drag gives a positive distance and moves it
                // up.
                int distance = (int) (preY - nowY);

                // 记录新位置
                lastY = nowY;

                // 判断是否需要移动
                if (isAtEdge()) {
                    // Recorded only once per drag, so later moves keep the true starting bounds.
                    if (originalRect.isEmpty()) {
                        // 记录内容View的原始尺寸
                        originalRect.set(contentView.getLeft(), contentView.getTop(),
                                contentView.getRight(), contentView.getBottom());
                    }

                    // 移动内容View（/2为减小滑动距离）
                    contentView.layout(contentView.getLeft(),
                            contentView.getTop() - distance / 2,
                            contentView.getRight(),
                            contentView.getBottom() - distance / 2);
                } else {
                    // 不需要移动，交给ScrollView处理
                    super.onTouchEvent(ev);
                }
                break;
            default:
                super.onTouchEvent(ev);
                break;
        }
    }

    /**
     * 还原内容View的正常位置
     */
    public void restorePosition() {
        // Y轴，上下移动，X轴不处理（0）
        final TranslateAnimation anim = new TranslateAnimation(
                0, 0, 0, originalRect.top - contentView.getTop());
        // The animation only draws the child shifted, while its layout is reset in onAnimationEnd;
        // for example, a child top at 60 with an original top of 0 slides up by 60 pixels over 200
        // ms.
        anim.setDuration(200);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Blocks handleTouch so that a new drag cannot move the child in the middle of the
                // animation.
                touchEnabled = false;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 清除之前的动画，实际位置发生了变化，不清除会出现闪屏
                contentView.clearAnimation();
                // Moves the real layout back to the bounds saved at the start of the drag.
                contentView.layout(originalRect.left, originalRect.top,
                        originalRect.right, originalRect.bottom);
                // 清空，等待下次赋值
                originalRect.setEmpty();

                touchEnabled = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // 启动动画
        contentView.startAnimation(anim);
    }

    /**
     * 判断内容View是否移动
     *
     * @return 是否移动
     */
    public boolean isContentMoved() {
        // True from the first edge move until the spring-back finishes.
        return !originalRect.isEmpty();
    }

    /**
     * 判断ScrollView是否划到了顶部或者底部
     */
    public boolean isAtEdge() {
        // 计算ScrollView内容区域高度与内容View的高度差
        int offset = contentView.getMeasuredHeight() - getHeight();
        // 获取ScrollView已滚动的距离
        int scrollY = getScrollY();

        // offset is the largest scroll: with a 1500-pixel child in a 1000-pixel view it is 500, so
        // 0 and 500 count as edges. If the child is shorter than the view, offset is negative and
        // only scrollY 0 matches.
        return scrollY == 0 || scrollY == offset;
    }
}

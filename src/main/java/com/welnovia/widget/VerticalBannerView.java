/*
 * A vertical ticker that shows showCount adapter items at a time and slides the next group up into
 * view after each interval. Two stacked LinearLayouts hold the visible group and the one after it,
 * and onMeasure halves the height so only the upper one shows. A WeakHandler drives it:
 * MSG_REFRESH refills both layouts from the first item. MSG_SCROLL moves both layouts up by one
 * group height, swaps them, refills the hidden one and, unless stopped, queues the next
 * MSG_SCROLL. startScroll, resumeScroll and stopAnimation manage those messages, and item clicks
 * report the data index stored in each view's tag.
 */
package com.welnovia.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.ref.WeakReference;

public class VerticalBannerView extends LinearLayout implements View.OnClickListener {
    private Context context;
    private LinearLayout currentLayout;
    private LinearLayout nextLayout;
    private BannerAdapter adapter;
    private WeakHandler handler;
    private AnimatorSet animatorSet;
    /**
     * Checked at the end of each scroll animation; true stops the next MSG_SCROLL from being
     * queued.
     */
    private boolean stopped; //是否停止动画
    /**
     * Height of one layout group, which is also the shown height; it is 0 until the first measure.
     */
    private int itemHeight; //itemView的高度
    /**
     * Wraps to 0 in fillLayout after the last item, so the groups cycle through the data.
     */
    private int currentIndex = 0;  //下一条待填充数据的位置
    private int showCount = 1;  //一次显示的条数
    private int duration = 1000;  //动画执行时长
    private int interval = 5000; //每条数据显示的时长
    private OnItemClickListener itemClickListener;

    public VerticalBannerView(Context context) {
        this(context, null);
    }

    public VerticalBannerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalBannerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs, defStyleAttr);
    }

    private void initialize(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this.context = context;

        setOrientation(VERTICAL);

        currentLayout = new LinearLayout(context);
        currentLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        currentLayout.setLayoutParams(param);

        nextLayout = new LinearLayout(context);
        nextLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams param2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        nextLayout.setLayoutParams(param2);

        // super.addView stacks the two layouts one below the other; the upper one is the visible
        // group.
        super.addView(currentLayout);
        super.addView(nextLayout);

        // Attributes override the field defaults only when they are set; the values take effect at
        // the next fill, animation or scheduled message.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VerticalBannerView);
        duration = typedArray.getInt(R.styleable.VerticalBannerView_duration, duration);
        interval = typedArray.getInt(R.styleable.VerticalBannerView_interval, interval);
        showCount = typedArray.getInt(R.styleable.VerticalBannerView_show_count, showCount);
        typedArray.recycle();
    }

    public BannerAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(BannerAdapter adapter) {
        this.adapter = adapter;
    }

    public int getShowCount() {
        return showCount;
    }

    /**
     * Takes effect at the next fill, where fillLayout adds or trims children to match.
     */
    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public OnItemClickListener getOnItemClickListener() {
        return itemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 开始滚动
     */
    public void startScroll() {
        // With no data nothing is scheduled, so an adapter with items must be set before this
        // call.
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }

        stopped = false;

        if (animatorSet != null && animatorSet.isRunning()) {
            // Cancelling triggers the end listener, which swaps the layouts and, because stopped
            // is now false, queues a MSG_SCROLL; that message is removed below.
            animatorSet.cancel();
        }

        if (handler == null) {
            handler = new WeakHandler(VerticalBannerView.this);
        }

        // The refresh runs ahead of the first scroll and resets both groups to start from item 0.
        handler.sendEmptyMessage(WeakHandler.MSG_REFRESH);

        handler.removeMessages(WeakHandler.MSG_SCROLL);
        handler.sendEmptyMessageDelayed(WeakHandler.MSG_SCROLL, interval);
    }

    /**
     * 停止滚动
     */
    public void pause() {
        stopAnimation();
    }

    /**
     * 恢复滚动
     */
    public void resumeScroll() {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }

        stopped = false;

        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }

        if (handler == null) {
            handler = new WeakHandler(VerticalBannerView.this);
        }

        // Unlike startScroll, there is no refresh here, so scrolling continues from the current
        // groups and data position.
        handler.removeMessages(WeakHandler.MSG_SCROLL);

        handler.sendEmptyMessageDelayed(WeakHandler.MSG_SCROLL, interval);
    }

    /**
     * 1、停止滚动
     * 2、stopped标记是否停止下一条滚动消息
     */
    public void stopAnimation() {
        // stopped is set before cancel so the onAnimationEnd that cancel triggers queues nothing.
        // A MSG_SCROLL that is already queued is removed here.
        stopped = true;
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
        if (handler != null) {
            handler.removeMessages(WeakHandler.MSG_SCROLL);
        }
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // The tag is the data index that fillLayout wrote, so a reused view reports the item
            // it currently shows.
            itemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    /**
     * 刷新布局，显示第一组数据
     */
    private void refreshViews() {
        currentLayout.removeAllViews();
        nextLayout.removeAllViews();

        // Restarts from item 0 and fills current, then next, so next begins where current ends.
        currentIndex = 0;

        if (adapter == null || adapter.getCount() == 0) {
            return;
        }

        fillLayout(currentLayout);
        fillLayout(nextLayout);
    }

    /**
     * 将数据填充到布局
     */
    private void fillLayout(LinearLayout layout) {

        // Example with 5 items and showCount 2: the current group gets 0 and 1, the next gets 2
        // and 3, and the first refill after a scroll gives 4 and 0.
        for (int i = 0; i < showCount; i++) {
            if (currentIndex >= adapter.getCount()) {
                currentIndex = 0;
            }

            View view = layout.getChildAt(i);
            // Existing children are rebound instead of rebuilt; only new ones get the click
            // listener, which the older ones already carry.
            if (view == null) {
                view = adapter.createView(currentIndex);
                layout.addView(view);
                view.setOnClickListener(this);
            }

            adapter.bindView(view, currentIndex);
            view.setTag(currentIndex);

            currentIndex++;
        }

        // Removes extra children left over after showCount has been lowered.
        if (layout.getChildCount() > showCount) {
            layout.removeViews(showCount, layout.getChildCount() - showCount);
        }
    }

    /**
     * Both layouts move up by itemHeight: the visible group slides out of the shown area while the
     * next one slides into it.
     */
    private void animateScroll() {
        //当前屏幕的层动画
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(currentLayout, "Y", currentLayout.getY(), currentLayout.getY() - itemHeight);

        //下一层上移itemHeight至当前一层的位置
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(nextLayout, "Y", nextLayout.getY(), nextLayout.getY() - itemHeight);

        //组合动画
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(objectAnimator1, objectAnimator2);
        animatorSet.setDuration(duration);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            // Also runs when the set is cancelled, so a cancel snaps the layouts to their swapped
            // positions and still refills the hidden group.
            @Override
            public void onAnimationEnd(Animator animation) {
                //当下一层移到当前一层的时候，重置Y坐标，当前一层变下一层，同时重新填充内容
                currentLayout.setY(itemHeight);
                nextLayout.setY(0);

                LinearLayout temp = currentLayout;
                currentLayout = nextLayout;
                nextLayout = temp;

                fillLayout(nextLayout);

                if (!stopped) {
                    handler.sendEmptyMessageDelayed(WeakHandler.MSG_SCROLL, interval);
                }
            }
        });

        animatorSet.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The cancel comes before the message removal because the cancelled animation's end
        // listener may queue a MSG_SCROLL, which the removal below then clears.
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
        if (handler != null) {
            handler.removeMessages(WeakHandler.MSG_REFRESH);
            handler.removeMessages(WeakHandler.MSG_SCROLL);
        }

        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // super.onMeasure stacks both layouts, so half the height is one group: two 120-pixel
        // groups measure 240, and the view reports 120.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() / 2);

        // Read after the halving, so it equals the shown height, which is the distance each scroll
        // moves.
        itemHeight = getMeasuredHeight();
    }

    private static class WeakHandler extends Handler {
        /**
         * 刷新消息，UI线程刷新Item视图
         */
        private static final int MSG_REFRESH = 0x00;

        /**
         * 滚动消息
         */
        private static final int MSG_SCROLL = 0x01;

        /**
         * A weak reference, so a queued message does not keep the view reachable; messages that
         * arrive after it has been collected are dropped.
         */
        private WeakReference<VerticalBannerView> bannerView;

        private WeakHandler(VerticalBannerView bannerView) {
            this.bannerView = new WeakReference<>(bannerView);
        }

        @Override
        public void handleMessage(Message msg) {
            VerticalBannerView view = bannerView.get();
            if (view == null) {
                return;
            }
            // Any message other than MSG_REFRESH starts a scroll, not only MSG_SCROLL.
            if (msg.what == MSG_REFRESH) {
                view.refreshViews();
            } else {
                view.animateScroll();
            }
        }
    }

    /**
     * fillLayout calls createView only for child slots that are missing and calls bindView on
     * every fill, so bindView must fully set up a view that shows an earlier item.
     */
    public static abstract class BannerAdapter {

        public static final int TYPE_DEFAULT = 0;

        @NonNull
        public abstract View createView(int position);

        public abstract void bindView(View convertView, int position);

        public abstract int getCount();

        public int getItemViewType(int position) {
            return BannerAdapter.TYPE_DEFAULT;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int index);
    }
}

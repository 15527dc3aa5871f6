/*
 * Loads further pages for a RecyclerView: a footer view asks a LoadMoreListener for more data when
 * a drag or fling reaches the last item, or when the footer is clicked. Flags shared by the scroll
 * listener, onClick and the result callbacks decide what happens. A request sets loading and shows
 * the loading state, and the caller must report onLoadComplete or onLoadError to clear it before
 * another request can start. Subclasses draw each state by overriding showLoading, showLoadMore,
 * onLoadComplete and onLoadError, calling the base versions that change the flags and visibility.
 */
package com.welnovia.widgetadapter;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 加载更多组件 基础类
 */

public abstract class BaseLoadMore extends FrameLayout implements View.OnClickListener{
    /**
     * hasItems and showEmptyView are only stored here, through setState; subclasses read them.
     */
    protected boolean hasItems; //该组件是否有数据项

    protected boolean showEmptyView; //是否显示空数据view

    protected boolean autoLoadMore = true; //是否自动加载更多 感应滚动触发加载  默认是自动加载

    protected boolean loading = false; //是否正在加载 初始为false 表示当前非加载状态

    protected boolean loadFailed = false; //最近一次加载是否失败 初始为false 见 onLoadComplete onLoadError

    /**
     * Auto-load on scroll runs only while this is true; onLoadComplete sets it.
     */
    protected boolean hasMore = true; //初始时为true 为false时(没有更多)滚动不触发加载

    protected boolean clickToLoad = false; //为true时滚动和点击都交给onClickLoad处理 初始为false 见 onClickLoad和onClick

    /**
     * Starts at -1, so onScrolled calls before any drag or fling never trigger a load.
     */
    private int scrollState = -1; //recyclerView滚动状态

    private LoadMoreListener loadMoreListener;

    private RecyclerView recyclerView;

    /**
     * With a null recyclerView no scroll listener is added, and only clicks can load.
     */
    public BaseLoadMore(@NonNull Context context, RecyclerView recyclerView) {
        super(context);

        this.recyclerView = recyclerView;

        setupScrollListener();
    }

    private void setupScrollListener() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        setOnClickListener(this);

        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    scrollState = newState;
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    RecyclerView.LayoutManager layoutManager = BaseLoadMore.this.recyclerView.getLayoutManager();
                    // GridLayoutManager is a LinearLayoutManager subclass and takes this branch;
                    // other managers never trigger loading.
                    if(layoutManager!=null && layoutManager instanceof LinearLayoutManager){
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        int totalItemCount = layoutManager.getItemCount();
                        if (totalItemCount <= 0) return;//如果当前并没有item项 则直接返回

                        //position正好为最后一项时 也将触发加载
                        if (totalItemCount == linearLayoutManager.findLastVisibleItemPosition() + 1
                                && (scrollState == RecyclerView.SCROLL_STATE_DRAGGING
                                || scrollState == RecyclerView.SCROLL_STATE_SETTLING)) {
                            // Fires when the last adapter position is visible during a drag or
                            // fling, e.g. 20 items with last visible position 19; a jump while the
                            // scroll state is idle does not fire.
                            checkLoadMore();
                        }
                    }else if(layoutManager!=null && layoutManager instanceof StaggeredGridLayoutManager){
                        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                        int totalItemCount = layoutManager.getItemCount();
                        if (totalItemCount <= 0) return;//如果当前并没有item项 则直接返回

                        //取返回数组的最后一项作为参照位置
                        int[] ids = staggeredGridLayoutManager.findLastVisibleItemPositions(null);

                        if (totalItemCount == ids[ids.length - 1] + 1//position正好为最后一项时 也将触发加载
                                && (scrollState == RecyclerView.SCROLL_STATE_DRAGGING
                                || scrollState == RecyclerView.SCROLL_STATE_SETTLING)) {
                            checkLoadMore();
                        }
                    }
                }
            });
        }
    }

    private void checkLoadMore(){
        // Order matters: a failed load blocks scrolling until a click; manual mode only shows the
        // click view; auto mode needs no load running and hasMore true.
        if (loadFailed) return;//加载失败 等待点击触发事件
        if (!autoLoadMore) {//如果为不自动加载 则显示点击加载
            // Manual mode makes no request here; each qualifying scroll shows the click prompt
            // again.
            showLoadMore(loadMoreListener);
        } else {
            if (loading || !hasMore) return; //正在加载或没有更多时 不触发加载

            // clickToLoad passes control to onClickLoad without setting loading, leaving the state
            // to that hook.
            if (clickToLoad)onClickLoad(); //如果是点击加载
            else {
                // loading is set before the callback so scrolls during the request are ignored.
                loading = true;
                showLoading();
                if (loadMoreListener != null) loadMoreListener.onLoadMore(false);
            }
        }
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    @Override
    public void onClick(View v) {
        //如果加载监听null 不点击  如果正在加载 也不点击  避免重复请求
        if (loadMoreListener == null || loading) return;

        if (clickToLoad){
            onClickLoad();
        }else if(!autoLoadMore || loadFailed){
            loading = true;
            showLoading();
            loadMoreListener.onLoadMore(true);
        }
    }

    @CallSuper
    public void showLoading() {
        //更改view状态 表明接下来要加载
        setVisibility(View.VISIBLE);
    }

    @CallSuper
    public void onLoadComplete(boolean hasMore,boolean clickToLoad){
        this.clickToLoad = clickToLoad;
        this.hasMore = hasMore;
        //改变状态
        loading = false;
        loadFailed = false;
    }

    public void setState(boolean hasItems,boolean showEmptyView){
        this.hasItems = hasItems;
        this.showEmptyView = showEmptyView;
    }

    @CallSuper
    public void showLoadMore(LoadMoreListener listener) {
        // Replaces the listener from setLoadMoreListener; passing null makes clicks do nothing.
        this.loadMoreListener = listener;
        //表明接下来要显示加载更多的点击view
        setVisibility(View.VISIBLE);
    }

    /**
     * Only visibility changes and the flags stay, so a later load makes the footer visible again.
     */
    public void hideLoadMore(){
        setVisibility(View.GONE);
    }

    @CallSuper
    public void onLoadError(int code,String message) {
        //改变状态
        loadFailed = true;
        loading = false;
        //加载错误 表明接下来要显示加载错误view
        setVisibility(View.VISIBLE);
    }

    protected void onClickLoad(){

    }

    public interface LoadMoreListener {
        /**
         * byClick is true from onClick and false from scrolling.
         */
        void onLoadMore(boolean byClick);
    }
}

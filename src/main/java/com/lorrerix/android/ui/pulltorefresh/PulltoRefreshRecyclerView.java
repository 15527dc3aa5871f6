package com.lorrerix.android.ui.pulltorefresh;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

/**
 * A RecyclerView with pull-to-refresh and load-more at the bottom. It keeps the page to ask for
 * in mCurPager (0 = first page): a refresh sets it to 0, reaching the bottom moves it one on
 * before RecyPtrHandler.onLoadMore. After loadMoreEnd() no more pages are asked until the next
 * answer comes in: a refresh, or a first page that the caller asks for itself (a new tab or sort).
 */
public class PulltoRefreshRecyclerView extends FrameLayout {

    public interface RecyPtrHandler {
        void onLoadMore();

        void onRefresh();
    }

    public int mCurPager = 0;

    private final PtrFrameLayout mPtrFrame;
    private final RecyclerView mRecyclerView;
    private RecyPtrHandler mHandler;
    private boolean mEnableRefresh = true;
    private boolean mLoadingMore;
    private boolean mLoadMoreEnd;

    public PulltoRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public PulltoRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mPtrFrame = new PtrLayout(context, mRecyclerView);
        MaterialHeader header = new MaterialHeader(context);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        header.setPadding(0, padding, 0, padding);
        mPtrFrame.setHeaderView(header);
        mPtrFrame.addPtrUIHandler(header);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return mEnableRefresh && super.checkCanDoRefresh(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }
        });
        addView(mPtrFrame, new LayoutParams(-1, -1));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
    }

    /**
     * PtrFrameLayout takes its content from the inflated children; this one is built in code.
     */
    private static class PtrLayout extends PtrFrameLayout {
        PtrLayout(Context context, View content) {
            super(context);
            addView(content, new ViewGroup.LayoutParams(-1, -1));
            mContent = content;
        }
    }

    void refresh() {
        mCurPager = 0;
        mLoadMoreEnd = false;
        mLoadingMore = false;
        if (mHandler != null) {
            mHandler.onRefresh();
        }
    }

    void loadMore() {
        if (mLoadingMore || mLoadMoreEnd || mHandler == null) {
            return;
        }
        mLoadingMore = true;
        mCurPager++;
        mHandler.onLoadMore();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setPullRefreshListener(RecyPtrHandler handler) {
        mHandler = handler;
    }

    public void setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
    }

    public void refreshComplete() {
        mPtrFrame.refreshComplete();
    }

    public void loadMoreComplete() {
        mLoadingMore = false;
        mLoadMoreEnd = false;
    }

    /**
     * A failed load: ends the refresh and the load-more, and steps a load-more's page back so the
     * next one asks for the same page again.
     */
    public void loadFailed() {
        refreshComplete();
        if (mCurPager > 0) {
            mCurPager--;
        }
        loadMoreComplete();
    }

    /**
     * 没有更多了
     */
    public void loadMoreEnd() {
        mLoadingMore = false;
        mLoadMoreEnd = true;
    }
}

/*
 * A stock footer for BaseLoadMore that inflates one layout holding a progress view and a message
 * line, and switches them for each state. Every override calls the base version first, so the
 * flags and footer visibility are updated before the child views.
 */
package com.welnovia.widgetadapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public class DefaultLoadMore extends BaseLoadMore {
    private View loadMoreView;
    private View loadingView;
    private TextView messageView;

    public DefaultLoadMore(@NonNull Context context,RecyclerView recyclerView) {
        super(context, recyclerView);
        //加载更多的view
        loadMoreView = LayoutInflater.from(context)
                .inflate(R.layout.default_load_more_layout, this, false);
        // Both ids must exist in the layout; the state methods use these views without null
        // checks.
        loadingView = loadMoreView.findViewById(R.id.loading_view);
        messageView = (TextView) loadMoreView.findViewById(R.id.tv_load_more_message);

        addView(loadMoreView);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        loadingView.setVisibility(View.VISIBLE);
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(R.string.list_load_more_ing);
    }

    @Override
    public void onLoadComplete(boolean hasMore, boolean clickToLoad) {
        super.onLoadComplete(hasMore, clickToLoad);
        loadingView.setVisibility(View.GONE);
        // Without items the message is hidden, but the footer's own visibility stays as it was.
        // clickToLoad or no more data selects list_load_more_no, otherwise list_load_more_click.
        if (hasItems) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(clickToLoad || !hasMore ? R.string.list_load_more_no : R.string.list_load_more_click);
        }else{
            messageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoadMore(LoadMoreListener listener) {
        super.showLoadMore(listener);
        // The click prompt hides the progress view, even after an earlier loading state.
        loadingView.setVisibility(View.GONE);
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(R.string.list_load_more_click);
    }

    @Override
    public void onLoadError(int code, String message) {
        super.onLoadError(code, message);
        // An error replaces the loading text with list_load_more_error until the next state call.
        loadingView.setVisibility(View.GONE);
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(R.string.list_load_more_error);
    }
}

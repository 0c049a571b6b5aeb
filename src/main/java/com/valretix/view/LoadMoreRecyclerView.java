/*
 * Adds scroll-triggered paging to a RecyclerView. A downward scroll that brings the last item into
 * view calls the listener and shows a loading footer. The caller ends each load with showLoadError
 * or showLoadEnd. The footer is attached through the SuperAdapter, which is read from getAdapter
 * on each scroll. Until the first scroll, showLoadError and showLoadEnd therefore change only the
 * footer view itself.
 */
package com.valretix.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import org.byteam.superadapter.SuperAdapter;

public class LoadMoreRecyclerView extends RecyclerView {
    private final int STATE_NORMAL = 0;
    private final int STATE_LOADING = 1;
    private final int STATE_ERROR = 2;
    private final int STATE_END = 3;

    private LinearLayoutManager layoutManager;
    private SuperAdapter adapter;
    private LoadMoreFooter footerView;
    private OnLoadMoreListener loadMoreListener;
    /**
     * Starts at STATE_NORMAL (0). Only STATE_LOADING blocks a new load.
     */
    private int loadState;
    private boolean loadMoreEnabled = true;


    public LoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public LoadMoreRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        footerView = new LoadMoreFooter(getContext());

        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The adapter and layout manager are re-read on every scroll, so a later
                // setAdapter is picked up. The layout manager must be a LinearLayoutManager.
                if (getAdapter() instanceof SuperAdapter) {
                    adapter = (SuperAdapter) getAdapter();
                }
                layoutManager = (LinearLayoutManager) getLayoutManager();
                // dy > 0 limits triggering to downward scrolls, so scrolling up near the end never
                // loads.
                if (canLoadMore() && dy > 0) {
                    int total = layoutManager.getItemCount();
                    // Example: with 20 items and last visible position 19, now is 20, and 20 >= 20
                    // starts a load. At position 18 it waits.
                    int now = layoutManager.findLastVisibleItemPosition() + 1;
                    if (now >= total) {
                        startLoadMore(recyclerView);
                    }
                }
            }
        });
    }

    public void setLoadMoreListener(@NonNull OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }


    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    private boolean canLoadMore() {
        // STATE_ERROR and STATE_END do not block, so after either one, scrolling down at the
        // bottom starts another load. Only loadMoreEnabled set to false stops that.
        return loadState != STATE_LOADING && loadMoreEnabled;
    }

    private void startLoadMore(RecyclerView recyclerView) {
        loadState = STATE_LOADING;
        if (footerView != null) {
            footerView.showLoading();
        }
        // Posted to run later, and only if still loading. A listener that ends synchronously
        // through showLoadEnd gets no footer added; showLoadError adds it itself.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (loadState == STATE_LOADING && adapter != null && footerView != null) {
                    adapter.addFooterView(footerView);
                }
            }
        });
        if (loadMoreListener != null) {
            // The listener runs synchronously, before the posted footer check runs.
            loadMoreListener.onLoadMore();
        }
    }

    /**
     * Leaves STATE_ERROR, so the next downward scroll at the bottom retries. The footer stays,
     * showing the error text.
     */
    public void showLoadError() {
        loadState = STATE_ERROR;
        if (footerView != null) {
            footerView.showError();
        }
        if (adapter != null) {
            adapter.addFooterView(footerView);
        }
    }

    public void showLoadEnd() {
        // The footer is removed from the adapter, and its message text is left unchanged.
        loadState = STATE_END;
        if (footerView != null) {
            footerView.hideLoading();
        }
        if (adapter != null) {
            adapter.removeFooterView();
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}

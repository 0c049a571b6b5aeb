/*
 * Stand-in for the com.qi refresh-list library, which no registry serves: only the members this
 * app calls, written from its callers.
 */
package com.qi;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Scrolling down to the footer of a {@link RefreshAdapter} that is not loading asks it for more.
 */
public class RefreshRecyclerView extends RecyclerView {

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RefreshAdapter<?> adapter = (RefreshAdapter<?>) getAdapter();
                LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
                if (dy > 0 && adapter != null && !adapter.isLoading()
                        && layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
                    adapter.setState(2);
                }
            }
        });
    }
}

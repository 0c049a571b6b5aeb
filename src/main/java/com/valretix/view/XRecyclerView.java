/*
 * Wraps a RefreshRecyclerView, given a vertical linear layout, together with a hint text for empty
 * and error states. A LoadCallback passed to setOnStateChangedListener goes both to the adapter
 * and to this view. Here, tapping the hint or calling onRetry invokes its onEnd.
 */
package com.valretix.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qi.RefreshAdapter;
import com.qi.RefreshRecyclerView;
import com.valretix.R;
import com.valretix.base.adapter.BaseRecyclerAdapter;

public class XRecyclerView<Adapter extends RefreshAdapter<VH>, VH extends RecyclerView.ViewHolder> extends FrameLayout {
    private RefreshRecyclerView recyclerView;
    private TextView hintView;
    /**
     * Null until setOnStateChangedListener is called, so a hint tap or onRetry before then does
     * nothing.
     */
    private BaseRecyclerAdapter.LoadCallback stateListener;

    public XRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public XRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_list, this);
        recyclerView = (RefreshRecyclerView) findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        hintView = (TextView) findViewById(R.id.hintView);
        // The hint starts hidden and appears only through showEmpty or showError.
        hintView.setVisibility(GONE);
        hintView.setOnClickListener(v -> {
            if (stateListener != null) {
                stateListener.onEnd();
            }
        });
    }

    public void setAdapter(Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void hideHint() {
        hintView.setVisibility(GONE);
    }

    public void showEmpty() {
        hintView.setVisibility(VISIBLE);
        hintView.setText(R.string.hint_net_empty);
    }

    public void showError() {
        hintView.setVisibility(VISIBLE);
        hintView.setText(R.string.hint_net_error);
    }

    @SuppressWarnings("unchecked")
    public RefreshAdapter<VH> getAdapter() {
        // Unchecked cast of whatever adapter the inner list holds.
        return (Adapter) recyclerView.getAdapter();
    }

    public void setOnStateChangedListener(BaseRecyclerAdapter.LoadCallback listener) {
        this.stateListener = listener;
        // An adapter must already be set, since this reads it back from the inner list.
        getAdapter().setmOnStateChangedListener(listener);
    }

    public void onRetry() {
        if (stateListener != null) {
            // Same path as tapping the hint.
            stateListener.onEnd();
        }
    }
}

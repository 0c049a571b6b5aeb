/*
 * Stand-in for the com.qi refresh-list library, which no registry serves: only the members this
 * app calls, written from its callers.
 */
package com.qi;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Rows between a header and a footer. The footer reflects {@link #state}; a loading state asks the
 * listener for data: 1 refresh, 2 more, 5 the end's retry.
 */
public abstract class RefreshAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ITEM = 2;
    private static final int TYPE_FOOTER = 3;

    protected int state;
    private OnStateChangedListener listener;

    public abstract VH createItemViewHolder(ViewGroup parent);

    public abstract VH createHeaderViewHolder(ViewGroup parent);

    public abstract VH createFooterViewHolder(ViewGroup parent);

    /**
     * @param position the row's index in the data
     */
    protected abstract void bindItem(VH holder, int position);

    protected abstract void bindFooterView(RecyclerView.ViewHolder holder, int position);

    public abstract int getDataCount();

    public void setmOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    public void setState(int state) {
        this.state = state;
        notifyItemChanged(getItemCount() - 1);
        if (listener == null) {
            return;
        }
        if (state == 1) {
            listener.onRefresh();
        } else if (state == 2) {
            listener.onLoadMore();
        } else if (state == 5) {
            listener.onEnd();
        }
    }

    boolean isLoading() {
        return state == 1 || state == 2 || state == 5;
    }

    @Override
    public int getItemCount() {
        return getDataCount() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : position == getItemCount() - 1 ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_HEADER ? createHeaderViewHolder(parent)
                : viewType == TYPE_FOOTER ? createFooterViewHolder(parent) : createItemViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_FOOTER) {
            bindFooterView(holder, position);
        } else if (viewType == TYPE_ITEM) {
            bindItem(holder, position - 1);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static abstract class OnStateChangedListener {
        public abstract void onEnd();

        public abstract void onLoadMore();

        public abstract void onRefresh();
    }
}

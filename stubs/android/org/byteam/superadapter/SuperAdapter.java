/*
 * Stand-in for the SuperAdapter library (org.byteam.superadapter), which no registry serves:
 * only the members this app calls, written from its callers.
 */
package org.byteam.superadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list: one row layout per item, and at most one footer view after
 * the rows.
 */
public abstract class SuperAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {

    private static final int TYPE_FOOTER = -1;

    private final Context context;
    private final List<T> data;
    private final int layoutResId;
    private View footerView;

    public SuperAdapter(Context context, List<T> items, int layoutResId) {
        this.context = context;
        this.data = items == null ? new ArrayList<>() : items;
        this.layoutResId = layoutResId;
    }

    public abstract void onBind(SuperViewHolder holder, int viewType, int layoutPosition, T item);

    public Context getContext() {
        return context;
    }

    public List<T> getData() {
        return data;
    }

    public void addAll(List<T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        int start = data.size();
        data.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void replaceAll(List<T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        if (footerView == footer) {
            return;
        }
        removeFooterView();
        footerView = footer;
        notifyItemInserted(data.size());
    }

    public void removeFooterView() {
        if (footerView == null) {
            return;
        }
        footerView = null;
        notifyItemRemoved(data.size());
    }

    @Override
    public int getItemCount() {
        return data.size() + (footerView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        return position == data.size() ? TYPE_FOOTER : 0;
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            if (footerView.getParent() != null) {
                ((ViewGroup) footerView.getParent()).removeView(footerView);
            }
            return new SuperViewHolder(footerView);
        }
        // the parent's context, so a row's views belong to the screen that shows them
        return new SuperViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        if (position < data.size()) {
            onBind(holder, getItemViewType(position), position, data.get(position));
        }
    }
}

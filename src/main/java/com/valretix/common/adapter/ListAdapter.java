/*
 * Shows an array of strings as a RecyclerView list of padded, centered TextViews built in code,
 * and reports taps to an optional listener with the tapped position and text. A null array is
 * treated as an empty list.
 */
package com.valretix.common.adapter;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valretix.R;
import com.valretix.context.StringUtils;

public class ListAdapter extends RecyclerView.Adapter {

    private String[] items;
    private OnItemClickListener<String> listener;

    public ListAdapter(String[] items, OnItemClickListener<String> listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        Resources resources = parent.getResources();
        int padding = resources.getDimensionPixelOffset(R.dimen.padding);
        textView.setPadding(padding, padding, padding, padding);
        textView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setGravity(Gravity.CENTER);

        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the TextView.
        return new RecyclerView.ViewHolder(textView) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int arrayIndex) {
        ((TextView)holder.itemView).setText(StringUtils.trimToEmpty(items[arrayIndex]));
        // The index is captured at bind time and the text is read from the array again on click,
        // passed through trimToEmpty just as for display; with no listener, taps do nothing.
        holder.itemView.setOnClickListener(v -> {
            if(listener != null) {
                listener.onItemClick(arrayIndex, StringUtils.trimToEmpty(items[arrayIndex]));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null array yields zero items, so onBindViewHolder never indexes into it.
        return items == null ? 0 : items.length;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(final int index, final T item);
    }
}

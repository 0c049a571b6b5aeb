/*
 * Shows a fixed array of tracking items in a RecyclerView, each with a title, a subtitle and an
 * icon resource. Tapping an item starts the Activity class stored on it, passing its title and
 * task ID as extras. onCreateViewHolder and onBindViewHolder forward to inflateHolder and
 * bindHolder. The cast in onBindViewHolder holds because inflateHolder always returns an
 * ItemHolder.
 */
package com.valretix.main.adappter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valretix.R;
import com.valretix.base.bean.TrackingItemBean;

public class TrackingGridAdapter extends RecyclerView.Adapter {

    private TrackingItemBean[] items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ItemHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public TrackingGridAdapter(TrackingItemBean[] items) {
        this.items = items;
    }

    public ItemHolder inflateHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the layout's root layout attributes are not resolved
        // against the parent.
        View itemView = View.inflate(parent.getContext(), R.layout.item_main_tracking, null);
        return new ItemHolder(itemView);
    }

    public void bindHolder(ItemHolder holder, int position) {

        TrackingItemBean item = items[position];

        holder.titleView.setText(item.title);
        holder.subtitleView.setText(item.subTitle);
        holder.iconView.setImageResource(item.icon);

        holder.itemView.setOnClickListener(v -> {
            // Items with no Activity class are shown but ignore taps.
            if (item.activity == null) return;

            Intent intent = new Intent(v.getContext(), item.activity);

            intent.putExtra("TITLE_TASK_TRACKING", item.title);
            intent.putExtra("KEY_TASK_ID", item.taskID);

            v.getContext().startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // A null array yields an empty list.
        return items == null ? 0 : items.length;
    }

    static class ItemHolder extends RecyclerView.ViewHolder {

        private final TextView titleView;
        private final TextView subtitleView;
        private final ImageView iconView;

        public ItemHolder(View itemView) {
            super(itemView);

            // Views are looked up once per holder, so binding only sets values.
            titleView = (TextView) itemView.findViewById(R.id.title);
            subtitleView = (TextView) itemView.findViewById(R.id.subTitle);
            iconView = (ImageView) itemView.findViewById(R.id.icon);
        }
    }

}

/*
 * Shows reservation rows in a RecyclerView through BaseRecyclerAdapter's two hooks.
 * createItemViewHolder inflates item_reserve into a ViewHolder. bindItem casts the holder back and
 * fills it from the ReserveBean at that position, with company, time and head count as trimmed
 * text and the equipment image loaded by Glide.
 */
package com.valretix.modules.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valretix.R;
import com.valretix.base.adapter.BaseRecyclerAdapter;
import com.valretix.base.bean.ReserveBean;
import com.valretix.context.StringUtils;

public class EquipmentReserveListAdapter extends BaseRecyclerAdapter {


    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position) {
        bindReserve((ViewHolder) holder, position);
    }

    public ViewHolder createViewHolder(ViewGroup parent) {
        // Inflating with a null parent means the layout root's own layout_ attributes are not
        // applied as RecyclerView params.
        View view = View.inflate(parent.getContext(), R.layout.item_reserve, null);
        return new ViewHolder(view);
    }

    /**
     * Every entry in getItems() has to be a ReserveBean, since the cast below fails on any other
     * type.
     */
    protected void bindReserve(ViewHolder holder, int position) {
        // 获取当前position的item
        ReserveBean item = (ReserveBean) getItems().get(position);

        holder.enterpriseView.setText(StringUtils.trimToEmpty(item.hirecompany));
        holder.timeView.setText(StringUtils.trimToEmpty(item.hiretime));
        holder.personNumView.setText(StringUtils.trimToEmpty(item.usenumber));
        // The image URL goes to Glide as it is, while the text fields pass through trimToEmpty.
        Glide.with(holder.imageView).load(item.equipmentimage).into(holder.imageView);
    }

    /**
     * Looks up the four child views once per holder, so binding does not search the view tree
     * again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView enterpriseView;
        TextView timeView;
        TextView personNumView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            enterpriseView = (TextView) itemView.findViewById(R.id.enterpriseTV);
            timeView = (TextView) itemView.findViewById(R.id.timeTV);
            personNumView = (TextView) itemView.findViewById(R.id.personNumTV);
        }
    }
}

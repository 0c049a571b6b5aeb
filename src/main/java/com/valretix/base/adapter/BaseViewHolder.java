/*
 * Plain RecyclerView holder; its protected constructor limits creation to subclasses and this
 * package.
 */
package com.valretix.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    protected BaseViewHolder(View itemView) {
        super(itemView);
    }
}

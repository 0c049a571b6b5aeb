package com.valretix.base.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * Declared protected, so instances come only from subclasses.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    protected BaseViewHolder() {
        super(null);
    }
}

/*
 * Stand-in for the VerticalRollingTextView library (com.xiaosu), which no registry serves: only
 * the members this app calls, written from its callers.
 */
package com.xiaosu;

import java.util.List;

/**
 * The items a {@link VerticalRollingTextView} rolls through; {@link #text(Object)} gives an
 * item's text.
 */
public abstract class DataSetAdapter<T> {

    private final List<T> items;

    public DataSetAdapter(List<T> items) {
        this.items = items;
    }

    protected abstract String text(T item);

    int getCount() {
        return items == null ? 0 : items.size();
    }

    String getText(int index) {
        return text(items.get(index));
    }
}

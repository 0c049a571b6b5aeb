/*
 * Stand-in for the VerticalRollingTextView library (com.xiaosu), which no registry serves: only
 * the members this app calls, written from its callers.
 */
package com.xiaosu;

import java.util.List;

/**
 * The items a {@link VerticalRollingTextView} rolls through; {@link #a(Object)} gives an item's
 * text.
 */
public abstract class a<T> {

    private final List<T> items;

    public a(List<T> items) {
        this.items = items;
    }

    protected abstract String a(T item);

    int getCount() {
        return items == null ? 0 : items.size();
    }

    String getText(int index) {
        return a(items.get(index));
    }
}

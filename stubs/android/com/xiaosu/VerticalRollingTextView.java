/*
 * Stand-in for the VerticalRollingTextView library (com.xiaosu), which no registry serves: only
 * the members this app calls, written from its callers.
 */
package com.xiaosu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows one item of its adapter at a time; once {@link #run()} is called it rolls to the next one
 * every few seconds. A click reports the item shown.
 */
public class VerticalRollingTextView extends TextView {

    private static final long ROLL_INTERVAL = 3000;

    private DataSetAdapter<?> adapter;
    private int index;
    private OnItemClickListener listener;

    private final Runnable rollTask = new Runnable() {
        @Override
        public void run() {
            index = (index + 1) % adapter.getCount();
            setText(adapter.getText(index));
            postDelayed(this, ROLL_INTERVAL);
        }
    };

    public VerticalRollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        setOnClickListener(v -> {
            if (listener != null && adapter != null && adapter.getCount() > 0) {
                listener.onItemClick(this, index);
            }
        });
    }

    public void setDataSetAdapter(DataSetAdapter<?> adapter) {
        removeCallbacks(rollTask);
        this.adapter = adapter;
        index = 0;
        setText(adapter.getCount() > 0 ? adapter.getText(0) : "");
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Starts rolling.
     */
    public void run() {
        removeCallbacks(rollTask);
        if (adapter != null && adapter.getCount() > 1) {
            postDelayed(rollTask, ROLL_INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(rollTask);
        super.onDetachedFromWindow();
    }

    public interface OnItemClickListener {
        void onItemClick(VerticalRollingTextView view, int position);
    }
}

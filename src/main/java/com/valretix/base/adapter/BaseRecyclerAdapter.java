/*
 * Refresh adapter that keeps a growing item list and shows a footer whose text depends on a
 * loading flag and the refresh state. Callers append pages through addItems and report progress
 * through updateLoadState. Tapping the footer sets state 5. LoadCallback turns the refresh,
 * load-more and end events into a single loadData call that works through its presenter.
 */
package com.valretix.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qi.RefreshAdapter;
import com.valretix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 封装了分页加载功能的 RefreshAdapter
 */
public class BaseRecyclerAdapter<Bean, VH extends RecyclerView.ViewHolder> extends RefreshAdapter<VH> {

    /**
     * Set in the constructor; getItems returns this live list, not a copy.
     */
    private List<Bean> items;

    /**
     * While false, the footer always shows the no-more-data text, whatever the state.
     */
    private boolean loading;


    public BaseRecyclerAdapter() {
        items = new ArrayList<>();
    }

    @Override
    protected void bindItem(VH holder, int position) {

    }

    @Override
    public VH createItemViewHolder(ViewGroup parent) {
        // Returns no holder; item rows come only from subclasses that override this.
        return null;
    }

    @Override
    public VH createHeaderViewHolder(ViewGroup parent) {
        // Unchecked cast: the holder is the library's own ViewHolder type, not necessarily VH.
        return (VH) new RefreshAdapter.ViewHolder(View.inflate(parent.getContext(), R.layout.view_header, null));
    }

    @Override
    public VH createFooterViewHolder(ViewGroup parent) {
        return (VH) new RefreshAdapter.ViewHolder(View.inflate(parent.getContext(), R.layout.view_footer_text, null));
    }

    @Override
    protected void bindFooterView(RecyclerView.ViewHolder holder, int position) {
        TextView textView = (TextView) holder.itemView;
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setGravity(Gravity.CENTER);
        // Tapping the footer sets state 5, which the switch below renders as loading.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setState(5);
            }
        });
        if (loading) {
            // States 1, 2 and 5 share the loading text. A state outside 0 to 5 sets no text, so a
            // recycled footer keeps its previous text.
            switch (state) {
                case 0:
                    textView.setText("点击加载跟多");
                    break;
                case 1:
                case 2:
                case 5:
                    textView.setText("正在加载");
                    break;
                case 3:
                    textView.setText("加载失败，点击重新加载");
                    break;
                case 4:
                    textView.setText("加载完成，点击继续加载");
                    break;
            }
        } else {
            textView.setText("没有更多数据了，稍后再试");
        }
    }

    /**
     * 更新加载状态
     * @param loading
     * @param state
     */
    public void updateLoadState(boolean loading, int state) {
        this.loading = loading;
        setState(state);
    }

    @Override
    public int getDataCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * 添加更多数据
     * @param data
     */
    public void addItems(List<Bean> data) {
        // A null or empty page is ignored, so no empty range is notified.
        if (data == null || data.size() == 0) {
            return;
        }

        items.addAll(data);
        // The start is computed after the append. If getItemCount() returns 12 after adding 5
        // items, the inserted range is 12 - 1 - 5 = 6, with a count of 5.
        notifyItemRangeInserted(getItemCount() - 1 - data.size(), data.size());
    }

    public List<Bean> getItems() {
        return items;
    }

    /**
     * 加载数据回调
     * @param <P> 加载者
     */
    public static abstract class LoadCallback<P> extends RefreshAdapter.OnStateChangedListener {

        protected P presenter;


        public LoadCallback(P presenter) {
            this.presenter = presenter;
        }

        /**
         * End, load-more and refresh all run the same loadData. Choosing which page to fetch is
         * left to the subclass and its presenter.
         */
        @Override
        public void onEnd() {
            loadData();
        }

        @Override
        public void onLoadMore() {
            loadData();
        }

        @Override
        public void onRefresh() {
            loadData();
        }

        /**
         * 加载数据
         */
        public abstract void loadData();
    }
}

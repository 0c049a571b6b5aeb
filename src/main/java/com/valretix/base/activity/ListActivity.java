/*
 * Generic base for paged list screens. It ties the activity to a paged presenter and makes the
 * activity itself the page view that the presenter reports to.
 */
package com.valretix.base.activity;

import android.support.v7.widget.RecyclerView;

import com.valretix.base.adapter.BaseRecyclerAdapter;
import com.valretix.common.callback.PageView;
import com.valretix.common.presenter.PagedPresenter;

public abstract class ListActivity<Bean, Adapter extends BaseRecyclerAdapter<Bean, VH>, VH extends RecyclerView.ViewHolder>
        extends BaseActivity<PagedPresenter<PageView<Bean>, Bean>> implements PageView<Bean> {
}

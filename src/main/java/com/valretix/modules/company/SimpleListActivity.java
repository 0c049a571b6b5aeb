/*
 * Shows companies as a paged list that can be pulled to refresh, titled from the launching
 * intent's "KEY_TITLE" extra. initData creates a CompanyListPresenter with this activity as its
 * PageView. The presenter calls back into showPage and hideLoading. The first page replaces the
 * adapter's rows and later pages append to them. Picking a row is handled by CompanyAdapter, which
 * returns the company to the caller.
 */
package com.valretix.modules.company;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;

import com.valretix.R;
import com.valretix.application.task.CompanyListPresenter;
import com.valretix.base.bean.CompanyBean;
import com.valretix.base.bean.PageBean;
import com.valretix.common.callback.PageView;
import com.valretix.modules.company.adapter.CompanyAdapter;
import com.valretix.view.LoadMoreRecyclerView;
import com.valretix.view.TitleView;

public class SimpleListActivity extends AppCompatActivity implements PageView<CompanyBean> {
    private TitleView titleView;
    private SwipeRefreshLayout refreshLayout;
    private LoadMoreRecyclerView recyclerView;

    private CompanyListPresenter presenter;
    private CompanyAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list);
        initViews();
        initData();
    }

    protected void initViews() {
        titleView = (TitleView) findViewById(R.id.titleView);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshView);
        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.recyclerView);
    }

    /**
     * Must run after initViews, since it uses all three views found there. It ends by requesting
     * the first page.
     */
    protected void initData() {
        Intent intent = getIntent();
        titleView.setTitle(intent.getStringExtra("KEY_TITLE"));
        presenter = new CompanyListPresenter(this, 20);
        // Pull-to-refresh starts again from page 1, which showPage puts in place of the list.
        refreshLayout.setOnRefreshListener(() -> presenter.refresh());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.bg_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Starts with no item list; rows only arrive through showPage.
        adapter = new CompanyAdapter(this, null, R.layout.item_company);
        recyclerView.setAdapter(adapter);
        // Reaching the end of the list asks the presenter for the following page.
        recyclerView.setLoadMoreListener(() -> presenter.loadNextPage());
        presenter.loadNextPage();
    }

    @Override
    public void showPage(PageBean<CompanyBean> pageBean) {
        // Page index 1 means a fresh start, for example after a pull-to-refresh, so its rows
        // replace the list. Page 2 is appended after page 1's rows.
        if (pageBean.currentpageindex == 1) {
            adapter.replaceAll(pageBean.pagedata);
        } else {
            adapter.addAll(pageBean.pagedata);
        }
        // Called after every delivered page, whichever branch ran.
        recyclerView.showLoadEnd();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Stops the spinner that the pull-to-refresh gesture started.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showError(int httpCode, String message) {

    }
}

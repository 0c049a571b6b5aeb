/*
 * Paged task list with pull-to-refresh and load-more. onCreate sets the layout, initView looks up
 * the views, and initData reads the article type and title from the intent, wires the adapter and
 * both listeners, then requests the first page while the refresh spinner shows. Pages arrive in
 * showPage, hideLoading stops the spinner, and showError marks the list as failed and shows the
 * message. openArticle forwards a chosen id together with the article type.
 */
package com.valretix.modules.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;

import com.valretix.R;
import com.valretix.base.bean.PageBean;
import com.valretix.base.bean.TaskItemBean;
import com.valretix.common.ActivityNavigator;
import com.valretix.context.ToastUtils;
import com.valretix.modules.adapter.TaskQueryListAdapter;
import com.valretix.modules.detail.PageBeanView;
import com.valretix.modules.presenter.TaskListPagePresenter;
import com.valretix.view.LoadMoreRecyclerView;
import com.valretix.view.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 任务查询列表
 */
public class TaskQueryListActivity extends AppCompatActivity implements PageBeanView<TaskItemBean> {
    public LoadMoreRecyclerView listView;
    private SwipeRefreshLayout refreshLayout;
    public TaskQueryListAdapter adapter;
    private TaskListPagePresenter presenter;
    /**
     * Handed to the adapter when it is built; the activity itself never changes it afterwards.
     */
    private List<TaskItemBean> taskList = new ArrayList<>();
    private String articleType;
    private TitleView titleView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list);
        // initView must run first, because initData uses titleView, refreshLayout and listView.
        this.initView();
        this.initData();
    }

    protected void initView() {
        titleView = (TitleView) findViewById(R.id.titleView);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshView);
        listView = (LoadMoreRecyclerView) findViewById(R.id.recyclerView);
    }

    protected void initData() {
        Intent intent = getIntent();
        articleType = intent.getStringExtra("KEY_ARTICLE_TYPE");
        String title = intent.getStringExtra("KEY_TITLE");
        titleView.setTitle(title);
        presenter = new TaskListPagePresenter(this);
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.bg_divider));
        listView.addItemDecoration(divider);
        listView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new TaskQueryListAdapter(getBaseContext(), taskList, R.layout.item_task_query);
        listView.setAdapter(adapter);
        // Load-more and the first load call loadNextPage, pull-to-refresh starts again from page 1.
        // showPage puts page 1 in place of the list and appends the others.
        listView.setLoadMoreListener(() -> presenter.loadNextPage());
        refreshLayout.setOnRefreshListener(() -> presenter.refresh());
        presenter.loadNextPage();
        // The spinner is turned on for the first load and turned off by hideLoading.
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        refreshLayout.setRefreshing(false);

    }

    @Override
    public void showError(int code, String message) {
        // The list is marked as failed before the toast shows the message.
        listView.showLoadError();
        ToastUtils.show(message);
    }


    @Override
    public void showPage(PageBean<TaskItemBean> pageBean) {
        // Page index 1, from the first load or from refresh, replaces the whole list. For example,
        // after pages 1 to 3 a refresh that returns page 1 leaves only that page. Any other index
        // is appended.
        if (pageBean.currentpageindex == 1) {
            adapter.replaceAll(pageBean.pagedata);
        } else {
            adapter.addAll(pageBean.pagedata);
        }
        // Called after every page, whether it was replaced or appended.
        listView.showLoadEnd();
    }

    @Override
    public String getArticleType() {
        return articleType;
    }

    /**
     * Opens the common detail screen with the given id and the article type from the intent.
     */
    @Override
    public void openArticle(String articleId) {
        ActivityNavigator.openCommonDetail(this,articleId,getArticleType());
    }
}

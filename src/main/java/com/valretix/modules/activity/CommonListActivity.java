/*
 * Paged list of articles of one type, with pull to refresh and load more at the bottom. The type
 * and the title arrive as intent extras. A CommonItemPresenter loads pages and returns them
 * through showPage, and it reads the type back through getArticleType. Page 1 replaces the list
 * and later pages are appended. Opening an item starts the detail screen with the same type.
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
import com.valretix.base.bean.CommonItemBean;
import com.valretix.base.bean.PageBean;
import com.valretix.common.ActivityNavigator;
import com.valretix.context.ToastUtils;
import com.valretix.main.presenter.CommonItemPresenter;
import com.valretix.modules.adapter.CommonListAdapter;
import com.valretix.modules.detail.PageBeanView;
import com.valretix.view.LoadMoreRecyclerView;
import com.valretix.view.TitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonListActivity extends AppCompatActivity implements PageBeanView<CommonItemBean> {


  public CommonListAdapter adapter;

  public LoadMoreRecyclerView recyclerView;

  private SwipeRefreshLayout refreshLayout;
  private TitleView titleView;
  private CommonItemPresenter presenter;
  /**
   * List given to the adapter at construction; it starts empty.
   */
  private List<CommonItemBean> items = new ArrayList<>();

  private  String articleType;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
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

  protected void initData() {
    Intent intent = getIntent();
    articleType = intent.getStringExtra("KEY_ARTICLE_TYPE");
    this.titleView.setTitle(intent.getStringExtra("KEY_TITLE"));

    presenter = new CommonItemPresenter(this);

    DividerItemDecoration decoration;

    decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
    decoration.setDrawable(getResources().getDrawable(R.drawable.bg_divider));

    recyclerView.addItemDecoration(decoration);

    recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    adapter = new CommonListAdapter(getBaseContext(), items, R.layout.item_campus_notice);
    recyclerView.setAdapter(adapter);
    // Reaching the bottom of the list asks the presenter for the next page.
    recyclerView.setLoadMoreListener(() -> presenter.loadNextPage());
    refreshLayout.setOnRefreshListener(() -> {
      presenter.refresh();
    });
    // The first page is requested right away, and the refresh spinner stays up until hideLoading
    // turns it off.
    presenter.loadNextPage();
    refreshLayout.setRefreshing(true);
  }

  @Override public void showLoading() {
  }

  @Override public void showError(int result, String msg) {
    // On failure the list shows its load error state, and the message also appears as a toast.
    recyclerView.showLoadError();
    ToastUtils.show(msg);
  }

  @Override public void hideLoading() {
    refreshLayout.setRefreshing(false);
  }

  @Override public void showPage(PageBean<CommonItemBean> commonPageBean) {
    // Index 1 replaces all rows, so reloading from the start does not duplicate them; any other
    // index, such as 2, is appended.
    if (commonPageBean.currentpageindex == 1) {
      adapter.replaceAll(commonPageBean.pagedata);
    } else {
      adapter.addAll(commonPageBean.pagedata);
    }
    recyclerView.showLoadEnd();
  }

  @Override public String getArticleType() {
    return articleType;
  }

  @Override public void openArticle(String articleId) {
    // The list's type is passed on to the detail screen, which uses it to choose its title.
    ActivityNavigator.openCommonDetail(this, articleId,getArticleType());
  }

}

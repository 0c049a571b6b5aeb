/*
 * Paged list of reservations in an XRecyclerView. initView resets the page counter and calls
 * onRetry on the list, and the list's state listener asks the presenter for the next page. Pages
 * come back through showPage, which appends each new page. When the first load returns nothing or
 * fails, it shows an empty or error state instead.
 */
package com.valretix.modules.activity;

import android.support.v7.widget.DividerItemDecoration;

import com.valretix.R;
import com.valretix.base.activity.BaseActivity;
import com.valretix.base.adapter.BaseRecyclerAdapter;
import com.valretix.base.bean.PageBean;
import com.valretix.base.bean.ReserveBean;
import com.valretix.common.callback.PageView;
import com.valretix.modules.adapter.EquipmentReserveListAdapter;
import com.valretix.modules.presenter.ReservePagePresenter;
import com.valretix.view.XRecyclerView;

public class LookReserveListActivity extends BaseActivity<ReservePagePresenter>
		implements PageView<ReserveBean> {

	private XRecyclerView recyclerView;
	private EquipmentReserveListAdapter adapter;

	/**
	 * Index of the last page appended, 0 before any; each incoming page is compared with it to
	 * skip a repeat.
	 */
	private static int currentPageIndex;

	@Override protected void initProgressView() {
		setContentView(R.layout.activity_list_look_reserve);
		recyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
	}

	@Override protected void initView() {
		// the index is static, so a new screen starts again from the first page
		currentPageIndex = 0;
		presenter = new ReservePagePresenter(this);
		recyclerView.addItemDecoration(
				new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
		adapter = new EquipmentReserveListAdapter();
		recyclerView.setAdapter(adapter);

		recyclerView.setOnStateChangedListener(new ReserveListStateListener(presenter));
		recyclerView.onRetry();
	}

	@Override public void showPage(PageBean<ReserveBean> pageBean) {
		adapter.updateLoadState(pageBean.hasnextpage, 4);
		recyclerView.hideHint();
		// A page with the same index as the last one appended is dropped, so a repeated delivery
		// does not add rows twice.
		if (pageBean.currentpageindex == currentPageIndex) {
			return;
		}
		//数据重置或数据为空
		if (pageBean.pagedata == null && currentPageIndex == 0) {
			recyclerView.showEmpty();
			return;
		}
		currentPageIndex = pageBean.currentpageindex;
		adapter.addItems(pageBean.pagedata);
	}

	@Override public void showError(int result, String msg) {
		adapter.setState(3);
		// The full-screen error appears only when nothing has loaded yet; otherwise the rows
		// already shown stay.
		if (currentPageIndex == 0) {
			recyclerView.showError();
		}
	}

	@Override public void showLoading() {
	}

	@Override public void hideLoading() {
	}

	public static class ReserveListStateListener extends BaseRecyclerAdapter.LoadCallback<ReservePagePresenter> {

		public ReserveListStateListener(ReservePagePresenter presenter) {
			super(presenter);
		}

		@Override public void loadData() {
			presenter.loadNextPage();
		}
	}

}

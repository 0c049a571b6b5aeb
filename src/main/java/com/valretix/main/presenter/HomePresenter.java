/*
 * Fetches one page of articles for a keyword and passes the results to the ItemListCallback view;
 * onStart does nothing.
 */
package com.valretix.main.presenter;

import com.valretix.base.presenter.BasePresenter;
import com.valretix.base.bean.CommonItemBean;
import com.valretix.base.bean.PageBean;
import com.valretix.common.observer.ResponseObserver;
import com.valretix.main.callback.ItemListCallback;

public class HomePresenter extends BasePresenter<ItemListCallback> {

    public HomePresenter(ItemListCallback view) {
        super(view);
    }

    @Override
    public void onStart() {

    }

    public void loadPage(String keyword, int pageIndex, int pageSize) {
        service.getArticleList(keyword, pageIndex, pageSize).subscribe(new ResponseObserver<ItemListCallback, PageBean<CommonItemBean>>(view) {
            @Override
            public void onFailure(String resultCode, String message) {
                // Failures reach the view as code -1 with the server message; resultCode is not
                // passed on.
                HomePresenter.this.view.showError(-1, message);
            }

            @Override
            public void onSuccess(PageBean<CommonItemBean> pageBean) {
                if (HomePresenter.this.view != null) {
                    // The keyword is returned with the page data, which lets the view match the
                    // items to the query that produced them.
                    HomePresenter.this.view.onItemsLoaded(keyword, pageBean.pagedata);
                }
            }
        });
    }
}

package com.valretix.common.presenter;

import com.valretix.base.presenter.BasePresenter;
import com.valretix.base.bean.PageBean;
import com.valretix.common.observer.ResponseObserver;
import com.valretix.common.callback.PageView;

import java.util.ArrayList;

/**
 * Loads pages forward through the subclass's fetchPage, or from the first again on refresh, and
 * hands each page to view.showPage.
 */
public abstract class PagedPresenter<View extends PageView<Bean>, Bean> extends BasePresenter<View> {

    @SuppressWarnings("unchecked")
    ArrayList<Bean> items = new ArrayList();

    /**
     * Defaults to 20 until the constructor or a server response replaces it.
     */
    private int pageSize = 20;
    private int currentPage;
    // the page asked for and not answered yet, so it is not asked for twice
    private int loadingPage;

    private ResponseObserver<View, PageBean<Bean>> pageObserver;

    public PagedPresenter(View view) {
        super(view);
    }

    public PagedPresenter(View view, int pageSize) {
        this(view);
        this.pageSize = pageSize;
    }

    @Override
    public void onStart() {
        // onStart must run before loadPage, because this observer is created here and passed to
        // fetchPage.
        pageObserver = new ResponseObserver<View, PageBean<Bean>>(view) {

            @Override
            public void onSuccess(PageBean<Bean> response) {
                synchronized (this) {
                    // The server's index and size replace the local ones. For example, a response
                    // with page 3 and size 20 makes loadNextPage request page 4 with size 20.
                    currentPage = response.currentpageindex;
                    pageSize = response.pagesize;
                    loadingPage = 0;
                }

                // Missing data on page 0 is reported as an error with an empty message.
                if(response.pagedata == null && currentPage == 0) {
                    view.showError(-1, "");
                } else {
                    view.showPage(response);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                loadingPage = 0;
                view.showError(-1, message);
            }
        };
    }

    protected abstract void fetchPage(final int pageIndex, final int pageSize, final ResponseObserver<View, PageBean<Bean>> pageObserver);

    public void loadNextPage() {
        loadPage(currentPage + 1);
    }

    /**
     * Starts again from the first page, which the view shows in place of its list.
     */
    public void refresh() {
        currentPage = 0;
        loadNextPage();
    }

    public void loadPage(int pageIndex) {
        if(pageIndex <= currentPage || pageIndex == loadingPage) {
            // pages up to the current one, and the one on its way, are not fetched again
            return;
        }

        loadingPage = pageIndex;
        fetchPage(pageIndex, pageSize, pageObserver);
    }
}

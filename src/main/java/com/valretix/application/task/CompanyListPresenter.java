/*
 * Paged presenter for the company list. The base class supplies the page index, page size and
 * result observer, and this subclass only issues the company-list request for that page.
 */
package com.valretix.application.task;

import com.valretix.base.bean.CompanyBean;
import com.valretix.base.bean.PageBean;
import com.valretix.common.callback.PageView;
import com.valretix.common.observer.ResponseObserver;
import com.valretix.common.presenter.PagedPresenter;

public class CompanyListPresenter extends PagedPresenter<PageView<CompanyBean>, CompanyBean> {

    public CompanyListPresenter(PageView<CompanyBean> view, int pageSize) {
        super(view, pageSize);
    }

    @Override
    protected void fetchPage(int pageIndex, int pageSize, ResponseObserver<PageView<CompanyBean>,
            PageBean<CompanyBean>> observer) {
        // The base class's observer is subscribed directly, so page results and failures go back
        // through it.
        service.getCompanyList(pageIndex, pageSize).subscribe(observer);
    }
}

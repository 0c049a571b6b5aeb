/*
 * Supplies reservation pages to PagedPresenter, which chooses the page number and size and hands
 * in the callback. fetchPage only requests that page from the service and subscribes the callback.
 */
package com.valretix.modules.presenter;

import com.valretix.base.bean.PageBean;
import com.valretix.base.bean.ReserveBean;
import com.valretix.common.observer.ResponseObserver;
import com.valretix.common.presenter.PagedPresenter;
import com.valretix.common.callback.PageView;

public class ReservePagePresenter extends PagedPresenter<PageView<ReserveBean>, ReserveBean> {

    public ReservePagePresenter(PageView<ReserveBean> view) {
        super(view);
    }

    @Override
    protected void fetchPage(int page, int pageSize, ResponseObserver<PageView<ReserveBean>, PageBean<ReserveBean>> callback) {
        service.getReserveList(page, pageSize).subscribe(callback);
    }

}

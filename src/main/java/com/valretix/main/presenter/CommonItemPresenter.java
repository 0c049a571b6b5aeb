package com.valretix.main.presenter;

import com.valretix.base.bean.CommonItemBean;
import com.valretix.base.bean.PageBean;
import com.valretix.common.observer.ResponseObserver;
import com.valretix.common.presenter.PagedPresenter;
import com.valretix.modules.detail.PageBeanView;

/**
 * Paging state lives in PagedPresenter. This class only issues the request for one page.
 */
public class CommonItemPresenter extends PagedPresenter<PageBeanView<CommonItemBean>, CommonItemBean> {

    public CommonItemPresenter(PageBeanView<CommonItemBean> view) {
        super(view);
    }

    @Override
    protected void fetchPage(int currentPageIndex, int pageSize, ResponseObserver<PageBeanView<CommonItemBean>, PageBean<CommonItemBean>> observer) {
        // The article type is read from the view on every fetch, so later pages follow its current
        // type.
        service.getArticleList(view.getArticleType(), currentPageIndex, pageSize).subscribe(observer);
    }
}

/*
 * Pages the task list for the current user's company, with PagedPresenter choosing the page and
 * size and supplying the callback.
 */
package com.valretix.modules.presenter;

import com.valretix.application.prefs.PrefsHelper;
import com.valretix.base.bean.PageBean;
import com.valretix.base.bean.TaskItemBean;
import com.valretix.base.bean.UserInfoBean;
import com.valretix.common.observer.ResponseObserver;
import com.valretix.common.presenter.PagedPresenter;
import com.valretix.common.callback.PageView;

public class TaskListPagePresenter extends PagedPresenter<PageView<TaskItemBean>, TaskItemBean> {

    public TaskListPagePresenter(PageView<TaskItemBean> view) {
        super(view);
    }

    @Override
    protected void fetchPage(int page, int pageSize, ResponseObserver<PageView<TaskItemBean>, PageBean<TaskItemBean>> callback) {
        // 取出当前用户信息
        UserInfoBean userInfoBean = PrefsHelper.getUserInfo(view.getBaseContext());
        // With no stored user info, the company id stays an empty string and the request is still
        // sent with it.
        String companyid = "";
        if (userInfoBean != null)
            companyid = userInfoBean.companyid;
        service.getTaskList(companyid, page, pageSize).subscribe(callback);
    }

}

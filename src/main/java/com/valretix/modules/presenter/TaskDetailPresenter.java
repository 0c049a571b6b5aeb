/*
 * Fetches one task's detail by its id and passes it to the view, toasting the error message on
 * failure.
 */
package com.valretix.modules.presenter;

import com.valretix.base.bean.TaskDetailBean;
import com.valretix.base.presenter.BasePresenter;
import com.valretix.common.observer.ResponseObserver;
import com.valretix.context.ToastUtils;
import com.valretix.modules.detail.TaskDetailView;

public class TaskDetailPresenter extends BasePresenter<TaskDetailView> {

    public TaskDetailPresenter(TaskDetailView view) {
        super(view);
    }


    public void loadTask(final int key) {

        // Each call builds its own observer, so loadTask needs no setup in onStart and two calls
        // each get their own callback.
        service.getTaskDetail(key).subscribe(new ResponseObserver<TaskDetailView, TaskDetailBean>(view) {
            @Override
            public void onSuccess(TaskDetailBean detailBean) {
                view.showTaskDetail(detailBean);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                ToastUtils.show(errorMessage);
            }
        });
    }

    @Override
    public void onStart() {

    }
}

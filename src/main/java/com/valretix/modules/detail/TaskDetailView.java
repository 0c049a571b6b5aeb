/*
 * Load view that also receives a task's detail bean for display.
 */
package com.valretix.modules.detail;

import com.valretix.base.bean.TaskDetailBean;
import com.valretix.common.callback.LoadView;

public interface TaskDetailView extends LoadView {

    void showTaskDetail(TaskDetailBean taskDetailBean);

}

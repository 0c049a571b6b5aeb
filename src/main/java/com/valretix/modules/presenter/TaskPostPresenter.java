/*
 * Checks a task form field by field, stopping at the first problem with a toast. It then posts the
 * title, content, phone, contact, the stored user's company and name, and the given task type. The
 * submit observer is built in onStart and detached in onStop, so submitTask relies on onStart
 * having run.
 */
package com.valretix.modules.presenter;

import android.widget.Toast;

import com.valretix.application.prefs.PrefsHelper;
import com.valretix.base.bean.TaskPostBean;
import com.valretix.base.bean.UserInfoBean;
import com.valretix.base.presenter.BasePresenter;
import com.valretix.common.observer.ResponseObserver;
import com.valretix.context.StringUtils;
import com.valretix.context.ToastUtils;
import com.valretix.modules.detail.OrderDetailContract;

public class TaskPostPresenter extends BasePresenter<OrderDetailContract> {

    /**
     * Shared by every submitTask call. It is null before onStart, hence the null check in onStop.
     */
    private ResponseObserver<OrderDetailContract, Boolean> submitCallback;

    public TaskPostPresenter(OrderDetailContract view) {
        super(view);
    }

    @Override
    public void onStart() {
        submitCallback = new ResponseObserver<OrderDetailContract, Boolean>(view) {
            @Override
            public void onSuccess(Boolean success) {
                // Only a true result closes the form; false leaves it open with no message.
                if (success) {
                    view.finish();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                ToastUtils.show(errorMessage, Toast.LENGTH_SHORT);
            }
        };
    }

    /**
     * taskTypeId is stored without checks. The order of the field checks decides which missing
     * field the user is told about first.
     */
    public void submitTask(int taskTypeId) {
        TaskPostBean taskPostBean = new TaskPostBean();

        // 标题
        if (StringUtils.isEmpty(view.getTaskTitle())) {
            ToastUtils.show("请输入标题", Toast.LENGTH_SHORT);
            return;
        }
        taskPostBean.tasktitle = StringUtils.trimToEmpty(view.getTaskTitle());

        // 内容
        if (StringUtils.isEmpty(view.getTaskContent())) {
            ToastUtils.show("请输入内容", Toast.LENGTH_SHORT);
            return;
        }
        taskPostBean.taskcontent = StringUtils.trimToEmpty(view.getTaskContent());

        // 联系电话
        if (StringUtils.isEmpty(view.getLinkPhone())) {
            ToastUtils.show("请输入联系电话", Toast.LENGTH_SHORT);
            return;
        }
        // 校验手机号码合法性
        if (!StringUtils.isMobile(view.getLinkPhone())) {
            ToastUtils.show("请输入正确的手机号码");
            return;
        }
        // The phone is checked for emptiness and then format on the raw text, while the trimmed
        // text is stored.
        taskPostBean.linkphone = StringUtils.trimToEmpty(view.getLinkPhone());

        // 联系人
        if (StringUtils.isEmpty(view.getLinkman())) {
            ToastUtils.show("请输入联系人", Toast.LENGTH_SHORT);
            return;
        }
        taskPostBean.linkman = StringUtils.trimToEmpty(view.getLinkman());

        // 当前登录用户信息
        final UserInfoBean userInfo = PrefsHelper.getUserInfo(view.getBaseContext());
        // User info is read only after all form checks pass.
        taskPostBean.companyid = userInfo.companyid;
        taskPostBean.submitor = userInfo.username;

        // 工单类型
        taskPostBean.tasktypeid = taskTypeId;

        service.submitTask(taskPostBean).subscribe(submitCallback);
    }

    @Override
    public void onStop() {
        // The base onStop runs first, then the observer is detached, but only if onStart ever
        // created it.
        super.onStop();

        if (submitCallback != null)
            submitCallback.detach();
    }
}

/*
 * Submits a recruitment posting. It requires non-empty content, then fills the bean with the
 * trimmed text and the stored user's company and name. A true result toasts success and closes the
 * view, while a failure toasts the server's message.
 */
package com.valretix.modules.presenter;

import com.valretix.application.prefs.PrefsHelper;
import com.valretix.base.bean.RecruitmentBean;
import com.valretix.base.bean.UserInfoBean;
import com.valretix.base.presenter.BasePresenter;
import com.valretix.common.observer.ResponseObserver;
import com.valretix.context.StringUtils;
import com.valretix.context.ToastUtils;
import com.valretix.modules.detail.ActivityTokenView;

public class RecruitmentPresenter extends BasePresenter<ActivityTokenView> {

    public RecruitmentPresenter(ActivityTokenView view) {
        super(view);
    }


    public void submit() {
        // 招聘信息
        if (StringUtils.isEmpty(view.getRecruitContent())) {
            ToastUtils.show("请输入招聘信息");
            return;
        }

        // 当前登录用户信息
        final UserInfoBean userInfo = PrefsHelper.getUserInfo(view.getBaseContext());
        // User info is read only after the content check passes, so an empty form never touches
        // preferences.
        RecruitmentBean bean = new RecruitmentBean();
        bean.companyid = userInfo.companyid;
        bean.submitor = userInfo.username;
        bean.recruitcontent = StringUtils.trimToEmpty(view.getRecruitContent());

        // A fresh observer is built for each submit and bound to the view passed to the
        // constructor.
        service.submitRecruitment(bean).subscribe(new ResponseObserver<ActivityTokenView, Boolean>(view) {
            @Override
            public void onSuccess(Boolean success) {
                // A false result leaves the screen open with no message.
                if (success) {
                    ToastUtils.show("提交成功");
                    view.finish();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // The server's message is toasted as it is, and the screen stays open for another
                // attempt.
                ToastUtils.show(errorMessage);
            }
        });
    }

    @Override
    public void onStart() {

    }
}

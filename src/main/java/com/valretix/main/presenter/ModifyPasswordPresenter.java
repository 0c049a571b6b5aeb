/*
 * Checks the old, new and confirm password fields of ModifyPasswordActivity. If every check
 * passes, it sends the trimmed old and new passwords, with the stored user's type, ID and mobile,
 * to the password service. onStart must run before changePassword, because it builds the observer
 * that changePassword subscribes; that observer reports the boolean result or an error to the
 * view. Each failed check shows a toast and stops at the first problem.
 */
package com.valretix.main.presenter;

import com.valretix.application.prefs.PrefsHelper;
import com.valretix.base.presenter.BasePresenter;
import com.valretix.base.bean.PasswordPostBean;
import com.valretix.base.bean.UserInfoBean;
import com.valretix.common.observer.ResponseObserver;
import com.valretix.context.StringUtils;
import com.valretix.context.ToastUtils;
import com.valretix.main.activity.ModifyPasswordActivity;
import com.valretix.main.callback.BooleanCallback;

public class ModifyPasswordPresenter extends BasePresenter<BooleanCallback> {

    private ResponseObserver<BooleanCallback, Boolean> callback;
    /**
     * The view is used as the concrete activity so its password fields can be read directly.
     */
    ModifyPasswordActivity activity = (ModifyPasswordActivity) view;

    public ModifyPasswordPresenter(BooleanCallback view) {
        super(view);
    }

    @Override
    public void onStart() {

        // Built once here and reused by every changePassword call.
        callback = new ResponseObserver<BooleanCallback, Boolean>(view) {
            @Override
            public void onFailure(String resultCode, String message) {
                ModifyPasswordPresenter.this.view.showError(-1, message);
            }

            @Override
            public void onSuccess(Boolean result) {
                ModifyPasswordPresenter.this.view.onResult(result);
            }
        };

    }

    public void changePassword() {

        // Order of checks: old present, new present, new differs from old, confirm present,
        // confirm matches new.
        if (StringUtils.isEmpty(activity.oldPasswordView.getText().toString())) {
            ToastUtils.show("请输入旧密码");
            return;
        }

        if (StringUtils.isEmpty(activity.newPasswordView.getText().toString())) {
            ToastUtils.show("请输入新密码");
            return;
        }

        // Both passwords are compared trimmed, as they are sent.
        if (StringUtils.trimToEmpty(activity.oldPasswordView.getText().toString()).equals(StringUtils.trimToEmpty(activity.newPasswordView.getText
                ().toString()))) {
            ToastUtils.show("新密码与旧密码相同");
            return;
        }

        if (StringUtils.isEmpty(activity.confirmPasswordView.getText().toString())) {
            ToastUtils.show("请输入确认密码");
            return;
        }

        // Example: a new password of "abc1" and a confirmation of "abc1 " match, since both sides
        // are trimmed.
        if (!StringUtils.trimToEmpty(activity.confirmPasswordView.getText().toString()).equals(StringUtils.trimToEmpty(activity.newPasswordView
                .getText().toString()))) {
            ToastUtils.show("新密码与确认密码不一致");
            return;
        }

        // User info comes from saved preferences; its usertype, userid and mobile identify the
        // account in the request.
        UserInfoBean userInfo = PrefsHelper.getUserInfo(activity.getBaseContext());

        PasswordPostBean passwordPostBean = new PasswordPostBean();

        passwordPostBean.usertype = userInfo.usertype;
        passwordPostBean.userid = userInfo.userid;
        passwordPostBean.mobile = userInfo.mobile;
        passwordPostBean.oldpassword = StringUtils.trimToEmpty(activity.oldPasswordView.getText().toString());
        passwordPostBean.newpassword = StringUtils.trimToEmpty(activity.newPasswordView.getText().toString());

        service.modifyPassword(passwordPostBean).subscribe(callback);
    }
}

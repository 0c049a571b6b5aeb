/*
 * Checks a mobile number and password, then logs in and hands the returned user to the view.
 * onStart creates the observer that signIn subscribes, so it must run first. A failed check toasts
 * a prompt and returns without sending any request.
 */
package com.valretix.sign.presenter;

import android.widget.Toast;

import com.valretix.R;
import com.valretix.base.presenter.BasePresenter;
import com.valretix.base.bean.SignInPostBean;
import com.valretix.base.bean.UserInfoBean;
import com.valretix.common.observer.ResponseObserver;
import com.valretix.context.StringUtils;
import com.valretix.context.ToastUtils;
import com.valretix.sign.view.SignInView;

public class SignInPresenter extends BasePresenter<SignInView> {

    private ResponseObserver<SignInView, UserInfoBean> callback;

    public SignInPresenter(SignInView view) {
        super(view);
    }

    @Override
    public void onStart() {
        callback = new ResponseObserver<SignInView, UserInfoBean>(view) {
            @Override
            public void onFailure(String code, String message) {
                // Only the message reaches the view, and the failure code is ignored.
                SignInPresenter.this.view.showError(-1, message);
            }

            @Override
            public void onSuccess(UserInfoBean bean) {
                // The success message shows only for a non-null bean, but showUser is called
                // either way and may receive null.
                if (bean != null) {
                    SignInPresenter.this.view.showError(-1, SignInPresenter.this.view.getBaseContext().getResources().getString(R.string.successSignIn));
                }
                SignInPresenter.this.view.showUser(bean);
            }
        };
    }

    public void signIn(String mobile, String password) {
        // The checks see the raw input, while trimmed copies are what gets sent.
        if (StringUtils.isEmpty(mobile)) {
            ToastUtils.show(view.getBaseContext().getResources().getString(R.string.hint_phone), Toast.LENGTH_SHORT);
            return;
        }
        if (!StringUtils.isMobile(mobile)){
            ToastUtils.show("手机号不正确");
            return;
        }
        if (StringUtils.isEmpty(password)) {
            ToastUtils.show(view.getBaseContext().getResources().getString(R.string.hint_password), Toast.LENGTH_SHORT);
            return;
        }
        SignInPostBean signInPostBean = new SignInPostBean();
        signInPostBean.mobile = StringUtils.trimToEmpty(mobile);
        signInPostBean.password = StringUtils.trimToEmpty(password);
        // The login result goes to the observer built in onStart.
        service.login(signInPostBean).subscribe(callback);
    }

}

/*
 * Validates the registration form one field at a time and, if every check passes, posts it and
 * passes the reply to the view. The order is name, phone, mobile format, password, occupation,
 * then enterprise. The first failure toasts a prompt and returns. Any fields already copied into
 * postBean stay set. onStart must run before register, because it creates the observer that
 * register subscribes.
 */
package com.valretix.sign.presenter;

import android.widget.Toast;

import com.valretix.R;
import com.valretix.application.prefs.PrefsHelper;
import com.valretix.base.presenter.BasePresenter;
import com.valretix.base.bean.RegisterPostBean;
import com.valretix.common.observer.ResponseObserver;
import com.valretix.context.StringUtils;
import com.valretix.context.ToastUtils;
import com.valretix.register.RegisterBinding;
import com.valretix.sign.view.RegisterView;

public class RegisterPresenter extends BasePresenter<RegisterView> {
    /**
     * Created in onStart and null until then.
     */
    private ResponseObserver<RegisterView, Boolean> callback;

    public RegisterPresenter(RegisterView view) {
        super(view);
    }

    @Override
    public void onStart() {
        callback = new ResponseObserver<RegisterView, Boolean>(view) {
            @Override
            public void onSuccess(Boolean success) {
                // The success message shows only for a true result. showRegisterResult gets the
                // actual value.
                if (success) {
                    // showError with code -1 is used here to show the success string, not an
                    // error.
                    RegisterPresenter.this.view.showError(-1, RegisterPresenter.this.view.getBaseContext().getResources().getString(R.string.successSignUp));
                }
                RegisterPresenter.this.view.showRegisterResult(success);
            }

            @Override
            public void onFailure(String code, String message) {
                // The failure code is dropped and only the server's message reaches the view.
                RegisterPresenter.this.view.showError(-1, message);
            }
        };
    }

    public void register(RegisterBinding binding, RegisterPostBean postBean) {

        // The empty check sees the untrimmed text, while the value stored in postBean is trimmed.
        if (StringUtils.isEmpty(binding.nameEditText.getText().toString())) {
            ToastUtils.show("请输入姓名", Toast.LENGTH_SHORT);
            return;
        }
        postBean.name = binding.nameEditText.getText().toString().trim();

        if (StringUtils.isEmpty(binding.phoneEditText.getText().toString())) {
            ToastUtils.show("请输入手机号", Toast.LENGTH_SHORT);
            return;
        }
        // The format check also runs on the untrimmed text, so the number that passes is the one
        // entered, before trimming.
        if (!StringUtils.isMobile(binding.phoneEditText.getText().toString())) {
            ToastUtils.show("手机号不正确");
            return;
        }
        postBean.phone = binding.phoneEditText.getText().toString().trim();

        if (StringUtils.isEmpty(binding.passwordEditText.getText().toString())) {
            ToastUtils.show("请输入密码", Toast.LENGTH_SHORT);
            return;
        }
        postBean.password = binding.passwordEditText.getText().toString().trim();

        if (StringUtils.isEmpty(binding.occupationEditText.getText().toString())) {
            ToastUtils.show("请输入职业", Toast.LENGTH_SHORT);
            return;
        }
        postBean.occupation = binding.occupationEditText.getText().toString().trim();

        if (StringUtils.isEmpty(binding.enterpriseEditText.getText().toString())) {
            ToastUtils.show("请选择企业", Toast.LENGTH_SHORT);
            return;
        }
        // The company id comes from the field's tag, not its visible text. This matches
        // CompanyPopup, which stores the chosen company's id in its anchor's tag.
        postBean.companyid = binding.enterpriseEditText.getTag().toString().trim();
        // creatorid is read from preferences through the view's context, not from the form.
        postBean.creatorid = PrefsHelper.getCreatorId(view.getBaseContext());

        // The request starts only after every check has passed, and its result goes to the
        // observer built in onStart.
        service.register(postBean).subscribe(callback);
    }
}

/*
 * Registration form whose layout is bound through RegisterBinding to a RegisterPostBean. The
 * sign-up button passes the binding and bean to RegisterPresenter.register. showRegisterResult
 * closes the screen only on success. A company can come from the simple list, which returns
 * through onActivityResult, or from showPage, which saves the companies and opens a CompanyPopup
 * on the enterprise field.
 */
package com.valretix.sign.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.google.gson.Gson;
import com.valretix.R;
import com.valretix.application.prefs.PrefsHelper;
import com.valretix.base.activity.BaseActivity;
import com.valretix.base.bean.CompanyBean;
import com.valretix.base.bean.PageBean;
import com.valretix.base.bean.RegisterPostBean;
import com.valretix.common.ActivityNavigator;
import com.valretix.common.callback.PageView;
import com.valretix.context.ToastUtils;
import com.valretix.modules.activity.LookApplyProgressActivity;
import com.valretix.register.RegisterBinding;
import com.valretix.sign.popup.CompanyPopup;
import com.valretix.sign.presenter.RegisterPresenter;
import com.valretix.sign.view.RegisterView;

public class SignUpActivity extends BaseActivity<RegisterPresenter> implements View.OnClickListener, PageView<CompanyBean>, RegisterView {

    private RegisterBinding binding;

    @Override
    protected void initProgressView() {
        super.initProgressView();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sign_up);
    }

    /**
     * Created in initView and bound to the layout; it is the same object passed to the presenter
     * on register.
     */
    public RegisterPostBean postBean;

    @Override
    protected void initView() {
        // The layout receives this activity as its click listener.
        binding.setClickListener(this);
        postBean = new RegisterPostBean();
        binding.setPostBean(postBean);
        presenter = new RegisterPresenter(this);
    }

    @Override
    protected void onDestroy() {
        // Unbinds the layout and removes the activityStack entry that signInClick adds under this
        // class name.
        binding.unbind();
        activityStack.remove(getClass().getName());
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.signUpView:
                presenter.register(binding, postBean);
                break;
        }
    }

    public void signInClick(View view) {
        // Registers this activity before opening sign-in, mirroring SignInActivity's register
        // path.
        activityStack.put(getClass().getName(), this);
        ActivityNavigator.launchSignIn(this);
    }

    public void selectCompany(View view) {
        // The picked company comes back through onActivityResult.
        ActivityNavigator.openSimpleList(this, getResources().getString(R.string.titleSelectCompany));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, such as pressing back in the list, leaves the enterprise field
        // unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1:
                // company picked from the list, sent back as JSON
                CompanyBean bean = new Gson().fromJson(data.getStringExtra("KEY_COMPANY_BEAN"), CompanyBean.class);
                binding.enterpriseEditText.setText(bean.companyname);
                // The field shows the company name as text and keeps the company id in its tag.
                binding.enterpriseEditText.setTag(bean.companyid);
                break;
        }
    }

    public void lookApplyProgress(View view) {
        startActivity(new Intent(this, LookApplyProgressActivity.class));
    }

    @Override
    public void showPage(PageBean<CompanyBean> pageBean) {
        // Saves the page's list even when it is empty. The popup opens only when at least one
        // company arrived.
        PrefsHelper.saveCompanies(SignUpActivity.this, pageBean.pagedata);
        if (pageBean.pagedata != null && pageBean.pagedata.size() > 0) {
            new CompanyPopup(binding.enterpriseEditText, pageBean.pagedata).show();
        }
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public void showError(int httpCode, String message) {
        ToastUtils.show(message);
    }

    @Override
    public void showRegisterResult(boolean success) {
        // A failed registration keeps the form open with its entries.
        if (!success) {
            return;
        }
        finish();
    }
}

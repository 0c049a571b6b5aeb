/*
 * Screen for changing the password: it binds the old, new and confirmation text views and passes
 * itself to a ModifyPasswordPresenter, which reports back through the BooleanCallback methods. On
 * success it shows a toast and closes the screen; on failure it shows a toast and stays open.
 */
package com.valretix.main.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valretix.R;
import com.valretix.context.ToastUtils;
import com.valretix.main.callback.BooleanCallback;
import com.valretix.main.presenter.ModifyPasswordPresenter;

public class ModifyPasswordActivity extends AppCompatActivity implements BooleanCallback {

    public TextView oldPasswordView;
    public TextView newPasswordView;
    public TextView confirmPasswordView;

    private ModifyPasswordPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);

        // Views are bound before the presenter is created, so they exist by the time a change is
        // requested.
        bindViews();
        initPresenter();
    }

    protected void bindViews() {
        oldPasswordView = (TextView) findViewById(R.id.oldPasswordET);
        newPasswordView = (TextView) findViewById(R.id.newPasswordET);
        confirmPasswordView = (TextView) findViewById(R.id.confirmPasswordET);
    }

    protected void initPresenter() {
        presenter = new ModifyPasswordPresenter(this);
    }

    /**
     * Ignores the passed view and hands the change straight to the presenter, which reports
     * through onResult or showError.
     */
    public void modify(View view) {
        presenter.changePassword();
    }

    @Override
    public void onResult(Boolean isSuccess) {
        if (isSuccess) {
            ToastUtils.show("修改成功");
            finish();
        } else {
            ToastUtils.show("修改失败");
        }
    }

    @Override
    public void showError(int code, String message) {
        // The error code is ignored, and an empty or null message shows nothing.
        if (!TextUtils.isEmpty(message))
            ToastUtils.show(message);
    }

    /**
     * No loading state is shown on this screen; both loading callbacks do nothing.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

}

/*
 * Sign-in screen. initProgressView sets the layout and finds the phone and password fields, and
 * initView wires the buttons and creates the SignInPresenter. The sign-in button sends both field
 * texts to the presenter. The presenter answers through SignInView: showUser saves the user and
 * opens MainActivity, loading maps to the base progress view, and errors become a toast.
 */
package com.valretix.sign.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valretix.R;
import com.valretix.application.prefs.PrefsHelper;
import com.valretix.base.activity.BaseActivity;
import com.valretix.base.bean.UserInfoBean;
import com.valretix.common.ActivityNavigator;
import com.valretix.context.ToastUtils;
import com.valretix.main.activity.MainActivity;
import com.valretix.sign.presenter.SignInPresenter;
import com.valretix.sign.view.SignInView;

public class SignInActivity extends BaseActivity<SignInPresenter> implements View.OnClickListener, SignInView {
    private TextView phoneView, passwordView;

    @Override
    protected void initProgressView() {
        super.initProgressView();
        setContentView(R.layout.activity_sign_in);
        phoneView = (TextView) findViewById(R.id.phoneEditText);
        passwordView = (TextView) findViewById(R.id.passwordEditText);
    }

    @Override
    protected void initView() {
        findViewById(R.id.signInView).setOnClickListener(this);
        findViewById(R.id.registerBtn).setOnClickListener(view -> onRegisterClick(view));
        presenter = new SignInPresenter(this);
    }

    private void onRegisterClick(View view) {
        // Records this activity in activityStack under its class name before opening sign-up.
        // SignUpActivity does the same when it goes back to sign-in.
        activityStack.put(getClass().getName(), this);
        ActivityNavigator.launchSignUp(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.signInView:
                presenter.signIn(phoneView.getText().toString(), passwordView.getText().toString());
                break;
        }
    }

    @Override
    public void showUser(UserInfoBean user) {
        // The user is saved before MainActivity is started.
        PrefsHelper.saveUserInfo(getApplicationContext(), user);
        // NEW_TASK with CLEAR_TASK makes MainActivity the root of a new task, dropping this screen
        // and any sign-up screen beneath it.
        startActivity(new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finishAll();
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
}

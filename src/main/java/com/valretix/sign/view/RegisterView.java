/*
 * Callbacks that RegisterPresenter drives: the registration outcome, and a Context for string
 * resources and preferences.
 */
package com.valretix.sign.view;

import android.content.Context;

import com.valretix.common.callback.LoadView;

public interface RegisterView extends LoadView {
    void showRegisterResult(boolean success);
    Context getBaseContext();
}

/*
 * Callbacks that SignInPresenter drives: the signed-in user, which may be null, and a Context for
 * reading string resources.
 */
package com.valretix.sign.view;

import android.content.Context;

import com.valretix.base.bean.UserInfoBean;
import com.valretix.common.callback.LoadView;

public interface SignInView extends LoadView {
    void showUser(UserInfoBean userInfoBean);
    Context getBaseContext();
}

/*
 * Exposes two methods to JavaScript in a WebView: goLogin opens the sign-in screen from the held
 * Activity, and getCID returns the stored user's company ID, or an empty string when no user info
 * is saved.
 */
package com.valretix.main.bridge;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.valretix.application.prefs.PrefsHelper;
import com.valretix.base.bean.UserInfoBean;
import com.valretix.common.ActivityNavigator;

public class JsBridge {

    private Activity activity;

    public JsBridge(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void goLogin() {
        ActivityNavigator.launchSignIn(activity);
    }

    @JavascriptInterface
    public String getCID() {
        UserInfoBean userInfo = PrefsHelper.getUserInfo(this.activity);

        if (userInfo == null) return "";
        return userInfo.companyid;
    }

}

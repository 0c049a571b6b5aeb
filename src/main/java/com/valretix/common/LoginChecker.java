/*
 * Treats a user as logged in whenever PrefsHelper returns non-null stored user info.
 */
package com.valretix.common;

import android.content.Context;

import com.valretix.application.prefs.PrefsHelper;

public class LoginChecker {
    public static boolean isLoggedIn(Context context) {
        return PrefsHelper.getUserInfo(context) != null;
    }
}

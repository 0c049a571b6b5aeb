/*
 * Hides the soft keyboard using the window of the activity's currently focused view.
 */
package com.valretix.context;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 某些情形下对 View 进行的一些辅助操作
 */
public class ActivityUtils {

    /**
     * 关闭键盘
     * @param activity
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        assert imm != null;
        View currentFocus = activity.getCurrentFocus();
        // With no focused view there is no window token, so the call is skipped and the keyboard
        // is left as it is.
        if (currentFocus != null) {
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }
}

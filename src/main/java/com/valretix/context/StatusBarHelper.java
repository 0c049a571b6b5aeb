/*
 * Reads the platform's status_bar_height dimension in pixels, and returns 0 when the resource id
 * cannot be found.
 */
package com.valretix.context;

import android.content.Context;
import android.content.res.Resources;

public class StatusBarHelper {

    /**
     * 获取系统状态栏高度, 取不到时为 0
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? resources.getDimensionPixelSize(resId) : 0;
    }
}

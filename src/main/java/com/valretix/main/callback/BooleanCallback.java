/*
 * Loading-aware callback that reports one Boolean result through onResult.
 */
package com.valretix.main.callback;

import com.valretix.common.callback.LoadView;

public interface BooleanCallback extends LoadView {
    void onResult(Boolean pass);
}

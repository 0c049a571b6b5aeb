package com.valretix.modules.detail;

import com.valretix.common.callback.LoadView;

/**
 * Load view that receives a count and supplies a page key.
 */
public interface PageIdView extends LoadView {
    void setCount(Integer count);

    String getPageKey();
}

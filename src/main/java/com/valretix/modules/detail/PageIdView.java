package com.valretix.modules.detail;

import com.valretix.common.callback.LoadView;

/**
 * Load view that receives an application's progress step and supplies the mobile number it is
 * looked up by.
 */
public interface PageIdView extends LoadView {
    void setProgressStep(Integer step);

    String getMobile();
}

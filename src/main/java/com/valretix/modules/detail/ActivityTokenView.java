package com.valretix.modules.detail;

import com.valretix.common.callback.ContextProvider;
import com.valretix.common.callback.LoadView;

/**
 * Load view with a context that supplies the recruitment text and can close itself.
 */
public interface ActivityTokenView extends ContextProvider, LoadView {
    String getRecruitContent();

    void finish();
}

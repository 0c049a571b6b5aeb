package com.valretix.modules.detail;

import android.content.Context;

import com.valretix.common.callback.LoadView;

/**
 * Load view that supplies the url, type, id, title and time of one detail.
 */
public interface TaskDetailContract extends LoadView {

    String getDetailUrl();

    String getDetailType();

    void finish();

    Context getBaseContext();

    String getDetailId();

    String getDetailTitle();

    String getDetailTime();
}

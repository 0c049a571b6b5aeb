package com.valretix.modules.detail;

import android.content.Context;

import com.valretix.common.callback.LoadView;

/**
 * Load view that supplies the task form's contact phone, contact name, title and content, and can
 * finish.
 */
public interface OrderDetailContract extends LoadView {

    String getLinkPhone();

    String getLinkman();

    void finish();

    Context getBaseContext();

    String getTaskTitle();

    String getTaskContent();
}

package com.valretix.modules.detail;

import android.content.Context;

import com.valretix.common.callback.LoadView;

/**
 * Load view that supplies an order's url, type, id and title, and can finish.
 */
public interface OrderDetailContract extends LoadView {

    String getOrderUrl();

    String getOrderType();

    void finish();

    Context getBaseContext();

    String getOrderId();

    String getOrderTitle();
}

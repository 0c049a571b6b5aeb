/*
 * Base presenter that holds a view and the shared API service, and drops the view on stop.
 */
package com.valretix.base.presenter;

import com.valretix.application.BaseApplication;
import com.valretix.common.api.ApiService;
import com.valretix.common.presenter.Lifecycle;

/**
 * 所有 Presenter 类的基类
 */
public abstract class BasePresenter<View> implements Lifecycle {

    protected View view;
    protected ApiService service;

    public BasePresenter(View view) {
        this.view = view;
        this.service = BaseApplication.getApiService();
        // onStart runs inside this constructor, before subclass field initializers, so overrides
        // cannot rely on initialized subclass fields.
        onStart();
    }

    @Override
    public void onStop() {
        if (view != null) {
            view = null;
        }
    }
}

/*
 * onStart prepares one observer that either passes the returned step to the view or resets the
 * step to -1 and shows the error. query checks that the typed number is present and valid before
 * the search subscribes that observer, so onStart must run before query.
 */
package com.valretix.modules.presenter;

import com.valretix.base.presenter.BasePresenter;
import com.valretix.common.observer.ResponseObserver;
import com.valretix.context.StringUtils;
import com.valretix.context.ToastUtils;
import com.valretix.modules.detail.PageIdView;

/**
 * Looks up an application's progress step by the mobile number typed in the view.
 */
public class PhoneQueryPresenter extends BasePresenter<PageIdView> {

    /**
     * Shared by every query call and null until onStart runs.
     */
    private ResponseObserver<PageIdView, Integer> queryCallback;

    public PhoneQueryPresenter(PageIdView view) {
        super(view);
    }

    @Override
    public void onStart() {
        queryCallback = new ResponseObserver<PageIdView, Integer>(view) {
            @Override
            public void onSuccess(Integer step) {
                view.setProgressStep(step);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // -1 is the step shown on failure, alongside the error message.
                view.setProgressStep(-1);
                view.showError(-1, errorMessage);
            }
        };
    }

    public void query() {
        // 手机号为空
        if (StringUtils.isEmpty(view.getMobile())) {
            ToastUtils.show("输入手机号");
            return;
        }
        // 手机号是否合法
        if (!StringUtils.isMobile(view.getMobile())) {
            ToastUtils.show("手机号不正确");
            return;
        }

        // The untrimmed text is checked by isMobile, but the trimmed text is what is sent.
        String mobile = StringUtils.trimToEmpty(view.getMobile());
        service.searchProgress(mobile)
                .subscribe(queryCallback);
    }

}

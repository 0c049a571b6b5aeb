package com.valretix.common.callback;

public interface LoadView extends ErrorView {
    /**
     * ResponseObserver calls this on subscribe, and hideLoading from onComplete or onError.
     */
    void showLoading();
    void hideLoading();
}

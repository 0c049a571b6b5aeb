package com.valretix.common.callback;

public interface LoadView extends ErrorView {
    /**
     * ResponseObserver calls this on subscribe and calls hideLoading only from onComplete.
     */
    void showLoading();
    void hideLoading();
}

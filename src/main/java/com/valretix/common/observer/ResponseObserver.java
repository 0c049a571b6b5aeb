/*
 * Observer for BaseBean responses that drives a LoadView: it shows loading on subscribe, routes
 * each envelope to onSuccess or onFailure, and hides loading on completion or error. detach
 * cancels the subscription and drops the view so later callbacks skip it.
 */
package com.valretix.common.observer;

import com.valretix.base.bean.BaseBean;
import com.valretix.common.callback.LoadView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class ResponseObserver<View extends LoadView, Data> implements Observer {

    private Disposable disposable;
    private View view;

    public ResponseObserver(View view) {
        this.view = view;
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;

        if(view != null) {
            view.showLoading();
        }
    }

    @Override
    public void onNext(Object value) {
        handleResponse((BaseBean)value);
    }

    @SuppressWarnings("unchecked")
    public void handleResponse(BaseBean<Data> response) {
        // Only the string code "200" counts as success; any other code goes to onFailure with the
        // server's message.
        if(response.code.equals("200")) {
            onSuccess(response.data);
        } else {
            onFailure(response.code, response.msg);
        }
    }

    @Override
    public void onError(Throwable error) {
        // Transport errors reach onFailure as code "-1", before loading is hidden.
        onFailure("-1", "网络异常");
        if(view != null) {
            view.hideLoading();
        }
        error.printStackTrace();
    }

    @Override
    public void onComplete() {
        if(view != null) {
            view.hideLoading();
        }
    }

    public void dispose() {
        if(disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public void detach() {
        dispose();

        if(view != null) {
            view = null;
        }
    }

    public abstract void onSuccess(Data response);
    public abstract void onFailure(String code, String message);
}

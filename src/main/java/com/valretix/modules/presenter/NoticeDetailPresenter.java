/*
 * Loads one notice by key and hands it to the view, toasting the message on failure. onStart
 * builds the shared observer, so onStart has to run before loadNotice.
 */
package com.valretix.modules.presenter;

import com.valretix.base.bean.NoticeDetailBean;
import com.valretix.base.presenter.BasePresenter;
import com.valretix.common.observer.ResponseObserver;
import com.valretix.context.ToastUtils;
import com.valretix.modules.detail.NoticeDetailView;

public class NoticeDetailPresenter extends BasePresenter<NoticeDetailView> {

    /**
     * Created in onStart and subscribed again by each loadNotice call.
     */
    private ResponseObserver<NoticeDetailView, NoticeDetailBean> noticeCallback;

    public NoticeDetailPresenter(NoticeDetailView view) {
        super(view);
    }

    @Override
    public void onStart() {
        noticeCallback = new ResponseObserver<NoticeDetailView, NoticeDetailBean>(view) {
            @Override
            public void onSuccess(NoticeDetailBean noticeDetailBean) {
                view.showNoticeDetail(noticeDetailBean);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                ToastUtils.show(errorMessage);
            }
        };
    }

    public void loadNotice(final String key) {
        service.getNoticeDetail(key)
                .subscribe(noticeCallback);
    }

}

/*
 * Load view that also receives a notice's detail bean for display.
 */
package com.valretix.modules.detail;

import com.valretix.base.bean.NoticeDetailBean;
import com.valretix.common.callback.LoadView;

public interface NoticeDetailView extends LoadView{
    void showNoticeDetail(NoticeDetailBean noticeDetailBean);
}

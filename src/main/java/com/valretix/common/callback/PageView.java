/*
 * A view that has a Context, shows loading and errors, and displays pages.
 */
package com.valretix.common.callback;

import com.valretix.base.bean.PageBean;

public interface PageView<Bean> extends ContextProvider, LoadView {

    void showPage(final PageBean<Bean> page);
}

package com.valretix.modules.detail;

import com.valretix.common.callback.PageView;

/**
 * A page view that also holds a keyword, set and read back through it.
 */
public interface PageBeanView<Bean> extends PageView<Bean> {
    void setKeyword(String newKeyWord);
    String getKeyword();
}

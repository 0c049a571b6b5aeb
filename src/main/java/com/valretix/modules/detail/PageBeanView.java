package com.valretix.modules.detail;

import com.valretix.common.callback.PageView;

/**
 * A page view that names the article type it lists and opens one article by its id.
 */
public interface PageBeanView<Bean> extends PageView<Bean> {
    void openArticle(String articleId);
    String getArticleType();
}

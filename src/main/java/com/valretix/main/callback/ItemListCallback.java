/*
 * Loading-aware callback that delivers a type string with its loaded CommonItemBean list.
 */
package com.valretix.main.callback;

import com.valretix.base.bean.CommonItemBean;
import com.valretix.common.callback.LoadView;

import java.util.List;

public interface ItemListCallback extends LoadView {
    void onItemsLoaded(String type, List<CommonItemBean> items);
}

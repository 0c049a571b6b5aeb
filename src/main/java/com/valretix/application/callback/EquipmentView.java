/*
 * Declares the view contract for equipment lists, adding one callback that receives the loaded
 * equipment beans for display.
 */
package com.valretix.application.callback;

import com.valretix.base.bean.EquipmentBean;
import com.valretix.common.callback.LoadView;

import java.util.List;

public interface EquipmentView extends LoadView {

    /**
     * 展示数据
     *
     * @param beans
     */
    void showEquipments(List<EquipmentBean> beans);

}

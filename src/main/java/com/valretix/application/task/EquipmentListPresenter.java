/*
 * Loads the equipment name list and passes it to an equipment view. The base constructor calls
 * onStart, which builds the response observer. loadEquipments then subscribes that observer to the
 * request, so each result or failure reaches the view while it is still attached.
 */
package com.valretix.application.task;

import com.valretix.application.callback.EquipmentView;
import com.valretix.base.presenter.BasePresenter;
import com.valretix.base.bean.EquipmentBean;
import com.valretix.common.observer.ResponseObserver;

import java.util.List;

/**
 * 设备列表呈现器
 */
public class EquipmentListPresenter extends BasePresenter<EquipmentView> {

    /**
     * This field has no initializer, so the value that onStart assigns during the super
     * constructor is kept.
     */
    private ResponseObserver<EquipmentView, List<EquipmentBean>> callback;

    public EquipmentListPresenter(EquipmentView view) {
        super(view);
    }

    @Override
    public void onStart() {
        // Each callback reads the presenter's view field rather than a view held by the observer.
        // After onStop clears that field, late results are dropped.
        callback = new ResponseObserver<EquipmentView, List<EquipmentBean>>(null) {
            @Override
            public void onFailure(String code, String message) {
                if (EquipmentListPresenter.this.view != null) {
                    // The server's code string is not passed on; the view always receives -1.
                    EquipmentListPresenter.this.view.showError(-1, message);
                }
            }

            @Override
            public void onSuccess(List<EquipmentBean> beans) {
                if (EquipmentListPresenter.this.view != null) {
                    EquipmentListPresenter.this.view.showEquipments(beans);
                }
            }
        };
    }

    /**
     * 加载设备列表
     */
    public void loadEquipments() {
        service.getEquipmentNames().subscribe(callback);
    }
}

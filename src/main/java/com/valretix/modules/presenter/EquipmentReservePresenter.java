/*
 * Checks an equipment reservation form on the view and submits it, stopping at the first empty
 * field with a toast. Start and end times are cut from the time-range label and joined with the
 * date. The current user's name and company come from stored preferences. A true result shows a
 * success message and closes the view, while a failure passes the server's message to showError.
 */
package com.valretix.modules.presenter;

import com.valretix.application.prefs.PrefsHelper;
import com.valretix.base.bean.EquipmentReservationPostBean;
import com.valretix.base.bean.UserInfoBean;
import com.valretix.base.presenter.BasePresenter;
import com.valretix.common.observer.ResponseObserver;
import com.valretix.context.StringUtils;
import com.valretix.context.ToastUtils;
import com.valretix.modules.detail.TaskDetailContract;

public class EquipmentReservePresenter extends BasePresenter<TaskDetailContract> {

    private int retryCount = 0;

    public EquipmentReservePresenter(TaskDetailContract view) {
        super(view);
    }

    public void submit() {
        EquipmentReservationPostBean equipmentReservationPostBean = new EquipmentReservationPostBean();

        // 设备
        if (StringUtils.isEmpty(view.getEquipmentName())) {
            ToastUtils.show("请选择设备");
            return;
        }
        // Emptiness is checked on the equipment name, but the id is what gets sent.
        equipmentReservationPostBean.equipmentid = view.getEquipmentId();

        // 使用人数
        if (StringUtils.isEmpty(view.getPeopleNum())) {
            ToastUtils.show("请输入使用人数");
            return;
        }
        equipmentReservationPostBean.staffnum = StringUtils.trimToEmpty(view.getPeopleNum());

        // 使用日期、时间
        if (StringUtils.isEmpty(view.getDate())) {
            ToastUtils.show("请选择使用日期");
            return;
        }
        if (StringUtils.isEmpty(view.getTimeRange())) {
            ToastUtils.show("请选择使用时间");
            return;
        }
        // The range is split on 点到. For label 9点到11点 and date D, starttime becomes D 9:00 and
        // endtime becomes D 11:00, with the trailing 点 stripped from the second part. A label
        // without 点到 splits into one part, so the [1] access throws
        // ArrayIndexOutOfBoundsException.
        equipmentReservationPostBean.starttime = StringUtils.trimToEmpty(view.getDate()) + " " + view.getTimeRange().split("点到")[0].trim() + ":00";
        equipmentReservationPostBean.endtime = StringUtils.trimToEmpty(view.getDate()) + " " + view.getTimeRange().split("点到")[1].replace("点", "") + ":00";

        // 当前登录用户信息
        final UserInfoBean userInfo = PrefsHelper.getUserInfo(view.getBaseContext());
        // User info is read only after every field check has passed.
        equipmentReservationPostBean.submitor = userInfo.username;
        equipmentReservationPostBean.companyid = userInfo.companyid;


        // A new observer is created for each submit and bound to the current view.
        service.submitEquipmentReservation(equipmentReservationPostBean).subscribe(new ResponseObserver<TaskDetailContract, Boolean>(view) {
            @Override
            public void onFailure(String errorCode, String errorMessage) {
                view.showError(-1, errorMessage);
            }

            @Override
            public void onSuccess(Boolean success) {
                if (success) {
                    // The success text goes through showError with code -1, the same channel used
                    // for failures. A false result does nothing.
                    view.showError(-1, "提交成功");
                    view.finish();
                }
            }
        });
    }

    @Override
    public void onStart() {

    }
}

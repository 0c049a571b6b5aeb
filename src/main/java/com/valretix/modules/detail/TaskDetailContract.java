package com.valretix.modules.detail;

import android.content.Context;

import com.valretix.common.callback.LoadView;

/**
 * Load view that supplies the reservation form: people count, date, equipment name and id, and
 * time range.
 */
public interface TaskDetailContract extends LoadView {

    String getPeopleNum();

    String getDate();

    void finish();

    Context getBaseContext();

    String getEquipmentName();

    String getEquipmentId();

    String getTimeRange();
}

/*
 * Personal-center entry with a title, subtitle, drawable icon, the activity to open, and an
 * optional task id.
 */
package com.valretix.base.bean;

import android.app.Activity;
import android.support.annotation.DrawableRes;

/**
 * 用于描述个人中心条目的实体类
 */
public class TrackingItemBean {

    public int taskID;

    public TrackingItemBean(String title, String subTitle, int icon, Class<? extends Activity> activity) {
        // Entries built with this constructor carry -1 as taskID.
        this(title, subTitle, -1, icon, activity);
    }

    public TrackingItemBean(String title, String subTitle, int taskID, int icon, Class<? extends
            Activity> activity) {
        this.title = title;
        this.subTitle = subTitle;
        this.taskID = taskID;
        this.icon = icon;
        this.activity = activity;
    }

    /**
     * 标题
     */
    public String title;

    /**
     * 副标题
     */
    public String subTitle;

    /**
     * 图标
     */
    @DrawableRes
    public int icon;

    /**
     * 点击跳转目标
     */
    public Class<? extends Activity> activity;
}

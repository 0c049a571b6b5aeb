/*
 * Static table of the service entries, each pairing a title, a subtitle and an icon with the
 * activity class it opens. Every entry that opens TaskActivity also carries a number, and some of
 * the titles are kept in public static fields.
 */
package com.valretix.main.service;

import com.valretix.R;
import com.valretix.base.bean.TrackingItemBean;
import com.valretix.modules.activity.CampusRecruitmentActivity;
import com.valretix.modules.activity.CommonListActivity;
import com.valretix.modules.activity.LookReserveListActivity;
import com.valretix.modules.activity.ReserveActivity;
import com.valretix.modules.activity.TaskActivity;
import com.valretix.modules.activity.TaskQueryListActivity;

public class ServiceItems {

    /**
     * The array below reads these references when the class is initialised, so reassigning a field
     * later does not change the titles already stored in items.
     */
    public static String repairTitle = "物业报修";
    public static String brandTitle = "品牌服务";
    public static String parkingTitle = "车位申请";
    public static String ipTitle = "知识产权";
    public static String taxTitle = "税务服务";
    public static String legalTitle = "法律服务";
    public static String surrenderTitle = "退租申请";


    /**
     * Fifteen entries in a fixed order. Only the nine TaskActivity entries pass a number, and each
     * number is different (1 to 10 without 4). The 企业之窗 entry has null as its target class.
     */
    public static TrackingItemBean[] items = {
            new TrackingItemBean(repairTitle, "7x24小时", 1, R.drawable.ic_repair, TaskActivity.class),
            new TrackingItemBean("建议", "欢迎您的意见", 2, R.drawable.ic_suggestion, TaskActivity.class),
            new TrackingItemBean("设备场地预定", "申请租用最新设备", R.drawable.ic_place_reserve, ReserveActivity.class),
            new TrackingItemBean("园区公告", "这里有最新的公共活动", R.drawable.ic_announcement, CommonListActivity.class),
            new TrackingItemBean("企业之窗", "企业展示自我风采", R.drawable.ic_enterprise_window, null),
            new TrackingItemBean("园区招聘", "发布您的招聘信息", R.drawable.ic_recruit, CampusRecruitmentActivity.class),
            new TrackingItemBean("投诉", "有不满说出来", 3, R.drawable.ic_complaint, TaskActivity.class),
            new TrackingItemBean("任务追踪", "所有任务实时掌握", R.drawable.ic_task_find, TaskQueryListActivity.class),
            new TrackingItemBean("预定查询", "查询企业预定设备情况", R.drawable.ic_reserve_find, LookReserveListActivity.class),
            new TrackingItemBean(ipTitle, "维护企业知识产权", 5, R.drawable.ic_intellectual_property, TaskActivity.class),
            new TrackingItemBean(taxTitle, "税务有关的服务", 6, R.drawable.ic_tax_service, TaskActivity.class),
            new TrackingItemBean(legalTitle, "法律相关的服务", 7, R.drawable.ic_legal_service, TaskActivity.class),
            new TrackingItemBean(brandTitle, "树立企业品牌", 8, R.drawable.ic_brand_server, TaskActivity.class),
            new TrackingItemBean(surrenderTitle, "办理退租业务", 9, R.drawable.ic_surrender_tenancy, TaskActivity.class),
            new TrackingItemBean(parkingTitle, "办理车位登记", 10, R.drawable.ic_parking_application, TaskActivity.class)
    };
}

package com.valretix.base.bean;

/**
 * 设备预计使用日期 item 对应的实体类
 */
public class ReserveBean {

    /**
     * 进场时间
     */
    public String hiretime;

    /**
     * 租用企业
     */
    public String hirecompany;

    /**
     * 设备名称
     */
    public String equipmentname;

    /**
     * 使用数量
     */
    public String usenumber;

    /**
     * 设备图片
     */
    public String equipmentimage;
}

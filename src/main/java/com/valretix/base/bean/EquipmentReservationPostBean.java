/*
 * Request body for reserving equipment. Every field, including the company id and staff count, is
 * a string.
 */
package com.valretix.base.bean;

public class EquipmentReservationPostBean {


    /**
     * 提交者id
     */
    public String submitor;

    /**
     * companyid
     */
    public String companyid;

    /**
     * equipmentid
     */
    public String equipmentid;

    /**
     * 开始时间
     */
    public String starttime;

    /**
     * 结束时间
     */
    public String endtime;

    /**
     * 人数
     */
    public String staffnum;
}

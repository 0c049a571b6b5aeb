/*
 * Equipment entry holding an id and a name, both strings.
 */
package com.valretix.base.bean;

public class EquipmentBean {

    /**
     * 设备id
     */
    public String equipmentid;

    /**
     * 设备名称
     */
    public String equipmentname;
}

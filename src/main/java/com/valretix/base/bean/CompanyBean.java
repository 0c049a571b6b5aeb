/*
 * Company record: numeric id, name, legal representative, phone, creation time and progress name.
 */
package com.valretix.base.bean;

public class CompanyBean {

    /**
     * 公司id
     */
    public int companyid;

    /**
     * 公司名称
     */
    public String companyname;

    /**
     * 法人
     */
    public String corporation;

    /**
     * 公司联系电话
     */
    public String linktel;

    /**
     * create time
     */
    public String createtime;

    /**
     * 进程名称
     */
    public String progressname;
}

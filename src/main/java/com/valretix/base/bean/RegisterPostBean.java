/*
 * Registration request body: phone, password, name, occupation, company id and superior's id.
 */
package com.valretix.base.bean;

public class RegisterPostBean {

    /**
     * 联系电话
     */
    public String phone;

    /**
     * 密码
     */
    public String password;

    /**
     * 名称
     */
    public String name;

    /**
     * 职位
     */
    public String occupation;

    /**
     * 公司 id
     */
    public String companyid;

    /**
     * 上级编号
     */
    public String creatorid;
}

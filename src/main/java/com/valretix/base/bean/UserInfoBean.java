/*
 * Signed-in user's mobile, type, name, user id and company id, all strings.
 */
package com.valretix.base.bean;

public class UserInfoBean {

    public String mobile;
    public String usertype;
    public String username;
    public String userid;
    public String companyid;
}

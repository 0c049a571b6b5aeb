package com.valretix.base.bean;

/**
 * 密码相关的 post 请求实体类
 */
public class PasswordPostBean {

    /**
     * 电话号码
     */
    public String mobile;

    /**
     * 旧密码
     */
    public String oldpassword;

    /**
     * 新密码
     */
    public String newpassword;

    /**
     * userid
     */
    public String userid;

    /**
     * 验证码
     */
    public String verifycode;


    /**
     * User type, a String as in UserInfoBean.
     */
    public String usertype;
}

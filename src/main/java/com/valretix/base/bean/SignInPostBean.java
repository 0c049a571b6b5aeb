package com.valretix.base.bean;

/**
 * 用于登录的 post 请求实体类
 */
public class SignInPostBean {

    /**
     * 电话号码
     */
    public String mobile;

    /**
     * 密码
     */
    public String password;

    /**
     * 验证码
     */
    public String verifycode;

}

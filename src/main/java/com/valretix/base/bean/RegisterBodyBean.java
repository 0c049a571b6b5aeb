package com.valretix.base.bean;

/**
 * Post 请求成功后会返回的数据
 */
public class RegisterBodyBean {
}

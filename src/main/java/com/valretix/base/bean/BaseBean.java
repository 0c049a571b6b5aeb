/*
 * Generic response envelope: a code and message string, plus the typed payload in data.
 */
package com.valretix.base.bean;

public class BaseBean<T> {

    /**
     * 错误码
     */
    public String code;

    /**
     * 错误信息
     */
    public String msg;

    /**
     * 接口返回的数据
     */
    public T data;
}

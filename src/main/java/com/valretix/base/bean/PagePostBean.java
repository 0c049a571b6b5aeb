package com.valretix.base.bean;

/**
 * 用于回传给服务器的翻页参数
 */
public class PagePostBean {

    /**
     * 页码
     */
    public int pageindex;

    /**
     * 当前页面数量
     */
    public int pagesize;
}

package com.valretix.base.bean;

/**
 * 反馈问题的 POST 实体类
 */
public class TaskPostBean {

    /**
     * 件类型 ID
     */
    public int tasktypeid;

    /**
     * 内容
     */
    public String taskcontent;

    /**
     * 标题
     */
    public String tasktitle;

    /**
     * 企业ID
     */
    public String companyid;

    /**
     * 提交者ID
     */
    public String submitor;

    /**
     * 联系人姓名
     */
    public String linkman;

    /**
     * 联系人电话
     */
    public String linkphone;
}

package com.valretix.base.bean;

/**
 * 通知item
 */
public class NoticeDetailBean {

    /**
     * 主键id
     */
    public int id;

    /**
     * 文章类型名称
     */
    public String articletypename;

    /**
     * 任务类型名称
     */
    public String tasktypename;

    /**
     * 文章标题
     */
    public String articletitle;

    /**
     * 文章正文
     */
    public String articlecontent;

    /**
     * 文章封面图片
     */
    public String articlepicture;

    /**
     * 创建时间
     */
    public String createtime;
}

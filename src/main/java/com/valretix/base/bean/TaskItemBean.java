package com.valretix.base.bean;

/**
 * 个人中心 item 实体类
 */
public class TaskItemBean {

    /**
     * create time
     */
    public String createtime;

    /**
     * task title
     */
    public String tasktitle;

    /**
     * task content
     */
    public String taskcontent;

    /**
     * task id
     */
    public int taskid;

    /**
     * task state name
     */
    public String statename;

    /**
     * task type name
     */
    public String tasktypename;
}

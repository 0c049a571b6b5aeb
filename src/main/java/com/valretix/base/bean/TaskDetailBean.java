/*
 * Details of a delegated task: contacts, status, key times and its list of replies.
 */
package com.valretix.base.bean;

import java.util.List;

/**
 * 已委派 -> 任务详情
 */
public class TaskDetailBean {

    public String assignto;
    public String tasktypename;
    public String taskcontent;
    public String statename;
    public String companyname;
    public String linkphone;
    public String assigntime;
    public String linkman;
    public String createtime;
    public String finalchecktime;
    public String finishtime;
    public int taskid;
    public String tasktitle;

    public List<ReplyBean> replies;

    /**
     * ReplyBean is a non-static inner class, so creating an instance needs an enclosing
     * TaskDetailBean.
     */
    public class ReplyBean {
        public int id;
        public String replycontent;
        public int taskid;
        public int parentid;
        public String createtime;
    }
}

package com.valretix.base.bean;

public class RecruitmentBean {

    /**
     * companyid : 4
     * recruitcontent : 招聘 部门：xxx 招聘人数：5 要求：xxxx
     */

    public String submitor;
    /**
     * A String here, while CompanyBean holds companyid as an int.
     */
    public String companyid;
    public String recruitcontent;
}

/*
 * Article search request that adds top, type, time-range, image and keyword filters to paging.
 */
package com.valretix.base.bean;

public class SearchArticleBean extends PagePostBean{

    public boolean istop;

    public String articletype;

    public String starttime;

    public String endtime;

    public boolean isshowimg;

    public String keywords;
}

package com.valretix.base.bean;

import java.util.List;

/**
 * data 的通用实体类, 在使用时只需要泛型约定即可
 */
public class PageBean<Bean> {

    /**
     * 列表数据
     */
    public List<Bean> pagedata;

    /**
     * 当前页码
     */
    public int currentpageindex;

    /**
     * 是否有上一页
     */
    public boolean haspreviouspage;

    /**
     * 是否有下一页
     */
    public boolean hasnextpage;

    /**
     * 当前页面 page size
     */
    public int pagesize;

    /**
     * item 的总数
     */
    public int totalitemcount;

    /**
     * page 的总数
     */
    public int totalpagecount;
}

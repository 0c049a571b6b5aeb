/*
 * Article entry with type, text, picture, creation time and top/deleted flags, cloneable as a
 * shallow copy.
 */
package com.valretix.base.bean;

public class CommonItemBean implements Cloneable {

    public String id;

    /**
     * 类型 id
     */
    public String typeid;

    /**
     * 文章detail
     */
    public String articlecontent;

    /**
     * 文章标题
     */
    public String articletitle;

    /**
     * 文章类别名
     */
    public String articletypename;

    /**
     * 文章图片
     */
    public String articlepicture;

    /**
     * 创建时间
     */
    public String createtime;

    /**
     * 是否是头条
     */
    public boolean istop;

    /**
     * 是否删除
     */
    public boolean isdeleted;

    @Override
    public Object clone()  {
        Object data = null;
        try {
            // super.clone copies every field value, so the copy shares the same String instances.
            // Because the class is Cloneable, the catch never runs and null is not returned.
            data = super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return data;
    }

}

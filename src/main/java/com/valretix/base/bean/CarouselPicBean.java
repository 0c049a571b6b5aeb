/*
 * Home-page carousel image entry that supports shallow cloning.
 */
package com.valretix.base.bean;

/**
 * 首页需要滚动的图片实体类
 */
public class CarouselPicBean implements Cloneable{

    /**
     * id
     */
    public String id;

    /**
     * 图片标题
     */
    public String title;

    /**
     * 图片路径
     */
    public String imgurl;

    /**
     * 跳转链接
     */
    public String jumpurl;

    @Override
    public Object clone() {
        try {
            // Object.clone copies the four string references. The class is Cloneable, so the catch
            // never runs and null is not reached.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return null;
    }
}

/*
 * App version record: names, version number, description, platform, download address and forced
 * flag.
 */
package com.valretix.base.bean;

public class VersionBean {

    public int id;
    public String appname;
    public String verno;
    public String vername;
    public String descriptions;
    public String platform;
    public String download;
    public boolean forced;
}

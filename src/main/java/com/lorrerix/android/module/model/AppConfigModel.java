/*
 * Holds app-wide settings: version info with a force flag and url, texts for tips and sharing, and
 * limits.
 */
package com.lorrerix.android.module.model;

public class AppConfigModel {

    public String version;
    public boolean force;
    public String desc;
    public String url;
    public String tipContent;
    public String shareStr;
    /**
     * These initializers give kefuid "1" and isNeedVerified 1 for any instance built through the
     * constructor.
     */
    public String kefuid = "1";
    public int isNeedVerified = 1;

    public int chat_times_limit;
}

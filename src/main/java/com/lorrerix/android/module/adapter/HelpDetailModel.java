/*
 * Response holder: a status code, an error text, and one article's id, name and content.
 */
package com.lorrerix.android.module.adapter;

/**
 * Answer of /help/detail: one help article.
 */
public class HelpDetailModel {
    public int retCode;
    public String errorMsg;
    public HelpDetailBean data;

    public static class HelpDetailBean {
        public String id;
        public String name;
        public String content;
    }
}

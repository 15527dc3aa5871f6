/*
 * Forms a tree of help entries: each HelpBean may hold child HelpBeans in articleList. isOpen is a
 * plain boolean that defaults to false, and the times are longs.
 */
package com.lorrerix.android.model;

import java.util.List;

public class HelpModel {

    public List<HelpBean> data;

    public class HelpBean {

        public int id;
        public String name;
        public String content;
        public int sort;
        public String state;
        public long createTime;
        public long updateTime;
        public List<HelpBean> articleList;
        public boolean isOpen;
    }
}

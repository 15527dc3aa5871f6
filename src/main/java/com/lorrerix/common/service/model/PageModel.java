/*
 * Wraps one page of records of type T.
 */
package com.lorrerix.common.service.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页数据
 */
public class PageModel<T> extends BaseModel {
    private List<T> recordList;

    public List<T> getRecordList() {
        return recordList;
    }

    /**
     * 一页的条目；没有页或没有条目时为空列表
     */
    public static <T> List<T> recordsOf(PageModel<T> page) {
        // Never returns null. A null page or list yields a new empty list that is not attached to
        // the page, and a present list is returned as is.
        return page == null || page.getRecordList() == null ? new ArrayList<T>() : page.getRecordList();
    }
}

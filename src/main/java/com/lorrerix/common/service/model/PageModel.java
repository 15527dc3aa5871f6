package com.lorrerix.common.service.model;

import java.util.List;

/**
 * 分页数据
 */
public class PageModel<T> extends BaseModel {
    private List<T> recordList;

    public List<T> getRecordList() {
        return recordList;
    }
}

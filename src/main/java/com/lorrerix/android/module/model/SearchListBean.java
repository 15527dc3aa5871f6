package com.lorrerix.android.module.model;

import java.util.List;

/**
 * Holds two SearchBean lists, hot searches and search history.
 */
public class SearchListBean {

    public List<SearchBean> hotSearchList;
    public List<SearchBean> searchHistoryList;
}

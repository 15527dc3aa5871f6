/*
 * Holds one page of ListBean entries with total and total_page counters. Each entry carries city,
 * date and description text plus a UserMode, which must also be serializable for the whole object
 * to serialize.
 */
package com.lorrerix.android.model;

import com.lorrerix.android.api.model.UserMode;

import java.io.Serializable;
import java.util.List;

/**
 * The outer class is Serializable; ListBean also implements Serializable.
 */
public class BaomingListModel implements Serializable {

    public int total;
    public int total_page;
    public List<ListBean> list;

    public static class ListBean implements Serializable {

        public int journey_id;
        public int app_user_id;
        public String begin_city;
        public String end_city;
        public String begin_date;
        public String description;
        public String created_at;
        public UserMode user;
    }
}

/*
 * Holds a page of TopicModel results with a next link.
 */
package com.lorrerix.android.module.model;

import java.util.List;

public class TopicListModel {

    public String next;
    public List<TopicModel> results;
}

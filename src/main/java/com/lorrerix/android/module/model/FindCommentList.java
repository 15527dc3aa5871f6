package com.lorrerix.android.module.model;

import java.util.List;

/**
 * Holds FindCommentModel lists under three keys, results, list and data, with count, next, retCode
 * and errorMsg.
 */
public class FindCommentList {
    public List<FindCommentModel> results;
    public List<FindCommentModel> list;
    public List<FindCommentModel> data;
    public String count;
    public String next;
    public int retCode;
    public String errorMsg;
}

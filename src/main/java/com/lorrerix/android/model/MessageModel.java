/*
 * A paged list of MessageBean entries. Each entry pairs content text with a FindModel journey, a
 * UserMode sender, a created_at string and an int is_read.
 */
package com.lorrerix.android.model;

import com.lorrerix.android.api.model.UserMode;
import com.lorrerix.android.module.model.FindModel;

import java.util.List;

public class MessageModel {

    public int total_page;
    public List<MessageBean> list;
    public static class MessageBean {

        public int notify_id;
        public String content;
        public FindModel journey;
        public UserMode sender;
        public String created_at;
        public int is_read;
    }
}

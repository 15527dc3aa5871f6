/*
 * Holds one reply-or-comment message item, with sender, receiver, content and the post it belongs
 * to; the fields are read through getters only.
 */
package com.lorrerix.community.model;

import com.lorrerix.common.service.model.BaseModel;

public class CommentReplyModel extends BaseModel {

    private long id;
    private long sendId;
    private String sendName;
    private long receiveId;
    private String sendContent;
    private String receiveName;
    private long time;
    private int status;
    private long replyId;
    private long commentId;
    private long postsId;
    private String postsTitle;
    private String img;
    private int type;

    /**
     * Any non-zero commentId marks the item as a comment; commentId 0 gives false.
     */
    public boolean isComment() {
        return 0L != commentId;
    }

    public long getId() {
        return id;
    }

    public long getSendId() {
        return sendId;
    }

    public String getSendName() {
        return sendName;
    }

    public long getReceiveId() {
        return receiveId;
    }

    public String getSendContent() {
        return sendContent;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public long getTime() {
        return time;
    }

    public int getStatus() {
        return status;
    }

    public long getReplyId() {
        return replyId;
    }

    public long getCommentId() {
        return commentId;
    }

    public long getPostsId() {
        return postsId;
    }

    public String getPostsTitle() {
        return postsTitle;
    }

    public int getType() {
        return type;
    }

    public String getImg() {
        return img;
    }
}

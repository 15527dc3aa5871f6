/*
 * Holds one comment record under several naming schemes: snake_case fields such as journey_id and
 * create_at sit beside camelCase ones such as userId and createTime.
 */
package com.lorrerix.android.module.model;

import com.lorrerix.android.api.model.UserMode;
import com.lorrerix.android.model.UserModel;

import java.util.List;

public class FindCommentModel {
    public String object_id;
    public String id;
    public String journey_comment_id;
    public String state;
    /**
     * The author appears as user, typed UserMode, and again as customer, to_customer and
     * from_customer, typed UserModel; these are two separate classes.
     */
    public UserMode user;
    public String journey_id;
    public String app_user_id;
    public String text;
    public int reply_to_id;
    public String create_at;
    /**
     * create_at and created_at are separate fields, as are reply_id and replyId, so each one is
     * filled only from its own key.
     */
    public String created_at;
    public String reply_id;
    public String replyId;
    public String replyName;
    public String replyNickname;
    public String replyUserId;

    public String nickname;
    public String avatar;
    public String content;
    public String likeNum;
    public boolean isLike;
    public long createTime;
    public long updateTime;
    public int userId;
    public int communityId;
    public int result_id;
    /**
     * Nests the same type, so replies form a tree, and code walking it needs a null check at each
     * level.
     */
    public List<FindCommentModel> commentList;

    public UserModel customer;
    public UserModel to_customer;
    public UserModel from_customer;
}

/*
 * Holds one post with its text, images, like and comment counts, author and trip details such as
 * cities, dates, fee and who may join. Fields come in snake_case and camelCase sets: like_total
 * and likeNum, is_like and isLike, images and pictureList. Each field maps only to its own key.
 */
package com.lorrerix.android.module.model;

import com.lorrerix.android.api.model.UserMode;
import com.lorrerix.android.model.ProductModel;
import com.lorrerix.android.model.UserModel;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, so a post can be put into an Intent extra or a Bundle. The nested
 * ProductModel, UserModel, TopicModel and UserViewModel types are then serialized with it.
 */
public class FindModel implements Serializable {

    public int comment_total;
    public UserMode user;
    public String content;
    public String create_at;
    public String update_at;
    public String id;
    public String journey_id;
    public String title;
    /**
     * Typed as Object, so any value type can be kept here, and a reader must check the runtime
     * type before casting.
     */
    public Object latitude;
    public Object longitude;
    public String view_count;

    public List<String> images;
    public boolean is_like;




    public int like_total;
    public String text;
    public String fee;
    public String end_city;
    public String attend_num;
    public String num_claim;
    public String age_claim;
    public String begin_date;
    public String sex_claim;
    public String begin_city;


    public boolean isAttention;
    public String avatar;
    public String nickname;
    public String app_user_id;
    public String likeNum;
    public String commentNum;
    public boolean isLike;
    public String description;
    public String type;
    public int userId;
    public int userLevel;
    public long createTime;
    public List<String> pictureList;
    public ProductModel goods;
    public UserModel customer;
    /**
     * Topics and viewers sit on the post as lists of TopicModel and UserViewModel.
     */
    public List<TopicModel> topic;
    public List<UserViewModel> views;
    public boolean is_hidden_name;
}

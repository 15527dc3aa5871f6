/*
 * Serializable user profile record that carries identity and avatar fields, follower and following
 * counts, role and verification flags, and contact data. It also holds partner-preference codes
 * such as house, car, child, marital, education, income and profession, plus a nested condition
 * and an ExtraModel of activity counters. Serializable lets the record be put into Intent extras
 * or Bundles as a whole. Most status and preference fields are small integer codes in which 0
 * means no preference, and the codes are spelled out in the comments beside them.
 */
package com.lorrerix.android.model;

import com.lorrerix.android.module.model.ZeouModel;

import java.io.Serializable;
import java.util.List;

public class UserModel implements Serializable {

    public String url;

    public ZeouModel condition;
    public ExtraModel extra;
    public int online_card_count; // 线上问题数量
    public int offline_card_count; // 线下问题数量
    public String service_show_index_expired_at;  // 指定服务过期时间
    public String service_vip_expired_at;


    /**
     * id and user_id are separate string fields, each filled from its own key.
     */
    public String id;
    public String avatar;
    public int avatar_status;
    public String name;
    public String account;
    public String user;
    public int gender; //1男，2女
    public String avatar_url;
    public String user_id;
    public int followers_count;
    public int following_count;
    public int blocked_count;
    public int following_both_count;
    public String im_token;
    public boolean is_myself;
    public boolean is_manager;
    public boolean is_rut;
    public boolean is_shop_keeper;
    public boolean is_show_skill;
    public boolean is_idcard_verified;
    public int relation_status;
    public String last_request_at;
    public String token;
    public String wechat_id;
    public String address_company;
    public String address_home;

    public String birthday;  // 生日 "1969-12-31"
    public String height;  // "163CM/4尺5寸/3厘尺"
    public int house_status;  //房产情况 0不限 1已有房 2无房
    public int car_status;   //车产情况 0不限 1已有车 2无车
    public int child_status; //是否要孩子0不限 1要 2不要
    public int marital_status; //婚姻状况0不限 1未婚 2离异 3其他
    /**
     * Integer code, unlike birthday and height, which stay as raw strings.
     */
    public int years_to_marry;
    public int education;  //受教育程度0不限 1中学及以下2中专高中3专科4本科5硕士6博士
    public int income;     //收入水平0不限 1月收入10万-20万2月收入20万-50万3月收入50万-100万4月收入100万以上
    public int profession;  //职业0不限 1公务员2事业单位3教师4医务人员5金融行业工作人员6科技工作者7企业高级管理人员8创业人士9 服务5 其他
    public String expect_desc;  //个人写的要求描述信息
    public String intro;


    /**
     * Parsed as a floating value; 0 when the response omits it.
     */
    public double distance;

    public String age;  // 年龄
    public List<String> images;

    public String skills;

    /**
     * Per-user activity counters nested under extra; each is 0 when absent.
     */
    public static class ExtraModel {
        public int count_view_me;
        public int journey_attend_num;
        public int subscribe_user_num;
        public int count_demand_wechat;
        public int count_demand_date_online;
    }
}

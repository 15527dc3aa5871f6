package com.lorrerix.android.model;

/**
 * Filter criteria. Age and height have separate min and max string fields. In each code field, 0
 * means no preference.
 */
public class UserSelectModel {

    public String age;
    public String agemin;
    public String agemax;
    public String height;
    public String shenggaomin;
    public String shenggaomax;
    public int child_status; // 是否要孩子0不限 1要 2不要
    public int marital_status; //婚姻状况0不限 1未婚 2离异 3其他
    public int years_to_marry; // 多少年内结婚 0不限 1一年内2 3年内3 5年内
    public int income;     //收入水平0不限 1月收入10万-20万2月收入20万-50万3月收入50万-100万4月收入100万以上
    public int profession;  //职业0不限 1公务员2事业单位3教师4医务人员5金融行业工作人员6科技工作者7企业高级管理人员8创业人士9 服务5 其他

}

package com.lorrerix.android.business;

/**
 * 业务处理链（IBusinessHandler）处理的条目
 */
public class BaseItemModel {

}

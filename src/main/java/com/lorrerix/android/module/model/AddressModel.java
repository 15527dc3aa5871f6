/*
 * Holds one address: contact name and phone, detail line, province, city and district as both id
 * and name, a preferred flag and timestamps.
 */
package com.lorrerix.android.module.model;

import java.io.Serializable;

/**
 * Implements Serializable, so a whole address can be put into an Intent extra or a Bundle.
 */
public class AddressModel implements Serializable {
    public long createTime;
    public String mobileNo;
    public String name;
    public String detail;
    public int city;
    public boolean preferred;
    public String state;
    public int userId;
    public String cityName;
    public int province;
    public String provinceName;
    public long updateTime;
    public int district;
    public String districtName;
    public int id;
}

package com.lorrerix.android.widget.city;

/**
 * Settings of the bottom region picker.
 */
public class CustomBottomConfig {

    /**
     * 滚轮级数：省 / 省市 / 省市区
     */
    public enum WheelType {
        PRO, PRO_CITY, PRO_CITY_DIS
    }
}

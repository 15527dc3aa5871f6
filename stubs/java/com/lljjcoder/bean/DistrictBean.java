/*
 * Stand-in for CityPickerView 4.x's DistrictBean (liji, not served): a region of assets/citys.json, id =
 * its administrative code.
 */
package com.lljjcoder.bean;

public class DistrictBean {
    private final String id;
    private final String name;

    public DistrictBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

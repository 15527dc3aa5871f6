/*
 * Stand-in for CityPickerView 4.x's CityBean (liji, not served): a region of assets/citys.json, id =
 * its administrative code.
 */
package com.lljjcoder.bean;

import java.util.ArrayList;
import java.util.List;

public class CityBean {
    private final String id;
    private final String name;
    public final List<DistrictBean> districts = new ArrayList<>();

    public CityBean(String id, String name) {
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

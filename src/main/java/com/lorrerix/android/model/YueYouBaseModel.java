/*
 * Builds the option lists behind trip filters as pairs of code and label: birth-decade ages, group
 * sizes, fee types and sex. Each getter appends its fixed entries to a list field that starts out
 * empty and then returns that same list. Calling a getter twice on one instance therefore
 * duplicates its entries; a second getAgeList() returns 16 items. YueYouAge is an inner class, so
 * each option is tied to the YueYouBaseModel that created it.
 */
package com.lorrerix.android.model;

import java.util.ArrayList;
import java.util.List;

public class YueYouBaseModel {
    public List<YueYouAge> ageList = new ArrayList<>();
    public List<YueYouAge> peopleList = new ArrayList<>();
    public List<YueYouAge> feeList = new ArrayList<>();
    public List<YueYouAge> sexList = new ArrayList<>();


    public List<YueYouAge> getAgeList() {

        // Code 0 means no limit; the other codes are the starting birth year of each label, from
        // 1970 to 2000.
        ageList.add(new YueYouAge(0, "不限"));
        ageList.add(new YueYouAge(1970, "70后"));
        ageList.add(new YueYouAge(1975, "75后"));
        ageList.add(new YueYouAge(1980, "80后"));
        ageList.add(new YueYouAge(1985, "85后"));
        ageList.add(new YueYouAge(1990, "90后"));
        ageList.add(new YueYouAge(1995, "95后"));
        ageList.add(new YueYouAge(2000, "00后"));
        return ageList;
    }

    public List<YueYouAge> getPeopleList() {

        peopleList.add(new YueYouAge(0, "不限"));
        peopleList.add(new YueYouAge(1, "1人"));
        peopleList.add(new YueYouAge(2, "2人"));
        // Code 3 covers a range of 3 to 20 people rather than an exact count.
        peopleList.add(new YueYouAge(3, "3-20人"));

        return peopleList;
    }

    public List<YueYouAge> getFeeList() {

        // Fee codes are 1 and 4 only, so callers must match on the code itself, not the list
        // position.
        feeList.add(new YueYouAge(1, "AA制"));
        feeList.add(new YueYouAge(4, "面议"));

        return feeList;
    }

    public List<YueYouAge> getSexList() {

        sexList.add(new YueYouAge(0, "不限"));
        sexList.add(new YueYouAge(1, "男"));
        sexList.add(new YueYouAge(2, "女"));
        return sexList;
    }

    /**
     * Holds an integer code and a display name; it is used for every list, not only ages.
     */
    public class YueYouAge {
        public int type;
        public String name;

        public YueYouAge(int type, String name) {
            this.type = type;
            this.name = name;
        }
    }



}

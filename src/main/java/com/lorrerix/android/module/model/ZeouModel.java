/*
 * Holds partner criteria: ranges for age and height as string lists, with int codes for marriage,
 * children, education, income and profession.
 */
package com.lorrerix.android.module.model;

import java.util.List;

public class ZeouModel {

    public int marital_status;
    public List<String> age_range;
    public List<String> height_range;
    public int years_to_marry;
    public int child_status;
    public int education;
    public int income;
    public int profession;
}

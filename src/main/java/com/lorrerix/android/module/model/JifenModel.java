/*
 * Holds one Jifen record with its name, image, amount, total and remaining counts, point value and
 * an in_or_out code.
 */
package com.lorrerix.android.module.model;

public class JifenModel {

    public int id;
    public String name;
    public String description;
    public String cover_image;
    public int amount;
    public int total;
    public int total_left;
    public int point;
    public int in_or_out;
    public String create_at;
    public String desc;
}

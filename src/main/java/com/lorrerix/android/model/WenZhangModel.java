/*
 * One article record: headline, text, content, background image URL, category code and creation
 * time.
 */
package com.lorrerix.android.model;

public class WenZhangModel {

    public String headline;
    public String text;
    public String content;
    public String bgimage_url;
    public int category;
    public String create_at;
}

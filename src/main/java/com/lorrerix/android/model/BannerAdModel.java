/*
 * Serializable holder with public fields; the getters return them unchanged, and name is the only
 * field with a setter.
 */
package com.lorrerix.android.model;

import java.io.Serializable;

/**
 * One banner / ad: picture, link, and the in-app target (appType + paramId).
 */
public class BannerAdModel implements Serializable {
    public int id;
    public String name;
    public String picture;
    public String url;
    /**
     * appType and paramId have no getters and are read through the fields.
     */
    public String appType;
    public String paramId;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture;
    }

    public String getUrl() {
        return url;
    }
}

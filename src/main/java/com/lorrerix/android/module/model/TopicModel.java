/*
 * Holds one topic with id, name, desc, logo URL and creation time; it is Serializable so it can go
 * into a Bundle.
 */
package com.lorrerix.android.module.model;

import java.io.Serializable;

public class TopicModel implements Serializable {
    public String id;
    public String name;
    public String desc;
    public String logo_url;
    public String create_at;
}

/*
 * A serializable holder of a url plus w and h, both stored here as strings.
 */
package com.lorrerix.android.model;

import java.io.Serializable;

public class ImageUploadModel implements Serializable {

    public String w;
    public String h;
    public String url;
}

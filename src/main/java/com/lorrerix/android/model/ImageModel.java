/*
 * A serializable holder of the imgPath, url and uploadPath strings and the int sizes w and h.
 */
package com.lorrerix.android.model;

import java.io.Serializable;

public class ImageModel implements Serializable {

    public String imgPath;
    public String url;
    public int w;
    public int h;
    public String uploadPath;

}

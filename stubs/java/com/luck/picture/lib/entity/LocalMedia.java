/*
 * Stand-in for PictureSelector 2.x's LocalMedia (LuckSiege, not served): one picked image: its path,
 * the paths of its cropped and compressed copies (null when there is none), its size in pixels.
 */
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private final String path;
    private final String cutPath;
    private final String compressPath;
    private final int width;
    private final int height;

    public LocalMedia(String path, String cutPath, String compressPath, int width, int height) {
        this.path = path;
        this.cutPath = cutPath;
        this.compressPath = compressPath;
        this.width = width;
        this.height = height;
    }

    public String getPath() {
        return path;
    }

    public String getCutPath() {
        return cutPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}

package com.lorrerix.android.model;

/**
 * A photo folder: its name, first image and number of images.
 */
public class ImageInfoExtra {
    public String folderName;
    public ImageInfo thumb;
    public int count;

    public ImageInfoExtra(String folderName, ImageInfo thumb, int count) {
        this.folderName = folderName;
        this.thumb = thumb;
        this.count = count;
    }
}

package com.lorrerix.android.model;

import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

public class ImageInfo implements Serializable {

    private static final String prefix = "file://";
    public String path;

    public String thumbPath;

    public long photoId;

    public int width;

    public int height;

    public String mVideoPath;

    public ImageInfo(String path) {
        this.path = pathAddPreFix(path);
    }

    public List<String> images;

    public transient Uri mUri;

    /**
     * Writes mUri as its string form, or null, after the default fields; readObject must read in
     * this same order and parses it back with Uri.parse.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(mUri != null ? mUri.toString() : null);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String uri = (String) in.readObject();
        mUri = uri != null ? Uri.parse(uri) : null;
    }

    public ImageInfo(String path, String thumbPath) {
        this.path = pathAddPreFix(path);
        this.thumbPath = pathAddPreFix(thumbPath);
    }

    public static String pathAddPreFix(String path) {
        if (!path.startsWith(prefix)) {
            return prefix + path;
        }
        return path;
    }

    public static boolean isLocalFile(String url) {

        return url.startsWith(prefix);

    }

    public static File getLocalFile(String url) {
        if (isLocalFile(url)) {
            url = url.substring(prefix.length(), url.length());
        }
        return new File(url);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ImageInfo imageInfo = (ImageInfo) o;

        if (photoId != imageInfo.photoId) return false;
        if (width != imageInfo.width) return false;
        if (height != imageInfo.height) return false;
        return !(path != null ? !path.equals(imageInfo.path) : imageInfo.path != null);

    }

    /**
     * Hashes the same four fields that equals compares, so equal objects hash equally; the long
     * photoId is folded by XORing its high and low halves.
     */
    @Override
    public int hashCode() {
        int result = path != null ? path.hashCode() : 0;
        result = 31 * result + (int) (photoId ^ (photoId >>> 32));
        result = 31 * result + width;
        result = 31 * result + height;
        return result;
    }

    @Override
    public String toString() {
        return "ImageInfo{" +
                "path='" + path + '\'' +
                ", photoId=" + photoId +
                ", width=" + width +
                ", height=" + height +
                ", mVideoPath='" + mVideoPath + '\'' +
                '}';
    }
}

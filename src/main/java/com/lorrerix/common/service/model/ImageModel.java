/*
 * Parcelable media descriptor: a picture url with its pixel size, a video flag and a second url.
 * getCoverPictureWHRatio derives a display ratio from that size.
 */
package com.lorrerix.common.service.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 图片或视频：地址、宽高；视频时 url 为封面，videoUrl 为视频地址
 */
public class ImageModel extends BaseModel implements Parcelable {
    private String url;
    private int width;
    private int height;
    private boolean isVideo;
    private String videoUrl;

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * 宽高比，不小于 minRatio（限制过高的图片）；没有宽高时为 defaultRatio
     */
    public double getCoverPictureWHRatio(double defaultRatio, double minRatio) {
        // A zero or negative side means the size is unknown. Example: 300x900 gives 0.333, and
        // with minRatio 0.75 the result is 0.75, while 1200x800 gives 1.5.
        if (width <= 0 || height <= 0) {
            return defaultRatio;
        }
        return Math.max((double) width / height, minRatio);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor exactly. The boolean
        // travels as one byte, where any nonzero value means true.
        dest.writeString(url);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeByte((byte) (isVideo ? 1 : 0));
        dest.writeString(videoUrl);
    }

    protected ImageModel(Parcel in) {
        url = in.readString();
        width = in.readInt();
        height = in.readInt();
        isVideo = in.readByte() != 0;
        videoUrl = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel, and newArray
     * returns an array of nulls of the requested size.
     */
    public static final Creator<ImageModel> CREATOR = new Creator<ImageModel>() {
        @Override
        public ImageModel createFromParcel(Parcel in) {
            return new ImageModel(in);
        }

        @Override
        public ImageModel[] newArray(int size) {
            return new ImageModel[size];
        }
    };
}

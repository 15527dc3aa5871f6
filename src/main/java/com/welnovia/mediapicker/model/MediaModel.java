/*
 * Parcelable value for one image or video: media store id, file path, optional thumbnail path,
 * size, and checked and video flags. Identity is by path alone. The parcel constructor reads
 * fields in the same order writeToParcel writes them.
 */
package com.welnovia.mediapicker.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 一张图片或一段视频
 */
public class MediaModel implements Parcelable {
    private long id;
    private String path;
    private String thumbPath;
    private int width;
    private int height;
    private boolean checked;
    private boolean video;

    public MediaModel(long id, String path) {
        this.id = id;
        this.path = path;
    }

    /**
     * The order must match writeToParcel exactly: long, two strings, two ints, two bytes. A new
     * field goes at the same position in both.
     */
    protected MediaModel(Parcel in) {
        id = in.readLong();
        path = in.readString();
        thumbPath = in.readString();
        width = in.readInt();
        height = in.readInt();
        checked = in.readByte() != 0;
        video = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(path);
        dest.writeString(thumbPath);
        dest.writeInt(width);
        dest.writeInt(height);
        // Each boolean takes one byte, 1 or 0; reading treats any nonzero byte as true.
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeByte((byte) (video ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable so lists of models can be rebuilt, as with
     * getParcelableArrayListExtra.
     */
    public static final Creator<MediaModel> CREATOR = new Creator<MediaModel>() {
        @Override
        public MediaModel createFromParcel(Parcel in) {
            return new MediaModel(in);
        }

        @Override
        public MediaModel[] newArray(int size) {
            return new MediaModel[size];
        }
    };

    public String getPath() {
        return path;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    /**
     * 同一路径即同一媒体（已选列表与媒体库各自创建的对象也能对上）
     */
    @Override
    public boolean equals(Object o) {
        // id and flags are ignored; ids 5 and 7 with the same path are equal, and two null paths
        // are also equal.
        return o instanceof MediaModel && TextUtils.equals(path, ((MediaModel) o).path);
    }

    @Override
    public int hashCode() {
        // Matches equals: a null path hashes to 0, otherwise to the path's hash, so equal models
        // share a hash.
        return path == null ? 0 : path.hashCode();
    }
}

/*
 * Holds the settings and media lists that configure a media picker screen, and carries them
 * between components as a Parcelable. Callers fill an instance through setters, some of which
 * return this for chaining, and put it into an Intent under EXTRA_OPTIONS. The receiving side
 * rebuilds it through CREATOR and the Parcel constructor. writeToParcel and the Parcel constructor
 * must handle the fields in exactly the same order and with the same types, because a Parcel is
 * read by position. Fields that are never set keep the DEFAULT_ constants.
 */
package com.welnovia.mediapicker;

import android.content.res.ColorStateList;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.DrawableRes;

import com.welnovia.mediapicker.annotation.PickerMode;
import com.welnovia.mediapicker.model.MediaModel;

import java.util.ArrayList;

public class MediaPickerOptions implements Parcelable {

    /**
     * Key shared by the starting and receiving activities; both must use this constant for the
     * extra to be found.
     */
    public static final String EXTRA_OPTIONS = "options";
    @PickerMode
    public static final int DEFAULT_MODE = 0;
    /**
     * Default limit, kept unless setMaxCount gets a positive value.
     */
    public static final int DEFAULT_MAX_COUNT = 9;
    /**
     * Request code that MediaPickerActivity.start passes to startActivityForResult unless it is
     * changed; the result comes back under it.
     */
    public static final int DEFAULT_REQUEST_CODE = 9;
    public static final boolean DEFAULT_SHOW_CAMERA = true;
    public static final boolean DEFAULT_MULTI_SELECT = false;
    public static final int DEFAULT_SPAN_COUNT = 3;
    @DrawableRes
    public static final int DEFAULT_THEME_RES = 0;
    public static final int DEFAULT_COLUMN_COUNT = 4;
    @DrawableRes
    public static final int DEFAULT_PLACEHOLDER_RES = 0;
    @DrawableRes
    public static final int DEFAULT_CAMERA_ICON_RES = 0;
    private int selectMode = DEFAULT_MODE;
    private boolean showCamera = DEFAULT_SHOW_CAMERA;
    private boolean multiSelect = DEFAULT_MULTI_SELECT;
    private int maxCount = DEFAULT_MAX_COUNT;
    private boolean showVideo = true;
    private int spanCount = DEFAULT_SPAN_COUNT;
    /**
     * selectedMedia and previewMedia start as null, so readers of their getters must allow for
     * null.
     */
    private ArrayList<MediaModel> selectedMedia;
    @DrawableRes
    private int themeRes = DEFAULT_THEME_RES;
    private int requestCode = DEFAULT_REQUEST_CODE;
    private ColorStateList backTextColor;
    private ColorStateList titleTextColor;
    private ColorStateList completeTextColor;
    private int columnCount = DEFAULT_COLUMN_COUNT;
    @DrawableRes
    private int placeholderRes = DEFAULT_PLACEHOLDER_RES;
    @DrawableRes
    private int cameraIconRes = DEFAULT_CAMERA_ICON_RES;
    private ArrayList<MediaModel> previewMedia;
    /**
     * pickedMedia has no setter. It starts empty here, but after a Parcel round trip it holds
     * whatever createTypedArrayList returns.
     */
    private ArrayList<MediaModel> pickedMedia = new ArrayList<>();
    /**
     * The image size fields have no DEFAULT_ constant and start at 0.
     */
    private int imageWidth;
    private int imageHeight;

    public MediaPickerOptions() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Booleans come back as a byte compared with
     * 0, and typed lists written as null come back as null from createTypedArrayList.
     */
    protected MediaPickerOptions(Parcel in) {
        selectMode = in.readInt();
        showCamera = in.readByte() != 0;
        multiSelect = in.readByte() != 0;
        maxCount = in.readInt();
        showVideo = in.readByte() != 0;
        spanCount = in.readInt();
        selectedMedia = in.createTypedArrayList(MediaModel.CREATOR);
        themeRes = in.readInt();
        requestCode = in.readInt();
        // ColorStateList entries are read with the framework class loader. A null color written by
        // writeParcelable reads back as null, which MediaPickerActivity treats as keeping the
        // layout's own color.
        backTextColor = in.readParcelable(ColorStateList.class.getClassLoader());
        titleTextColor = in.readParcelable(ColorStateList.class.getClassLoader());
        completeTextColor = in.readParcelable(ColorStateList.class.getClassLoader());
        columnCount = in.readInt();
        placeholderRes = in.readInt();
        cameraIconRes = in.readInt();
        previewMedia = in.createTypedArrayList(MediaModel.CREATOR);
        pickedMedia = in.createTypedArrayList(MediaModel.CREATOR);
        imageWidth = in.readInt();
        imageHeight = in.readInt();
    }

    /**
     * Intent.getParcelableExtra uses this to rebuild the options on the receiving side; newArray
     * serves typed array unparcelling.
     */
    public static final Parcelable.Creator<MediaPickerOptions> CREATOR = new Parcelable.Creator<MediaPickerOptions>() {
        @Override
        public MediaPickerOptions createFromParcel(Parcel source) {
            return new MediaPickerOptions(source);
        }

        @Override
        public MediaPickerOptions[] newArray(int size) {
            return new MediaPickerOptions[size];
        }
    };

    public int getSelectMode() {
        return selectMode;
    }

    /**
     * 设置显示模式
     *
     * @param selectMode 显示模式
     */
    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    /**
     * 是否显示拍摄按钮
     *
     * @param showCamera 默认显示
     */
    public MediaPickerOptions setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    /**
     * 是否多选
     *
     * @param multiSelect
     */
    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public int getMaxCount() {
        return maxCount;
    }

    /**
     * 选图的最大数量，默认9
     *
     * @param maxCount 如果值小于等于0，则不设置
     */
    public MediaPickerOptions setMaxCount(int maxCount) {
        // Zero or a negative value leaves the current value unchanged: setMaxCount(0) on a fresh
        // instance keeps 9.
        if (maxCount <= 0) {
            return this;
        }
        this.maxCount = maxCount;
        return this;
    }

    public boolean isShowVideo() {
        return showVideo;
    }

    /**
     * 是否显示视频
     *
     * @param showVideo 默认显示
     */
    public void setShowVideo(boolean showVideo) {
        this.showVideo = showVideo;
    }

    public int getSpanCount() {
        return spanCount;
    }

    /**
     * 设置媒体库列表的列数，也就是每行的个数
     *
     * @param spanCount
     */
    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public ArrayList<MediaModel> getSelectedMedia() {
        return selectedMedia;
    }

    /**
     * 设置已经选中的图片或者视频
     *
     * @param selectedMedia
     */
    public void setSelectedMedia(ArrayList<MediaModel> selectedMedia) {
        this.selectedMedia = selectedMedia;
    }

    public int getThemeRes() {
        return themeRes;
    }

    /**
     * Activity主题
     *
     * @param themeRes
     */
    public MediaPickerOptions setThemeRes(int themeRes) {
        this.themeRes = themeRes;
        return this;
    }

    public int getRequestCode() {
        return requestCode;
    }

    /**
     * 设置requestCode默认9
     *
     * @param requestCode
     */
    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public ColorStateList getBackTextColor() {
        return backTextColor;
    }

    public void setBackTextColor(ColorStateList backTextColor) {
        this.backTextColor = backTextColor;
    }

    public ColorStateList getTitleTextColor() {
        return titleTextColor;
    }

    public void setTitleTextColor(ColorStateList titleTextColor) {
        this.titleTextColor = titleTextColor;
    }

    public ColorStateList getCompleteTextColor() {
        return completeTextColor;
    }

    public void setCompleteTextColor(ColorStateList completeTextColor) {
        this.completeTextColor = completeTextColor;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public MediaPickerOptions setColumnCount(int columnCount) {
        this.columnCount = columnCount;
        return this;
    }

    public int getPlaceholderRes() {
        return placeholderRes;
    }

    /**
     * 设置image或者video占位图片
     *
     * @param placeholderRes 图片资源id，drawable资源
     */
    public void setPlaceholderRes(int placeholderRes) {
        this.placeholderRes = placeholderRes;
    }

    public int getCameraIconRes() {
        return cameraIconRes;
    }

    /**
     * 设置拍摄ICON
     *
     * @param cameraIconRes 拍摄按钮图标
     */
    public void setCameraIconRes(int cameraIconRes) {
        this.cameraIconRes = cameraIconRes;
    }

    public ArrayList<MediaModel> getPreviewMedia() {
        return previewMedia;
    }

    /**
     * 预览数据
     *
     * @param previewMedia
     */
    public void setPreviewMedia(ArrayList<MediaModel> previewMedia) {
        this.previewMedia = previewMedia;
    }

    public ArrayList<MediaModel> getPickedMedia() {
        return pickedMedia;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the contents mask is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here defines the layout of the Parcel. A new field needs a matching read at
        // the same position in the Parcel constructor, or every later field is read shifted.
        dest.writeInt(this.selectMode);
        // Booleans are written as 1 or 0 bytes to match the readByte() != 0 checks.
        dest.writeByte(this.showCamera ? (byte) 1 : (byte) 0);
        dest.writeByte(this.multiSelect ? (byte) 1 : (byte) 0);
        dest.writeInt(this.maxCount);
        dest.writeByte(this.showVideo ? (byte) 1 : (byte) 0);
        dest.writeInt(this.spanCount);
        dest.writeTypedList(this.selectedMedia);
        dest.writeInt(this.themeRes);
        dest.writeInt(this.requestCode);
        dest.writeParcelable(this.backTextColor, flags);
        dest.writeParcelable(this.titleTextColor, flags);
        dest.writeParcelable(this.completeTextColor, flags);
        dest.writeInt(this.columnCount);
        dest.writeInt(this.placeholderRes);
        dest.writeInt(this.cameraIconRes);
        dest.writeTypedList(this.previewMedia);
        dest.writeTypedList(this.pickedMedia);
        dest.writeInt(this.imageWidth);
        dest.writeInt(this.imageHeight);
    }
}

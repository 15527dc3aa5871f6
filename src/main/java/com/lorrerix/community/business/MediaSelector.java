package com.lorrerix.community.business;

import com.welnovia.mediapicker.model.MediaModel;

import java.util.ArrayList;

/**
 * 发帖已选的图片/视频，发帖页与选择器共用
 */
public class MediaSelector {
    private static final ArrayList<MediaModel> selectedMedia = new ArrayList<>();

    public static ArrayList<MediaModel> getSelectedMedia() {
        return selectedMedia;
    }
}

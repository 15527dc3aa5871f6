/*
 * RecyclerView that shows a given media list as a display-only grid, with the column count fixed
 * by MediaPickerOptions.
 */
package com.welnovia.mediapicker.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.welnovia.mediapicker.MediaPickerOptions;
import com.welnovia.mediapicker.model.MediaModel;

import java.util.ArrayList;

/**
 * 显示已选的图片/视频（每行 MediaPickerOptions.DEFAULT_COLUMN_COUNT 个）
 */
public class MediaPickerDisplayLayout extends RecyclerView {

    public MediaPickerDisplayLayout(Context context) {
        // Delegates with no XML attributes.
        this(context, null);
    }

    public MediaPickerDisplayLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, MediaPickerOptions.DEFAULT_COLUMN_COUNT));
    }

    /**
     * Each call builds a new adapter with no listener, so cells show no checkbox and ignore taps.
     */
    public void setSelectedMedias(ArrayList<MediaModel> medias) {
        setAdapter(new MediaAdapter(medias, null));
    }
}

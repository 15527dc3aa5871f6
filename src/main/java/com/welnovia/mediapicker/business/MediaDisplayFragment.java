/*
 * Grid fragment that shows the options' preview list if one is set, otherwise a MediaStore query
 * built from those options. Clicks are wired only when the host is a BaseMediaActivity. Each click
 * goes to the activity's toggle, which updates the picked list and the model's checked flag, and
 * the adapter then redraws that cell.
 */
package com.welnovia.mediapicker.business;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore.Files;
import android.provider.MediaStore.Files.FileColumns;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welnovia.mediapicker.MediaPickerOptions;
import com.welnovia.mediapicker.model.MediaModel;
import com.welnovia.mediapicker.widget.MediaAdapter;

import java.util.ArrayList;

/**
 * 媒体列表：有预览数据时显示预览数据，否则显示媒体库的图片（和视频）；在选择器中可点选
 */
public class MediaDisplayFragment extends Fragment implements MediaAdapter.OnMediaClickListener {
    /**
     * Options travel in the arguments bundle, so a fragment recreated by the FragmentManager gets
     * them back.
     */
    public static MediaDisplayFragment newInstance(MediaPickerOptions options) {
        MediaDisplayFragment fragment = new MediaDisplayFragment();
        Bundle args = new Bundle();
        args.putParcelable(MediaPickerOptions.EXTRA_OPTIONS, options);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MediaPickerOptions options = getArguments().getParcelable(MediaPickerOptions.EXTRA_OPTIONS);
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new GridLayoutManager(inflater.getContext(), options.getSpanCount()));
        ArrayList<MediaModel> medias = options.getPreviewMedia() != null ? options.getPreviewMedia() : queryMedia(inflater.getContext(), options);
        // A null listener makes the adapter display-only, with no checkboxes and no click
        // handling.
        recyclerView.setAdapter(new MediaAdapter(medias, getActivity() instanceof BaseMediaActivity ? this : null));
        return recyclerView;
    }

    /**
     * The listener is set only when the host is a BaseMediaActivity, which is the check in
     * onCreateView, so this cast matches that host.
     */
    @Override
    public void onMediaClick(MediaModel model) {
        ((BaseMediaActivity) getActivity()).toggle(model);
    }

    /**
     * 媒体库的图片和视频（不显示视频时只查图片），新的在前；已选的打勾
     */
    private static ArrayList<MediaModel> queryMedia(Context context, MediaPickerOptions options) {
        ArrayList<MediaModel> list = new ArrayList<>();
        // With video off, both LIKE arguments are image/%, so the OR selects images only. With
        // video on it matches image/% or video/%. Newest items come first.
        Cursor cursor = context.getContentResolver().query(Files.getContentUri("external"),
                new String[]{FileColumns._ID, FileColumns.DATA, FileColumns.MIME_TYPE, FileColumns.WIDTH, FileColumns.HEIGHT},
                FileColumns.MIME_TYPE + " LIKE ? OR " + FileColumns.MIME_TYPE + " LIKE ?",
                new String[]{"image/%", options.isShowVideo() ? "video/%" : "image/%"}, FileColumns.DATE_ADDED + " DESC");
        // A null cursor gives an empty list, so the grid shows nothing.
        if (cursor == null) {
            return list;
        }
        ArrayList<MediaModel> selected = options.getPickedMedia();
        while (cursor.moveToNext()) {
            // Column indexes follow the projection order: 0 id, 1 file path, 2 MIME type, 3 width,
            // 4 height.
            MediaModel model = new MediaModel(cursor.getLong(0), cursor.getString(1));
            model.setVideo(cursor.getString(2).startsWith("video/"));
            model.setWidth(cursor.getInt(3));
            model.setHeight(cursor.getInt(4));
            // contains() compares by path, so already picked items appear checked.
            model.setChecked(selected != null && selected.contains(model));
            list.add(model);
        }
        cursor.close();
        return list;
    }
}

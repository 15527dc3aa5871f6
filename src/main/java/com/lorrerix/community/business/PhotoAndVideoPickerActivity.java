/*
 * Adds a tab strip to the media picker. Through it the user can record a video instead of picking
 * one. When the recorder returns, a PNG thumbnail is written next to the video. A single checked
 * MediaModel describing the video then comes back as the picker result. If no thumbnail can be
 * made, or recording is cancelled, the first tab is selected again.
 */
package com.lorrerix.community.business;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.lorrerix.community.R;
import com.welnovia.basic.router.Router;
import com.welnovia.mediapicker.business.MediaPickerActivity;
import com.welnovia.mediapicker.model.MediaModel;
import com.welnovia.utils.CloseUtils;
import com.welnovia.utils.EmptyUtils;
import com.welnovia.utils.FileUtils;
import com.welnovia.utils.LogUtils;
import com.welnovia.utils.DateUtils;
import com.welnovia.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PhotoAndVideoPickerActivity extends MediaPickerActivity {
    public static final int REQUEST_RECORD_VIDEO = 1;

    private TabLayout tabLayout;

    @Override
    protected void initViews() {
        super.initViews();

        // Tabs are added only when no media is already selected; in that case tabLayout stays
        // null.
        if (!EmptyUtils.isEmpty(MediaSelector.getSelectedMedia())) {
            return;
        }

        addExpandTabs();
    }

    private void addExpandTabs() {
        bottomLayout.setVisibility(View.VISIBLE);
        tabLayout = new TabLayout(mContext);
        bottomLayout.addView(tabLayout);
        tabLayout.setSelectedTabIndicatorHeight(0);

        String[] array = mContext.getResources().getStringArray(R.array.array_media_expand_action);

        for (int i = 0; i < array.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(array[i]);
            tabLayout.addTab(tab);
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only the tab at index 1 acts; the labels come from the resource array in order.
                // The save path is a timestamped .mp4 under external storage.
                if (1 == tab.getPosition()) {
                    String saveFilePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                            + "/MediaVault/Video/" + "cb_android_video_" + DateUtils.format(new Date(), "yyyyMMdd_HHmmss") + ".mp4";
                    Router.with(mContext).putExtra("extra_video_save_path", saveFilePath).target(RecordVideoActivity.class).requestCode(REQUEST_RECORD_VIDEO).start();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parent handles its own requests first; only the recording request is handled below.
        super.onActivityResult(requestCode, resultCode, data);
        // tabLayout is set here, since recording is only started from the tab listener.
        if (REQUEST_RECORD_VIDEO == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                // The result intent must carry the save path back, or the replace below throws.
                String videoSavePath = data.getStringExtra("extra_video_save_path");
                // Every ".mp4" in the path becomes ".png", so "clip.mp4" gives "clip.png" beside
                // the video.
                String thumbnailPath = videoSavePath.replace(".mp4", ".png");

                // Out-parameter: saveVideoThumbnail fills index 0 with the width and index 1 with
                // the height.
                int[] array = new int[2];
                boolean success = saveVideoThumbnail(videoSavePath, thumbnailPath, array);
                if (success) {
                    MediaModel mediaModel = new MediaModel(0, videoSavePath);
                    mediaModel.setThumbPath(thumbnailPath);
                    mediaModel.setWidth(array[0]);
                    mediaModel.setHeight(array[1]);
                    mediaModel.setChecked(true);
                    mediaModel.setVideo(true);
                    List<MediaModel> list = new ArrayList<>();
                    list.add(mediaModel);

                    Intent result = new Intent();
                    result.putParcelableArrayListExtra("extra_picker_result", (ArrayList<? extends Parcelable>) list);
                    setResult(Activity.RESULT_OK, result);
                    finish();
                } else {
                    ToastUtils.show(mContext, R.string.hint_create_video_thumb_failed);
                    // Selecting tab 0 again lets the user tap tab 1 later, because onTabSelected
                    // does nothing on reselection.
                    TabLayout.Tab tab = tabLayout.getTabAt(0);
                    if (null != tab) {
                        tab.select();
                    }
                }
            } else {
                TabLayout.Tab tab = tabLayout.getTabAt(0);
                if (null != tab) {
                    tab.select();
                }
            }
        }
    }

    /**
     * Returns false when no thumbnail can be made or writing fails; the size array is filled
     * before the file is written.
     */
    private boolean saveVideoThumbnail(String videoSavePath, String saveThumbnailPath, int[] array) {
        //创建缩略图
        Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(videoSavePath, MediaStore.Video.Thumbnails.MINI_KIND);
        if (null == thumbnail) {
            return false;
        }

        array[0] = thumbnail.getWidth();
        array[1] = thumbnail.getHeight();

        File thumbnailFile = new File(saveThumbnailPath);
        FileUtils.createFile(thumbnailFile);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(thumbnailFile);
            // PNG is lossless, so the quality argument of 100 is ignored.
            thumbnail.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } catch (IOException e) {
            return false;
        } finally {
            // The stream is closed on both the success and the failure path.
            CloseUtils.closeQuietly(fos);
        }
        LogUtils.debug("---", "视频缩略图宽高：" + thumbnail.getWidth() + "--" + thumbnail.getHeight());
        return true;
    }
}

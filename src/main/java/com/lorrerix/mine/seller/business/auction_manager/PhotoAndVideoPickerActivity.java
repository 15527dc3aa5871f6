/*
 * Extends the media picker with a second way to return media: recording a video. When the picker
 * opens with no preselected media, a two-tab bar is added. Choosing the second tab starts
 * RecordVideoActivity with a target file path under request code 1. On a successful recording,
 * onActivityResult saves a PNG frame beside the video, wraps the path, thumbnail and frame size in
 * one MediaModel and returns it as the picker result. Otherwise the selection moves back to the
 * first tab so the video tab can be chosen again.
 */
package com.lorrerix.mine.seller.business.auction_manager;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.lorrerix.community.business.RecordVideoActivity;
import com.welnovia.basic.router.Router;
import com.welnovia.mediapicker.business.MediaPickerActivity;
import com.welnovia.mediapicker.model.MediaModel;
import com.welnovia.utils.CloseUtils;
import com.welnovia.utils.DateUtils;
import com.welnovia.utils.EmptyUtils;
import com.welnovia.utils.FileUtils;
import com.welnovia.utils.LogUtils;
import com.welnovia.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

public class PhotoAndVideoPickerActivity extends MediaPickerActivity {

    /**
     * onActivityResult matches this request code to pick out results coming from the recording
     * screen.
     */
    public static final int VIDEO_REQUEST_CODE = 1;
    /**
     * Set by setupTabLayout. onActivityResult uses it to move the selection back to the first tab
     * after a recording does not finish.
     */
    private TabLayout tabLayout;

    @Override
    protected void initViews() {
        super.initViews();
        // The tab bar, and with it the recording path, is offered only when options holds no
        // selected media according to EmptyUtils.
        if(EmptyUtils.isEmpty(options.getSelectedMedia())) {
            setupTabLayout();
        }
    }

    /**
     * 判断是发布拍卖商品点击拍摄视频
     */
    private void setupTabLayout() {
        bottomLayout.setVisibility(View.VISIBLE);

        tabLayout = new TabLayout(context);
        bottomLayout.addView(tabLayout);
        // A zero-height indicator hides the underline beneath the selected tab.
        tabLayout.setSelectedTabIndicatorHeight(0);
        String tabStrArr[] = {"照片", "拍视频"};
        for (int i=0; i<tabStrArr.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(tabStrArr[i]);
            tabLayout.addTab(tab);
        }

        // The listener is added after both tabs exist. TabLayout selects the first tab while
        // adding it, and that selection does not reach this listener.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int selectedPosition = tab.getPosition();
                // Only index 1, the video tab, acts here; selecting index 0 does nothing in this
                // listener.
                if (1 == selectedPosition) {
                    // The recording goes to external storage under /LorreRix/Auction/Publish/. The
                    // name is stamped to the second in yyyyMMdd_HHmmss format, so two recordings
                    // in the same second share one name.
                    String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/LorreRix/Auction/Publish/";
                    String videoName = "cb_android_auction_video_" + DateUtils.format(new Date(), "yyyyMMdd_HHmmss") + ".mp4";
                    // The full target path is sent under extra_video_save_path. onActivityResult
                    // expects the returned Intent to carry the path under the same key.
                    Router.with(context).putExtra("extra_video_save_path", savePath + videoName)
                            .target(RecordVideoActivity.class)
                            .requestCode(VIDEO_REQUEST_CODE)
                            .start();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting the already selected video tab does nothing. For that reason, an
            // unfinished recording moves the selection back to tab 0, so a later tap on the video
            // tab fires onTabSelected again.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    // 视频拍摄完成
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (VIDEO_REQUEST_CODE == requestCode) {
            if (RESULT_OK == resultCode) {
                String videoPath = data.getStringExtra("extra_video_save_path");
                // String.replace swaps every .mp4 occurrence. For example,
                // /x/cb_android_auction_video_A.mp4 becomes /x/cb_android_auction_video_A.png, so
                // the thumbnail sits next to the video.
                String thumbPath = videoPath.replace(".mp4", ".png");

                // Two-slot out parameter that saveVideoThumbnail fills with the frame's width,
                // then its height.
                int viewWH[] = new int[2];
                if (saveVideoThumbnail(videoPath, thumbPath, viewWH)) {
                    // The width and height set below come from the extracted frame, not from the
                    // video stream itself.
                    MediaModel mediaModel = new MediaModel(0, videoPath);
                    mediaModel.setThumbPath(thumbPath);
                    mediaModel.setWidth(viewWH[0]);
                    mediaModel.setHeight(viewWH[1]);
                    mediaModel.setVideo(true);
                    ArrayList<MediaModel> list = new ArrayList<MediaModel>();
                    list.add(mediaModel);

                    Intent intent = new Intent();
                    // The picker result is a single-item list under extra_picker_result; finish
                    // then closes the picker.
                    intent.putParcelableArrayListExtra("extra_picker_result", list);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // When the thumbnail fails, the picker stays open and no result is set.
                    ToastUtils.show(context, "生成视频缩略图失败");
                }
            } else {
                // 当前视频拍摄没有完成，设置当前tab为默认角标
                TabLayout.Tab tab = tabLayout.getTabAt(0);
                // getTabAt returns null for an index that has no tab, hence the check.
                if (tab != null) {
                    tab.select();
                }
            }
        }
    }

    /**
     * 生成视频的第一帧图片
     * @param videoPath
     * @param thumbPath
     * @param viewWH
     * @return
     */
    private boolean saveVideoThumbnail(String videoPath, String thumbPath, int viewWH[]) {
        // MINI_KIND asks for a reduced-size frame. ThumbnailUtils returns null when no frame can
        // be decoded; the method then returns false and leaves viewWH untouched.
        Bitmap originalBitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
        if (null == originalBitmap) return false;

        viewWH[0] = originalBitmap.getWidth();
        viewWH[1] = originalBitmap.getHeight();

        // 图片有效，创建缩略图保存到本地文件
        File thumbFile = new File(thumbPath);
        FileUtils.deleteFile(thumbFile); // 删除之前的缩略图
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(thumbFile);
            // PNG is lossless, so Bitmap.compress ignores the quality value 100.
            originalBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
        } catch (IOException ex) {
            // This catch covers a FileNotFoundException from opening the file as well as write
            // errors. The finally block still closes the stream before the method returns.
            return false;
        } finally {
            CloseUtils.closeQuietly(fOut);
        }

        LogUtils.d("---", "视频缩略图宽高：" + originalBitmap.getWidth() + "--" + originalBitmap.getHeight());

        return true;
    }

}

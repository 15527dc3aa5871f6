/*
 * Lets the user write a post from text plus up to nine picked photos or videos and submit it. The
 * selection lives in MediaSelector's shared list. It is cleared when the screen opens, handed to
 * the picker so the picker can show it, replaced by the picker's result and cleared again after a
 * successful publish. Publishing needs text or media and a logged-in user. Before sending, the
 * media are turned into a JSON array string along with a flag that says whether any item is a
 * video.
 */
package com.lorrerix.community.business;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lorrerix.common.service.AppManager;
import com.lorrerix.common.service.net.ResultBean;
import com.lorrerix.common.service.net.ResultBeanCallback;
import com.lorrerix.community.CommunityApi;
import com.lorrerix.community.R;
import com.welnovia.basic.router.Router;
import com.welnovia.basic.ui.BaseActivity;
import com.welnovia.mediapicker.MediaPickerOptions;
import com.welnovia.mediapicker.model.MediaModel;
import com.welnovia.mediapicker.widget.MediaPickerDisplayLayout;
import com.welnovia.utils.ToastUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

/**
 * 发帖：文字与所选的图片/视频
 */
public class PublishPostActivity extends BaseActivity {
    /**
     * The same code is checked in onActivityResult to tell the picker's result apart from others.
     */
    private static final int REQUEST_PICK_MEDIA = 1;

    private EditText contentEdit;
    private MediaPickerDisplayLayout mediaLayout;

    @Override
    public int getLayoutResId() {
        return R.layout.community_activity_publish_post;
    }

    @Override
    public int getTitleResId() {
        return R.string.community_title_publish_post;
    }

    @Override
    public void initView() {
        contentEdit = getViewById(R.id.edt_postcard_content);
        mediaLayout = getViewById(R.id.media_display_layout);
        // Starts each new post with an empty selection, so media left over from an earlier visit
        // are not carried in.
        MediaSelector.getSelectedMedia().clear();
        setOnClickListener(this, R.id.tv_add_media, R.id.btn_publish_postcard);
    }

    @Override
    public void getHttpData() {

    }

    @Override
    public void setHttpData() {

    }

    @Override
    public void onClick(View v) {
        if (R.id.tv_add_media == v.getId()) {
            // Allows up to nine items to be picked, several at a time.
            MediaPickerOptions options = new MediaPickerOptions().setMaxCount(9);
            options.setMultiSelect(true);
            options.setSelectedMedia(MediaSelector.getSelectedMedia());
            Router.with(context).target(PhotoAndVideoPickerActivity.class).parcelable(MediaPickerOptions.EXTRA_OPTIONS, options)
                    .requestCode(REQUEST_PICK_MEDIA).start();
        } else if (R.id.btn_publish_postcard == v.getId()) {
            publish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request or a null intent leaves the current selection as it
        // is.
        if (REQUEST_PICK_MEDIA == requestCode && Activity.RESULT_OK == resultCode && data != null) {
            ArrayList<MediaModel> medias = data.getParcelableArrayListExtra("extra_picker_result");
            // The result replaces the selection instead of being added to it.
            MediaSelector.getSelectedMedia().clear();
            MediaSelector.getSelectedMedia().addAll(medias);
            mediaLayout.setSelectedMedias(MediaSelector.getSelectedMedia());
        }
    }

    private void publish() {
        String content = contentEdit.getText().toString().trim();
        ArrayList<MediaModel> medias = MediaSelector.getSelectedMedia();
        // The text is trimmed, so text made only of whitespace counts as empty; a post with media
        // but no text is allowed.
        if (TextUtils.isEmpty(content) && medias.isEmpty()) {
            ToastUtils.show(context, R.string.community_hint_empty_postcard);
            return;
        }
        // If checkLogin fails, the method stops and the typed text and media stay in place.
        if (!AppManager.getInstance().checkLogin(context, null)) {
            return;
        }
        JsonArray images = new JsonArray();
        boolean video = false;
        for (MediaModel media : medias) {
            JsonObject image = new JsonObject();
            // A video sends its thumbnail as url and its file path as videoUrl with isVideo true;
            // a photo sends only url. For example, one photo plus one video gives two objects, and
            // only the second carries isVideo.
            image.addProperty("url", media.isVideo() ? media.getThumbPath() : media.getPath());
            if (media.isVideo()) {
                image.addProperty("isVideo", true);
                image.addProperty("videoUrl", media.getPath());
            }
            images.add(image);
            // Becomes true once any item is a video, so the flag sent below is 1 for a post with
            // at least one video and 0 otherwise.
            video |= media.isVideo();
        }
        CommunityApi.getInstance().publishPostcard(content, images.toString(), video ? 1 : 0, new ResultBeanCallback<ResultBean<Object>>(context) {
            @Override
            public void onSuccess(Response<ResultBean<Object>> response) {
                // The selection is cleared only on success, so after a failed request the user can
                // retry with the same media.
                MediaSelector.getSelectedMedia().clear();
                ToastUtils.show(context, R.string.community_hint_publish_succeed);
                finish();
            }
        });
    }
}

/*
 * Uploads each image's local file on a background thread, one blocking request at a time, to a
 * directory chosen by the shared find flag, and writes the returned path into that image. When
 * every request has run, it posts a toast if any upload failed, then sends a message with what 0
 * and the successful images to the handler. The flag is read when initImage is called, so setFind
 * must come first, and the images list must not change while the thread runs.
 */
package com.lorrerix.android.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.lorrerix.android.api.api.Api;
import com.lorrerix.android.api.model.HttpResult;
import com.lorrerix.android.model.ImageInfo;
import com.lorrerix.android.model.ImageModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 上传图片（imgPath）到文件服务，填好 uploadPath 后把上传成功的列表作为 msg.obj 发给 handler
 */
public class QiNiuUtils {

    private static final QiNiuUtils INSTANCE = new QiNiuUtils();
    /**
     * Every caller of the singleton shares this flag, and the last call to setFind wins.
     */
    private boolean isFind;

    public static QiNiuUtils getInstance() {
        return INSTANCE;
    }

    /**
     * 动态图片（true）与头像等其它图片分目录存放
     */
    public void setFind(boolean find) {
        isFind = find;
    }

    public void initImage(Context context, final List<ImageModel> images, final Handler handler) {
        // Read before the thread starts, so a later setFind doesn't change this batch.
        final String directory = isFind ? "community" : "avatar";
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<ImageModel> uploaded = new ArrayList<>();
                for (ImageModel image : images) {
                    try {
                        HashMap<String, RequestBody> params = new HashMap<>();
                        params.put("directory", RequestBody.create(MediaType.parse("text/plain"), directory));
                        File file = new File(image.imgPath);
                        // The key closes the quote of the part name, so a header built as
                        // name="<key>" reads name="file"; filename="a.jpg" for a file named a.jpg.
                        params.put("file\"; filename=\"" + file.getName(),
                                RequestBody.create(MediaType.parse("image/*"), file));
                        // blockingFirst waits on this thread for the response; an error comes out
                        // as a RuntimeException and skips only this image.
                        HttpResult<ImageInfo> result = Api.getInstance().uploadFile(params).blockingFirst();
                        if (result.isSucc()) {
                            image.uploadPath = result.getData().path;
                            uploaded.add(image);
                        }
                    } catch (RuntimeException e) {
                        LogUtils.e("upload " + image.imgPath + " failed: " + e);
                    }
                }
                // Partial success still delivers the list, so callers can compare its size with
                // what they sent to see how many failed.
                if (uploaded.size() < images.size()) {
                    // The toast is posted to the handler's thread, because this worker thread has
                    // no Looper to show it on.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show("图片上传失败");
                        }
                    });
                }
                // The handler gets the same ImageModel objects, now with uploadPath set; the toast
                // runnable was queued ahead of this message.
                handler.sendMessage(Message.obtain(handler, 0, uploaded));
            }
        }).start();
    }
}

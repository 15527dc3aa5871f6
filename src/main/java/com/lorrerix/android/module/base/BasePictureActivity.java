/*
 * Adds picture picking to BaseActivity. Both picker methods go through checkMyPermission with the
 * PHOTO set and open PictureSelector only in the listener's callback, so the gallery opens only
 * after those permissions are granted. showPopWindow is a separate helper that slides a view up
 * from the bottom.
 */
package com.lorrerix.android.module.base;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lorrerix.android.module.listener.PermissionListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * A screen that picks pictures: the gallery answers in onActivityResult with
 * PictureConfig.CHOOSE_REQUEST (188); PictureSelector.obtainMultipleResult reads it.
 */
public class BasePictureActivity extends BaseActivity {

    /**
     * 选一张图并裁成正方形（头像）
     */
    public void selectSingPic() {
        // selectionMode 1 allows one pick. Cropping at a 1:1 ratio, then compressing, gives the
        // square avatar, and a camera entry is offered in the grid.
        checkMyPermission(new PermissionListener(PermissionListener.PHOTO) {
            @Override
            public void onPermissionClick() {
                PictureSelector.create(BasePictureActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(1)
                        .previewImage(true)
                        .isCamera(true)
                        .enableCrop(true)
                        .compress(true)
                        .withAspectRatio(1, 1)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
    }

    /**
     * 选多张图（最多 9 张）
     */
    public void selectMultPic() {
        // selectionMode 2 allows several picks with no cropping; maxSelectNum caps the batch and
        // compress shrinks each file.
        checkMyPermission(new PermissionListener(PermissionListener.PHOTO) {
            @Override
            public void onPermissionClick() {
                PictureSelector.create(BasePictureActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(2)
                        .previewImage(true)
                        .isCamera(true)
                        .compress(true)
                        .maxSelectNum(9)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
    }

    /**
     * 从底部弹出 content，点外面关闭
     */
    public PopupWindow showPopWindow(View content, View parent) {
        // The final true makes the window focusable. Together with the transparent background and
        // outside-touchable, this lets a tap outside or the back key close it.
        PopupWindow popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        // Anchored to the bottom of parent's window with no offset; the window is returned so the
        // caller can dismiss it.
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        return popupWindow;
    }
}

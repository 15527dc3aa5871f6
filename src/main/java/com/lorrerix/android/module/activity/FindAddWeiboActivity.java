/*
 * Lets the user write a post of text plus up to nine images and publish it. Images come from the
 * launching intent's "list" extra and from the gallery picker, and are kept in one list that the
 * grid adapter also reads, so every addition is followed by notifyDataSetChanged. With images,
 * publishing first hands the list and the handler to QiNiuUtils. The handler joins the returned
 * uploadPath values with commas and calls onPublish, which sends text and URLs and closes the
 * screen on retCode 0. isCanPublish is false from the request until its response or error.
 */
package com.lorrerix.android.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrerix.android.R;
import com.lorrerix.android.api.api.Api;
import com.lorrerix.android.api.api.HttpUtils;
import com.lorrerix.android.api.api.SimpleSubscriber;
import com.lorrerix.android.model.BaseModel;
import com.lorrerix.android.model.ImageModel;
import com.lorrerix.android.module.adapter.FindImageWeiboAdapter;
import com.lorrerix.android.module.base.BasePictureActivity;
import com.lorrerix.android.module.listener.PermissionListener;
import com.lorrerix.android.utils.ClickUtils;
import com.lorrerix.android.utils.DensityUtils;
import com.lorrerix.android.utils.NetworkUtil;
import com.lorrerix.android.utils.QiNiuUtils;
import com.lorrerix.android.utils.ToastUtils;
import com.lorrerix.android.widget.SpacesItemDecoration;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FindAddWeiboActivity extends BasePictureActivity {

    @BindView(R.id.list_image)
    RecyclerView listImage;
    @BindView(R.id.txt_publish)
    TextView txtPublish;
    @BindView(R.id.ed_content_publish)
    EditText edContentPublish;
    /**
     * Shared by reference with imgAdapter. It holds the chosen images in order, and the add-tile
     * check and the picker's maximum keep it at nine or fewer.
     */
    final List<ImageModel> list = new ArrayList<>();
    private FindImageWeiboAdapter imgAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_add_weibo);
        ButterKnife.bind(this);
        // 首页选好的图片（"list"）
        if (getIntent().getSerializableExtra("list") != null) {
            list.addAll((List<ImageModel>) getIntent().getSerializableExtra("list"));
        }
        imgAdapter = new FindImageWeiboAdapter(this, list);
        imgAdapter.setOnItemClickListener(new FindImageWeiboAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A position equal to list.size() with fewer than nine images is the add tile. For
                // example, with 4 images, position 4 opens the picker, while positions 0 to 3 open
                // ImageActivity at that index with every imgPath.
                if (list.size() < 9 && position == list.size()) {
                    //添加图片
                    selectMultPic();
                } else {
                    Bundle mBundle = new Bundle();
                    List<String> imagesUrls = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        imagesUrls.add(list.get(i).imgPath);
                    }
                    mBundle.putInt("position", position);
                    mBundle.putSerializable("url", (Serializable) imagesUrls);
                    goActivity(mBundle, ImageActivity.class);
                }
            }
        });
        // Three columns, with a 3dp gap converted to pixels for this screen's density.
        listImage.setLayoutManager(new GridLayoutManager(this, 3));
        listImage.addItemDecoration(new SpacesItemDecoration(DensityUtils.dp2px(this, 3.0F)));
        listImage.setAdapter(imgAdapter);
    }

    @Override
    public void selectMultPic() {
        // The picker is built inside the permission listener callback. Its maximum is 9 -
        // list.size(), for example 6 when 3 are already chosen, so the total stays at nine. The
        // result returns under request code 188.
        checkMyPermission(new PermissionListener(PermissionListener.PHOTO) {
            @Override
            public void onPermissionClick() {
                //图片选择
                PictureSelector.create(FindAddWeiboActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_default_style)//主题样式设置
                        .selectionMode(2)//选择模式
                        .previewImage(true)// 是否可预览图片
                        .isCamera(false)// 是否显示拍照按钮
                        .enableCrop(false)
                        .compress(true)// 是否压缩
                        .maxSelectNum(9 - list.size())// 最大图片选择数量
                        .compressMaxKB(400)//压缩最大值kb
                        .compressMode(1)
                        .glideOverride(800, 800)
                        .withAspectRatio(1, 1)// 裁剪比例
                        .rotateEnabled(true)//裁剪是否可旋转图片
                        .scaleEnabled(true)//裁剪是否可放大缩小图片
                        .forResult(188);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 188) {
                // 图片选择
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Selections are discarded without a network connection, so nothing is added while
                // offline.
                if (selectList != null && selectList.size() > 0 && NetworkUtil.isNetworkConnected(this)) {
                    List<ImageModel> LocalData = new ArrayList<>();
                    for (int i = 0; i < selectList.size(); i++) {
                        ImageModel imageModel = new ImageModel();
                        imageModel.imgPath = selectList.get(i).getPath();
                        LocalData.add(imageModel);
                    }
                    // New local paths go after the existing ones. uploadPath is filled in later by
                    // the upload step.
                    list.addAll(LocalData);
                    imgAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Receives the upload result. msg.obj is cast to List<ImageModel> with uploadPath set. For
     * example, uploaded paths a, b and c become "a,b,c". A null or empty list returns without
     * publishing.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            List<ImageModel> data = (List<ImageModel>) msg.obj;
            if (data != null && data.size() > 0) {
                List<String> imgList = new ArrayList<>();
                StringBuilder urls = new StringBuilder();
                for (int i = 0; i < data.size(); i++) {
                    imgList.add(data.get(i).uploadPath);
                    urls.append(data.get(i).uploadPath);
                    // The comma goes only between entries, so there is none after the last.
                    if (i < data.size() - 1) {
                        urls.append(",");
                    }
                }
                onPublish(urls.toString());
            }
        }
    };

    /**
     * Blocks a second publish request while one is pending. onPublish clears it, and both server
     * callbacks restore it.
     */
    boolean isCanPublish = true;

    /**
     * 上传动态
     *
     * @param url 逗号分隔的图片地址
     */
    public void onPublish(String url) {
        // Sends the editor text along with url, which is an empty string for a text-only post.
        String s = edContentPublish.getText().toString();
        isCanPublish = false;
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().onPublishFind(s, url), new SimpleSubscriber<BaseModel>() {
            @Override
            protected void _onNext(BaseModel data) {
                // The dialog is dismissed and the flag restored on both paths, so the user can try
                // again. Only retCode 0 closes the screen.
                getLoadDialogAndDismiss();
                isCanPublish = true;
                if (data.retCode == 0) {
                    ToastUtils.show("发布成功");
                    finish();
                } else {
                    ToastUtils.show(data.errorMsg);
                }
            }

            @Override
            protected void _onError(String message) {
                getLoadDialogAndDismiss();
                isCanPublish = true;
                ToastUtils.show(message);
            }
        });
    }


    @OnClick(R.id.txt_publish)
    public void onClick() {
        // ClickUtils filters rapid repeated taps. Empty text is rejected before the publish flag
        // is checked.
        if (ClickUtils.isNotFastClick()) {
            if (TextUtils.isEmpty(edContentPublish.getText().toString())) {
                ToastUtils.show("内容不能为空");
                return;
            }
            if (isCanPublish) {
                // A text-only post is published at once. With images, the loading dialog stays up
                // through the upload, and the handler calls onPublish afterward. setFind(true) is
                // set on the shared QiNiuUtils instance before initImage starts.
                if (list.size() == 0) {
                    onPublish("");
                } else {
                    getLoadDialogAndShow();
                    QiNiuUtils.getInstance().setFind(true);
                    QiNiuUtils.getInstance().initImage(this, list, handler);
                }
            }
        }
    }
}

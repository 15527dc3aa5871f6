/*
 * Lets the user report another user, identified by the "uid" extra. The user picks a report type
 * from a dropdown and may pick a picture, which is uploaded through QiNiuUtils. handler appends
 * each uploaded picture's URL to image. Submitting needs a chosen type and sends the type and uid
 * through the report API. The activity closes only when the server reports success.
 */
package com.lorrerix.android.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lorrerix.android.R;
import com.lorrerix.android.api.api.Api;
import com.lorrerix.android.api.api.HttpUtils;
import com.lorrerix.android.api.api.SimpleSubscriber;
import com.lorrerix.android.api.model.HttpResult;
import com.lorrerix.android.model.ImageModel;
import com.lorrerix.android.module.base.BasePictureActivity;
import com.lorrerix.android.utils.NetworkUtil;
import com.lorrerix.android.utils.QiNiuUtils;
import com.lorrerix.android.utils.ToastUtils;
import com.lorrerix.android.widget.DropdownPickerDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * des: 举报
 */

public class ReportActivity extends BasePictureActivity {

    @BindView(R.id.txt_info_report)
    TextView txtInfoReport;
    @BindView(R.id.image_zhenjian)
    ImageView imageZhenjian;
    @BindView(R.id.rl_report)
    RelativeLayout rlReport;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.rl_select_pic)
    RelativeLayout rlSelectPic;
    @BindView(R.id.txt_submit)
    TextView txtSubmit;
    /**
     * The reported user's id, read once in onCreate; it is null if the extra is missing.
     */
    String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);
        uid = getIntent().getStringExtra("uid");
    }

    @OnClick({R.id.rl_report, R.id.rl_select_pic, R.id.txt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_report:
                // The options come from the report_text string array, and the choice is returned
                // through the listener set below.
                final DropdownPickerDialog dialog = new DropdownPickerDialog(this);
                dialog.setData(getResources().getStringArray(R.array.report_text));
                dialog.setVal(1);
                dialog.show();
                dialog.setListener(new DropdownPickerDialog.OnListener() {
                    @Override
                    public void onCallBack(int index, String text) {
                        txtInfoReport.setText(text);
                        typeReport = index + 1;
                    }
                });

                break;
            case R.id.rl_select_pic:
                selectSingPic();
                break;
            case R.id.txt_submit:
                // The label and typeReport are set together in the picker callback, so a non-empty
                // label means a type was chosen.
                if (TextUtils.isEmpty(txtInfoReport.getText().toString())) {
                    ToastUtils.show("举报类型不能为空！");
                    return;
                }
                onReport();
                break;
        }
    }

    private int typeReport;//举报类型，从1开始

    /**
     * Full URLs of uploaded pictures, one appended for each upload that returns a path.
     */
    private List<String> image = new ArrayList<>();

    /**
     * Only a successful CHOOSE_REQUEST is handled, and only the first selected item. Without a
     * network it returns before the preview or upload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {//回调
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST://图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        if (!NetworkUtil.isNetworkConnected(this))
                            return;
                        // The preview uses the original path; the cropped path is what gets
                        // uploaded.
                        Glide.with(this).load(selectList.get(0).getPath()).into(imageZhenjian);
                        List<ImageModel> image = new ArrayList<>();
                        ImageModel imageModel = new ImageModel();
                        imageModel.imgPath = selectList.get(0).getCutPath();
                        image.add(imageModel);
                        // The upload result comes back to handler as a message object.
                        QiNiuUtils.getInstance().initImage(this, image, handler);
                    }
                    break;
            }
        }
    }

    /**
     * A null or empty result list is ignored, so a failed upload adds nothing.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            List<ImageModel> image = (List<ImageModel>) msg.obj;
            if (image != null && image.size() > 0) {
                // The uploaded path is joined to a fixed base URL to form the stored address.
                ReportActivity.this.image.add("http://images.example/"+image.get(0).uploadPath);
            }
        }
    };

    private void onReport() {
        etContent.getText().toString();
        // The request carries the report type and the reported uid.
        HttpUtils.getInstance().toSubscribe(Api.getInstance().onReport(typeReport, uid), new SimpleSubscriber<HttpResult<Object>>() {
            @Override
            protected void _onNext(HttpResult<Object> result) {
                // The message comes from the result itself: a success text, or the server's own
                // message on failure.
                ToastUtils.show(result.isSucc() ? "举报成功" : result.getMsg());
                if (result.isSucc()) {
                    // Only success closes the screen; on failure the form stays filled so the user
                    // can try again.
                    finish();
                }
            }

            @Override
            protected void _onError(String message) {
                // Transport errors are shown, and the screen stays open.
                ToastUtils.show(message);
            }
        });
    }
}

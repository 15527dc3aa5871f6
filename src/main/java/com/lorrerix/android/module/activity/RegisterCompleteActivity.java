/*
 * The last registration step: the user picks an avatar, enters a nickname, and chooses a sex and a
 * birthday before submitting. Choosing a picture in onActivityResult starts an upload whose result
 * reaches handler as a message. The handler sends the uploaded path through onUpdateInfo(true,
 * ...), and a retCode of 0 there sets isUploadPic. The join button needs that flag and a nickname,
 * then calls onUpdateInfo(false, ...), which on success opens HomeActivity and finishes. The
 * flags, sexType and mCurDate are shared between the click handlers and the network callbacks.
 */
package com.lorrerix.android.module.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.lorrerix.android.R;
import com.lorrerix.android.api.api.ApiUser;
import com.lorrerix.android.api.api.HttpUtils;
import com.lorrerix.android.api.api.SimpleSubscriber;
import com.lorrerix.android.model.ImageModel;
import com.lorrerix.android.model.UserInfoModel;
import com.lorrerix.android.model.YueYouBaseModel;
import com.lorrerix.android.module.adapter.AddressAdapter;
import com.lorrerix.android.module.base.BasePictureActivity;
import com.lorrerix.android.module.model.EventRefresh;
import com.lorrerix.android.utils.EventBusUtils;
import com.lorrerix.android.utils.ImageUtils;
import com.lorrerix.android.utils.LogUtils;
import com.lorrerix.android.utils.NetworkUtil;
import com.lorrerix.android.utils.QiNiuUtils;
import com.lorrerix.android.utils.ToastUtils;
import com.lorrerix.android.widget.city.CustomBottomConfig;
import com.lorrerix.android.widget.city.CustomBottomPicker;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegisterCompleteActivity extends BasePictureActivity {

    @BindView(R.id.me_info_avatar)
    ImageView meInfoAvatar;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_info_name)
    EditText txtInfoName;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.rl_info_sex)
    RelativeLayout rlInfoSex;
    @BindView(R.id.txt_info_birthday)
    TextView txtInfoBirthday;
    @BindView(R.id.rl_birthday)
    RelativeLayout rlBirthday;
    @BindView(R.id.parent_layout)
    LinearLayout parentLayout;
    @BindView(R.id.txt_join)
    Button txtJoin;
    @BindView(R.id.iv_back)
    ImageView ivback;
    @BindView(R.id.iv_sex_male)
    ImageView ivsexMale;
    @BindView(R.id.iv_sex_female)
    ImageView ivsexFemale;

    /**
     * ButterKnife.bind must follow setContentView, because the bound views come from that layout.
     * A non-empty "From" extra hides the back arrow.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_complete);
        ButterKnife.bind(this);
        onRequestInfo();
        String from = getIntent().getStringExtra("From");
        isFromLogin = getIntent().getBooleanExtra("fromLogin", false);
        customBottomPicker = new CustomBottomPicker(this);

        if (!TextUtils.isEmpty(from))
            ivback.setVisibility(View.GONE);
    }

    String birthday;
    /**
     * The last date picked in the picker, null until the first pick; it decides where the picker
     * opens next time.
     */
    Date mCurDate;

    /**
     * For current year Y, the picker allows Y-80 January 1 through Y December 28. It opens at the
     * last pick, or else at Y-23 December 28. Calendar months start at 0, so 0 is January and 11
     * is December.
     */
    public void onDate() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(selectedDate.get(Calendar.YEAR) - 80, 0, 1);  // 设置开始日期
        Calendar endDate = Calendar.getInstance();  // 设置结束日期
        endDate.set(selectedDate.get(Calendar.YEAR), 11, 28);

        Calendar selectedDate2 = Calendar.getInstance();
        selectedDate2.set(selectedDate.get(Calendar.YEAR) - 23, 11, 28);  // 未选择过时的默认日期
        // Reopening after a pick starts the wheels at the chosen date instead of the default.
        if (mCurDate != null)
            selectedDate.setTime(mCurDate);
        else {
            selectedDate.setTime(selectedDate2.getTime());
        }
        // 绑定监听器
        TimePickerView pvTime = new TimePickerBuilder(RegisterCompleteActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The text is set in yyyy-MM-dd form, and the join button sends that text as the
                // birthday.
                mCurDate = date;
                txtInfoBirthday.setText(getTime(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示 年 月 日
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(Color.parseColor("#dddddd"))//设置分割线的颜色
                .setCancelColor(Color.parseColor("#666666"))
                .setSubmitColor(Color.parseColor("#666666"))
                .setContentTextSize(21)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setBackgroundId(0xFFFFFF)//设置外部遮罩颜色
                .setDecorView(null)
                .build();

        pvTime.show();

    }

    /**
     * A new formatter is made on each call, using the default locale; the pattern gives values
     * like 1999-07-04.
     */
    public String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private void onRequestInfo() {
    }

    /**
     * isSelectAvator turns true as soon as a picture is chosen. isUploadPic turns true only after
     * the server accepts the uploaded avatar.
     */
    boolean isSelectAvator;
    boolean isUploadPic;

    @OnClick({R.id.me_info_avatar, R.id.rl_birthday, R.id.txt_join, R.id.iv_sex_male, R.id.iv_sex_female})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.me_info_avatar:
                selectSingPic();
                break;
            case R.id.rl_birthday:
                onDate();
                break;
            case R.id.txt_join:
                String nickName = txtInfoName.getText().toString();
                // The birthday is whatever the text view shows; only the date picker writes to it.
                String birthday = txtInfoBirthday.getText().toString();
                // The avatar must be accepted by the server, not just chosen, before the profile
                // can be sent.
                if (!isUploadPic) {
                    ToastUtils.show("请检查头像是否上传");
                    return;
                }
                if (!isSelectAvator) {
                    ToastUtils.show("请选择头像");
                    return;
                }
                if (TextUtils.isEmpty(nickName)) {
                    ToastUtils.show("请输入昵称");
                    return;
                }
                // sex is "unknow" unless one of the sex icons was tapped.
                Map<String, Object> params = new HashMap();
                params.put("birthday", birthday);
                params.put("nickname", nickName);
                params.put("sex", sexType);
                // The dialog is dismissed in _onNext or _onError.
                getLoadDialogAndShow();
                // false marks a profile submit, so a successful reply moves on to the home screen.
                onUpdateInfo(false, params);
                break;
            case R.id.iv_sex_male:
                // Both icons are redrawn, so only the tapped one shows as selected.
                sexType = "male";
                ivsexMale.setImageResource(R.drawable.ic_male_select);
                ivsexFemale.setImageResource(R.drawable.ic_women_unselect);
                break;
            case R.id.iv_sex_female:
                sexType = "female";
                ivsexMale.setImageResource(R.drawable.ic_male_unselect);
                ivsexFemale.setImageResource(R.drawable.ic_women_select);
                break;

        }
    }

    int ageType = 1;
    String sexType = "unknow";

    /**
     * selectAvator tells an avatar-only update (true, from handler) apart from the profile submit
     * (false). With true and retCode 0, only isUploadPic is set. With false and retCode 0, the app
     * goes home. With false and a non-zero retCode, errorMsg is shown. With true and a non-zero
     * retCode, nothing is shown.
     */
    private void onUpdateInfo(final boolean selectAvator, final Map<String, Object> params) {

        HttpUtils.getInstance().toSubscribecaibei(ApiUser.getInstance().UpdataInfoUseInfos(params), new SimpleSubscriber<UserInfoModel>() {
            @Override
            protected void _onNext(UserInfoModel model) {
                getLoadDialogAndDismiss();
                LogUtils.d("修改成功");
                // A response with retCode 0 while an avatar is chosen marks the upload done. This
                // unlocks the join button.
                if (isSelectAvator && model.retCode == 0)
                    isUploadPic = true;
                if (model.retCode == 0 && !selectAvator) {
                    goActivity(null, HomeActivity.class);
                    EventBusUtils.post(new EventRefresh());
                    // Finishing removes this screen, so Back from the home screen does not return
                    // here.
                    finish();
                } else if (model.retCode != 0 && !selectAvator) {
                    ToastUtils.show(model.errorMsg);
                }
            }

            @Override
            protected void _onError(String message) {
                getLoadDialogAndDismiss();
                // Transport errors are shown for both kinds of update.
                ToastUtils.show(message);
            }
        });
    }

    /**
     * The cropped path of the chosen picture.
     */
    private String mAvator;
    private CustomBottomPicker customBottomPicker = null;
    public CustomBottomConfig.WheelType mBottomWheelType = CustomBottomConfig.WheelType.PRO;
    private int visibleItems = 5;
    private boolean isProvinceCyclic = true;
    private boolean isCityCyclic = true;
    private boolean isDistrictCyclic = true;
    private boolean isShowBg = true;
    private YueYouBaseModel.YueYouAge mSelectAge;

    /**
     * Only a successful CHOOSE_REQUEST is handled, and only the first selected item is used.
     * Without a network it returns before marking the avatar as chosen or starting an upload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {//回调
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST://图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        if (!NetworkUtil.isNetworkConnected(RegisterCompleteActivity.this))
                            return;
                        // The preview uses the original path, while the cropped path is what gets
                        // uploaded.
                        Glide.with(this).load(selectList.get(0).getPath()).into(meInfoAvatar);
                        mAvator = selectList.get(0).getCutPath();
                        // Set before the upload ends; the join button still waits for isUploadPic.
                        isSelectAvator = true;
                        List<ImageModel> image = new ArrayList<>();
                        ImageModel imageModel = new ImageModel();
                        imageModel.imgPath = selectList.get(0).getCutPath();
                        ImageUtils.loadImage(RegisterCompleteActivity.this, imageModel.imgPath, meInfoAvatar);
                        image.add(imageModel);
                        // The upload result comes back to handler, whose message object is read as
                        // the list of ImageModel with uploadPath filled in.
                        QiNiuUtils.getInstance().initImage(this, image, handler);
                    }
                    break;
            }
        }
    }

    /**
     * A null or empty list is ignored, which leaves isUploadPic false and keeps the join button
     * blocked.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            List<ImageModel> image = (List<ImageModel>) msg.obj;
            if (image != null && image.size() > 0) {
                Map<String, Object> params = new HashMap<>();
                params.put("avatar", image.get(0).uploadPath);
                // true keeps a successful avatar update from leaving the screen.
                onUpdateInfo(true, params);
            }
        }
    };
    AddressAdapter homeAdapter;
    @Override
    protected void onDestroy() {
        super.onDestroy();

        PictureFileUtils.deleteCacheDirFile(this);//清理下图片，PictureSelector会有压缩后的文件生成
    }

    /**
     * Read from the "fromLogin" extra in onCreate; it is false when the extra is absent.
     */
    boolean isFromLogin;


}

/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender, birthday and, while no
 * account is bound, an invite-code row. Every onResume fetches the profile with the user token,
 * caches it through Hawk and fills the views. Gender and birthday edits change the views first,
 * then post a one-key map through onUpdateInfo, and a failed post reloads the profile. A picked
 * avatar is previewed and handed to QiNiuUtils with handler, whose message supplies the path that
 * is posted. Nickname and invite code are edited in UpdateInfoActivity and show up here through
 * the fetch in onResume.
 */
package com.lorrerix.android.module.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lorrerix.android.R;
import com.lorrerix.android.api.api.ApiUser;
import com.lorrerix.android.api.api.HttpUtils;
import com.lorrerix.android.api.api.SimpleSubscriber;
import com.lorrerix.android.api.model.UserMode;
import com.lorrerix.android.model.ImageModel;
import com.lorrerix.android.model.UserInfoManager;
import com.lorrerix.android.model.UserInfoModel;
import com.lorrerix.android.module.base.BasePictureActivity;
import com.lorrerix.android.ui.CircleImageView;
import com.lorrerix.android.utils.DateUtils;
import com.lorrerix.android.utils.ImageUtils;
import com.lorrerix.android.utils.NetworkUtil;
import com.lorrerix.android.utils.QiNiuUtils;
import com.lorrerix.android.utils.ToastUtils;
import com.google.gson.Gson;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.hawk.Hawk;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Relies on BasePictureActivity for selectSingPic and showPopWindow; the picker result is handled
 * under request code 188 in onActivityResult.
 */
public class MeInfoActivity extends BasePictureActivity {

    @BindView(R.id.me_info_avatar)
    CircleImageView meInfoAvatar;

    @BindView(R.id.txt_info_name)
    TextView txtInfoName;

    @BindView(R.id.txt_info_sex)
    TextView txtInfoSex;

    @BindView(R.id.txt_info_birthday)
    TextView txtInfoBirthday;

    @BindView(R.id.iv_sex)
    ImageView ivSex;

    @BindView(R.id.txt_invotecode)
    TextView txtInvoteCode;

    @BindView(R.id.rl_invotecode)
    RelativeLayout rlInvoteCode;


    /**
     * Last birthday picked on this screen; onDate opens the wheel on it, otherwise on a default
     * date, since it is never filled from the fetched profile.
     */
    Date mCurDate;
    public int ageType;

    /**
     * Stays null until the first fetch returns retCode 0, which is why the invite-code click
     * checks it before use.
     */
    UserMode mUserModel;

    CityPickerView mPicker = new CityPickerView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_info);
        // Must follow setContentView so the @BindView fields resolve against the inflated layout.
        ButterKnife.bind(this);

        mPicker.init(this);
    }

    @Override
    protected View setLoadingWrapView() {
        return findViewById(R.id.parent_layout);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fetching on every resume is what makes edits made in UpdateInfoActivity appear when the
        // user returns.
        onRequestInfo();

    }


    /**
     * Only retCode 0 touches the views; other codes and errors leave the screen showing whatever
     * it had.
     */
    private void onRequestInfo() {
        HttpUtils.getInstance().toSubscribecaibei(ApiUser.getInstance().postUserinfo(UserInfoManager.getUserToken()), new SimpleSubscriber<UserInfoModel>() {
            @Override
            protected void _onNext(UserInfoModel userModel) {
                if (userModel.retCode == 0) {
                    mUserModel = userModel.data;
                    // Writes the fresh profile under USER_CACHE so readers of that Hawk key see
                    // the same data as this screen.
                    Hawk.put(UserInfoManager.USER_CACHE, mUserModel);
                    ImageUtils.loadImage(MeInfoActivity.this, mUserModel.avatar, meInfoAvatar);
                    txtInfoName.setText(mUserModel.nickname);
                    // Any gender other than exactly "male", null included, is shown as female in
                    // both the label and the icon.
                    txtInfoSex.setText("male".equals(mUserModel.gender) ? "男" : "女");
                    ivSex.setImageResource("male".equals(mUserModel.gender) ? R.drawable.icon_male : R.drawable.icon_famale);
                    txtInfoBirthday.setText(DateUtils.lorrerixTime2(mUserModel.birthday));

                    // The invite row is only ever made visible here, never hidden again, so once
                    // shown it stays for this activity's life.
                    if (TextUtils.isEmpty(mUserModel.bindUserId)) {
                        rlInvoteCode.setVisibility(View.VISIBLE);
                        txtInvoteCode.setText("");
                    }

                }
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    /**
     * Callers update the views before this request runs. A failure shows a toast and reloads the
     * profile, so the screen goes back to the saved values.
     */
    private void onUpdateInfo(Map<String, Object> map) {

        // Each caller sends a map with a single key, so every edit travels in its own request.
        HttpUtils.getInstance().toSubscribecaibei(ApiUser.getInstance().UpdataInfoUseInfos(map), new SimpleSubscriber<UserInfoModel>() {
            @Override
            protected void _onNext(UserInfoModel userInfoModel) {
                if (userInfoModel.retCode == 0) {
                    ToastUtils.show("修改成功");
                } else {
                    ToastUtils.show(userInfoModel.errorMsg);
                    onRequestInfo();
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.show(message);
                onRequestInfo();
            }
        });

    }

    /**
     * Both choices change the icon and label before the request is sent, so the screen shows the
     * choice while the request is still pending.
     */
    private void onSex() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_pop_sex, null);
        PopupWindow popupWindow = showPopWindow(view, findViewById(R.id.parent_layout));
        View txtMan = view.findViewById(R.id.txt_sex_man);
        View txtWomen = view.findViewById(R.id.txt_sex_women);
        txtMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivSex.setImageResource(R.drawable.icon_male);
                txtInfoSex.setText("男");

                HashMap<String, Object> map = new HashMap<>();
                map.put("gender", "male");
                onUpdateInfo(map);

                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        txtWomen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtInfoSex.setText("女");
                ivSex.setImageResource(R.drawable.icon_famale);
                HashMap<String, Object> map = new HashMap<>();
                map.put("gender", "female");
                onUpdateInfo(map);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        // A tap on the popup's root view, outside both choices, closes it without any change.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
    }


    /**
     * Collects every uploadPath into a JSON array string under "images", e.g. paths a and b become
     * ["a","b"]; a null or empty list sends nothing.
     */
    Handler handlers = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            List<ImageModel> mList = (List<ImageModel>) msg.obj;
            if (mList != null && mList.size() > 0) {
                Map<String, Object> map = new HashMap<>();
                List<String> imgList = new ArrayList<>();
                for (int i = 0; i < mList.size(); i++) {
                    imgList.add(mList.get(i).uploadPath);
                }
                map.put("images", new Gson().toJson(imgList));
                onUpdateInfo(map);
            }
        }
    };

    /**
     * Receives the result of the QiNiuUtils call in onActivityResult and posts only the first
     * entry's uploadPath as "avatar"; a null or empty list sends nothing.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            List<ImageModel> mList = (List<ImageModel>) msg.obj;
            if (mList != null && mList.size() > 0) {
                Map<String, Object> map = new HashMap<>();
                map.put("avatar", mList.get(0).uploadPath);
                onUpdateInfo(map);

            }
        }
    };

    /**
     * The name row passes the current label as the "name" extra; the invite row opens with "from"
     * set to "invote" only after the profile has loaded and while bindUserId is empty.
     */
    @OnClick({R.id.rl_invotecode, R.id.rl_birthday, R.id.rl_name, R.id.me_info_avatar_lay, R.id.rl_info_sex})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.me_info_avatar_lay:
                selectSingPic();
                break;
            case R.id.rl_name:
                startActivity(new Intent(this, UpdateInfoActivity.class).putExtra("name", txtInfoName.getText().toString()));
                break;
            case R.id.rl_info_sex:
                onSex();
                break;
            case R.id.rl_birthday:
                onDate();
                break;
            case R.id.rl_invotecode:
                if (mUserModel != null && TextUtils.isEmpty(mUserModel.bindUserId)) {
                    Intent intent = new Intent(this, UpdateInfoActivity.class);
                    intent.putExtra("from", "invote");
                    startActivity(intent);
                }
                break;

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick does nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 图片选择器的请求码
                case 188:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // 单图选择，取裁剪后的地址
                    if (selectList != null && selectList.size() > 0) {

                        // Without a connection the picked image is dropped: no preview and no
                        // upload.
                        if (NetworkUtil.isNetworkConnected(this)) {
                            List<ImageModel> list = new ArrayList<>();
                            ImageModel item = new ImageModel();
                            // The cropped file is shown in the avatar at once, before the upload
                            // result reaches handler.
                            item.imgPath = selectList.get(0).getCutPath();
                            ImageUtils.loadImage(this, item.imgPath, meInfoAvatar);
                            list.add(item);

                            QiNiuUtils.getInstance().initImage(this, list, handler);

                        }

                    }
                    break;
            }
        }
    }


    /**
     * The wheel runs from 1 January eighty years before this year to 28 December of this year; in
     * year Y that is Y-80-01-01 to Y-12-28, with 0 and 11 being Calendar's zero-based months.
     */
    public void onDate() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(selectedDate.get(Calendar.YEAR) - 80, 0, 1); //设置日期的起始时间
        Calendar endDate = Calendar.getInstance();
        endDate.set(selectedDate.get(Calendar.YEAR), 11, 28);//设置终止时间
        if (mCurDate != null) {
            selectedDate.setTime(mCurDate);
        } else {
            //correct setting selectedDate :
            Calendar selectedDate2 = Calendar.getInstance();
            // Default opening date is 28 December twenty-three years before the current year.
            selectedDate2.set(selectedDate2.get(Calendar.YEAR) - 23, 11, 28);
            selectedDate.setTime(selectedDate2.getTime());
        }

        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                mCurDate = date;
                int min = new Date().getYear();
                int max = date.getYear();
                HashMap<String, Object> map = new HashMap<>();
                // The label and the request carry the same yyyy-MM-dd text, e.g. "1999-03-07".
                txtInfoBirthday.setText(getTime(date));

                map.put("birthday", getTime(date));
                onUpdateInfo(map);


            }
        }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLabel("年", "月", "日", "", "", "") //设置空字符串以隐藏单位提示   hide label
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(Color.parseColor("#dddddd")) //设置分割线的颜色
                .setCancelColor(Color.parseColor("#666666"))//取消按钮文字颜色
                .setSubmitColor(Color.parseColor("#666666"))//确定按钮文字颜色
                .setContentTextSize(21)//滚轮文字大小
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setBackgroundId(0x00FFFFFF) //设置外部遮罩颜色
                .setDecorView(null)
                .build();
        pvTime.show();
    }

    /**
     * A new formatter per call, using the default locale and time zone, formats the picked date as
     * yyyy-MM-dd.
     */
    public String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }


}

/*
 * One screen both adds and edits a shipping address. If the Intent carries an AddressModel under
 * "dataMode", onCreate switches to edit mode: it retitles the screen, shows delete, prefills the
 * fields and the picker defaults, and fetches the phone number from the server. Choosing a region
 * in the city picker stores the province, city and district ids in provinceStr, cityStr and
 * districtStr, which are later sent on save. Save checks the text fields, then calls either the
 * update or the add API. Success on save or delete returns RESULT_OK and closes the screen, so the
 * caller can refresh its list.
 */
package com.lorrerix.android.module.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrerix.android.R;
import com.lorrerix.android.api.api.Api;
import com.lorrerix.android.api.api.HttpUtils;
import com.lorrerix.android.api.api.SimpleSubscriber;
import com.lorrerix.android.api.model.HttpResult;
import com.lorrerix.android.model.BaseModel;
import com.lorrerix.android.module.base.BaseActivity;
import com.lorrerix.android.module.model.AddressModel;
import com.lorrerix.android.utils.ToastUtils;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;

public class AddressAddActivity extends BaseActivity {

    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.txt_address_detail)
    EditText txtAddressDetail;
    @BindView(R.id.rl_address_manager)
    RelativeLayout rlAddressManager;
    @BindView(R.id.txt_save_address)
    TextView txtSaveAddress;
    @BindView(R.id.btn_toggle)
    ToggleButton btnAddressToggle;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_delete_address)
    TextView txtDelete;


    /**
     * Created with the field, but init(this) in onCreate has to run before setConfig or
     * showCityPicker.
     */
    CityPickerView mPicker = new CityPickerView();
    AddressModel modelAddress;
    /**
     * Sent as 0 or 1 on save; set from the model in edit mode and kept in step by the toggle
     * listener.
     */
    int preferred;

    CityConfig cityConfig;
    boolean isFromUpdate; //是否是从修改地址界面进入

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_add);
        // Must run before any bound view is touched below.
        ButterKnife.bind(this);
        mPicker.init(this);

        // Null means add mode; every later use of modelAddress depends on this being non-null.
        modelAddress = (AddressModel) getIntent().getSerializableExtra("dataMode");


        cityConfig = new CityConfig.Builder().build();
        cityConfig.setConfirmTextColorStr("#7224D9");
        cityConfig.setCancelTextColorStr("#333333");
        cityConfig.setTitle("");

        if (modelAddress != null) {
            txtTitle.setText("修改地址");
            txtDelete.setVisibility(View.VISIBLE);
            isFromUpdate = true;
            // Seeds the region ids from the existing record, so saving without reopening the
            // picker resends the current region.
            provinceStr = modelAddress.province + "";
            cityStr = modelAddress.city + "";
            districtStr = modelAddress.district + "";
            txtAddress.setText(modelAddress.provinceName + " " + modelAddress.cityName + " " + modelAddress.districtName);

            // Makes the picker open on the address's current region instead of its own default.
            cityConfig.setDefaultCityName(modelAddress.cityName);
            cityConfig.setDefaultProvinceName(modelAddress.provinceName);
            cityConfig.setDefaultDistrict(modelAddress.districtName);
            txtAddressDetail.setText(modelAddress.detail);
            edName.setText(modelAddress.name);
            // Puts the cursor after the existing name; this needs name to be non-null.
            edName.setSelection(modelAddress.name.length());
            btnAddressToggle.setChecked(modelAddress.preferred);
            preferred = (modelAddress.preferred ? 1 : 0);
            // The phone arrives later from the server, so edPhone stays empty until the response;
            // a save before then stops at the phone check.
            getDetailAddress();
        }

        // Applied after the edit-mode defaults are set, so they take effect on the first open.
        mPicker.setConfig(cityConfig);

        // Registered after setChecked, so prefilling the toggle does not fire it; preferred was
        // already set from the model just above.
        btnAddressToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                preferred = (isChecked ? 1 : 0);
            }
        });
    }

    public void getDetailAddress() {
        // Uses modelAddress.id, so it runs only in edit mode. A non-zero retCode or an error
        // leaves the phone field empty.
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getAddress(modelAddress.id + ""), new SimpleSubscriber<HttpResult<AddressModel>>() {
            @Override
            protected void _onNext(HttpResult<AddressModel> addressModelHttpResult) {
                if (addressModelHttpResult.retCode == 0) {
                    edPhone.setText(addressModelHttpResult.getData().mobileNo);
                }
            }

            @Override
            protected void _onError(String msg) {
            }
        });
    }

    /**
     * Region ids sent on save; in add mode they stay null until the picker's onSelected sets them.
     */
    private String provinceStr, cityStr, districtStr;

    private void onCity() {


        // Sets the listener again on every open, replacing the earlier one before the picker is
        // shown.
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                //返回结果
                provinceStr = province.getId();
                cityStr = city.getId();
                districtStr = district.getId();


                txtAddress.setText(province.getName() + " " + city.getName() + " " + district.getName());

                // Saves the chosen region as the new default, so reopening the picker starts at
                // the last choice.
                cityConfig.setDefaultCityName(city.getName());
                cityConfig.setDefaultProvinceName(province.getName());
                cityConfig.setDefaultDistrict(district.getName());
                mPicker.setConfig(cityConfig);

            }

            @Override
            public void onCancel() {

            }
        });

        //显示
        mPicker.showCityPicker();
    }

    /**
     * One handler for three views; AddressAddActivity_ViewBinding routes each click here by id.
     */
    @OnClick({R.id.txt_delete_address, R.id.txt_save_address, R.id.txt_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_save_address:
                requestData();
                break;

            case R.id.txt_address:
                onCity();
                break;

            case R.id.txt_delete_address:
                // onDeleteAddress reads modelAddress.id, so it depends on edit mode, where
                // onCreate makes this view visible.
                onDeleteAddress();
                break;
        }

    }

    public void onDeleteAddress() {
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().deleteAddress(modelAddress.id + ""), new SimpleSubscriber<BaseModel>() {
            @Override
            protected void _onNext(BaseModel baseModel) {
                // A non-zero retCode shows nothing and keeps the screen open; only a request error
                // shows msg.
                if (baseModel.retCode == 0) {
                    ToastUtils.show("删除成功");
                    setResult(RESULT_OK);
                    finish();

                }
            }

            @Override
            protected void _onError(String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    public void requestData() {
        String name = edName.getText().toString();
        String phone = edPhone.getText().toString();
        String detailAddress = txtAddressDetail.getText().toString();

        // The checks run in order name, phone, detail; the first empty one shows its message and
        // stops the save.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("请填写收货人姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请填写手机号");
            return;
        }
        if (TextUtils.isEmpty(detailAddress)) {
            ToastUtils.show("请选择收货地址");
            return;
        }
        // Edit mode sends the existing id to the update call; add mode calls the add API without
        // one.
        if (isFromUpdate) {
            HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().updataAddress(modelAddress.id, name, phone, provinceStr, cityStr, districtStr, detailAddress, preferred), new SimpleSubscriber<BaseModel>() {
                @Override
                protected void _onNext(BaseModel modeHttpResult) {
                    // On a non-zero retCode the screen stays open with no message.
                    if (modeHttpResult.retCode == 0) {
                        ToastUtils.show("修改成功");
                        setResult(RESULT_OK);
                        finish();
                    }
                }

                @Override
                protected void _onError(String msg) {
                    ToastUtils.show(msg);
                }
            });
        } else {
            HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().onAddAddress(name, phone, provinceStr, cityStr, districtStr, detailAddress, preferred), new SimpleSubscriber<BaseModel>() {
                @Override
                protected void _onNext(BaseModel modeHttpResult) {
                    if (modeHttpResult.retCode == 0) {
                        ToastUtils.show("添加成功");
                        setResult(RESULT_OK);
                        finish();
                    }
                }

                @Override
                protected void _onError(String msg) {
                    ToastUtils.show(msg);
                }
            });
        }
    }
}

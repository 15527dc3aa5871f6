/*
 * Lets the user add a bank card. The bank picker offers names read from a bundled "bank.json"
 * asset, and the form sends the chosen bank name, the card number and the entered name to the
 * server. onCreate parses the asset's top-level keys into two parallel lists: listBank, with key
 * and name, and bankName, with names only, which the picker reads. On success the screen returns
 * RESULT_OK to its caller.
 */
package com.lorrerix.android.module.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.lorrerix.android.module.base.BaseActivity;
import com.lorrerix.android.module.model.BankBean;
import com.lorrerix.android.utils.LogUtils;
import com.lorrerix.android.utils.ToastUtils;
import com.lorrerix.android.widget.DropdownPickerDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BankAddActivity extends BaseActivity {
    @BindView(R.id.txt_bank_name)
    EditText txtBankName;
    @BindView(R.id.txt_bank_id)
    EditText txtBankId;
    @BindView(R.id.txt_bank_type)
    TextView txtBankType;
    /**
     * Names in the order the JSON keys are iterated; entry i matches listBank entry i.
     */
    List<String> bankName;
    List<BankBean> listBank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bank_add);
        ButterKnife.bind(this);
        // A parse failure is only logged and leaves both lists empty, so the picker then has
        // nothing to offer.
        String json = getJson("bank.json", this);
        listBank = new ArrayList<>();
        bankName = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Each key becomes a BankBean, and its value is kept as the display name.
            Iterator it = jsonObject.keys();
            while (it.hasNext()) {
                String key = (String) it.next();
                String value = jsonObject.getString(key);
                BankBean bankBean = new BankBean();
                bankBean.key = key;
                bankBean.name = value;
                listBank.add(bankBean);
                bankName.add(value);
                LogUtils.d("KEY:" + key + " \u00A0-->" + " \u00A0Value:" + value + "\n");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads an asset as text with the line breaks dropped; for example, the lines "{" and
     * "\"a\":\"b\"}" become "{\"a\":\"b\"}", which is harmless for JSON. On an IOException the
     * text read so far is returned, possibly nothing.
     */
    public static String getJson(String fileName, Context context) {
        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bf = null;
        try {
            //获取assets资源管理器
            AssetManager assetManager = context.getAssets();
            //通过管理器打开文件并读取
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The reader is closed in finally, so the asset stream is released even when reading
            // fails.
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuilder.toString();
    }

    @OnClick({R.id.btn_complete, R.id.rl_bank_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_complete: {
                requestData();
                break;
            }
            case R.id.rl_bank_type: {
                DropdownPickerDialog pickerDialog = new DropdownPickerDialog(this);
                pickerDialog.setData(bankName);
                pickerDialog.setVal(1);
                pickerDialog.show();
                // The listener is attached after show(); the chosen name is written to
                // txtBankType, which requestData later reads.
                pickerDialog.setListener(new DropdownPickerDialog.OnListener() {
                    @Override
                    public void onCallBack(int position, String data) {
                        txtBankType.setText(data);
                    }
                });
                break;
            }
        }
    }

    /**
     * Checks the three inputs in screen order and stops at the first empty one with a toast. The
     * local bankName hides the list field of the same name.
     */
    public void requestData() {
        String bankName = txtBankName.getText().toString();
        if (TextUtils.isEmpty(bankName)) {
            ToastUtils.show("姓名不能为空");
            return;
        }
        String bankId = txtBankId.getText().toString();
        if (TextUtils.isEmpty(bankId)) {
            ToastUtils.show("银行卡号不能为空");
            return;
        }
        String bankType = txtBankType.getText().toString();
        if (TextUtils.isEmpty(bankType)) {
            ToastUtils.show("请选择银行");
            return;
        }
        // The bank is sent as its display name taken from txtBankType, not as the BankBean key.
        HttpUtils.getInstance().toSubscribecaibei(Api.getInstance().getaddBank(bankType,bankId,bankName), new SimpleSubscriber<BaseModel>() {
            @Override
            protected void _onNext(BaseModel model) {
                if (model.retCode==0){
                    setResult(Activity.RESULT_OK);
                    finish();
                }else {
                    ToastUtils.show(model.errorMsg);
                }
            }

            // Network errors are dropped: no toast is shown and the screen stays open.
            @Override
            protected void _onError(String message) {
            }
        });
    }
}

/*
 * Stand-in for CityPickerView 4.x (liji, not served): a bottom dialog with province, city and
 * district wheels. The regions come from the app's assets/citys.json, an array of
 * {"chinese_name", "key"} where key is the 6-digit administrative code: xx0000 a province, xxxx00
 * a city of it, any other a district of that city.
 */
package com.lljjcoder.style.citypickerview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.TreeMap;

public class CityPickerView {
    private static final String DATA_FILE = "citys.json";

    private Context mContext;
    private CityConfig mConfig = new CityConfig.Builder().build();
    private OnCityItemClickListener mListener;
    private List<ProvinceBean> mProvinces;

    public void init(Context context) {
        mContext = context;
    }

    public void setConfig(CityConfig config) {
        mConfig = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mListener = listener;
    }

    public void showCityPicker() {
        if (mProvinces == null) {
            mProvinces = readRegions(mContext);
        }
        if (mProvinces.isEmpty()) {
            return;
        }
        final NumberPicker provincePicker = new NumberPicker(mContext);
        final NumberPicker cityPicker = new NumberPicker(mContext);
        final NumberPicker districtPicker = new NumberPicker(mContext);
        LinearLayout wheels = new LinearLayout(mContext);
        // The platform NumberPicker serves as each wheel here, in place of the library's own wheel
        // views, so look, visible item count and scrolling differ.
        for (NumberPicker picker : new NumberPicker[]{provincePicker, cityPicker, districtPicker}) {
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        List<String> names = new ArrayList<>();
        for (ProvinceBean province : mProvinces) {
            names.add(province.getName());
        }
        fill(provincePicker, names, mConfig.getDefaultProvinceName());
        showCities(cityPicker, mProvinces.get(provincePicker.getValue()), mConfig.getDefaultCityName());
        showDistricts(districtPicker, selectedCity(provincePicker, cityPicker), mConfig.getDefaultDistrict());
        NumberPicker.OnValueChangeListener cascade = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (picker == provincePicker) {
                    showCities(cityPicker, mProvinces.get(newVal), null);
                }
                showDistricts(districtPicker, selectedCity(provincePicker, cityPicker), null);
            }
        };
        provincePicker.setOnValueChangedListener(cascade);
        cityPicker.setOnValueChangedListener(cascade);

        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        TextView cancel = barText("取消", mConfig.getCancelTextColorStr());
        // The title colour is fixed here, while the library reads it from its config like the two
        // button colours.
        TextView title = barText(mConfig.getTitle(), "#333333");
        TextView confirm = barText("确定", mConfig.getConfirmTextColorStr());
        LinearLayout bar = new LinearLayout(mContext);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(bar);
        root.addView(wheels);
        dialog.setContentView(root);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (mListener != null) {
                    mListener.onCancel();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                CityBean city = selectedCity(provincePicker, cityPicker);
                if (mListener != null) {
                    mListener.onSelected(mProvinces.get(provincePicker.getValue()), city, city.districts.get(districtPicker.getValue()));
                }
            }
        });
        dialog.show();
    }

    private CityBean selectedCity(NumberPicker provincePicker, NumberPicker cityPicker) {
        return mProvinces.get(provincePicker.getValue()).cities.get(cityPicker.getValue());
    }

    private static void showCities(NumberPicker picker, ProvinceBean province, String selected) {
        List<String> names = new ArrayList<>();
        for (CityBean city : province.cities) {
            names.add(city.getName());
        }
        fill(picker, names, selected);
    }

    private static void showDistricts(NumberPicker picker, CityBean city, String selected) {
        List<String> names = new ArrayList<>();
        for (DistrictBean district : city.districts) {
            names.add(district.getName());
        }
        fill(picker, names, selected);
    }

    /** Shows names on the wheel, at selected if it is one of them, else at the first. */
    private static void fill(NumberPicker picker, List<String> names, String selected) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.size() - 1);
        picker.setDisplayedValues(names.toArray(new String[0]));
        picker.setValue(Math.max(0, names.indexOf(selected)));
        picker.setWrapSelectorWheel(false);
    }

    private TextView barText(String text, String color) {
        TextView view = new TextView(mContext);
        view.setText(text);
        view.setTextColor(Color.parseColor(color));
        view.setGravity(Gravity.CENTER);
        view.setPadding(40, 30, 40, 30);
        return view;
    }

    /** Provinces with their cities and districts; a region with no lower level stands in for it. */
    private static List<ProvinceBean> readRegions(Context context) {
        List<ProvinceBean> provinces = new ArrayList<>();
        try {
            Scanner scanner = new Scanner(context.getAssets().open(DATA_FILE), "UTF-8").useDelimiter("\\A");
            JSONArray array = new JSONArray(scanner.next());
            scanner.close();
            // by code, so each province comes before its cities and each city before its districts
            TreeMap<Integer, String> regions = new TreeMap<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject region = array.getJSONObject(i);
                regions.put(region.getInt("key"), region.getString("chinese_name"));
            }
            ProvinceBean province = null;
            CityBean city = null;
            for (Map.Entry<Integer, String> region : regions.entrySet()) {
                int code = region.getKey();
                String id = String.valueOf(code);
                if (code % 10000 == 0) {
                    province = new ProvinceBean(id, region.getValue());
                    provinces.add(province);
                    city = null;
                } else if (code % 100 == 0 && province != null) {
                    city = new CityBean(id, region.getValue());
                    province.cities.add(city);
                } else if (city != null) {
                    city.districts.add(new DistrictBean(id, region.getValue()));
                }
            }
        } catch (Exception e) {
            Log.w("CityPickerView", "assets/" + DATA_FILE + " unreadable", e);
        }
        for (ProvinceBean province : provinces) {
            if (province.cities.isEmpty()) {
                province.cities.add(new CityBean(province.getId(), province.getName()));
            }
            for (CityBean city : province.cities) {
                if (city.districts.isEmpty()) {
                    city.districts.add(new DistrictBean(city.getId(), city.getName()));
                }
            }
        }
        return provinces;
    }
}

/*
 * Builds a three-column province, city and district picker from an XML asset. initOptions parses
 * the asset into a province list, then fills the first column and cascades: choosing a province
 * refills the cities and selects the first, which refills the districts and selects the first. The
 * three current fields track the selection, and confirming passes their three names to the
 * callback.
 */
package com.lorrerix.mine.buyer.widget;

import android.content.Context;

import com.lorrerix.common.service.widget.dialog.ThreeOptionsDialogBuilder;
import com.welnovia.utils.EmptyUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class ChooseAddressDialogBuilder extends ThreeOptionsDialogBuilder<String, String, String> {
    /**
     * Filled by parse and never cleared, so a second initOptions call would append duplicate
     * provinces.
     */
    private List<Province> provinces = new ArrayList<>();
    private Province currentProvince;
    private City currentCity;
    private District currentDistrict;

    public ChooseAddressDialogBuilder(Context context) {
        super(context);
        setTitle("选择地址");
    }

    @Override
    protected void initOptions() {
        parse();
        setDisplayProvinces();

    }


    @Override
    protected void onConfirmClick(ThreeOptionsDialogBuilder.OnSelectedCallback<String, String, String> callback) {
        // Needs all three current fields set, which happens only after at least one province with
        // a city and a district was parsed; otherwise this dereferences null.
        callback.onSelected(currentProvince.name, currentCity.name, currentDistrict.name);
    }


    @Override
    protected void onOneValueChange(int selectedIndex1, int selectedIndex2) {
        // The second index argument is used as the newly selected position and the first is
        // ignored, here and in the two handlers below.
        currentProvince = provinces.get(selectedIndex2);
        setDisplayCities(currentProvince);
    }

    @Override
    protected void onTwoValueChange(int selectedIndex1, int selectedIndex2) {
        currentCity = currentProvince.cities.get(selectedIndex2);
        setDisplayDistricts(currentCity);
    }

    @Override
    protected void onThreeValueChange(int selectedIndex1, int selectedIndex2) {
        currentDistrict = currentCity.districts.get(selectedIndex2);
    }

    private void parse() {
        // Try-with-resources closes the asset stream even when parsing fails. Any exception is
        // printed and ends parsing, keeping the provinces read up to that point.
        try (InputStream is = getContext().getAssets().open("province_data.xml")) {
            //处理的核心类
            XmlPullParserFactory pullPrase = XmlPullParserFactory.newInstance();
            pullPrase.setNamespaceAware(true);
            //获得pull解析器对象

            XmlPullParser parser = pullPrase.newPullParser();
            parser.setInput(is, "UTF-8");
            Province curProvince = null;
            City curCity = null;
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    // Nesting follows the last opened province and city rather than end tags, so
                    // each city joins the most recent province and each district joins the most
                    // recent city.
                    if (parser.getName().equals("province")) {
                        curProvince = new Province();
                        // The name is taken from the first attribute by position, so attribute
                        // order in the asset matters.
                        curProvince.name = parser.getAttributeValue(0);
                        curProvince.cities = new ArrayList<>();
                        provinces.add(curProvince);
                    } else if (parser.getName().equals("city")) {
                        curCity = new City();
                        curCity.name = parser.getAttributeValue(0);
                        curCity.districts = new ArrayList<>();

                        // A city that appears before any province is built but attached nowhere,
                        // though later districts still go into it.
                        if (curProvince != null) {
                            curProvince.cities.add(curCity);
                        }
                    } else if (parser.getName().equals("district")) {
                        District district = new District();
                        district.name=parser.getAttributeValue(0);
                        // The second attribute is read as the zip code. A district tag with fewer
                        // than two attributes makes getAttributeValue throw, which ends parsing
                        // through the catch below.
                        district.zipCode=parser.getAttributeValue(1);

                        if (curCity != null) {
                            curCity.districts.add(district);
                        }

                    }

                }

                eventType = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void setDisplayProvinces() {
        // With no parsed provinces, no column is filled and the current fields stay null.
        if (EmptyUtils.isEmpty(provinces)) {
            return;
        }
        String[] values = new String[provinces.size()];

        for (int i = 0; i < provinces.size(); i++) {
            values[i] = provinces.get(i).name;
        }

        setOneOptions(values);
        currentProvince = provinces.get(0);


        setDisplayCities(currentProvince);
    }

    private void setDisplayCities(Province currentProvince) {
        String[] values = new String[currentProvince.cities.size()];

        for (int i = 0; i < currentProvince.cities.size(); i++) {
            values[i] = currentProvince.cities.get(i).name;
        }
        setTwoOptions(values);

        // Assumes the province has at least one city; an empty list makes get(0) throw. The same
        // holds for a city's districts below.
        currentCity = currentProvince.cities.get(0);
        setDisplayDistricts(currentCity);
    }


    private void setDisplayDistricts(City currentCity) {
        String[] values = new String[currentCity.districts.size()];

        for (int i = 0; i < currentCity.districts.size(); i++) {
            values[i] = currentCity.districts.get(i).name;
        }
        setThreeOptions(values);
        currentDistrict = currentCity.districts.get(0);
    }


    /**
     * Non-static inner holders whose private fields the enclosing builder reads directly.
     */
    protected class Province {
        private String name;
        private List<City> cities;
    }

    protected class City {
        private String name;
        private List<District> districts;
    }

    protected class District {
        private String name;
        private String zipCode;
    }
}

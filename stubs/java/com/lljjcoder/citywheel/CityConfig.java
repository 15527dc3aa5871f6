/*
 * Stand-in for CityPickerView 4.x's CityConfig (liji, not served): the picker's title, button
 * colours and the region it opens on.
 */
package com.lljjcoder.citywheel;

public class CityConfig {
    private String confirmTextColorStr = "#333333";
    private String cancelTextColorStr = "#333333";
    private String title = "";
    private String defaultProvinceName;
    private String defaultCityName;
    private String defaultDistrict;

    public void setConfirmTextColorStr(String confirmTextColorStr) {
        this.confirmTextColorStr = confirmTextColorStr;
    }

    public void setCancelTextColorStr(String cancelTextColorStr) {
        this.cancelTextColorStr = cancelTextColorStr;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDefaultProvinceName(String defaultProvinceName) {
        this.defaultProvinceName = defaultProvinceName;
    }

    public void setDefaultCityName(String defaultCityName) {
        this.defaultCityName = defaultCityName;
    }

    public void setDefaultDistrict(String defaultDistrict) {
        this.defaultDistrict = defaultDistrict;
    }

    public String getConfirmTextColorStr() {
        return confirmTextColorStr;
    }

    public String getCancelTextColorStr() {
        return cancelTextColorStr;
    }

    public String getTitle() {
        return title;
    }

    public String getDefaultProvinceName() {
        return defaultProvinceName;
    }

    public String getDefaultCityName() {
        return defaultCityName;
    }

    public String getDefaultDistrict() {
        return defaultDistrict;
    }

    public static class Builder {
        /**
         * Returns a config with only the field defaults, since this Builder has no setters, unlike
         * the library's Builder, whose chained options carry into the built config.
         */
        public CityConfig build() {
            return new CityConfig();
        }
    }
}

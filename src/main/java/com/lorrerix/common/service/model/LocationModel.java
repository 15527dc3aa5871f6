/*
 * Read-only holder for a city name and a latitude and longitude as doubles. All three are set once
 * by the constructor with no range or null checks, so callers must supply valid values.
 */
package com.lorrerix.common.service.model;

/**
 * 位置：城市和经纬度
 */
public class LocationModel extends BaseModel {
    private String city;
    private double latitude;
    private double longitude;

    public LocationModel(String city, double latitude, double longitude) {
        this.city = city;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getCity() {
        return city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}

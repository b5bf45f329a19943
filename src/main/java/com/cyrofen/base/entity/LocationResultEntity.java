/*
 * Immutable value holding a latitude, longitude and address, all fixed in the constructor; the
 * getters only read them back and nothing can change them afterwards.
 */
package com.cyrofen.base.entity;

public class LocationResultEntity {

    private final double latitude;
    private final double longitude;
    private final String address;

    public LocationResultEntity(double latitude, double longitude, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }
}

/*
 * Android Parcelable pair of a city name and a coordinates string, filled only from a Parcel since
 * no setters exist; CREATOR rebuilds it on the receiving side.
 */
package com.ralvelor.sdk.common.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ServiceProviderCity implements Parcelable {
    private String name;
    private String coordinates;

    public String getName() {
        return name;
    }

    public String getCoordinates() {
        return coordinates;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, name then coordinates, must match the read order in the Parcel
        // constructor; changing only one side swaps the two values.
        dest.writeString(this.name);
        dest.writeString(this.coordinates);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ServiceProviderCity() {
    }

    protected ServiceProviderCity(Parcel in) {
        this.name = in.readString();
        this.coordinates = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to unparcel instances; newArray only
     * allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<ServiceProviderCity> CREATOR = new Parcelable.Creator<ServiceProviderCity>() {
        @Override
        public ServiceProviderCity createFromParcel(Parcel source) {
            return new ServiceProviderCity(source);
        }

        @Override
        public ServiceProviderCity[] newArray(int size) {
            return new ServiceProviderCity[size];
        }
    };
}

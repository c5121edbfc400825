/*
 * A MIFARE service provider as the provider lists show it.
 */
package com.ralvelor.sdk.mifare.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries four strings through an Android Parcel; the Parcel constructor must read them in exactly
 * the order writeToParcel writes them: id, name, location, type.
 */
public class ServiceProvider implements Parcelable {

    private String serviceProviderID;
    private String spName;
    private String location;
    private String serviceType;

    public String getServiceProviderID() {
        return serviceProviderID;
    }

    public void setServiceProviderID(String serviceProviderID) {
        this.serviceProviderID = serviceProviderID;
    }

    public String getSpName() {
        return spName;
    }

    public void setSpName(String spName) {
        this.spName = spName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    /**
     * Leaves every field null, for code that fills the object through the setters.
     */
    public ServiceProvider() {
    }

    /**
     * A Parcel keeps no field names, so reordering a read here without the matching write would
     * put each value into the wrong field.
     */
    protected ServiceProvider(Parcel in) {
        serviceProviderID = in.readString();
        spName = in.readString();
        location = in.readString();
        serviceType = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serviceProviderID);
        dest.writeString(spName);
        dest.writeString(location);
        dest.writeString(serviceType);
    }

    /**
     * Android finds this static field by name to rebuild instances; newArray only allocates an
     * array of nulls of the given size.
     */
    public static final Creator<ServiceProvider> CREATOR = new Creator<ServiceProvider>() {
        @Override
        public ServiceProvider createFromParcel(Parcel in) {
            return new ServiceProvider(in);
        }

        @Override
        public ServiceProvider[] newArray(int size) {
            return new ServiceProvider[size];
        }
    };

}

/*
 * Holds a service provider's description: id, name, logo, segments, cities, website, terms URL,
 * phone and app identifiers. It implements Parcelable so Android can pass it between components.
 * writeToParcel and the protected Parcel constructor must keep the same field order and matching
 * pairs: writeString with readString, writeStringList with createStringArrayList, and writeList
 * with readList. getServiceProviderName is the only getter with logic: it shortens two listed
 * names and returns any other name unchanged.
 */
package com.ralvelor.sdk.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is used represent a {@link NXPServiceProvider} object from the Wallet SDK.
 */
public class NXPServiceProvider implements Parcelable {

    private String serviceProviderID;
    private String serviceProviderName;
    private String serviceProviderLogo;
    /**
     * Both lists are null on a default-constructed instance. After unparcelling, cities is always
     * a list, while segments may still be null.
     */
    private List<String> serviceProviderSegments = null;
    private List<ServiceProviderCity> serviceProviderCities = null;
    private String serviceProviderWebsite;
    private String serviceProviderTosURL;
    private String serviceProviderPhone;
    private String serviceProviderAndroidApplication;
    private String serviceProvideriOSApplication;

    /**
     * Default constructor
     */
    public NXPServiceProvider() {

    }

    /**
     * Reads values in the order writeToParcel wrote them. Changing one method without the other
     * shifts every later field.
     */
    protected NXPServiceProvider(Parcel in) {

        this.serviceProviderID = in.readString();
        this.serviceProviderName = in.readString();
        this.serviceProviderLogo = in.readString();
        // Pairs with writeStringList and builds a new list, or gives null if a null list was
        // written.
        this.serviceProviderSegments = in.createStringArrayList();
        // A fresh list is needed because readList adds into an existing list.
        // ServiceProviderCity's class loader is passed so the city objects can be recreated.
        this.serviceProviderCities = new ArrayList<ServiceProviderCity>();
        in.readList(this.serviceProviderCities, ServiceProviderCity.class.getClassLoader());
        this.serviceProviderWebsite = in.readString();
        this.serviceProviderTosURL = in.readString();
        this.serviceProviderPhone = in.readString();
        this.serviceProviderAndroidApplication = in.readString();
        this.serviceProvideriOSApplication = in.readString();
    }

    /**
     * Gets service provider id.
     *
     * @return the service provider id
     */
    public String getServiceProviderID() {
        return serviceProviderID;
    }

    /**
     * Gets service provider name, shortening the known card scheme names.
     *
     * @return the service provider name
     */
    public String getServiceProviderName() {

        // A switch on a String calls hashCode on it, so a null name is returned before the
        // switch, as the other getters do.
        if (serviceProviderName == null) {
            return null;
        }
        switch (serviceProviderName) {

            // Matches are exact and case-sensitive. The two listed names lose their "
            // Debit/Credit" suffix, while a name differing in case or spacing falls to default and
            // is returned as stored.
            case "Mastercard Debit/Credit":
                return "Mastercard";
            case "Visa Debit/Credit":
                return "Visa";
            default:
                return serviceProviderName;

        }
    }

    /**
     * Gets service provider logo.
     *
     * @return the service provider logo
     */
    public String getServiceProviderLogo() {
        return serviceProviderLogo;
    }

    /**
     * Gets service provider segments.
     *
     * @return the service provider segments
     */
    public List<String> getServiceProviderSegments() {
        return serviceProviderSegments;
    }

    /**
     * Gets service provider cities.
     *
     * @return the service provider cities
     */
    public List<ServiceProviderCity> getServiceProviderCities() {
        return serviceProviderCities;
    }

    /**
     * Gets service provider website.
     *
     * @return the service provider website
     */
    public String getServiceProviderWebsite() {
        return serviceProviderWebsite;
    }

    /**
     * Gets service provider tos url.
     *
     * @return the service provider tos url
     */
    public String getServiceProviderTosURL() {
        return serviceProviderTosURL;
    }

    /**
     * Gets service provider phone.
     *
     * @return the service provider phone
     */
    public String getServiceProviderPhone() {
        return serviceProviderPhone;
    }

    /**
     * Gets service provider android application.
     *
     * @return the service provider android application
     */
    public String getServiceProviderAndroidApplication() {
        return serviceProviderAndroidApplication;
    }

    /**
     * Gets service provider iOS application.
     *
     * @return the service provider iOS application
     */
    public String getServiceProvideriOSApplication() {
        return serviceProvideriOSApplication;
    }

    /**
     * Sets service provider id.
     *
     * @param serviceProviderID the service provider id
     */
    public void setServiceProviderID(String serviceProviderID) {
        this.serviceProviderID = serviceProviderID;
    }

    /**
     * Sets service provider name.
     *
     * @param serviceProviderName the service provider name
     */
    public void setServiceProviderName(String serviceProviderName) {
        // Stores the full name. Shortening happens only when reading, so the stored value and the
        // parcel keep the suffix.
        this.serviceProviderName = serviceProviderName;
    }

    /**
     * Sets service provider logo.
     *
     * @param serviceProviderLogo the service provider logo
     */
    public void setServiceProviderLogo(String serviceProviderLogo) {
        this.serviceProviderLogo = serviceProviderLogo;
    }

    /**
     * Sets service provider segments.
     *
     * @param serviceProviderSegments the service provider segments
     */
    public void setServiceProviderSegments(List<String> serviceProviderSegments) {
        this.serviceProviderSegments = serviceProviderSegments;
    }

    /**
     * Sets service provider cities.
     *
     * @param serviceProviderCities the service provider cities
     */
    public void setServiceProviderCities(List<ServiceProviderCity> serviceProviderCities) {
        this.serviceProviderCities = serviceProviderCities;
    }

    /**
     * Sets service provider website.
     *
     * @param serviceProviderWebsite the service provider website
     */
    public void setServiceProviderWebsite(String serviceProviderWebsite) {
        this.serviceProviderWebsite = serviceProviderWebsite;
    }

    /**
     * Sets service provider tos url.
     *
     * @param serviceProviderTosURL the service provider tos url
     */
    public void setServiceProviderTosURL(String serviceProviderTosURL) {
        this.serviceProviderTosURL = serviceProviderTosURL;
    }

    /**
     * Sets service provider phone.
     *
     * @param serviceProviderPhone the service provider phone
     */
    public void setServiceProviderPhone(String serviceProviderPhone) {
        this.serviceProviderPhone = serviceProviderPhone;
    }

    /**
     * Sets service provider android application.
     *
     * @param serviceProviderAndroidApplication the service provider android application
     */
    public void setServiceProviderAndroidApplication(String serviceProviderAndroidApplication) {
        this.serviceProviderAndroidApplication = serviceProviderAndroidApplication;
    }

    /**
     * Sets service provider iOS application.
     *
     * @param serviceProvideriOSApplication the service provider iOS application
     */
    public void setServiceProvideriOSApplication(String serviceProvideriOSApplication) {
        this.serviceProvideriOSApplication = serviceProvideriOSApplication;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.serviceProviderID);
        dest.writeString(this.serviceProviderName);
        dest.writeString(this.serviceProviderLogo);
        dest.writeStringList(this.serviceProviderSegments);
        // writeList writes each city through Parcel's generic value writer, so it must be read
        // back with readList as in the constructor.
        dest.writeList(this.serviceProviderCities);
        dest.writeString(this.serviceProviderWebsite);
        dest.writeString(this.serviceProviderTosURL);
        dest.writeString(this.serviceProviderPhone);
        dest.writeString(this.serviceProviderAndroidApplication);
        dest.writeString(this.serviceProvideriOSApplication);
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings and lists are written, with no file descriptors.
        return 0;
    }

    /**
     * Android rebuilds instances through this CREATOR, which calls the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<NXPServiceProvider> CREATOR = new Parcelable.Creator<NXPServiceProvider>() {
        @Override
        public NXPServiceProvider createFromParcel(Parcel source) {
            return new NXPServiceProvider(source);
        }

        @Override
        public NXPServiceProvider[] newArray(int size) {
            return new NXPServiceProvider[size];
        }
    };
}

/*
 * A product a MIFARE service provider sells (a ticket or a stored-value card), handed between
 * screens in Intents.
 */
package com.ralvelor.sdk.mifare.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * Holds a product's display, price and top-up data; fields stay null, 0.0 or false until set, and
 * the Parcel constructor and writeToParcel must keep the same field order.
 */
public class Widget implements Parcelable {

    private String widgetID;
    private String name;
    private String description;
    private String serviceProviderID;
    private String serviceProvider;
    private String serviceType;
    private String location;
    private String currency;
    /**
     * Held as a double with no rounding, so a price such as 0.1 is stored as the nearest binary
     * fraction; the currency is kept separately as a string.
     */
    private double price;
    /**
     * Kept as a raw string; no date parsing or expiry check is done here.
     */
    private String expDate;
    private String imageURL;
    private String thumbnailImage;
    private String termsAndConditions;
    private String termsAndConditionsURL;
    /**
     * Independent of topupUserInputs: setting either one does not change the other.
     */
    private boolean topupAllowed;
    /**
     * Null until set; when parcelled, the list is written as generic values and read back into a
     * new ArrayList.
     */
    private List<UserInput> topupUserInputs;

    public String getWidgetID() {
        return widgetID;
    }

    public void setWidgetID(String widgetID) {
        this.widgetID = widgetID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getServiceProviderID() {
        return serviceProviderID;
    }

    public void setServiceProviderID(String serviceProviderID) {
        this.serviceProviderID = serviceProviderID;
    }

    public String getServiceProvider() {
        return serviceProvider;
    }

    public void setServiceProvider(String serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getExpDate() {
        return expDate;
    }

    public void setExpDate(String expDate) {
        this.expDate = expDate;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getThumbnailImage() {
        return thumbnailImage;
    }

    public void setThumbnailImage(String thumbnailImage) {
        this.thumbnailImage = thumbnailImage;
    }

    public String getTermsAndConditions() {
        return termsAndConditions;
    }

    public void setTermsAndConditions(String termsAndConditions) {
        this.termsAndConditions = termsAndConditions;
    }

    public String getTermsAndConditionsURL() {
        return termsAndConditionsURL;
    }

    public void setTermsAndConditionsURL(String termsAndConditionsURL) {
        this.termsAndConditionsURL = termsAndConditionsURL;
    }

    public boolean isTopupAllowed() {
        return topupAllowed;
    }

    public void setTopupAllowed(boolean topupAllowed) {
        this.topupAllowed = topupAllowed;
    }

    public List<UserInput> getTopupUserInputs() {
        return topupUserInputs;
    }

    public void setTopupUserInputs(List<UserInput> topupUserInputs) {
        this.topupUserInputs = topupUserInputs;
    }

    /**
     * Leaves every field at its default, for code that fills the object through the setters.
     */
    public Widget() {
    }

    /**
     * Reads eight strings, the double price, five more strings, an int flag and the list, in the
     * same order writeToParcel writes them.
     */
    protected Widget(Parcel in) {
        widgetID = in.readString();
        name = in.readString();
        description = in.readString();
        serviceProviderID = in.readString();
        serviceProvider = in.readString();
        serviceType = in.readString();
        location = in.readString();
        currency = in.readString();
        // Read between currency and expDate to match the writeDouble call; moving only one of the
        // two would misread every later field.
        price = in.readDouble();
        expDate = in.readString();
        imageURL = in.readString();
        thumbnailImage = in.readString();
        termsAndConditions = in.readString();
        termsAndConditionsURL = in.readString();
        // The boolean travels as an int, 1 for true and 0 for false; any non-zero value reads back
        // as true.
        topupAllowed = in.readInt() != 0;
        // Uses UserInput's class loader to resolve the elements; a null list written by writeList
        // comes back as null, not as an empty list.
        topupUserInputs = in.readArrayList(UserInput.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the contract the Parcel constructor reads against; add any new
        // field at the same position in both methods.
        dest.writeString(widgetID);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(serviceProviderID);
        dest.writeString(serviceProvider);
        dest.writeString(serviceType);
        dest.writeString(location);
        dest.writeString(currency);
        dest.writeDouble(price);
        dest.writeString(expDate);
        dest.writeString(imageURL);
        dest.writeString(thumbnailImage);
        dest.writeString(termsAndConditions);
        dest.writeString(termsAndConditionsURL);
        // Parcel has no direct boolean write here, so true becomes 1 and false becomes 0.
        dest.writeInt(topupAllowed ? 1 : 0);
        // Each UserInput is written as a generic value, which goes through Java serialization
        // because UserInput implements Serializable.
        dest.writeList(topupUserInputs);
    }

    /**
     * Android finds this static field by name to rebuild Widgets from a parcel; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<Widget> CREATOR = new Creator<Widget>() {
        @Override
        public Widget createFromParcel(Parcel in) {
            return new Widget(in);
        }

        @Override
        public Widget[] newArray(int size) {
            return new Widget[size];
        }
    };

}

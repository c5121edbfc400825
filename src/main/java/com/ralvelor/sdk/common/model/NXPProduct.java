/*
 * Carries the descriptive data of one product as fourteen nullable strings: identity, provider,
 * category, expiry, price, currency, links and display colours. It implements Parcelable so
 * Android can pass it between components. writeToParcel writes the fields in a fixed order, and
 * the protected Parcel constructor, reached through CREATOR, reads them back in exactly that
 * order. Those two lists together are the wire format and must always change together. The getters
 * and setters are plain field access with no validation, so prices, dates and colours are stored
 * exactly as the caller gives them.
 */
package com.ralvelor.sdk.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This object represents an NXP product.
 */

@SuppressWarnings("all")
public class NXPProduct implements Parcelable {

    private static final long serialVersionUID = 5842072817002837892L;

    /**
     * Product name.
     */
    private String name;
    /**
     * Product ID.
     */
    private String productID;
    /**
     * Product location.
     */
    private String location;

    /**
     * Product service provider ID.
     */
    private String serviceProviderID;
    /**
     * Product service provider.
     */
    private String serviceProvider;
    /**
     * Product category.
     */
    private String category;
    /**
     * Product expiry date.
     */
    private String expiryDate;
    /**
     * Product service provider reference ID.
     */
    private String serviceProviderReferenceID;
    /**
     * Product price.
     */
    private String price;
    /**
     * Product currency.
     */
    private String currency;
    /**
     * Product terms and conditions URL.
     */
    private String termsAndConditionsURL;
    /**
     * Product thumbnail image.
     */
    private String thumbnailImage;
    /**
     * Product visual overlay text color.
     */
    private String overlayTextColor;
    /**
     * Product visual background color.
     */
    private String cardBackgroundColor;

    /**
     * Default constructor
     */
    public NXPProduct() {

    }

    /**
     * Each writeString records one string; null is allowed, because readString gives null back for
     * it. To add a field, append it here and at the same position in the Parcel constructor.
     * Otherwise every later field is read into the wrong slot, since the reader goes by position
     * and not by name.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.name);
        dest.writeString(this.productID);
        dest.writeString(this.location);
        dest.writeString(this.serviceProviderID);
        dest.writeString(this.serviceProvider);
        dest.writeString(this.category);
        dest.writeString(this.expiryDate);
        dest.writeString(this.serviceProviderReferenceID);
        dest.writeString(this.price);
        dest.writeString(this.currency);
        dest.writeString(this.termsAndConditionsURL);
        dest.writeString(this.thumbnailImage);
        dest.writeString(this.overlayTextColor);
        // cardBackgroundColor is written last, so it must also be the last value the constructor
        // reads.
        dest.writeString(this.cardBackgroundColor);
    }

    /**
     * Rebuilds an instance by reading strings in the order writeToParcel wrote them. For example,
     * the seventh readString lands in expiryDate because expiryDate is the seventh write. The
     * constructor is protected so creation normally goes through CREATOR.
     */
    protected NXPProduct(Parcel in) {

        this.name = in.readString();
        this.productID = in.readString();
        this.location = in.readString();
        this.serviceProviderID = in.readString();
        this.serviceProvider = in.readString();
        this.category = in.readString();
        this.expiryDate = in.readString();
        this.serviceProviderReferenceID = in.readString();
        this.price = in.readString();
        this.currency = in.readString();
        this.termsAndConditionsURL = in.readString();
        this.thumbnailImage = in.readString();
        this.overlayTextColor = in.readString();
        // After this read the parcel position sits just past this object's fourteen strings.
        this.cardBackgroundColor = in.readString();
    }

    /**
     * Gets name.
     *
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * Sets name.
     *
     * @param name the name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Gets product id.
     *
     * @return the product id
     */
    public String getProductID() {
        return productID;
    }

    /**
     * Sets product id.
     *
     * @param productID the product id
     */
    public void setProductID(String productID) {
        this.productID = productID;
    }

    /**
     * Gets location.
     *
     * @return the location
     */
    public String getLocation() {
        return location;
    }

    /**
     * Sets location.
     *
     * @param location the location
     */
    public void setLocation(String location) {
        this.location = location;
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
     * Sets service provider id.
     *
     * @param serviceProviderID the service provider id
     */
    public void setServiceProviderID(String serviceProviderID) {
        this.serviceProviderID = serviceProviderID;
    }

    /**
     * Gets service provider.
     *
     * @return the service provider
     */
    public String getServiceProvider() {
        return serviceProvider;
    }

    /**
     * Sets service provider.
     *
     * @param serviceProvider the service provider
     */
    public void setServiceProvider(String serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    /**
     * Gets category.
     *
     * @return the category
     */
    public String getCategory() {
        return category;
    }

    /**
     * Sets category.
     *
     * @param category the category
     */
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Gets expiry date.
     *
     * @return the expiry date
     */
    public String getExpiryDate() {
        return expiryDate;
    }

    /**
     * Sets expiry date.
     *
     * @param expiryDate the expiry date
     */
    public void setExpiryDate(String expiryDate) {
        // The expiry date is kept as unparsed text, with no check on format or on whether it is in
        // the past.
        this.expiryDate = expiryDate;
    }

    /**
     * Gets service provider reference id.
     *
     * @return the service provider reference id
     */
    public String getServiceProviderReferenceID() {
        return serviceProviderReferenceID;
    }

    /**
     * Sets service provider reference id.
     *
     * @param serviceProviderReferenceID the service provider reference id
     */
    public void setServiceProviderReferenceID(String serviceProviderReferenceID) {
        this.serviceProviderReferenceID = serviceProviderReferenceID;
    }

    /**
     * Gets price.
     *
     * @return the price
     */
    public String getPrice() {
        return price;
    }

    /**
     * Sets price.
     *
     * @param price the price
     */
    public void setPrice(String price) {
        // Price is stored as text and never parsed, so decimal separators or symbols stay as
        // given. Nothing links it to the currency field.
        this.price = price;
    }

    /**
     * Gets currency.
     *
     * @return the currency
     */
    public String getCurrency() {
        return currency;
    }

    /**
     * Sets currency.
     *
     * @param currency the currency
     */
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * Gets terms and conditions url.
     *
     * @return the terms and conditions url
     */
    public String getTermsAndConditionsURL() {
        return termsAndConditionsURL;
    }

    /**
     * Sets terms and conditions url.
     *
     * @param termsAndConditionsURL the terms and conditions url
     */
    public void setTermsAndConditionsURL(String termsAndConditionsURL) {
        // The URL is stored as given and not validated.
        this.termsAndConditionsURL = termsAndConditionsURL;
    }

    /**
     * Gets thumbnail image.
     *
     * @return the thumbnail image
     */
    public String getThumbnailImage() {
        return thumbnailImage;
    }

    /**
     * Sets thumbnail image.
     *
     * @param thumbnailImage the thumbnail image
     */
    public void setThumbnailImage(String thumbnailImage) {
        this.thumbnailImage = thumbnailImage;
    }

    /**
     * Gets overlay text color.
     *
     * @return the overlay text color
     */
    public String getOverlayTextColor() {
        return overlayTextColor;
    }

    /**
     * Sets overlay text color.
     *
     * @param overlayTextColor the overlay text color
     */
    public void setOverlayTextColor(String overlayTextColor) {
        // Colour values are kept as strings and not converted to colour ints here, so any format
        // the caller uses is preserved.
        this.overlayTextColor = overlayTextColor;
    }

    /**
     * Gets card background color.
     *
     * @return the card background color
     */
    public String getCardBackgroundColor() {
        return cardBackgroundColor;
    }

    /**
     * Sets card background color.
     *
     * @param cardBackgroundColor the card background color
     */
    public void setCardBackgroundColor(String cardBackgroundColor) {
        this.cardBackgroundColor = cardBackgroundColor;
    }

    /**
     * Returns 0 because only strings are written and no file descriptors, so no
     * CONTENTS_FILE_DESCRIPTOR flag applies.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android's Parcel machinery looks up a public static field named CREATOR to rebuild
     * instances. createFromParcel delegates to the protected constructor, so the read order lives
     * in one place.
     */
    public static final Creator<NXPProduct> CREATOR = new Creator<NXPProduct>() {
        @Override
        public NXPProduct createFromParcel(Parcel source) {
            return new NXPProduct(source);
        }

        @Override
        public NXPProduct[] newArray(int size) {
            // Returns an array of the requested length with every slot starting as null.
            return new NXPProduct[size];
        }
    };
}

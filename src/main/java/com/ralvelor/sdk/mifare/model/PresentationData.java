/*
 * How a MIFARE service is shown: names, images, details and link.
 */
package com.ralvelor.sdk.mifare.model;

import java.io.Serializable;

/**
 * Serializable record of six display strings: full name, short name, thumbnail, image, details and
 * url, all null until set. MIFAREService writes one into its Parcel with writeSerializable, so
 * this class's fields travel with it by Java serialization rather than through explicit Parcel
 * calls.
 */
public class PresentationData implements Serializable {

    private String name;
    private String shortName;
    private String thumbnailImage;
    /**
     * thumbnailImage and image are separate strings, and neither falls back to the other when
     * null.
     */
    private String image;
    private String details;
    /**
     * Stored as plain text; no URL syntax is checked when it is set.
     */
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getThumbnailImage() {
        return thumbnailImage;
    }

    public void setThumbnailImage(String thumbnailImage) {
        this.thumbnailImage = thumbnailImage;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}

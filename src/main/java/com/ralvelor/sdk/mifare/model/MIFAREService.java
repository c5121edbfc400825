/*
 * A MIFARE service installed on the SE, as stored locally; its JSON shape matches Widget so a
 * bought widget converts into it.
 */
package com.ralvelor.sdk.mifare.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.ralvelor.sdk.mifare.enums.ServiceType;
import java.util.List;

/**
 * Android Parcelable model of one installed MIFARE service, with 28 fields covering ids, display
 * text, pricing, flags, top-up inputs and presentation data. A Parcel carries no field names. So
 * writeToParcel and the Parcel constructor must handle the fields in exactly the same order and
 * with matching types. CREATOR is the hook Android calls to rebuild objects from that stream.
 * Enums travel as their constant names, booleans as ints, the input list through writeList, and
 * PresentationData as a serialized object inside the parcel.
 */
public class MIFAREService implements Parcelable {

    private String serviceID;
    private String widgetID;
    private String seID;
    private String name;
    private String description;
    private String serviceProviderID;
    private String serviceProvider;
    private ServiceType serviceType;
    private ServiceStatus serviceStatus;
    private String segment;
    private String location;
    private String acceptedLocations;
    private String currency;
    /**
     * A double written with writeDouble and read with readDouble, so the value round-trips through
     * a Parcel bit for bit; it defaults to 0.0 when never set.
     */
    private double price;
    /**
     * A long that defaults to 0 when unset, so an unset quantity and a zero quantity cannot be
     * told apart.
     */
    private long quantity;
    private String expDate;
    private String imageURL;
    private String thumbnailImage;
    private String imgaeStaticContentID;
    private String overlayTextColor;
    private String termsAndConditions;
    private String termsAndConditionsURL;
    private String aid;
    private String ptoReferenceId;
    /**
     * Both flags are primitive booleans defaulting to false, so a service built without setters
     * reads as neither requiring authentication nor allowing top-up.
     */
    private boolean authenticationRequired;
    private boolean topupAllowed;
    /**
     * Each element must be a type that Parcel.writeValue accepts; otherwise writeToParcel throws
     * at runtime. After a round trip the list is an ArrayList, whatever List type was set.
     */
    private List<UserInput> topupUserInputs;
    /**
     * Sent with writeSerializable, so all six of PresentationData's strings travel inside the
     * parcel.
     */
    private PresentationData presentationData;

    public String getServiceID() {
        return serviceID;
    }

    public void setServiceID(String serviceID) {
        this.serviceID = serviceID;
    }

    public String getWidgetID() {
        return widgetID;
    }

    public void setWidgetID(String widgetID) {
        this.widgetID = widgetID;
    }

    public String getSeID() {
        return seID;
    }

    public void setSeID(String seID) {
        this.seID = seID;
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

    public ServiceType getServiceType() {
        return serviceType;
    }

    public void setServiceType(ServiceType serviceType) {
        this.serviceType = serviceType;
    }

    public ServiceStatus getServiceStatus() {
        return serviceStatus;
    }

    public void setServiceStatus(ServiceStatus serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public String getSegment() {
        return segment;
    }

    public void setSegment(String segment) {
        this.segment = segment;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getAcceptedLocations() {
        return acceptedLocations;
    }

    public void setAcceptedLocations(String acceptedLocations) {
        this.acceptedLocations = acceptedLocations;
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

    public long getQuantity() {
        return quantity;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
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

    public String getImgaeStaticContentID() {
        return imgaeStaticContentID;
    }

    public void setImgaeStaticContentID(String imgaeStaticContentID) {
        this.imgaeStaticContentID = imgaeStaticContentID;
    }

    public String getOverlayTextColor() {
        return overlayTextColor;
    }

    public void setOverlayTextColor(String overlayTextColor) {
        this.overlayTextColor = overlayTextColor;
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

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getPtoReferenceId() {
        return ptoReferenceId;
    }

    public void setPtoReferenceId(String ptoReferenceId) {
        this.ptoReferenceId = ptoReferenceId;
    }

    public boolean isAuthenticationRequired() {
        return authenticationRequired;
    }

    public void setAuthenticationRequired(boolean authenticationRequired) {
        this.authenticationRequired = authenticationRequired;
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

    public PresentationData getPresentationData() {
        return presentationData;
    }

    public void setPresentationData(PresentationData presentationData) {
        this.presentationData = presentationData;
    }

    /**
     * Leaves every reference null, every number 0 and every flag false, so the object can be
     * filled through setters.
     */
    public MIFAREService() {
    }

    /**
     * Reads fields in the exact order that writeToParcel writes them. Adding, removing or
     * reordering a field on only one side shifts every later read, which corrupts the object or
     * throws. CREATOR is the caller of this constructor.
     */
    protected MIFAREService(Parcel in) {
        serviceID = in.readString();
        widgetID = in.readString();
        seID = in.readString();
        name = in.readString();
        description = in.readString();
        serviceProviderID = in.readString();
        serviceProvider = in.readString();
        String serviceTypeName = in.readString();
        // A null name comes back as a null enum. A name with no matching constant in ServiceType
        // makes valueOf throw IllegalArgumentException, which aborts the whole read.
        serviceType = serviceTypeName == null ? null : ServiceType.valueOf(serviceTypeName);
        String serviceStatusName = in.readString();
        // Uses the same null handling and failure mode as serviceType, but against the constants
        // of ServiceStatus.
        serviceStatus = serviceStatusName == null ? null : ServiceStatus.valueOf(serviceStatusName);
        segment = in.readString();
        location = in.readString();
        acceptedLocations = in.readString();
        currency = in.readString();
        price = in.readDouble();
        quantity = in.readLong();
        expDate = in.readString();
        imageURL = in.readString();
        thumbnailImage = in.readString();
        imgaeStaticContentID = in.readString();
        overlayTextColor = in.readString();
        termsAndConditions = in.readString();
        termsAndConditionsURL = in.readString();
        aid = in.readString();
        ptoReferenceId = in.readString();
        // Turns the ints written for the two flags back into booleans, where any nonzero value is
        // true; so 1 gives true and 0 gives false.
        authenticationRequired = in.readInt() != 0;
        topupAllowed = in.readInt() != 0;
        // Resolves element classes through UserInput's class loader. The list is rebuilt as an
        // ArrayList, and a list written as null reads back as null.
        topupUserInputs = in.readArrayList(UserInput.class.getClassLoader());
        // The cast matches the writeSerializable call; a null written there reads back as null.
        presentationData = (PresentationData) in.readSerializable();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serviceID);
        dest.writeString(widgetID);
        dest.writeString(seID);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(serviceProviderID);
        dest.writeString(serviceProvider);
        // Enums are written by name, not ordinal, so reordering constants leaves old parcels
        // readable but renaming a constant does not; a null enum is written as a null string.
        dest.writeString(serviceType == null ? null : serviceType.name());
        dest.writeString(serviceStatus == null ? null : serviceStatus.name());
        dest.writeString(segment);
        dest.writeString(location);
        dest.writeString(acceptedLocations);
        dest.writeString(currency);
        dest.writeDouble(price);
        dest.writeLong(quantity);
        dest.writeString(expDate);
        dest.writeString(imageURL);
        dest.writeString(thumbnailImage);
        dest.writeString(imgaeStaticContentID);
        dest.writeString(overlayTextColor);
        dest.writeString(termsAndConditions);
        dest.writeString(termsAndConditionsURL);
        dest.writeString(aid);
        dest.writeString(ptoReferenceId);
        // Flags go out as 1 or 0, which the constructor reads back by testing for nonzero.
        dest.writeInt(authenticationRequired ? 1 : 0);
        dest.writeInt(topupAllowed ? 1 : 0);
        dest.writeList(topupUserInputs);
        dest.writeSerializable(presentationData);
    }

    /**
     * Android looks up this public static field, named CREATOR, to rebuild instances.
     * createFromParcel delegates to the protected constructor, and newArray allocates an array of
     * the requested size filled with nulls.
     */
    public static final Creator<MIFAREService> CREATOR = new Creator<MIFAREService>() {
        @Override
        public MIFAREService createFromParcel(Parcel in) {
            return new MIFAREService(in);
        }

        @Override
        public MIFAREService[] newArray(int size) {
            return new MIFAREService[size];
        }
    };

}

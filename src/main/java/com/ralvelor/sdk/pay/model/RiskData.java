package com.ralvelor.sdk.pay.model;

/**
 * A single name/value pair of risk information, plus public key constants naming the entries a
 * caller can send, such as OS and SE ids, address lines, device location, time zone, serial number
 * and IMEI. No validation is done, so any string may be used as a name, not only these constants.
 */
public class RiskData {

    /**
     * These keys are static but not final, so code can reassign them at run time. Every RiskData
     * built from a key afterwards then carries the new text.
     */
    public static String KEY_RISKDATA_OSID = "OSID";
    public static String KEY_RISKDATA_SEID = "seId";
    public static String KEY_RISKDATA_COUNTRY = "country";
    public static String KEY_RISKDATA_STATE = "state";
    public static String KEY_RISKDATA_CITY = "city";
    public static String KEY_RISKDATA_LINE1 = "line1";
    public static String KEY_RISKDATA_LINE2 = "line2";
    public static String KEY_RISKDATA_DEVICECOUNTRY = "deviceCountry";

    public static String KEY_RISKDATA_DEVICECURRENTLOCATION = "deviceCurrentLocation";
    public static String KEY_RISKDATA_DEVICEIPADDRESS = "deviceIpAddress";
    public static String KEY_RISKDATA_MOBILENUMBERSUFFIX = "mobileNumberSuffix";
    public static String KEY_RISKDATA_BILLINGCOUNTRYCODE = "billingCountryCode";
    public static String KEY_RISKDATA_BILLINGZIP = "billingZip";

    public static String KEY_RISKDATA_DEVICETIMEZONESETTING = "deviceTimeZoneSetting";
    public static String KEY_RISKDATA_DEVICETIMEZONE = "deviceTimeZone";
    public static String KEY_RISKDATA_CVV2 = "cvv2";
    public static String KEY_RISKDATA_DEVICESERIALNUMBER = "deviceSerialNumber";
    public static String KEY_RISKDATA_DEVICEBLUETOOHMAC = "deviceBluetooth";
    public static String KEY_RISKDATA_DEVICEIMEI = "deviceIMEI";

    private String name;
    private String value;

    /**
     * Both arguments are stored as given, and null is accepted for either one.
     */
    public RiskData(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

/*
 * Describes one cardholder verification option by a type code and a value such as a number or
 * address, and turns that pair into user-facing text and a follow-up action. Type codes from both
 * the MDES_ and VISA_ constant groups are recognised, and several of them lead to the same
 * description or action. mustBeFiltered, authMethodDescription and actionToTake all read type, so
 * it must be set before any of them is called.
 */
package com.ralvelor.sdk.pay.model;

import java.io.Serializable;

/**
 * Class to facilitate Card verification(CVM) methods.
 *
 */
public class AuthenticationMethod implements Serializable {

  private static final long serialVersionUID = -2668185489205300349L;

  /**
   * identifier and id are only stored and returned; no method in this class reads them.
   */
  private String identifier;
  private Integer id;
  private String type;
  private String value;

  private static final String MDES_AUTHMETHOD_CH_MOBILEAPP = "CARDHOLDER_TO_USE_MOBILE_APP";
  private static final String MDES_AUTHMETHOD_SMS = "TEXT_TO_CARDHOLDER_NUMBER";
  private static final String MDES_AUTHMETHOD_RECEIVE_CALL = "ISSUER_TO_CALL_CARDHOLDER_NUMBER";
  private static final String MDES_AUTHMETHOD_VISIT_WEBSITE = "CARDHOLDER_TO_VISIT_WEBSITE";
  private static final String MDES_AUTHMETHOD_CALL_AUTOMATED_NUMBER = "CARDHOLDER_TO_CALL_AUTOMATED_NUMBER";
  private static final String MDES_AUTHMETHOD_CALL_MANNED_NUMBER = "CARDHOLDER_TO_CALL_MANNED_NUMBER";
  private static final String MDES_AUTHMETHOD_EMAIL = "EMAIL_TO_CARDHOLDER_ADDRESS";

  private static final String VISA_AUTHMETHOD_SMS = "OTPSMS";
  private static final String VISA_AUTHMETHOD_ONLINEBANKING = "OTPONLINEBANKING";
  private static final String VISA_AUTHMETHOD_CUSTOMERSERVICE = "CUSTOMERSERVICE";
  private static final String VISA_AUTHMETHOD_EMAIL = "OTPEMAIL";
  private static final String VISA_AUTHMETHOD_OUTBOUNDCALL = "OUTBOUNDCALL";
  private static final String VISA_AUTHMETHOD_APPTOAPP = "APP-TO-APP";

  public AuthenticationMethod() {

  }

  /**
   * Action codes returned by actionToTake; callers compare results against these constants.
   */
  public static final String ACTION_NOACTION = "NO_ACTION";
  public static final String ACTION_STARTINTENT = "START_INTENT";
  public static final String ACTION_DIALNUMBER = "DIAL_NUMBER";
  public static final String ACTION_VISITWEBSITE = "VISIT_WEBSITE";
  public static final String ACTION_ACTIVATIONCODE = "ACTIVATION_CODE";
  public static final String ACTION_REQUESTCALL = "REQUEST_CALL";


  public String getIdentifier() {
    return identifier;
  }

  public void setIdentifier(String identifier) {
    this.identifier = identifier;
  }

  public Integer getId() {
    return id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  /**
   * Only the MDES mobile-app type is filtered. The VISA app-to-app type gets the same description
   * and action but is not filtered. A null type throws NullPointerException.
   */
  public boolean mustBeFiltered(){
    /* Filter out authentication methods to be displayed */
    return type.equals(MDES_AUTHMETHOD_CH_MOBILEAPP);
  }

  public String authMethodDescription() {
    String description;

    // A String switch on a null type throws NullPointerException. Unknown types fall to default
    // and return the raw type code, so type "FOO" yields "FOO".
    switch (type) {
      case MDES_AUTHMETHOD_SMS:
      case VISA_AUTHMETHOD_SMS:
        // With type OTPSMS and value 5551234 this yields "SMS to 5551234"; a null value appears as
        // the text null.
        description = "SMS to " + value;
        break;

      case MDES_AUTHMETHOD_CALL_AUTOMATED_NUMBER:
      case MDES_AUTHMETHOD_CALL_MANNED_NUMBER:
      case VISA_AUTHMETHOD_OUTBOUNDCALL:
        description = "Call " + value;
        break;

      case VISA_AUTHMETHOD_CUSTOMERSERVICE:
        description = "Call Customer Service: " + value;
        break;

      case MDES_AUTHMETHOD_VISIT_WEBSITE:
        description = "Website" + " (" +  value + ")";
        break;

      case VISA_AUTHMETHOD_ONLINEBANKING:
        description = "Visit website" + " (" +  value + ")";
        break;

      case MDES_AUTHMETHOD_RECEIVE_CALL:
        description = "Receive call to number: " + value;
        break;

      case MDES_AUTHMETHOD_CH_MOBILEAPP:
      case VISA_AUTHMETHOD_APPTOAPP:
        // The only described case that ignores value.
        description = "Using issuer mobile app";
        break;

      case VISA_AUTHMETHOD_EMAIL:
      case MDES_AUTHMETHOD_EMAIL:
        description = "Email to "+value;
        break;

      default:
        description = this.type;
    }
    return description;
  }

  public String actionToTake() {
    String actionToTake;

    // One-time-code types map to ACTIVATION_CODE, call types to DIAL_NUMBER or REQUEST_CALL,
    // website types to VISIT_WEBSITE and app types to START_INTENT. Anything else maps to
    // NO_ACTION. For example, CUSTOMERSERVICE gives DIAL_NUMBER. A null type throws
    // NullPointerException, as in the switch above.
    switch (type) {
      case MDES_AUTHMETHOD_SMS:
      case MDES_AUTHMETHOD_EMAIL:
      case VISA_AUTHMETHOD_SMS:
      case VISA_AUTHMETHOD_EMAIL:
        /* OTP */
        actionToTake=ACTION_ACTIVATIONCODE;
        break;

      case MDES_AUTHMETHOD_RECEIVE_CALL:
        actionToTake=ACTION_REQUESTCALL;
        break;
      case VISA_AUTHMETHOD_CUSTOMERSERVICE:
      case MDES_AUTHMETHOD_CALL_AUTOMATED_NUMBER:
      case MDES_AUTHMETHOD_CALL_MANNED_NUMBER:
      case VISA_AUTHMETHOD_OUTBOUNDCALL:
        actionToTake=ACTION_DIALNUMBER;
        break;

      case MDES_AUTHMETHOD_VISIT_WEBSITE:
      case VISA_AUTHMETHOD_ONLINEBANKING:
        actionToTake=ACTION_VISITWEBSITE;
        break;

      case MDES_AUTHMETHOD_CH_MOBILEAPP:
      case VISA_AUTHMETHOD_APPTOAPP:
        actionToTake=ACTION_STARTINTENT;
        break;

      default:
        actionToTake=ACTION_NOACTION;
        break;
    }
    return actionToTake;
  }

}

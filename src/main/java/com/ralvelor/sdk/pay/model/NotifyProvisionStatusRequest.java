/*
 * Reports a provisioning status for a wallet, service, widget and token, for Gson to turn into
 * JSON. It also carries the APDU commands sent, the responses received and the secure-element
 * details. Each field has SerializedName and Expose, so its JSON key is fixed regardless of the
 * Java field name. Expose keeps the field when Gson is built to include only exposed fields.
 */
package com.ralvelor.sdk.pay.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralvelor.sdk.common.model.ApduCommand;
import com.ralvelor.sdk.common.model.Request;
import com.ralvelor.sdk.common.model.SEDetails;

import java.util.List;

public class NotifyProvisionStatusRequest  extends Request{

    private static final long serialVersionUID = 8996933101063028854L;

    /**
     * When renaming a field, leave the SerializedName string unchanged, or the JSON key changes
     * too. A new field without Expose would be dropped by a Gson instance set to exclude unexposed
     * fields.
     */
    @SerializedName("walletID")
    @Expose
    private String walletID;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("serviceID")
    @Expose
    private String serviceID;

    @SerializedName("widgetID")
    @Expose
    private String widgetID;

    @SerializedName("apduCommands")
    @Expose
    private List<ApduCommand> apduCommands;

    @SerializedName("tokenUniqueReference")
    @Expose
    private String tokenUniqueReference;

    /**
     * Uses the same ApduCommand type as apduCommands, so commands and responses share one shape;
     * the explicit null matches the default value.
     */
    @SerializedName("apduResponses")
    @Expose
    private List<ApduCommand> apduResponses= null;

    @SerializedName("seDetails")
    @Expose
    private SEDetails seDetails;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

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

    public List<ApduCommand> getApduCommands() {
        return apduCommands;
    }
    public void setApduCommands(List<ApduCommand> apduCommands) {
        this.apduCommands = apduCommands;
    }

    public String getTokenUniqueReference() {
        return tokenUniqueReference;
    }

    public void setTokenUniqueReference(String tokenUniqueReference) {
        this.tokenUniqueReference = tokenUniqueReference;
    }

    public List<ApduCommand> getApduResponses() {
        return apduResponses;
    }

    public void setApduResponses(List<ApduCommand> apduResponses) {
        this.apduResponses = apduResponses;
    }

    public String getWalletID() {
        return walletID;
    }

    public void setWalletID(String walletID) {
        this.walletID= walletID;
    }

    public SEDetails getSeDetails() {
        return seDetails;
    }

    public void setSeDetails(SEDetails seDetails) {
        this.seDetails = seDetails;
    }

}

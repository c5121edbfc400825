/*
 * Reply to download_service: the service id and the APDUs that install it.
 */
package com.ralvelor.sdk.mifare.model;

import com.ralvelor.sdk.common.model.ApduCommand;
import com.ralvelor.sdk.common.model.Response;
import java.util.List;

/**
 * Adds to the inherited Response fields a service id and a command list; both start null and
 * change only through the setters.
 */
public class ServiceDownloadResponse extends Response {

    private String serviceID;
    /**
     * The list is stored and returned as the same reference, with no copy, so changes a caller
     * makes through it are seen here.
     */
    private List<ApduCommand> apduCommands;

    public String getServiceID() {
        return serviceID;
    }

    public void setServiceID(String serviceID) {
        this.serviceID = serviceID;
    }

    public List<ApduCommand> getApduCommands() {
        return apduCommands;
    }

    public void setApduCommands(List<ApduCommand> apduCommands) {
        this.apduCommands = apduCommands;
    }

}

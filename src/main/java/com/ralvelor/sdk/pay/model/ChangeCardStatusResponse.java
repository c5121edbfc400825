/*
 * Reply to a status change: the APDUs that apply it on the SE.
 */
package com.ralvelor.sdk.pay.model;

import com.ralvelor.sdk.common.model.ApduCommand;
import com.ralvelor.sdk.common.model.Response;
import java.util.List;

public class ChangeCardStatusResponse extends Response {

    private List<ApduCommand> apduCommands;

    public List<ApduCommand> getApduCommands() {
        return apduCommands;
    }

    public void setApduCommands(List<ApduCommand> apduCommands) {
        this.apduCommands = apduCommands;
    }

}

/*
 * Reply to a provision request: the APDUs that install the token.
 */
package com.ralvelor.sdk.pay.model;

import com.ralvelor.sdk.common.model.ApduCommand;
import com.ralvelor.sdk.common.model.Response;
import java.util.List;

public class ProvisionResponse extends Response {

    private List<ApduCommand> apduCommands;

    public List<ApduCommand> getApduCommands() {
        return apduCommands;
    }

    public void setApduCommands(List<ApduCommand> apduCommands) {
        this.apduCommands = apduCommands;
    }

}

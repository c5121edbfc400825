/*
 * Reply to update_top_up: the APDUs that load the value.
 */
package com.ralvelor.sdk.mifare.model;

import com.ralvelor.sdk.common.model.ApduCommand;
import com.ralvelor.sdk.common.model.Response;
import java.util.List;

/**
 * Holds only a command list beyond the inherited Response fields; the list reference is kept as
 * given and stays null until setApduCommands is called.
 */
public class TopUpResponse extends Response {

    private List<ApduCommand> apduCommands;

    public List<ApduCommand> getApduCommands() {
        return apduCommands;
    }

    public void setApduCommands(List<ApduCommand> apduCommands) {
        this.apduCommands = apduCommands;
    }

}

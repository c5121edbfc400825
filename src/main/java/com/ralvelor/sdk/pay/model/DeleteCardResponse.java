/*
 * Returns the load-script entries produced for a card deletion; the list is stored and handed back
 * by reference and stays null until setLsScript is called.
 */
package com.ralvelor.sdk.pay.model;

import com.ralvelor.sdk.common.model.LoadScriptData;
import com.ralvelor.sdk.common.model.Response;

import java.util.List;

public class DeleteCardResponse extends Response {

    private static final long serialVersionUID = -8123391895130782718L;

    private List<LoadScriptData> lsScript;

    public List<LoadScriptData> getLsScript() {
        return lsScript;
    }

    public void setLsScript(List<LoadScriptData> lsScript) {
        this.lsScript = lsScript;
    }
}

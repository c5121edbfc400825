/*
 * Extends Response with the list of load scripts returned by a clean-up call; the list starts null
 * and the setter stores the given reference, not a copy.
 */
package com.ralvelor.sdk.common.model;

import java.util.List;

public class CleanUpResponse extends Response
{
    /**
     * List of load Scripts
     */
    private List<LoadScriptData> lsScript = null;

    /**
     * @category Getter for lsScript
     * @return
     */
    public List<LoadScriptData> getLsScript()
    {
        return lsScript;
    }

    /**
     * @category Setter for lsScript
     * @param lsScript
     */
    public void setLsScript(List<LoadScriptData> lsScript)
    {
        this.lsScript = lsScript;
    }
}

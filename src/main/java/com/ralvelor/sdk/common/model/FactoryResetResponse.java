/*
 * Extends Response with the load scripts returned for a factory reset, as CleanUpResponse does for
 * clean-up; the list starts null and is kept by reference.
 */
package com.ralvelor.sdk.common.model;

import java.util.List;

public class FactoryResetResponse extends Response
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

/*
 * Describes one load script entry: its purpose, the script text, an instance ID and nested
 * LoadScriptMetaData. Lists of these entries are what CleanUpResponse and FactoryResetResponse
 * return. Every field starts null, and the accessors store and return values without checks or
 * copies.
 */
package com.ralvelor.sdk.common.model;

import java.io.Serializable;

public class LoadScriptData implements Serializable
{
    private String purpose;

    private String script;

    private String instanceId;

    private LoadScriptMetaData loadScriptMetaData;

    public String getPurpose()
    {
        return purpose;
    }

    public void setPurpose(String purpose)
    {
        this.purpose = purpose;
    }

    public String getScript()
    {
        return script;
    }

    public void setScript(String script)
    {
        this.script = script;
    }

    public String getInstanceId()
    {
        return instanceId;
    }

    public void setInstanceId(String instanceId)
    {
        this.instanceId = instanceId;
    }

    public LoadScriptMetaData getLoadScriptMetaData()
    {
        // Null when no metadata came with the script, so callers must check before reading it.
        return loadScriptMetaData;
    }

    public void setLoadScriptMetaData(LoadScriptMetaData loadScriptMetaData)
    {
        this.loadScriptMetaData = loadScriptMetaData;
    }

}

/*
 * Pairs a purpose string, held in the field named purposes, with a script string; unlike the other
 * model classes here, it does not implement Serializable.
 */
package com.ralvelor.sdk.common.model;

public class LsScript
{
    /**
     * purpose of script
     */
    private String purposes;

    /**
     * script which to be used in mobile application
     */
    private String script;

    public String getPurposes()
    {
        return purposes;
    }

    public void setPurposes(String purposes)
    {
        this.purposes = purposes;
    }

    public String getScript()
    {
        return script;
    }

    public void setScript(String script)
    {
        this.script = script;
    }
}

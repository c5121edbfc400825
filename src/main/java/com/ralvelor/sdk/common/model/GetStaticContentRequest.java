/*
 * Extends Request with one string that identifies the static content to fetch; it is null until
 * set and is not checked here.
 */
package com.ralvelor.sdk.common.model;

public class GetStaticContentRequest extends Request
{
    private static final long serialVersionUID = -6070316102995928273L;
    private String staticContentId;

    public String getStaticContentId()
    {
        return staticContentId;
    }

    public void setStaticContentId(String staticContentId)
    {
        this.staticContentId = staticContentId;
    }

}

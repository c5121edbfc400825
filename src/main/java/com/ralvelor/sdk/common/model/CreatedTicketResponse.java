/*
 * Extends Response with a list of support tickets, each item a CreatedTicketRequest reused as a
 * record of ticket data.
 */
package com.ralvelor.sdk.common.model;

import java.util.List;

public class CreatedTicketResponse extends Response
{
    private static final long serialVersionUID = -740640067581299821L;
    /**
     * List of Support Ticket details
     */
    private List<CreatedTicketRequest> supportTicketDataList;

    /**
     * Getter for support ticket data list
     *
     * @return CreatedTicketRequest list
     */
    public List<CreatedTicketRequest> getSupportTicketDataList()
    {
        return supportTicketDataList;
    }

    /**
     * Setter for support ticket data list
     *
     * @param supportTicketDataList
     */
    public void setSupportTicketDataList(List<CreatedTicketRequest> supportTicketDataList)
    {
        // The list reference is stored as given, so the caller still holds the same list and can
        // change it; the field stays null until set.
        this.supportTicketDataList = supportTicketDataList;
    }

}

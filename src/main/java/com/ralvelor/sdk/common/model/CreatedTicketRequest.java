/*
 * Extends Request with the data of one support ticket: its title, detail, type, IDs, timing and
 * comments, the wallet, widget and service it belongs to, and the device it came from. All values
 * are plain strings except deviceInfo, and nothing is parsed or checked, so the formats for date,
 * time and status are set by whoever fills the object. The same class is also the item type of
 * CreatedTicketResponse's ticket list. It therefore carries result fields such as supportTicketId
 * and currentStatus as well as the fields a caller submits.
 */
package com.ralvelor.sdk.common.model;

public class CreatedTicketRequest extends Request
{
    private static final long serialVersionUID = 905449780590353045L;
    /**
     * channel through which the request is generated
     */
    private String originChannel;
    /**
     * Support Ticket Title
     */
    private String title;
    /**
     * Support Ticket Detail
     */
    private String detail;
    /**
     * Support Ticket Status
     */
    private String status;

    /**
     * Current status of ticket
     */
    private String currentStatus;
    /**
     * Customer wallet ID
     */
    private String walletID;
    /**
     * widget ID
     */
    private String widgetID;
    /**
     * service ID
     */
    private String serviceID;
    /**
     * Ticket Type
     */
    private String supportType;
    /**
     * tokenUniqueReference
     */
    private String tokenUniqueReference;
    /**
     * device info
     */
    private DeviceInfo deviceInfo;

    /**
     * Time of interaction
     */
    private String time;
    /**
     * Date of interaction
     */
    private String date;
    /**
     * Support Ticket Id
     */
    private String supportTicketId;

    /**
     * Comments for support ticket
     */
    private String comments;
    /**
     *  Status Flag
     */
    private String ticketFlag;
    /**
     * @category Getter for originChannel
     * @return
     */
    public String getOriginChannel()
    {
        // The origin channel is held here directly as a string, as in CardImage and LoginRequest,
        // not inside a nested object.
        return originChannel;
    }
    /**
     * @category Setter for originChannel
     * @param originChannel
     */
    public void setOriginChannel(String originChannel)
    {
        this.originChannel = originChannel;
    }
    /**
     * @category Getter for title
     * @return
     */
    public String getTitle()
    {
        return title;
    }
    /**
     * @category Setter for title
     * @param title
     */
    public void setTitle(String title)
    {
        this.title = title;
    }
    /**
     * @category Getter for detail
     * @return
     */
    public String getDetail()
    {
        return detail;
    }
    /**
     * @category Setter for detail
     * @param detail
     */
    public void setDetail(String detail)
    {
        this.detail = detail;
    }
    /**
     * @category Getter for status
     * @return
     */
    public String getStatus()
    {
        // status, currentStatus and ticketFlag are three separate fields, and setting one never
        // changes the others, so code that compares ticket state has to pick the field it means.
        return status;
    }
    /**
     * @category Setter for status
     * @param status
     */
    public void setStatus(String status)
    {
        this.status = status;
    }

    /**
     * @category Getter for walletID
     * @return
     */
    public String getWalletID()
    {
        return walletID;
    }
    /**
     * @category Setter for walletID
     * @param walletID
     */
    public void setWalletID(String walletID)
    {
        // Stored as given; no check ties this wallet ID to the widget, service or token reference
        // fields.
        this.walletID = walletID;
    }
    /**
     * @category Getter for widgetID
     * @return
     */
    public String getWidgetID()
    {
        return widgetID;
    }
    /**
     * @category Setter for widgetID
     * @param widgetID
     */
    public void setWidgetID(String widgetID)
    {
        this.widgetID = widgetID;
    }
    /**
     * @category Getter for serviceID
     * @return
     */
    public String getServiceID()
    {
        return serviceID;
    }
    /**
     * @category Setter for serviceID
     * @param serviceID
     */
    public void setServiceID(String serviceID)
    {
        this.serviceID = serviceID;
    }
    /**
     * @category Getter for supportType
     * @return
     */
    public String getSupportType()
    {
        return supportType;
    }
    /**
     * @category Setter for supportType
     * @param supportType
     */
    public void setSupportType(String supportType)
    {
        this.supportType = supportType;
    }
    /**
     * @category Getter for tokenUniqueReference
     * @return
     */
    public String getTokenUniqueReference()
    {
        return tokenUniqueReference;
    }
    /**
     * @category Setter for tokenUniqueReference
     * @param tokenUniqueReference
     */
    public void setTokenUniqueReference(String tokenUniqueReference)
    {
        // Kept as an opaque string; this class neither formats nor validates it.
        this.tokenUniqueReference = tokenUniqueReference;
    }
    /**
     * @category Getter for deviceInfo
     * @return
     */
    public DeviceInfo getDeviceInfo()
    {
        // Declared as DeviceInfo, so a DeviceInfoMdes instance, which adds the NFC capability
        // flag, can be stored here and is returned as the base type; callers need a cast to read
        // that flag.
        return deviceInfo;
    }
    /**
     * @category Setter for deviceInfo
     * @param deviceInfo
     */
    public void setDeviceInfo(DeviceInfo deviceInfo)
    {
        this.deviceInfo = deviceInfo;
    }
    /**
     * @category Getter for time
     * @return
     */
    public String getTime()
    {
        // Time and date are two independent strings rather than one timestamp, so a caller that
        // needs an instant must combine them itself and agree on their formats.
        return time;
    }
    /**
     * @category Setter for time
     * @param time
     */
    public void setTime(String time)
    {
        this.time = time;
    }
    /**
     * @category Getter for date
     * @return
     */
    public String getDate()
    {
        return date;
    }
    /**
     * @category Setter for date
     * @param date
     */
    public void setDate(String date)
    {
        this.date = date;
    }
    /**
     * @category Getter for supportTicketId
     * @return
     */
    public String getSupportTicketId()
    {
        // Null until set; nothing in this class generates an ID.
        return supportTicketId;
    }
    /**
     * @category Setter for supportTicketId
     * @param supportTicketId
     */
    public void setSupportTicketId(String supportTicketId)
    {
        this.supportTicketId = supportTicketId;
    }
    /**
     * @category Getter for comments
     * @return
     */
    public String getComments()
    {
        return comments;
    }
    /**
     * @category Setter for comments
     * @param comments
     */
    public void setComments(String comments)
    {
        // Comments are a single string, so adding a note means the caller replaces the whole
        // value.
        this.comments = comments;
    }
    /**
     * Gettter for status of ticket
     * @return
     */
    public String getTicketFlag()
    {
        return ticketFlag;
    }
    /**
     * Setter for status of ticket
     * @param ticketFlag
     */
    public void setTicketFlag(String ticketFlag)
    {
        // Although its Javadoc calls it the ticket status, the field is named ticketFlag and is a
        // String, not a boolean.
        this.ticketFlag = ticketFlag;
    }
    /**
     * @return current status
     */
    public String getCurrentStatus()
    {
        return currentStatus;
    }
    /**
     * @param currentStatus
     */
    public void setCurrentStatus(String currentStatus)
    {
        // Like every field here, it is stored without checks, so any string, including null, is
        // accepted.
        this.currentStatus = currentStatus;
    }

}

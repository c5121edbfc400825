/* Stand-in for the obdanex SDK (not served by any registry): the news renewal date that the news server answers. */
package com.obdanex.sdk.ersdk.news;

public class NewsUpdatedDate {
    private String renewal_date;

    public String getRenewal_date() {
        return renewal_date;
    }
}

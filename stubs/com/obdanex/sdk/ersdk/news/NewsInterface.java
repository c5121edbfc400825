/* Stand-in for the obdanex SDK (not served by any registry): the news server's API. */
package com.obdanex.sdk.ersdk.news;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface NewsInterface {
    @GET("{appName}/updated_date.json")
    Single<NewsUpdatedDate> getRenewalDate(@Path("appName") String appName);
}

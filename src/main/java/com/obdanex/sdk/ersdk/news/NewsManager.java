/*
 * Tells whether a news page has changed since the user last opened it, and shows that page in a
 * WebView. checkNewsRead and openNews both fetch a renewal date from a bucket chosen by the
 * configured base URL. checkNewsRead compares that date with the one stored in
 * ERPrefs.markedAsReadDate, while openNews stores it there as read. The shared instance reads the
 * ERNews settings once, on the first getInstance call.
 */
package com.obdanex.sdk.ersdk.news;

import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.common.internal.Asserts;
import com.obdanex.auth.internal.Configuration;
import com.obdanex.sdk.ersdk.Completion1;
import com.obdanex.sdk.ersdk.ERError;
import com.obdanex.sdk.ersdk.core.ERPrefs;
import com.obdanex.sdk.ersdk.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

public class NewsManager {
    /**
     * The 'Z' is matched as a literal letter, so dates are parsed and formatted in the device's
     * default time zone. Stored and fetched dates both go through this one format, which keeps
     * their comparison consistent.
     */
    private final static SimpleDateFormat DateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
    private static NewsManager sInstance = null;
    /**
     * Holds the last outcome of checkNewsRead and stays NotUpdated until a check finishes.
     */
    private BehaviorProcessor<News> isUpdated = BehaviorProcessor.createDefault(News.NotUpdated);
    private String updatedDateUrl;
    private String baseUrl;
    public String appName;

    private NewsManager() {
        // optString yields "" when a key is missing, and an empty base URL steers
        // getUpdatedDateUrl to the production URL.
        baseUrl = Configuration.getJSONObject("ERNews").optString("BaseUrl");
        appName = Configuration.getJSONObject("ERNews").optString("AppName");
        updatedDateUrl = getUpdatedDateUrl(baseUrl);
    }

    /**
     * This runs asynchronously, and the value is stored on the main thread after the fetch. A
     * failed fetch or parse stores "", which isUpdated treats as never read.
     */
    private void setMarkedAsReadDate() {
        fetchUpdatedDate((updatedDate, error) -> {
            String date = "";
            if (updatedDate != null && error == null) {
                try {
                    date = NewsManager.DateFormat.format(this.formatUpdatedDate(updatedDate));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            ERPrefs.markedAsReadDate.onNext(date);
        });
    }

    private String getMarkedAsReadDate() {
        return ERPrefs.markedAsReadDate.getValue() == null ? null : ERPrefs.markedAsReadDate.getValue();
    }


    /**
     * A null server date is never an update. A missing stored mark, or one that fails to parse,
     * always counts as an update. Otherwise any difference, earlier or later, counts.
     */
    private boolean isUpdated(Date updatedDate) {
        Date markedAsReadDate = null;
        boolean isUpdated = false;
        String markedAsReadDateString = getMarkedAsReadDate();
        if (!TextUtils.isEmpty(markedAsReadDateString)) {
            try {
                markedAsReadDate = NewsManager.DateFormat.parse(markedAsReadDateString);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        if (updatedDate == null) {
            return false;
        } else if (markedAsReadDate == null) {
            return true;
        } else {
            if (markedAsReadDate.compareTo(updatedDate) != 0) {
                isUpdated = true;
            }
        }
        return isUpdated;
    }

    public static NewsManager getInstance() {
        if (sInstance == null) {
            sInstance = new NewsManager();
        }
        return sInstance;
    }

    /**
     * The completion always receives a null error and runs on the main thread. A failed fetch or
     * parse gives false.
     */
    public void checkNewsRead(Completion1<Boolean> completion) {
        fetchUpdatedDate((updatedDate, error) -> {
            Date formatUpdatedDate = null;
            boolean isUpdateBool = false;
            if (updatedDate != null && error == null) {
                try {
                    formatUpdatedDate = this.formatUpdatedDate(updatedDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (isUpdated(formatUpdatedDate)) {
                isUpdated.onNext(News.Updated);
                isUpdateBool = true;
            } else {
                isUpdated.onNext(News.NotUpdated);
            }
            completion.accept(isUpdateBool, null);
        });
    }

    /**
     * Returns null when the renewal date cannot be parsed. A null renewal date throws instead, and
     * both callers catch that with their broad catch blocks.
     */
    private Date formatUpdatedDate(NewsUpdatedDate newsUpdatedDate) {
        Date date = null;
        try {
            date = DateFormat.parse(newsUpdatedDate.getRenewal_date());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    private void fetchUpdatedDate(Completion1<NewsUpdatedDate> handler) {

        // Each call builds a new client and runs the request on the shared I/O scheduler. The
        // handler receives exactly one of the response or the error, on the main thread.
        getNewsClient().getRenewalDate(appName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    Timber.d("[ERSDK] fetch news updated date.");
                    handler.accept(response, null);
                }, error -> {
                    Timber.e("[ERSDK] checkUpdated failed: %s", error);
                    handler.accept(null, ERError.create(error));
                });
    }

    private NewsInterface getNewsClient() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> Timber.tag("OkHttp").d(message));
        // Level NONE keeps the interceptor silent. Raising the level would log traffic through
        // Timber under the OkHttp tag.
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .connectTimeout(60000, TimeUnit.MILLISECONDS)
                .readTimeout(60000, TimeUnit.MILLISECONDS)
                .writeTimeout(60000, TimeUnit.MILLISECONDS)
                .build();
        return new Retrofit.Builder()
                .baseUrl(updatedDateUrl)
                .addConverterFactory(GsonConverterFactory.create(Utils.createGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build()
                .create(NewsInterface.class);
    }

    // A base URL whose host starts with "st-" selects the staging resource.
    private String getUpdatedDateUrl(String baseUrl) {
        return baseUrl.isEmpty() || !baseUrl.startsWith("https://") || !baseUrl.substring(8, 11).equals("st-") ? updatedDateRscUrl.prod.url : updatedDateRscUrl.stg.url;
    }

    private void loadStart(ILoadWeb il, String baseUrl) {
        il.load(baseUrl);
    }

    private void loadErrorHtml(WebView webView) {
        String errorHtml = "file:///android_asset/error.html";
        webView.loadUrl(errorHtml);
    }

    public void openNews(WebView webView, List<String> codeList) {
        Asserts.checkNotNull(webView);
        // The renewal date is recorded as read as soon as the page is opened, whether or not the
        // page then loads.
        setMarkedAsReadDate();
        StringBuilder builder = new StringBuilder();
        // Codes become numbered parameters, so ["a", "b"] gives "/?d1=a&d2=b", which is appended
        // to baseUrl. With no codes, baseUrl is loaded as it is.
        if (codeList != null && codeList.size() > 0) {
            builder.append("/?");
            int idx = 1;
            for (String code : codeList) {
                builder.append((idx == 1 ? "d" + idx : "&d" + idx) + "=");
                builder.append(code);
                idx++;
            }
        }

        String loadingPath = builder.toString();
        ILoader iLoader = new ILoader() {
            @Override
            public void load() {
                try {
                    String baseUrl = NewsManager.this.baseUrl + loadingPath;
                    // Any exception while starting the load swaps in the error page bundled in the
                    // app's assets.
                    loadStart(new LoadNews(webView), baseUrl);
                } catch (Exception e) {
                    loadErrorHtml(webView);
                }
            }
        };

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false keeps link navigation inside this WebView instead of passing it
                // to another app.
                return false;
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        // Lets some http content load inside https pages, and LOAD_NO_CACHE makes every open fetch
        // the page again.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        iLoader.load();
    }

    private interface ILoadWeb {
        void load(String url);

        void loadError();
    }

    private interface ILoader {
        void load();
    }

    private enum News {
        Updated, NotUpdated
    }

    /**
     * These are the renewal-date hosts that getUpdatedDateUrl chooses between.
     */
    private enum updatedDateRscUrl {
        stg("https://st-news-bucket.example/"),
        prod("https://prod-news-bucket.example/");

        final String url;

        updatedDateRscUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Loads the given URL into the WebView it wraps, and loadError shows the bundled error page in
     * that same view.
     */
    private class LoadNews implements ILoadWeb {
        private WebView webView;

        public LoadNews(WebView webView) {
            this.webView = webView;
        }

        @Override
        public void load(String baseUrl) {
            webView.loadUrl(baseUrl);
        }

        @Override
        public void loadError() {
            loadErrorHtml(webView);
        }
    }
}

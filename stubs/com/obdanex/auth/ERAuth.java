/* Stand-in for the obdanex SDK (not served by any registry): its sign-in client, a plain stand-in for a sign-in service. It keeps the
 * login state on the phone: the web login opens the login page that the configuration names, and a
 * redirect that carries a "code" completes the login with it as the token. */
package com.obdanex.auth;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.webkit.WebView;

import com.obdanex.auth.internal.Configuration;
import com.obdanex.sdk.ersdk.ERError;

import java.util.List;

public class ERAuth {
    private static final String KEY_TOKEN = "accessToken";
    private static ERAuth instance;
    private SharedPreferences preferences;

    public static synchronized ERAuth getInstance() {
        if (instance == null) {
            instance = new ERAuth();
        }
        return instance;
    }

    public void initialize(Application application) {
        preferences = application.getSharedPreferences("obdanex_auth", Context.MODE_PRIVATE);
        Configuration.load(application);
    }

    private String token() {
        return preferences == null ? null : preferences.getString(KEY_TOKEN, null);
    }

    public boolean isLoggedIn() {
        return token() != null;
    }

    public void startWebLogin(List<String> deviceIds, IERAuthWebLoginCallback callback) {
        String page = Configuration.getString("LoginUrl");
        if (page.isEmpty()) {
            callback.onError(new ERAuthError("no login page", ERError.create(ERError.ERErrorCode.ER_ERROR_CODE_NO_SERVER_URL_ERROR)));
            return;
        }
        callback.openUrl(Uri.parse(page).buildUpon().appendQueryParameter("d", String.join(",", deviceIds)).build());
    }

    public void challengeAuthByWebLogin(Intent intent, IERAuthChallengeCallback callback) {
        Uri data = intent == null ? null : intent.getData();
        String code = data == null ? null : data.getQueryParameter("code");
        if (code == null || code.isEmpty()) {
            callback.onError(new ERAuthError("login failed", ERError.create(ERError.ERErrorCode.ER_ERROR_CODE_CREDENTIAL_INVALID)));
            return;
        }
        preferences.edit().putString(KEY_TOKEN, code).apply();
        callback.onSuccess(new ERAuthToken(code));
    }

    public void logout(IERAuthCallback callback) {
        if (preferences != null) {
            preferences.edit().remove(KEY_TOKEN).apply();
        }
        callback.onSuccess();
    }

    public void getToken(IERAuthGetTokenCallback callback) {
        String token = token();
        if (token == null) {
            callback.onError(new ERAuthError("not logged in", ERError.create(ERError.ERErrorCode.ER_ERROR_CODE_NO_CREDENTIAL)));
        } else {
            callback.onSuccess(new ERAuthToken(token));
        }
    }

    public void openProfile(WebView webView, List<String> deviceIds, IERAuthProfileWebViewDelegate delegate) {
        openPage(webView, "ProfileUrl", delegate::onError);
    }

    public void openStore(WebView webView, List<String> deviceIds, IERAuthStoreWebViewDelegate delegate) {
        openPage(webView, "StoreUrl", delegate::onError);
    }

    private void openPage(WebView webView, String key, java.util.function.Consumer<Exception> onError) {
        String page = Configuration.getString(key);
        if (!isLoggedIn()) {
            onError.accept(new ERAuthError("not logged in", ERError.create(ERError.ERErrorCode.ER_ERROR_CODE_NO_CREDENTIAL)));
        } else if (page.isEmpty()) {
            onError.accept(ERError.create(ERError.ERErrorCode.ER_ERROR_CODE_NO_SERVER_URL_ERROR));
        } else {
            webView.loadUrl(page);
        }
    }
}

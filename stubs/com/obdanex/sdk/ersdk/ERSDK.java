/* Stand-in for the obdanex SDK (not served by any registry): its core. It runs the applets on the phone: a trigger
 * executor and an action executor are loaded by class name from the package that the app includes,
 * and when the trigger fires the action runs, with the delegate told of the start and the end. The
 * recipe server is not rebuilt: the applet list is the one held here, and calls that need the
 * server's credentials answer with the sign-in's state. */
package com.obdanex.sdk.ersdk;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import com.obdanex.auth.ERAuth;
import com.obdanex.sdk.ersdk.executor.ERActionBlockExecutor;
import com.obdanex.sdk.ersdk.executor.ERTriggerBlockExecutor;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ERSDK {
    public interface AppletsCallback {
        void onResult(List<ERApplet> applets, Exception exception);
    }

    public interface TokenCallback {
        void onResult(String token, Exception exception);
    }

    public interface ResultCallback {
        void onResult(Exception exception);
    }

    public static class Builder {
        private final Application application;
        private final List<String> packages = new ArrayList<>();

        private Builder(Application application) {
            this.application = application;
        }

        public static Builder with(Application application) {
            return new Builder(application);
        }

        public Builder includeBlockExecutorPackageName(String packageName) {
            packages.add(packageName);
            return this;
        }

        public ERSDK build() {
            instance = new ERSDK(application, packages);
            return instance;
        }
    }

    private static ERSDK instance;
    private final Application application;
    private final List<String> packages;
    private final List<ERApplet> applets = new ArrayList<>();
    private final Map<String, ERTriggerBlockExecutor> running = new HashMap<>();
    private ERSDKDelegate delegate;

    private ERSDK(Application application, List<String> packages) {
        this.application = application;
        this.packages = packages;
    }

    static ERSDK current() {
        return instance;
    }

    public void setDelegate(ERSDKDelegate delegate) {
        this.delegate = delegate;
    }

    public String getUuid() {
        android.content.SharedPreferences preferences = application.getSharedPreferences("obdanex_sdk", Context.MODE_PRIVATE);
        String uuid = preferences.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            preferences.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }

    private ERError credentialError() {
        return ERAuth.getInstance().isLoggedIn() ? null : ERError.create(ERError.ERErrorCode.ER_ERROR_CODE_NO_CREDENTIAL);
    }

    public void getMyApplets(String[] deviceIds, AppletsCallback callback) {
        ERError error = credentialError();
        callback.onResult(error == null ? new ArrayList<>(applets) : null, error);
    }

    public void removeMyApplet(ERApplet applet, ResultCallback callback) {
        ERError error = credentialError();
        if (error == null) {
            stop(applet);
            applets.remove(applet);
            if (delegate != null) {
                delegate.didUpdateAppletList(new ArrayList<>(applets), null);
            }
        }
        callback.onResult(error);
    }

    public void getClientToken(TokenCallback callback) {
        ERError error = credentialError();
        callback.onResult(error == null ? getUuid() : null, error);
    }

    public void deleteClientAuth(String blockId, ResultCallback callback) {
        callback.onResult(credentialError());
    }

    public void showPermissionsDialog(Context context, int requestCode, String[] permissions, int[] grantResults) {
        StringBuilder denied = new StringBuilder();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.append(permissions[i]).append('\n');
            }
        }
        if (denied.length() > 0) {
            new AlertDialog.Builder(context).setMessage(denied.toString().trim())
                    .setPositiveButton(android.R.string.ok, null).show();
        }
    }

    private Object load(String executor) throws Exception {
        for (String packageName : packages) {
            try {
                Class<?> type = Class.forName(packageName + "." + executor);
                return type.getConstructor(Context.class).newInstance(application);
            } catch (ClassNotFoundException ignored) {
                // the next package may hold it
            }
        }
        throw new ClassNotFoundException(executor);
    }

    ERError start(ERApplet applet, Context context) {
        if (running.containsKey(applet.getId())) {
            return ERError.create(ERError.ERErrorCode.ER_ERROR_CODE_ACTIVATED_APPLET);
        }
        try {
            ERTriggerBlockExecutor trigger = (ERTriggerBlockExecutor) load(applet.getTriggerBlockMetadata().getExecutor());
            ERActionBlockExecutor action = (ERActionBlockExecutor) load(applet.getActionBlockMetadata().getExecutor());
            trigger.createTrigger(null, applet.getTriggerBlockMetadata().getPreference(), applet);
            trigger.enable((ctx, output) -> {
                if (delegate != null) {
                    delegate.startApplet(applet, null);
                }
                JSONObject preference = applet.getActionBlockMetadata().getPreference();
                action.execute(applet.getId(), applet.getActionBlockMetadata().getId(),
                        preference != null ? preference : new JSONObject(), new JSONObject(output),
                        (result, error) -> {
                            if (delegate != null) {
                                delegate.endApplet(applet, error,
                                        new ReachBlock(applet.getActionBlockMetadata().getId()), result);
                            }
                        });
            });
            running.put(applet.getId(), trigger);
            applet.activated = true;
            if (!applets.contains(applet)) {
                applets.add(applet);
            }
            return null;
        } catch (Exception e) {
            return ERError.create(ERError.ERErrorCode.ER_ERROR_CODE_INVALID_ARGUMENT);
        }
    }

    void stop(ERApplet applet) {
        ERTriggerBlockExecutor trigger = running.remove(applet.getId());
        if (trigger != null) {
            trigger.disable();
        }
        applet.activated = false;
    }
}

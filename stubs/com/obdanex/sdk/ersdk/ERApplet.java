/* Stand-in for the obdanex SDK (not served by any registry): an applet (a recipe): a trigger block and an action block, each named by
 * the executor class that runs it, with their preferences. Activating it starts its trigger through
 * the SDK. */
package com.obdanex.sdk.ersdk;

import android.content.Context;

import org.json.JSONObject;

public class ERApplet {
    public static class Applet {
        private final LocalizedString title;
        private final String iconUrl;

        public Applet(LocalizedString title, String iconUrl) {
            this.title = title;
            this.iconUrl = iconUrl;
        }

        public LocalizedString getTitle() {
            return title;
        }

        public String getIconUrl() {
            return iconUrl;
        }
    }

    public static class BlockMetadata {
        private final String id;
        private final String executor;
        private final JSONObject preference;

        public BlockMetadata(String id, String executor, JSONObject preference) {
            this.id = id;
            this.executor = executor;
            this.preference = preference;
        }

        public String getId() {
            return id;
        }

        public String getExecutor() {
            return executor;
        }

        public JSONObject getPreference() {
            return preference;
        }
    }

    public interface ActivateCallback {
        void onActivated(ERApplet applet, Boolean activated, ERError error);
    }

    private final String id;
    private final Applet applet;
    private final BlockMetadata trigger;
    private final BlockMetadata action;
    boolean activated;

    public ERApplet(String id, Applet applet, BlockMetadata trigger, BlockMetadata action) {
        this.id = id;
        this.applet = applet;
        this.trigger = trigger;
        this.action = action;
    }

    public String getId() {
        return id;
    }

    public Applet getApplet() {
        return applet;
    }

    public boolean isActivated() {
        return activated;
    }

    public BlockMetadata getTriggerBlockMetadata() {
        return trigger;
    }

    public BlockMetadata getActionBlockMetadata() {
        return action;
    }

    public void activate(Context context, ActivateCallback callback) {
        ERError error = ERSDK.current().start(this, context);
        callback.onActivated(this, activated, error);
    }

    public void deactivate() {
        ERSDK.current().stop(this);
    }
}

/* Stand-in for the obdanex SDK (not served by any registry): a trigger block that the app provides. */
package com.obdanex.sdk.ersdk.executor;

import com.obdanex.sdk.ersdk.ERApplet;
import com.obdanex.sdk.ersdk.ERTriggerBlockDelegate;

import org.json.JSONObject;

public interface ERTriggerBlockExecutor {
    void createTrigger(String blockJsonString, JSONObject preference, ERApplet applet);

    boolean enable(ERTriggerBlockDelegate delegate);

    void disable();

    boolean updatePreferences(String blockJsonString, JSONObject preference, ERApplet applet);
}

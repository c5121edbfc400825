/* Stand-in for the obdanex SDK (not served by any registry): an action block that the app provides. */
package com.obdanex.sdk.ersdk.executor;

import com.obdanex.sdk.ersdk.Completion1;

import org.json.JSONObject;

import java.util.Map;

public interface ERActionBlockExecutor {
    void execute(String appletId, String blockId, JSONObject preference, JSONObject input,
                 Completion1<Map<String, Object>> handler);
}

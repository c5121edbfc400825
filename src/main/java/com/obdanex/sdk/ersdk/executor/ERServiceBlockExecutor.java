/*
 * Contract for a service block: it receives the applet id, block id, config and input JSON, and
 * answers through the handler.
 */
package com.obdanex.sdk.ersdk.executor;

import com.obdanex.sdk.ersdk.Completion1;

import java.util.Map;

import org.json.JSONObject;

public interface ERServiceBlockExecutor {

    void execute(String appletId,
                 String blockId,
                 JSONObject config,
                 JSONObject input,
                 Completion1<Map<String, Object>> handler);
}

/* Stand-in for the obdanex SDK (not served by any registry): what a trigger block calls when it fires. */
package com.obdanex.sdk.ersdk;

import android.content.Context;

import java.util.Map;

public interface ERTriggerBlockDelegate {
    void didTrigger(Context context, Map<String, Object> output);
}

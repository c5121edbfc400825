/* Stand-in for the obdanex SDK (not served by any registry): the listener of applet list updates and applet runs. */
package com.obdanex.sdk.ersdk;

import java.util.List;
import java.util.Map;

public interface ERSDKDelegate {
    void didUpdateAppletList(List<ERApplet> updatedList, Map<String, ERError> errors);

    void startApplet(ERApplet applet, ERError error);

    void endApplet(ERApplet applet, ERError error, ReachBlock reachBlock, Map<String, Object> output);
}

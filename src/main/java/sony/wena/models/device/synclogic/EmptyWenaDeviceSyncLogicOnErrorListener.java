/*
 * A listener that ignores every error, for callers that must supply one but need no reaction.
 */
package sony.wena.models.device.synclogic;

import android.app.Activity;

public class EmptyWenaDeviceSyncLogicOnErrorListener implements WenaDeviceSyncLogicOnErrorListener {
    @Override
    public void onError(final Activity activity, final String errorMessage) {

    }
}
